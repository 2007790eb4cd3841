/*
 * Stand-in for the Appodeal SDK, which no registry serves. It only records what the app sets and
 * loads no ad by itself; callbacks fire only when a caller hands them an event.
 */
package com.appodeal.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public interface NativeAd {
    String getTitle();

    String getDescription();

    String getCallToAction();

    Bitmap getIcon();

    float getRating();

    String getAgeRestrictions();

    boolean containsVideo();

    View getProviderView(Context context);

    void setAppodealMediaView(AppodealMediaView view);

    void registerViewForInteraction(View view);

    void unregisterViewForInteraction();
}
