/*
 * Stand-in for the Appodeal SDK, which no registry serves. It only records what the app sets and
 * loads no ad by itself; callbacks fire only when a caller hands them an event.
 */
package com.appodeal.ads;

import java.util.List;

public interface NativeCallbacks {
    void onNativeLoaded(List<NativeAd> ads);

    void onNativeFailedToLoad();

    void onNativeShown(NativeAd ad);

    void onNativeClicked(NativeAd ad);
}
