package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.android.crosspromote.model.App;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One dispatcher over a real database and tracker; each test starts from a fresh application.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDatabase database = new AppDatabase(context);
    private final InstallTracker tracker = new InstallTracker(context);
    private final AppDispatcher dispatcher = new AppDispatcher(context,
            new AppInstallRouter(database, tracker), new AppPageProcessor());
    private LocalStorePage page;

    /**
     * Each test gets its own page, and it is closed after the test so it does not outlive it.
     */
    @Before
    public void startPage() throws Exception {
        page = new LocalStorePage();
    }

    @After
    public void stopPage() {
        page.close();
    }

    /**
     * A request carrying only a package name, marked hidden; the dispatcher fills in the rest.
     */
    private static App hidden(String packageName) {
        App app = new App(packageName);
        app.setHidden(true);
        return app;
    }

    /**
     * A copy in the database alone is not served. Once the tracker records it too, the stored
     * title and both bitmaps come back in order; the second is 4 wide.
     */
    @Test
    public void storedCopyIsServedOnlyWhenDatabaseAndTrackerBothHaveIt() throws Exception {
        App app = new App("p.stored");
        app.setTitle("Stored");
        app.setBitmaps(Arrays.asList(Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(4, 5, Bitmap.Config.ARGB_8888)));
        database.saveApp(app);
        assertFalse(dispatcher.processApp(hidden("p.stored")).isOnline());

        tracker.record(app);
        App served = dispatcher.processApp(hidden("p.stored"));
        assertTrue(served.isOnline());
        assertEquals("Stored", served.getTitle());
        assertEquals(2, served.getBitmaps().size());
        assertEquals(4, served.getBitmaps().get(1).getWidth());
    }

    /**
     * An installed app is not served from its stored copy. An unknown app that is not served
     * leaves no trace in either the database or the tracker.
     */
    @Test
    public void installedAppIsScrapedFreshAndAFailedScrapeStoresNothing() throws Exception {
        App app = new App("p.installed");
        new AppInstallRouter(database, tracker).saveApp(app);
        PackageInfo info = new PackageInfo();
        info.packageName = "p.installed";
        shadowOf(context.getPackageManager()).installPackage(info);
        assertFalse(dispatcher.processApp(hidden("p.installed")).isOnline());

        assertFalse(dispatcher.processApp(hidden("p.new")).isOnline());
        assertFalse(database.isStored(new App("p.new")));
        assertFalse(tracker.isEligible(new App("p.new")));
    }
}
