package com.elmetix.promo;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Asks the user to rate. Agreeing opens the rating dialog, reporting to the activity, and calls
 * back; "later" only closes the prompt.
 */
public final class RatePrompt {

    public interface Callback {
        void onDone();
    }

    /**
     * Same prompt with no callback.
     */
    public static <A extends Context & RatingDialog.RatingListener> void show(A activity) {
        show(activity, null);
    }

    public static <A extends Context & RatingDialog.RatingListener> void show(final A activity, final Callback callback) {
        new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(activity.getString(R.string.rate_title))
                .setCancelText(activity.getString(R.string.dialog_later))
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        // The prompt closes first, then the rating dialog opens with the activity
                        // as both context and listener.
                        dialog.dismiss();
                        new RatingDialog(activity, activity).showDialog();
                        // Runs only on agreement, right after the rating dialog is shown, not
                        // after it closes; "later" never calls it.
                        if (callback != null) {
                            callback.onDone();
                        }
                    }
                })
                .show();
    }
}
