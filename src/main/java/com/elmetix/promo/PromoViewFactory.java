/*
 * Builds composite ad entries from lists of child builders, along with placeholders that return
 * null. BannerChainFactory and CardChainFactory ask a subclass to fill a fresh list, then make the
 * composite the listener of every non-null child, set each child's priority to 0 and add what that
 * child builds. SequentialAdChain loads its steps one at a time in list order, moves on after each
 * failure, and forwards open, click, load and close events to its own callbacks as if it were a
 * single ad.
 */
package com.elmetix.promo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class PromoViewFactory extends ViewFactory {

    public abstract static class EmptyStateFactory extends StateBuilder {

        protected EmptyStateFactory(Context context) {
            super(context);
        }

        /**
         * create() passes this null on, so callers of create must accept a null result.
         */
        @Override
        public StateEntry buildState() {
            return null;
        }

        @Override
        protected String getName() {
            return null;
        }

        @Override
        public AdsError create() {
            return buildState();
        }
    }

    public static class NullViewFactory extends StateEntry {

        public NullViewFactory(Context context) {
            super(context);
        }

        @Override
        public View createView() {
            return null;
        }
    }

    public abstract static class BannerChainFactory extends ActionBuilder {

        public BannerChainFactory(Context context) {
            super(context);
        }

        /**
         * Receives a fresh empty ArrayList; a subclass may fill and return it or return another
         * list, and a null or empty result makes buildScreen return null.
         */
        protected abstract List<ActionBuilder> collectBanners(List<ActionBuilder> banners);

        @Override
        protected String getName() {
            return null;
        }

        /**
         * Returns null when no banners are supplied. Null entries in the list, and children that
         * build nothing, are skipped and add no step.
         */
        @Override
        public ThemeEntry buildScreen() {
            List<ActionBuilder> banners = collectBanners(new ArrayList<ActionBuilder>());

            if (banners != null && banners.size() > 0) {
                SequentialAdChain sequentialAdChain = new SequentialAdChain(context);
                sequentialAdChain.setCallbacks(listener);

                for (int i = 0; i < banners.size(); i++) {
                    ActionBuilder factory = banners.get(i);
                    if (factory != null) {
                        // Must come before buildScreen, because builders such as
                        // InterstitialStepFactory hand their current listener to the entry they
                        // build.
                        factory.setListener(sequentialAdChain);
                        factory.setPriority(0);
                        sequentialAdChain.addStep(factory.buildScreen());
                    }
                }

                return sequentialAdChain;
            } else {
                return null;
            }
        }

        @Override
        public AdsError create() {
            return buildScreen();
        }
    }

    public abstract static class CardChainFactory extends ProviderBuilder {

        public CardChainFactory(Context context) {
            super(context);
        }

        /**
         * Receives a fresh empty list, as collectBanners does; a null or empty result makes
         * buildHome return null.
         */
        protected abstract List<ProviderBuilder> collectCards(List<ProviderBuilder> cards);

        @Override
        public ContextEntry buildHome() {
            List<ProviderBuilder> cards = collectCards(new ArrayList<ProviderBuilder>());

            if (cards != null && cards.size() > 0) {
                ChainedAdStep chain = new ChainedAdStep(context);
                chain.setCallbacks(listener);

                for (int i = 0; i < cards.size(); i++) {
                    ProviderBuilder factory = cards.get(i);
                    if (factory != null) {
                        factory.setListener(chain);
                        factory.setPriority(0);
                        chain.attachParent(factory.buildHome());
                    }
                }

                return chain;
            } else {
                return null;
            }
        }

        /**
         * A ContextEntry is returned where a ThemeEntry is expected, so the card chain also serves
         * callers that ask for a screen.
         */
        @Override
        public ThemeEntry buildScreen() {
            return buildHome();
        }

        @Override
        public AdsError create() {
            return buildHome();
        }
    }

    public static class SequentialAdChain extends ThemeEntry implements AllCallbacks {

        /**
         * Steps in the order they were added; index is the step now loading.
         */
        private List<ThemeEntry> steps = new ArrayList<>();
        private int index = 0;

        /**
         * Set true by the first step that loads and never cleared here.
         */
        private boolean loaded;
        private ThemeEntry current;

        public SequentialAdChain(Context context) {
            super(context);
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void load() {
            // With no steps, load does nothing and no callback fires, so a listener waiting for
            // onLoaded or onFailed gets neither.
            if (steps.size() > 0) {
                loadStep(0);
            }
        }

        private void loadStep(int index) {
            ThemeEntry step = steps.get(index);
            // Callbacks are set at load time, so the chain hears from each step even if the step
            // was built with another listener.
            step.setCallbacks(this);
            step.load();
        }

        @Override
        public void show(Activity activity) {
            // Shows nothing if no step has loaded or the loaded step no longer reports loaded.
            if (current != null && current.isLoaded()) {
                current.show(activity);
            }
        }

        @Override
        public void onOpened(AdsError ad) throws Exception {
            callbacks.onOpened(this);
        }

        // Tries the next step; reports the failure once every step has failed.
        @Override
        public void onFailed(AdsError ad) throws Exception {
            // Example: with three steps, failures of steps 0 and 1 load step 2; a failure of step
            // 2 raises index to 3 and reports failure.
            if (++index < steps.size()) {
                loadStep(index);
            } else {
                callbacks.onFailed(this);
            }
        }

        @Override
        public void onClicked(AdsError ad) throws Exception {
            callbacks.onClicked(this);
        }

        @Override
        public void onLoaded(AdsError ad) throws Exception {
            // Assumes only ThemeEntry steps report here, because loadStep registers this chain on
            // ThemeEntry steps only.
            current = (ThemeEntry) ad;
            loaded = true;
            callbacks.onLoaded(this);
        }

        @Override
        public void onClosed(AdsError ad) throws Exception {
            callbacks.onClosed(this);
        }

        /**
         * Steps that are null, from children that built nothing, are dropped so every stored index
         * refers to a real step.
         */
        public void addStep(ThemeEntry step){
            if (step != null) {
                steps.add(step);
            }
        }
    }

    public static class ChainedAdStep extends ContextEntry implements AllCallbacks{

        public ChainedAdStep(Context context) {
            super(context);
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void load() {

        }

        @Override
        public void onOpened(AdsError ad) throws Exception {

        }

        @Override
        public void onFailed(AdsError ad) throws Exception {

        }

        @Override
        public void onClicked(AdsError ad) throws Exception {

        }

        @Override
        public void onLoaded(AdsError ad) throws Exception {

        }

        @Override
        public void onClosed(AdsError ad) throws Exception {

        }

        public void attachParent(ContextEntry step){

        }
    }

}
