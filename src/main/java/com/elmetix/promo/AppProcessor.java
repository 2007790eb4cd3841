package com.elmetix.promo;

import com.android.crosspromote.model.App;

/**
 * One step that fills in an app's details, from the stored copy or from its store page.
 */
public interface AppProcessor {

    /**
     * Returns the app with its details filled in; it may throw.
     */
    App process(App app) throws Exception;
}
