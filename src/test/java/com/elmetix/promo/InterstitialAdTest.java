package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private String event;

    /**
     * Registers callbacks that record which of onLoaded or onFailed fired and release the latch
     * either way, so one helper serves both outcomes. Returns the last recorded event.
     */
    private String load(InterstitialAd ad) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        ad.setCallbacks(new AbstractAdListener() {
            @Override
            public void onLoaded(AdsError e) {
                event = "loaded";
                done.countDown();
            }

            @Override
            public void onFailed(AdsError e) {
                event = "failed";
                done.countDown();
            }
        });
        ad.load();
        // A load that never calls back fails here after 20 seconds rather than hanging the test.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return event;
    }

    @Test
    public void storedAppLoadsAndShowsItsInterstitialWhoseTapOpensTheStore() throws Exception {
        // The first source app is saved with a changed title and rating, so the asserts below show
        // that the interstitial reads the stored copy.
        App app = new AppSource(context).getApps().get(0);
        app.setTitle("Stored title");
        app.setRating(4.5f);
        new AppInstallRouter(new AppDatabase(context), new InstallTracker(context)).saveApp(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd ad = new InterstitialAd(host);
        assertEquals("loaded", load(ad));
        assertTrue(ad.isLoaded());

        ad.show(host);
        // Writing the started intent to a parcel and reading it back gives the activity only what
        // survives parcelling.
        Parcel parcel = Parcel.obtain();
        shadowOf(host).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity shown = Robolectric.buildActivity(InterstitialAd.InterstitialActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        assertEquals("Stored title", ((TextView) shown.findViewById(R.id.cp_interstitial_title)).getText().toString());
        assertEquals(4.5f, ((RatingBar) shown.findViewById(R.id.cp_interstitial_rating)).getRating(), 0f);

        shown.findViewById(R.id.redirect).performClick();
        Intent store = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent carries the package name in its "id" query parameter.
        assertEquals(app.getPackageName(), store.getData().getQueryParameter("id"));
    }

    @Test
    public void failedScrapeAndNoAppLeftReportFailed() throws Exception {
        // Inside this block store_url points at a page no scraper matches, so scraping cannot
        // succeed.
        try (LocalStorePage page = new LocalStorePage()) {
            InterstitialAd ad = new InterstitialAd(context);
            assertEquals("failed", load(ad));
            assertFalse(ad.isLoaded());
            // Marking every source app installed leaves no app to fall back on, so the second load
            // fails as well.
            for (App app : new AppSource(context).getApps()) {
                PackageInfo info = new PackageInfo();
                info.packageName = app.getPackageName();
                shadowOf(context.getPackageManager()).installPackage(info);
            }
            assertEquals("failed", load(ad));
        }
    }
}
