/*
 * Groups three builders that each create one concrete ad object and hand it the listener held by
 * their base builder. Each create() delegates to its type-specific build method, so callers using
 * the base type get the same object as a direct build call. Because the listener is read at build
 * time, setListener must be called before building for the object to report to it. AdapterFactory
 * casts its context to Activity, so it must be given an Activity context or buildAdapterList
 * throws ClassCastException.
 */
package com.elmetix.promo;

import android.app.Activity;
import android.content.Context;

import com.android.crosspromote.view.badge.CrosspromoteBadge;

public class AdFactories extends ViewFactory {

    public static class AdapterFactory extends AdapterBuilder {

        public AdapterFactory(Context context) {
            super(context);
        }

        @Override
        public NativeBaseAdapter buildAdapterList() {
            AppodealNativeAdapter adapter = new AppodealNativeAdapter(this.adapter, (Activity) context);
            adapter.setListener(listener);
            return adapter;
        }

        @Override
        protected String getName() {
            // All three builders here return null as their name.
            return null;
        }

        @Override
        public AdsError create() {
            return buildAdapterList();
        }
    }


    public static class BadgeFactory extends PageBuilder {

        protected BadgeFactory(Context context) {
            super(context);
        }

        @Override
        public AdCallback buildPage() {
            CrosspromoteBadge badge = new CrosspromoteBadge(context);
            badge.setAdListener(listener);
            return badge;
        }

        @Override
        protected String getName() {
            return null;
        }

        @Override
        public AdsError create() {
            return buildPage();
        }
    }


    public static class InterstitialStepFactory extends ActionBuilder {

        public InterstitialStepFactory(Context context) {
            super(context);
        }

        @Override
        public ThemeEntry buildScreen() {
            // A new InterstitialAd is created on every call, so each build has its own loaded
            // state.
            InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setCallbacks(listener);
            return interstitialAd;
        }

        @Override
        protected String getName() {
            return null;
        }

        @Override
        public AdsError create() {
            return buildScreen();
        }
    }


}
