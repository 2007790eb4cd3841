package com.elmetix.promo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drives the ads of one activity: hands out its ad builders, fills its ad slot, starts AdActivity
 * when an ad is asked for, and passes a notification's "rci" event back to the activity.
 */
public class AdActivityController implements ActivityController {
    private final Activity activity;
    private final ViewProvider panel = new ViewProvider();
    private ItemModel item;
    /**
     * The activity's ad slot, once attached, and whether it shows.
     */
    private ViewGroup slot;
    private boolean visible = true;

    public AdActivityController(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    /**
     * The number a notification puts in the "rci" extra for this event.
     */
    public static int ordinalOfEnum(Enum event) {
        return event.ordinal();
    }

    public void init() {
    }

    public void release() {
    }

    @Override
    public ViewProvider getPanel() {
        return panel;
    }

    /**
     * Takes the activity's model; the intent that started the activity may already carry an event.
     */
    @Override
    public void showItem(ItemModel item) {
        this.item = item;
        openIntent(activity.getIntent());
    }

    /**
     * An "rci" extra is the ordinal of a gp event, handed back to the model.
     */
    @Override
    public void openIntent(Intent intent) {
        // Before showItem there is no model, and such intents are dropped; an intent without the
        // extra is ignored.
        if (item != null && intent.hasExtra("rci")) {
            // A number outside gp's range throws here.
            item.handleEvent(gp.values()[intent.getIntExtra("rci", 0)]);
        }
    }

    /**
     * Asks for an ad by starting AdActivity.
     */
    @Override
    public void showAd() {
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    /**
     * Called on back, and leaves the activity.
     */
    @Override
    public void onBackPressed() {
        activity.finish();
    }

    /**
     * Adds the banner entry's view to the attached slot; nothing without a slot or when the policy
     * allows no ads.
     */
    @Override
    public void loadContent() {
        // Each call adds one more view to the slot; reset clears them.
        ViewFactory.TargetBuilder builder = slot == null ? null : panel.provide(activity, 2);
        if (builder != null) {
            slot.addView(((ViewFactory.StateEntry) builder.build()).getView());
        }
    }

    /**
     * Attaches the view with the given id as the ad slot.
     */
    @Override
    public void attachSlot(Activity activity, int slotId) {
        slot = (ViewGroup) activity.findViewById(slotId);
        // Applies the visibility asked for before any slot was attached.
        setVisible(visible);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (slot != null) {
            slot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPause() {
    }

    /**
     * Called when the activity resumes; its ad views resume with it.
     */
    @Override
    public void onResume() {
        // Every entry the panel holds resumes, whether or not its view is in the slot.
        for (ViewFactory.StateEntry entry : panel.entries) {
            entry.resume();
        }
    }

    @Override
    public void reset() {
        // Only the slot's views go; the panel keeps its entries.
        if (slot != null) {
            slot.removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
    }
}
