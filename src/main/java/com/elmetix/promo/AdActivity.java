package com.elmetix.promo;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that requests an ad and closes once it succeeds, fails or is dismissed.
 */
public class AdActivity extends Activity {
  private AdActivityController controller;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    controller = new AdActivityController(this, savedInstanceState);
    controller.init();

    ViewProvider panel = controller.getPanel();
    try {
      // Shows and clicks keep the activity open.
      panel.provide(this, 10).subscribe(new AllCallbacks() {
        @Override
        public void onLoaded(AdsError ad) throws Exception {
          finish();
        }

        @Override
        public void onFailed(AdsError ad) throws Exception {
          finish();
        }

        @Override
        public void onOpened(AdsError ad) throws Exception {

        }

        @Override
        public void onClosed(AdsError ad) throws Exception {
          finish();
        }

        @Override
        public void onClicked(AdsError ad) throws Exception {

        }
      });
    } catch (Exception e) {
      // A failure to subscribe closes the activity right away.
      finish();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    controller.release();
    super.onDestroy();
  }
}
