package com.android.crosspromote.view.grid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.crosspromote.model.App;
import com.elmetix.promo.AppDatabase;
import com.elmetix.promo.AppInstallRouter;
import com.elmetix.promo.AppLoadListener;
import com.elmetix.promo.AppSource;
import com.elmetix.promo.InstallTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CrosspromoteGridViewTest {

    @Test
    public void showsTheStoredAppsAndOpensTheStoreOnTap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppInstallRouter router = new AppInstallRouter(new AppDatabase(activity), new InstallTracker(activity));
        for (App app : new AppSource(activity).getApps()) {
            // A known title per package lets the test match a grid row to the app it shows.
            app.setTitle("Title of " + app.getPackageName());
            router.saveApp(app);
        }
        final List<App> loaded = new ArrayList<>();
        CrosspromoteGridView grid = new CrosspromoteGridView(activity);
        grid.setCrossPromoteListener(new AppLoadListener() {
            @Override
            public void onLoaded(App app) {
                loaded.add(app);
            }

            @Override
            public void onError(App app) {
            }
        });
        ((LinearLayout.LayoutParams) grid.getLayoutParams()).height = -1;
        // The height set above is -1, MATCH_PARENT, so the attached grid has room to lay out its
        // rows.
        activity.setContentView(grid);
        // Each pass sleeps 10 ms and runs what is queued on the main looper, stopping at two
        // loaded apps or after 10 s.
        for (long end = System.currentTimeMillis() + 10000; loaded.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Two loaded apps must become exactly two children.
        assertEquals(2, grid.getChildCount());
        // Child 1 of each row is its title view.
        TextView title = (TextView) ((LinearLayout) grid.getChildAt(1)).getChildAt(1);
        assertEquals("Title of " + loaded.get(1).getPackageName(), title.getText().toString());

        // Position and id 1 pick the second app, whose package must reach the id parameter of the
        // market link.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(loaded.get(1).getPackageName(), store.getData().getQueryParameter("id"));
    }
}
