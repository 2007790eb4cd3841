package com.elmetix.promo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows one row per native ad; subclasses fetch the ads from their SDK
 * and report through the event reporter the listener sets.
 */
public abstract class NativeBaseAdapter<T> extends RecyclerView.Adapter<NativeBaseAdapter.Holder> implements AdsError {
    protected final Activity context;
    protected final boolean testing;
    /**
     * It stays null until setListener is called; a new reporter replaces the old one on each call.
     */
    protected AdsEventReporter eventReporter;
    private final List<T> ads = new ArrayList<>();

    public NativeBaseAdapter(RecyclerView.Adapter adapter, Activity activity) {
        this.context = activity;
        // The testing flag comes from resources, so build variants can set it.
        this.testing = activity.getResources().getBoolean(R.bool.testing);
    }

    public abstract void cacheAds(boolean disableVideo, int amount);

    protected abstract boolean isNewAd(T ad, T newAd);

    public abstract String getAppKey();

    protected abstract void unregisterAd(T ad);

    public abstract void onBindViewHolder(Holder holder, T ad, int position);

    public void setListener(AllCallbacks listener) {
        eventReporter = new AdsEventReporter(this, listener);
    }

    /**
     * Each position takes the new ad when isNewAd says so, and the ad it replaces is unregistered;
     * positions past the current list are added.
     */
    protected void setAds(List<T> newAds) {
        // Positions past newAds keep their ads, so the list grows or stays the same but never
        // shrinks.
        for (int i = 0; i < newAds.size(); i++) {
            if (i >= ads.size()) {
                ads.add(newAds.get(i));
            } else if (isNewAd(ads.get(i), newAds.get(i))) {
                // The old ad is unregistered before its slot is overwritten; an ad kept by isNewAd
                // is left registered.
                unregisterAd(ads.get(i));
                ads.set(i, newAds.get(i));
            }
        }
        // Every row is rebound, even when no position changed.
        notifyDataSetChanged();
    }

    protected View inflateLayout(int layoutRes, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    /**
     * Video rows are allowed: cacheAds's disableVideo already keeps video ads out of the request.
     */
    protected boolean videoDisabled() {
        return false;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position is below ads.size(), as getItemCount reports that size.
        onBindViewHolder(holder, ads.get(position), position);
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    /**
     * The rows are shown by the RecyclerView the adapter is set on, so there is nothing to show
     * on an activity.
     */
    @Override
    public void show(Activity activity) {
    }

    /**
     * One row, bound to one ad.
     */
    public abstract class Holder<X> extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }

        public abstract void bind(X ad);
    }
}
