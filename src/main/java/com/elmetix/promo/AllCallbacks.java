package com.elmetix.promo;

/**
 * The events of one ad, each with the ad that fired it. Implementations may throw.
 */
public interface AllCallbacks {
    /**
     * The ad passed is the one that fired, so one listener can serve several ads.
     */
    void onLoaded(AdsError ad) throws Exception;

    void onFailed(AdsError ad) throws Exception;

    void onOpened(AdsError ad) throws Exception;

    void onClosed(AdsError ad) throws Exception;

    void onClicked(AdsError ad) throws Exception;
}
