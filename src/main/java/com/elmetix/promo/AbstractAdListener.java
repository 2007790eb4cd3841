package com.elmetix.promo;

/**
 * Callbacks that ignore every event; subclasses override the ones they need.
 */
public abstract class AbstractAdListener implements AllCallbacks {
    /**
     * None of these defaults throws, though the interface allows it.
     */
    @Override
    public void onLoaded(AdsError ad) throws Exception {
    }

    @Override
    public void onFailed(AdsError ad) throws Exception {
    }

    @Override
    public void onOpened(AdsError ad) throws Exception {
    }

    @Override
    public void onClosed(AdsError ad) throws Exception {
    }

    @Override
    public void onClicked(AdsError ad) throws Exception {
    }
}
