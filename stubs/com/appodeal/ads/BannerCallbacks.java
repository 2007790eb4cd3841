/*
 * Stand-in for the Appodeal SDK, which no registry serves. It only records what the app sets and
 * loads no ad by itself; callbacks fire only when a caller hands them an event.
 */
package com.appodeal.ads;

public interface BannerCallbacks {
    void onBannerLoaded(int height, boolean isPrecache);

    void onBannerFailedToLoad();

    void onBannerShown();

    void onBannerClicked();
}
