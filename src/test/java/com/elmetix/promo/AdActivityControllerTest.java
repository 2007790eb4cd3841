package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdActivityControllerTest {

    /** A screen that is its controller's ItemModel, as BaseCameraActivity is. */
    public static class ModelActivity extends Activity implements ItemModel {
        final List<Enum> events = new ArrayList<>();
        AdActivityController controller;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            controller = new AdActivityController(this, savedInstanceState);
            // showItem runs inside onCreate, so a launch intent's event reaches handleEvent during
            // create.
            controller.showItem(this);
        }

        @Override
        public void handleEvent(Enum event) {
            events.add(event);
        }
    }

    @Test
    public void rciExtraComesBackAsTheEvent() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), ModelActivity.class)
                .putExtra("rci", AdActivityController.ordinalOfEnum(gp.tb));
        ModelActivity activity = Robolectric.buildActivity(ModelActivity.class, tap).create().get();
        assertEquals(Arrays.<Enum>asList(gp.tb), activity.events);

        // An intent without the extra adds no event; replaying the tap adds a second gp.tb.
        activity.controller.openIntent(new Intent());
        activity.controller.openIntent(tap);
        assertEquals(Arrays.<Enum>asList(gp.tb, gp.tb), activity.events);
    }

    @Test
    public void plainLaunchHandlesNoEvent() {
        ModelActivity activity = Robolectric.buildActivity(ModelActivity.class).create().get();
        assertTrue(activity.events.isEmpty());
    }

    @Test
    public void showAdAsksForAnAdAndBackLeaves() {
        ModelActivity activity = Robolectric.buildActivity(ModelActivity.class).create().get();
        // Ads are not allowed in this test; showAd still starts AdActivity.
        activity.controller.showAd();
        assertEquals(AdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.controller.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adActivityClosesWhenItsRequestEnds() {
        org.robolectric.android.controller.ActivityController<AdActivity> screen =
                Robolectric.buildActivity(AdActivity.class).setup();
        final List<String> heard = new ArrayList<>();
        // A dynamic proxy records the name of every lifecycle callback, so no callbacks class is
        // needed.
        screen.get().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> { heard.add(method.getName()); return null; }));
        // A pause leaves the screen alive; only the destroy tears it down, once.
        screen.pause();
        assertEquals(0, Collections.frequency(heard, "onActivityDestroyed"));
        AdActivity activity = screen.destroy().get();
        assertEquals(1, Collections.frequency(heard, "onActivityDestroyed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adActivityShowsItsLoadedAdAndClosesBehindIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this the policy blocks ads, nothing loads and the activity never finishes.
        PolicyChainTest.allowAds(app);
        for (App promoted : new AppSource(app).getApps()) {
            promoted.setTitle("Stored");
            new AppInstallRouter(new AppDatabase(app), new InstallTracker(app)).saveApp(promoted);
        }
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).create().get();
        // Waits up to 2 s, 200 passes of 10 ms, for the activity to finish after starting the ad.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        Intent ad = shadowOf(activity).getNextStartedActivity();
        // The started intent is replayed into the interstitial screen to check it shows a stored
        // app's title.
        Activity shown = Robolectric.buildActivity(InterstitialAd.InterstitialActivity.class, ad).setup().get();
        assertEquals("Stored", ((TextView) shown.findViewById(R.id.cp_interstitial_title)).getText().toString());
    }

    @Test
    public void providerHandsOutBuildersByCodeOnceThePolicyAllowsAds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The panel is taken before ads are allowed; provide checks the policy on each call, so
        // allowing afterwards still counts.
        ViewProvider panel = new AdActivityController(activity, null).getPanel();
        PolicyChainTest.allowAds(RuntimeEnvironment.getApplication());
        assertTrue(panel.provide(activity, 2) instanceof ViewFactory.StateBuilder);
        assertTrue(panel.provide(activity, 7) instanceof ViewFactory.InterstitialBuilder);
        assertTrue(panel.provide(activity, 10) instanceof ViewFactory.InterstitialBuilder);
        // Unknown codes get null even when ads are allowed.
        assertNull(panel.provide(activity, 99));
    }
}
