/*
 * Declares the calls a host screen uses to drive a promo panel: loading content, attaching to an
 * activity slot, showing items and ads, and forwarding lifecycle events.
 */
package com.elmetix.promo;

import android.app.Activity;
import android.content.Intent;

public interface ActivityController {
    void loadContent();

    void attachSlot(Activity activity, int slotId);

    void openIntent(Intent intent);

    void showItem(ItemModel item);

    void setVisible(boolean visible);

    void onBackPressed();

    void onPause();

    ViewProvider getPanel();

    void onResume();

    void reset();

    void onDestroy();

    void showAd();
}
