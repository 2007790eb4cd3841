/*
 * Supplies native ads from the Appodeal SDK to a RecyclerView through NativeBaseAdapter and
 * renders each ad in a row holder. cacheAds configures and initializes the SDK on its first call
 * and only requests more ads after that. The SDK then calls onNativeLoaded, which passes the list
 * to setAds. Load, failure, show and click callbacks are forwarded to the inherited eventReporter
 * when one is set.
 */
package com.elmetix.promo;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.AppodealMediaView;
import com.appodeal.ads.Native;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.utils.Log;

import java.util.List;

public class AppodealNativeAdapter extends NativeBaseAdapter<NativeAd> implements NativeCallbacks {

    /**
     * Kept per instance, so each new adapter repeats the full SDK setup on its first cacheAds
     * call.
     */
    private boolean initialized = false;

    public AppodealNativeAdapter(RecyclerView.Adapter adapter, Activity activity) {
        super(adapter, activity);
    }


    @Override
    public void cacheAds(boolean disableVideo, int amount) {
        if (!initialized) {
            Appodeal.setNativeCallbacks(this);
            Appodeal.setAutoCacheNativeIcons(true);
            Appodeal.cache(context, Appodeal.NATIVE, amount);
            // disableVideo selects NoVideo ads; otherwise the SDK may return video ads, which bind
            // shows in mediaView.
            Appodeal.setNativeAdType(disableVideo ? Native.NativeAdType.NoVideo : Native.NativeAdType.Auto);
            Appodeal.confirm(2);
            UserSettingsHelper.applyUserSettings(context, Appodeal.getUserSettings(context));
            // testing is inherited; it switches on SDK test mode and verbose logging together.
            Appodeal.setTesting(testing);
            Appodeal.setLogLevel(testing ? Log.LogLevel.verbose : Log.LogLevel.none);
            Appodeal.initialize(context, getAppKey(), AdsLoadConfig.adTypes);
            initialized = true;
        } else {
            // Later calls only request amount more ads. disableVideo is not applied here, so the
            // ad type chosen on the first call stays in effect.
            Appodeal.cache(context, Appodeal.NATIVE, amount);
        }
    }

    @Override
    protected boolean isNewAd(NativeAd ad, NativeAd newAd) {
        try {
            return !ad.containsVideo() && !ad.getTitle().equals(newAd.getTitle());
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public String getAppKey() {
        // The key is read from the string resource named appodeal on each call.
        return context.getString(R.string.appodeal);
    }

    @Override
    protected void unregisterAd(NativeAd ad) {
        ad.unregisterViewForInteraction();
    }

    @Override
    public NativeBaseAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NativeAdHolder(inflateLayout(R.layout.appodeal_native_layout, parent));
    }

    @Override
    public void onBindViewHolder(NativeBaseAdapter.Holder holder, NativeAd ad, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof NativeAdHolder) {
            ((NativeAdHolder) holder).bind(ad);
        }
    }

    @Override
    public void onNativeLoaded(List<NativeAd> list) {
        // The loaded list goes to setAds first, and then its size is reported.
        setAds(list);
        if (eventReporter != null) {
            eventReporter.onAdsLoaded(list.size());
        }
    }

    @Override
    public void onNativeFailedToLoad() {
        if (eventReporter != null) {
            eventReporter.onAdsFailed();
        }
    }

    @Override
    public void onNativeShown(NativeAd ad) {
        if (eventReporter != null) {
            // The callback carries only the ad and no position, so 0 is reported for every shown
            // ad; clicks below do the same.
            eventReporter.onAdShown(0);
        }
    }

    @Override
    public void onNativeClicked(NativeAd ad) {
        if (eventReporter != null) {
            eventReporter.onAdClicked(0);

        }
    }

    /**
     * Row holder that looks up the layout's child views once, so that bind only has to fill them.
     */
    private class NativeAdHolder extends NativeBaseAdapter<NativeAd>.Holder<NativeAd> {
        private final TextView titleView;
        private final TextView descriptionView;
        private final ImageView iconView;
        private final Button actionButton;
        private final TextView ageRestrictionView;
        private final ViewGroup providerContainer;
        private final RatingBar ratingBar;
        private final AppodealMediaView mediaView;

        private NativeAd ad;

        NativeAdHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
            iconView = (ImageView) itemView.findViewById(R.id.tv_icon);
            actionButton = (Button) itemView.findViewById(R.id.tv_action);
            ageRestrictionView = (TextView) itemView.findViewById(R.id.tv_age_restriction);
            ratingBar = (RatingBar) itemView.findViewById(R.id.tv_rating);
            providerContainer = (ViewGroup) itemView.findViewById(R.id.provider_view);
            mediaView = (AppodealMediaView) itemView.findViewById(R.id.appodeal_media_view_content);
        }

        @Override
        public void bind(@NonNull NativeAd ad) {
            this.ad = ad;

            titleView.setText(ad.getTitle());
            descriptionView.setText(ad.getDescription());
            iconView.setImageBitmap(ad.getIcon());
            actionButton.setText(ad.getCallToAction());
            // A provider view may still sit inside another row. It is detached first because
            // addView throws for a view that already has a parent.
            View providerView = ad.getProviderView(itemView.getContext());

            if (providerView != null && providerView.getParent() != null) {
                ((ViewGroup) providerView.getParent()).removeView(providerView);
            }
            // A recycled row drops the provider view of the ad it showed before.
            providerContainer.removeAllViews();
            if (providerView != null) {
                providerContainer.addView(providerView);
            }
            ratingBar.setRating(ad.getRating());
            // The age label is hidden when the ad has none, so a recycled row does not keep the
            // previous ad's text.
            if (ad.getAgeRestrictions() != null) {
                ageRestrictionView.setVisibility(View.VISIBLE);
                ageRestrictionView.setText(ad.getAgeRestrictions());
            } else {
                ageRestrictionView.setVisibility(View.GONE);
            }
            // The media view is attached to every ad. It is shown only for video ads while the
            // inherited videoDisabled() is false, and hidden otherwise.
            ad.setAppodealMediaView(mediaView);
            if (ad.containsVideo() && !videoDisabled()) {
                mediaView.setVisibility(View.VISIBLE);
                ad.setAppodealMediaView(mediaView);
            } else {
                mediaView.setVisibility(View.GONE);
            }
            // Both the button and the whole row are registered, so the SDK handles a tap on either
            // one as an ad click.
            ad.registerViewForInteraction(actionButton);
            ad.registerViewForInteraction(itemView);
        }
    }
}
