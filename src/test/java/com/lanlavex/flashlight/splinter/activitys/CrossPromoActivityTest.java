package com.lanlavex.flashlight.splinter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.android.crosspromote.view.grid.CrosspromoteGridView;
import com.elmetix.promo.CameraActivity;
import com.elmetix.promo.PolicyChainTest;
import com.lanlavex.flashlight.splinter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoActivityTest {

    /**
     * The screen as it runs with setting_splinter_cross_promo set to false.
     */
    public static class WithoutPromotion extends CrossPromoActivity {
        @Override
        public Resources getResources() {
            final Resources real = super.getResources();
            // A wrapper over the same assets, display metrics and configuration, so every other
            // resource still reads as the app defines it.
            return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    // The promotion flag reads false without asking the real resources.
                    return id != R.bool.setting_splinter_cross_promo && real.getBoolean(id);
                }
            };
        }
    }

    @Test
    public void showsTheGridAndContinueOpensTheCamera() {
        CrossPromoActivity activity = Robolectric.buildActivity(CrossPromoActivity.class).setup().get();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.my_apps_container);
        assertTrue(container.getChildAt(0) instanceof CrosspromoteGridView);
        // without Play services and the requested permissions the policy refuses the banner
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.android_sales)).getChildCount());
        activity.findViewById(R.id.btn_continue).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void salesSlotShowsTheBannerWhenAdsAreAllowed() throws Exception {
        // Ads must be allowed before the activity is built, since the slot is filled during setup.
        PolicyChainTest.allowAds(RuntimeEnvironment.getApplication());
        ViewGroup slot = (ViewGroup) Robolectric.buildActivity(CrossPromoActivity.class).setup().get()
                .findViewById(R.id.android_sales);
        assertEquals(1, slot.getChildCount());
        assertEquals(View.VISIBLE, slot.getVisibility());
    }

    @Test
    public void withoutPromotionOpensTheCameraAtOnce() {
        // No click here: with the flag false, the camera starts during setup alone.
        CrossPromoActivity activity = Robolectric.buildActivity(WithoutPromotion.class).setup().get();
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
