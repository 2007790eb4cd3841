/*
 * Callback that receives one app's load outcome, either success or error.
 */
package com.elmetix.promo;

import com.android.crosspromote.model.App;

public interface AppLoadListener {
    void onLoaded(App app);
    void onError(App app);
}
