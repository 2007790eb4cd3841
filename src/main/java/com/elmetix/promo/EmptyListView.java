/*
 * Interests task holding a RecyclerView adapter that reports zero items, so a list using it stays
 * empty. start and execute do nothing.
 */
package com.elmetix.promo;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class EmptyListView extends Tasks.InterestsTask {



    /**
     * The raw anonymous Adapter passes the framework's create and bind calls to typed helpers that
     * cast to PlaceholderHolder.
     */
    private RecyclerView.Adapter<PlaceholderHolder> adapter = new RecyclerView.Adapter() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPlaceholder((PlaceholderHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPlaceholder(parent, viewType);
        }

        public PlaceholderHolder createPlaceholder(ViewGroup parent, int viewType) {
            return new PlaceholderHolder(null);
        }

        public void bindPlaceholder(PlaceholderHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // With a count of zero, RecyclerView never calls onCreateViewHolder or
            // onBindViewHolder, so the placeholder helpers are not reached.
            return 0;
        }
    };
    private RecyclerView recyclerView;

    public EmptyListView(Context context) {
        super(context);
    }

    @Override
    public void start() {}

    private class PlaceholderHolder extends RecyclerView.ViewHolder {
        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void execute(Activity currentActivity) {

    }
}
