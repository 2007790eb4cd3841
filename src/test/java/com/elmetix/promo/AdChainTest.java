package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.crosspromote.model.App;
import com.android.crosspromote.view.badge.CrosspromoteBadge;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each test gets a new instance, so events and ads start empty. Both lists grow together, so
 * ads.get(i) is the ad that raised events.get(i).
 */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final List<String> events = new ArrayList<>();
    private final List<AdsError> ads = new ArrayList<>();

    /** Records what a LoadCallback source hears. */
    private final LoadCallback source = new LoadCallback() {
        public void onFinish() {}
        public void onError(int code, String message) {}
        public void onLoaded(AdsError ad) { record("loaded", ad); }
        public void onFailed(AdsError ad) { record("failed", ad); }
        public void onOpened(AdsError ad) { record("opened", ad); }
        public void onClosed(AdsError ad) { record("closed", ad); }
        public void onClicked(AdsError ad) { record("clicked", ad); }
    };

    /**
     * Appends to both lists so they stay the same length and aligned by index.
     */
    private void record(String event, AdsError ad) {
        events.add(event);
        ads.add(ad);
    }

    /** A step that loads or fails as told. */
    private static class Step extends ViewFactory.ThemeEntry {
        /**
         * Fixed at construction. isLoaded() returns it, and load() reports loaded or failed from
         * it.
         */
        final boolean loads;
        boolean shown;

        Step(Context context, boolean loads) {
            super(context);
            this.loads = loads;
        }

        public boolean isLoaded() { return loads; }

        public void show(Activity activity) { shown = true; }

        /**
         * Reports synchronously through the callbacks the chain set. Checked exceptions are
         * rethrown unchecked so load() needs no throws clause.
         */
        public void load() {
            try {
                if (loads) callbacks.onLoaded(this); else callbacks.onFailed(this);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Builds one child builder per step, in order. Each child hands the chain's listener to its
     * step, so the step's result reaches the chain, not the test.
     */
    private ViewFactory.InterstitialBuilder interstitial(final Step... steps) {
        return new ViewFactory.InterstitialBuilder(activity, new PromoViewFactory.BannerChainFactory(activity) {
            protected List<ViewFactory.ActionBuilder> collectBanners(List<ViewFactory.ActionBuilder> banners) {
                for (final Step step : steps) {
                    banners.add(new ViewFactory.ActionBuilder(context) {
                        public ViewFactory.ThemeEntry buildScreen() {
                            // A null step stands for a child that builds nothing, so it must not
                            // be touched.
                            if (step != null) step.setCallbacks(listener);
                            return step;
                        }
                        protected String getName() { return null; }
                        public AdsError create() { return buildScreen(); }
                    });
                }
                return banners;
            }
        });
    }

    /**
     * The chain reports a single "loaded", and the ad it reports is the chain entry itself, not
     * the step. Showing it reaches the second step.
     */
    @Test
    public void failedStepFallsThroughToTheNextOne() {
        Step second = new Step(activity, true);
        // The middle child builds nothing and adds no step.
        ViewFactory.InterstitialBuilder builder = interstitial(new Step(activity, false), null, second);
        builder.setSource(source);
        ViewFactory.ThemeEntry ad = builder.buildTarget();
        ad.load();
        assertEquals(Arrays.asList("loaded"), events);
        assertSame(ad, ads.get(0));
        assertTrue(ad.isLoaded());
        ad.show(activity);
        assertTrue(second.shown);
    }

    /**
     * Two failing steps give exactly one "failed", not one per step.
     */
    @Test
    public void chainReportsFailureOnceAllStepsFail() throws Exception {
        interstitial(new Step(activity, false), new Step(activity, false)).subscribe(source);
        assertEquals(Arrays.asList("failed"), events);
    }

    /**
     * With no children there is nothing to build, and buildTarget() returns null rather than an
     * empty chain.
     */
    @Test
    public void emptyChainBuildsNothing() {
        assertNull(interstitial().buildTarget());
    }

    @Test
    public void bannerViewEntryReportsItsSdkEvents() throws Exception {
        // Ads are allowed first. The gender is cleared so the check below shows that building the
        // entry sets it to OTHER.
        PolicyChainTest.allowAds(RuntimeEnvironment.getApplication());
        Appodeal.getUserSettings(activity).setGender(null);
        ViewFactory.TargetBuilder builder = new ViewProvider().provide(activity, 2);
        builder.setListener(source);
        ViewFactory.StateEntry entry = (ViewFactory.StateEntry) builder.build();
        RelativeLayout root = new RelativeLayout(activity);
        root.addView(entry.getView(), entry.getLayoutParams());
        assertSame(entry.getView(), root.getChildAt(0));
        assertEquals(UserSettings.Gender.OTHER, Appodeal.getUserSettings(activity).gender);

        // The SDK callbacks are driven directly. Each maps to one event in the same order, and a
        // failure after a load is still reported.
        Appodeal.bannerCallbacks.onBannerLoaded(50, false);
        Appodeal.bannerCallbacks.onBannerFailedToLoad();
        Appodeal.bannerCallbacks.onBannerShown();
        Appodeal.bannerCallbacks.onBannerClicked();
        assertEquals(Arrays.asList("loaded", "failed", "opened", "clicked"), events);
        assertSame(entry, ads.get(0));
    }

    /**
     * Every other method returns null, so a method with a primitive return type not listed here
     * would throw when its result is unboxed.
     */
    private static NativeAd nativeAd(final String title, final List<String> log) {
        return (NativeAd) Proxy.newProxyInstance(NativeAd.class.getClassLoader(), new Class[]{NativeAd.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getTitle": return title;
                        case "containsVideo": return false;
                        case "getRating": return 0f;
                        // Logs the title so the test can see which ads were released.
                        case "unregisterViewForInteraction": log.add(title); return null;
                        case "getProviderView": return new TextView((Context) args[0]);
                        default: return null;
                    }
                });
    }

    @Test
    public void nativeAdapterKeepsSameTitlesAndReplacesOthers() {
        List<String> unregistered = new ArrayList<>();
        AppodealNativeAdapter adapter = new AppodealNativeAdapter(null, activity);
        adapter.setListener(source);
        // The adapter registers itself as the SDK's native callbacks here, as asserted next.
        adapter.cacheAds(true, 2);
        assertSame(adapter, Appodeal.nativeCallbacks);

        // Batch a, b, then batch a, c, d. Only b leaves, so only b is released, three rows remain,
        // and each batch reports one "loaded".
        adapter.onNativeLoaded(Arrays.asList(nativeAd("a", unregistered), nativeAd("b", unregistered)));
        adapter.onNativeLoaded(Arrays.asList(nativeAd("a", unregistered), nativeAd("c", unregistered), nativeAd("d", unregistered)));
        assertEquals(Arrays.asList("b"), unregistered);
        assertEquals(3, adapter.getItemCount());
        assertEquals(Arrays.asList("loaded", "loaded"), events);

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Row 1 shows "c", so rows follow the order of the newest batch.
        adapter.onBindViewHolder((NativeBaseAdapter.Holder) row, 1);
        assertEquals("c", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        // Row 2 ("d") gets the stub's provider view as the single child of its container.
        adapter.onBindViewHolder((NativeBaseAdapter.Holder) row, 2);
        assertEquals(1, ((ViewGroup) row.itemView.findViewById(R.id.provider_view)).getChildCount());
    }

    @Test
    public void badgeShowsTheNextPromotedAppAndItsTapOpensTheStore() throws Exception {
        // The first promoted app is saved with a changed title, so the badge text proves the
        // stored copy was served.
        App promoted = new AppSource(activity).getApps().get(0);
        promoted.setTitle("Stored");
        new AppInstallRouter(new AppDatabase(activity), new InstallTracker(activity)).saveApp(promoted);
        AdFactories.BadgeFactory factory = new AdFactories.BadgeFactory(activity);
        factory.setListener(source);
        CrosspromoteBadge badge = (CrosspromoteBadge) factory.create();
        // Loading finishes off the main thread. This polls for up to 2 s (200 × 10 ms) and idles
        // the main looper so posted callbacks run.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("Stored", ((TextView) badge.getChildAt(1)).getText().toString());
        // The tap must start a VIEW intent and add "clicked" as the second event.
        badge.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("clicked", events.get(1));
    }
}
