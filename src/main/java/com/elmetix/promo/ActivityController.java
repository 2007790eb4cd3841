package com.elmetix.promo;

import android.app.Activity;
import android.content.Intent;

/**
 * The operations a hosting screen exposes to drive content and its own lifecycle.
 */
public interface ActivityController {
    void loadContent();

    void openActivity(Activity activity, int code);

    void openIntent(Intent intent);

    void showItem(ItemModel item);

    void setVisible(boolean visible);

    void pause();

    void resume();

    ViewProvider getPanel();

    void close();

    void reset();

    void showError();

    void finish();
}
