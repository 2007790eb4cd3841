package com.elmetix.promo;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out ad builders by code: 2 the banner view entry, 7 and 10 the interstitial chain. Any
 * other code, or a policy that allows no ads, gets null.
 */
public class ViewProvider {
    /**
     * The view entries built so far, resumed with their activity.
     */
    final List<ViewFactory.StateEntry> entries = new ArrayList<>();

    public ViewFactory.TargetBuilder provide(Activity activity, int code) {
        // The ad policy decides first whether any ad loads.
        if (!new PolicyChain(activity).tryConditions()) {
            return null;
        }
        switch (code) {
            case 2:
                return new PromoViewFactory.EmptyStateFactory(activity) {
                    @Override
                    public ViewFactory.StateEntry buildState() {
                        BannerAd banner = new BannerAd(context);
                        banner.setCallbacks(listener);
                        // Kept so it can be resumed with the activity; the list only grows, one
                        // entry per buildState.
                        entries.add(banner);
                        return banner;
                    }
                };
            // Codes 7 and 10 get the same chain.
            case 7:
            case 10:
                return new ViewFactory.InterstitialBuilder(activity, new PromoViewFactory.BannerChainFactory(activity) {
                    @Override
                    protected List<ViewFactory.ActionBuilder> collectBanners(List<ViewFactory.ActionBuilder> banners) {
                        // Adds one interstitial step to the collected list and returns that same
                        // list.
                        banners.add(new AdFactories.InterstitialStepFactory(context));
                        return banners;
                    }
                });
            default:
                return null;
        }
    }
}
