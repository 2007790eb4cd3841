package com.elmetix.promo;

/**
 * The Appodeal ad types the banner entry initializes.
 */
public class AdConfig {
    /**
     * 64 is the banner view type that BannerAd also shows and resumes.
     */
    public static final int adTypes = 64;
}
