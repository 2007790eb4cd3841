/*
 * Base activity that creates an AdActivityController in onCreate and forwards pause, resume, new
 * intents, destroy and back presses to it. It also shows a rating dialog when the matching event
 * arrives. Subclasses build their UI in setUp, which runs only after the controller has shown its
 * item and loaded content, so the delegate is ready to use there.
 */
package com.elmetix.promo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseCameraActivity extends AppCompatActivity implements ItemModel, RatingDialog.RatingListener {
    /**
     * Delegate that follows the activity lifecycle.
     */
    protected ActivityController delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init
        this.delegate = new AdActivityController(this, savedInstanceState);
        this.delegate.showItem(this);
        this.delegate.loadContent();

        // callback
        setUp(savedInstanceState, this.delegate);
    }

    /**
     * Set up your content layout here. Called at the end of onCreate.
     *
     * @param savedInstanceState optional bundle related to the creation of this instance
     * @param delegate           the delegate instance
     */
    public abstract void setUp(Bundle savedInstanceState, ActivityController delegate);

    @Override
    protected void onPause() {
        super.onPause();
        this.delegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.delegate.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.delegate.openIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Unlike the other hooks, the delegate runs before super here.
        this.delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back navigation is left to the delegate. A subclass that calls
        // super.onBackPressed reaches the delegate rather than finishing directly.
        this.delegate.onBackPressed();
    }

    @Override
    public void onRated(ActionCallback callback, RatingDialog.Verdict verdict) {
        // The rating is recorded before the callback and for every verdict, so handleEvent never
        // offers the dialog again.
        RatingPrefs.markRated(this);

        callback.onTriggered();

        // positive outcome
        if (verdict.equals(RatingDialog.Verdict.GOOD)) {
            ThanksDialog.show(this);
        }
    }

    @Override
    public void onCancelled() {
        // nothing
    }

    @Override
    public void handleEvent(Enum event) {

        // The event must be a gp value; any other enum type throws ClassCastException here.
        switch ((gp) event) {
            case tb:

                if (!RatingPrefs.isRated(this)) {
                    new RatingDialog(this, this).showDialog();
                }

                break;
            default:
                break;
        }
    }

}
