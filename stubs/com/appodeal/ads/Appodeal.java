/*
 * Stand-in for the Appodeal SDK, which no registry serves. It only records what the app sets and
 * loads no ad by itself; callbacks fire only when a caller hands them an event.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.appodeal.ads.utils.Log;

public final class Appodeal {
    public static final int NATIVE = 512;

    public static int consent;
    public static boolean testing;
    public static Log.LogLevel logLevel;
    public static boolean smartBanners;
    public static boolean autoCacheNativeIcons;
    public static Native.NativeAdType nativeAdType;
    public static BannerCallbacks bannerCallbacks;
    public static NativeCallbacks nativeCallbacks;
    public static String appKey;
    public static int initializedTypes;
    public static int cachedNative;
    private static final UserSettings userSettings = new UserSettings();

    private Appodeal() {
    }

    public static void confirm(int type) {
        consent = type;
    }

    public static UserSettings getUserSettings(Context context) {
        return userSettings;
    }

    public static void setTesting(boolean enabled) {
        testing = enabled;
    }

    public static void setLogLevel(Log.LogLevel level) {
        logLevel = level;
    }

    public static void setSmartBanners(boolean enabled) {
        smartBanners = enabled;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }

    public static void setAutoCacheNativeIcons(boolean enabled) {
        autoCacheNativeIcons = enabled;
    }

    public static void setNativeAdType(Native.NativeAdType type) {
        nativeAdType = type;
    }

    public static void initialize(Activity activity, String key, int adTypes) {
        appKey = key;
        initializedTypes = adTypes;
    }

    public static void cache(Activity activity, int adTypes, int count) {
        // Only adds count, whatever adTypes names; the SDK would start loading that many ads
        // instead.
        cachedNative += count;
    }

    /**
     * A plain placeholder strip where the SDK's banner would show: no banner is ever loaded into it.
     */
    public static View getBannerView(Activity activity) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        return view;
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    /**
     * Nothing is loaded, so nothing is shown.
     */
    public static boolean show(Activity activity, int adTypes) {
        return false;
    }
}
