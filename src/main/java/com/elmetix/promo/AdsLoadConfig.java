package com.elmetix.promo;

import com.appodeal.ads.Appodeal;

/**
 * The Appodeal ad types the native adapter initializes.
 */
public class AdsLoadConfig {
    /**
     * Native only; the banner entry uses AdConfig instead.
     */
    public static final int adTypes = Appodeal.NATIVE;
}
