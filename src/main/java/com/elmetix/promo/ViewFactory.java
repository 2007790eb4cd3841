package com.elmetix.promo;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Holds the ad entries and the builders that make them; each builder hands its listener to what
 * it builds.
 */
public class ViewFactory {

    /**
     * An ad that loads, reports through its callbacks and is shown on an activity.
     */
    public abstract static class ThemeEntry implements AdsError {
        protected final Context context;
        /**
         * Null until setCallbacks; subclasses report through it.
         */
        protected AllCallbacks callbacks;

        public ThemeEntry(Context context) {
            this.context = context;
        }

        public void setCallbacks(AllCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        public abstract boolean isLoaded();

        public abstract void load();
    }

    /**
     * An entry shown in place rather than on an activity, so show does nothing.
     */
    public abstract static class ContextEntry extends ThemeEntry {
        public ContextEntry(Context context) {
            super(context);
        }

        @Override
        public void show(Activity activity) {
        }
    }

    /**
     * An ad view to add to a layout; the view is made once, on the first getView.
     */
    public abstract static class StateEntry implements AdsError {
        protected final Context context;
        protected final boolean testingEnabled;
        protected final String appKey;
        protected AllCallbacks callbacks;
        private View view;

        public StateEntry(Context context) {
            this.context = context;
            // Read once, when the entry is built.
            testingEnabled = context.getResources().getBoolean(R.bool.testing);
            appKey = context.getString(R.string.appodeal);
        }

        public void setCallbacks(AllCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        public abstract View createView();

        public View getView() {
            // The view is cached so every getView returns the same instance, which can have only
            // one parent.
            if (view == null) {
                view = createView();
            }
            return view;
        }

        /**
         * Full width along the bottom of a RelativeLayout.
         */
        public ViewGroup.LayoutParams getLayoutParams() {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These params only mean something to a RelativeLayout parent.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            return params;
        }

        /**
         * Called when the holding activity resumes; does nothing unless overridden.
         */
        public void resume() {
        }

        @Override
        public void show(Activity activity) {
        }
    }

    /**
     * Base of all builders: the listener set here goes to what create() makes.
     */
    public abstract static class TargetBuilder {
        protected final Context context;
        protected AllCallbacks listener;
        /**
         * Stored for subclasses; nothing in this class reads it.
         */
        protected int priority;

        public TargetBuilder(Context context) {
            this.context = context;
        }

        public void setListener(AllCallbacks listener) {
            this.listener = listener;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        protected abstract String getName();

        public abstract AdsError create();

        /**
         * Each call makes a new ad object; nothing is cached.
         */
        public AdsError build() {
            return create();
        }

        /**
         * Requests an ad for the user to see: builds it and loads it, and once it has loaded shows
         * it on this builder's activity before the listener hears onLoaded. Only builders of a
         * ThemeEntry can be subscribed; any other throws ClassCastException.
         */
        public void subscribe(final AllCallbacks listener) throws Exception {
            // setListener replaces any earlier listener, and build hands the current one to the
            // new entry, so the wrapper must be set before build.
            setListener(new AllCallbacks() {
                @Override
                public void onLoaded(AdsError loaded) throws Exception {
                    // context must be an Activity for this cast. show runs before the outer
                    // onLoaded, so that listener gets an ad already shown.
                    loaded.show((Activity) context);
                    listener.onLoaded(loaded);
                }

                @Override
                public void onFailed(AdsError error) throws Exception {
                    listener.onFailed(error);
                }

                @Override
                public void onOpened(AdsError opened) throws Exception {
                    listener.onOpened(opened);
                }

                @Override
                public void onClosed(AdsError closed) throws Exception {
                    listener.onClosed(closed);
                }

                @Override
                public void onClicked(AdsError clicked) throws Exception {
                    listener.onClicked(clicked);
                }
            });
            ((ThemeEntry) build()).load();
        }
    }

    /**
     * Builds the interstitial for a source: the screen its steps' builder makes, reporting to the
     * source.
     */
    public static class InterstitialBuilder extends TargetBuilder {
        private final ActionBuilder steps;

        public InterstitialBuilder(Context context, ActionBuilder steps) {
            super(context);
            this.steps = steps;
        }

        /**
         * The source hears every event of the interstitial; an opened one is bracketed by onError
         * when it opens and onFinish after it closes, so the source can tell a watched ad.
         */
        public void setSource(final LoadCallback source) {
            // Replaces any earlier listener; call before build so the built screen gets it.
            setListener(new AllCallbacks() {
                @Override
                public void onLoaded(AdsError ad) throws Exception {
                    source.onLoaded(ad);
                }

                @Override
                public void onFailed(AdsError ad) throws Exception {
                    source.onFailed(ad);
                }

                @Override
                public void onOpened(AdsError ad) throws Exception {
                    // Fixed code 0 and null detail; the source must take this call as "opened",
                    // not as a failure.
                    source.onError(0, null);
                    source.onOpened(ad);
                }

                @Override
                public void onClosed(AdsError ad) throws Exception {
                    source.onClosed(ad);
                    // onFinish follows onClosed, so the source sees the close before the ad counts
                    // as watched.
                    source.onFinish();
                }

                @Override
                public void onClicked(AdsError ad) throws Exception {
                    source.onClicked(ad);
                }
            });
        }

        public ThemeEntry buildTarget() {
            // The listener goes over at build time; a later setSource or setListener does not
            // reach a screen already built.
            steps.setListener(listener);
            return steps.buildScreen();
        }

        @Override
        protected String getName() {
            // No name, since this builder only wraps its steps' builder.
            return null;
        }

        @Override
        public AdsError create() {
            return buildTarget();
        }
    }

    /**
     * Builds a native ad adapter for the app's adapter.
     */
    public abstract static class AdapterBuilder extends TargetBuilder {
        /**
         * Null until a subclass sets it.
         */
        protected RecyclerView.Adapter adapter;

        public AdapterBuilder(Context context) {
            super(context);
        }

        public abstract NativeBaseAdapter buildAdapterList();
    }

    /**
     * Builds an ad page.
     */
    public abstract static class PageBuilder extends TargetBuilder {
        public PageBuilder(Context context) {
            super(context);
        }

        public abstract AdCallback buildPage();
    }

    /**
     * Builds a ThemeEntry.
     */
    public abstract static class ActionBuilder extends TargetBuilder {
        public ActionBuilder(Context context) {
            super(context);
        }

        public abstract ThemeEntry buildScreen();
    }

    /**
     * Builds a StateEntry.
     */
    public abstract static class StateBuilder extends TargetBuilder {
        public StateBuilder(Context context) {
            super(context);
        }

        public abstract StateEntry buildState();
    }

    /**
     * Builds a ContextEntry.
     */
    public abstract static class ProviderBuilder extends ActionBuilder {
        public ProviderBuilder(Context context) {
            super(context);
        }

        public abstract ContextEntry buildHome();
    }
}
