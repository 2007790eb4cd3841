package com.elmetix.promo;

import android.content.Context;

/**
 * A step that works on the app's preferences.
 */
public interface PreferenceTask {
    /**
     * May throw anything; the caller decides how a failed step is handled.
     */
    void run(Context context) throws Exception;
}
