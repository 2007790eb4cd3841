package com.elmetix.promo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.utils.Log;

/**
 * Appodeal banner entry that forwards every banner callback to AdsEventReporter.
 */
public class BannerAd
  extends ViewFactory.StateEntry
  implements BannerCallbacks
{
  public BannerAd(Context context) {
    super(context);
  }

  @Override
  public View createView() {
    // Confirmation, user settings, testing and log level are set before initialize so they take
    // effect for this session.
    Appodeal.confirm(2);
    UserSettingsHelper.applyUserSettings(context, Appodeal.getUserSettings(context));
    Appodeal.setTesting(testingEnabled);
    Appodeal.setLogLevel(testingEnabled
      ? Log.LogLevel.verbose
      : Log.LogLevel.none);
    Appodeal.setSmartBanners(false);
    Appodeal.setBannerCallbacks(this);
    // The context must be an Activity, or the cast throws.
    Appodeal.initialize((Activity) context, appKey, AdConfig.adTypes);
    return Appodeal.getBannerView((Activity) context);
  }

  @Override
  public void onBannerClicked() {

    // Reporting failures are only printed, so a reporting error never escapes into the SDK
    // callback.
    try {
      AdsEventReporter.reportClicked(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBannerFailedToLoad() {

    try {
      AdsEventReporter.reportFailed(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBannerLoaded(int height, boolean isPrecache) {

    try {
      AdsEventReporter.reportLoaded(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBannerShown() {

    try {
      AdsEventReporter.reportShown(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void reload() {
    // Reports a load event without requesting a new banner.
    try {
      AdsEventReporter.reportLoaded(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void resume() {
    Appodeal.onResume((Activity)context, AdConfig.adTypes);
  }

  @Override
  public void show(Activity parent) {
    Appodeal.show(parent, AdConfig.adTypes);
  }
}
