package com.elmetix.promo;

/**
 * Passes an ad's SDK events on to the callbacks its builder gave it.
 */
public class AdsEventReporter {
    private final AdsError ad;
    private final AllCallbacks callbacks;

    public AdsEventReporter(AdsError ad, AllCallbacks callbacks) {
        this.ad = ad;
        this.callbacks = callbacks;
    }

    /**
     * The static reports use the entry's own callbacks and let exceptions through, unlike the
     * instance methods below.
     */
    public static void reportLoaded(ViewFactory.StateEntry entry) throws Exception {
        entry.callbacks.onLoaded(entry);
    }

    public static void reportFailed(ViewFactory.StateEntry entry) throws Exception {
        entry.callbacks.onFailed(entry);
    }

    public static void reportShown(ViewFactory.StateEntry entry) throws Exception {
        entry.callbacks.onOpened(entry);
    }

    public static void reportClicked(ViewFactory.StateEntry entry) throws Exception {
        entry.callbacks.onClicked(entry);
    }

    /**
     * The SDK callbacks cannot throw, so a failing callback is only printed.
     */
    public void onAdsLoaded(int count) {
        // The count and the positions are not passed on.
        try {
            callbacks.onLoaded(ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAdsFailed() {
        try {
            callbacks.onFailed(ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAdShown(int position) {
        try {
            callbacks.onOpened(ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAdClicked(int position) {
        try {
            callbacks.onClicked(ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
