package com.elmetix.promo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Drives the ads of one activity: hands out its ad builders, starts AdActivity when an ad is asked
 * for, and passes a notification's "rci" event back to the activity.
 */
public class AdActivityController implements ActivityController {
    private final Activity activity;
    private final ViewProvider panel = new ViewProvider();
    private ItemModel item;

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
        if (item != null && intent.hasExtra("rci")) {
            item.handleEvent(gp.values()[intent.getIntExtra("rci", 0)]);
        }
    }

    /**
     * Asks for an ad by starting AdActivity.
     */
    @Override
    public void finish() {
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    /**
     * Called on back, and leaves the activity.
     */
    @Override
    public void pause() {
        activity.finish();
    }

    @Override
    public void loadContent() {
    }

    @Override
    public void openActivity(Activity activity, int code) {
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void close() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void showError() {
    }
}
