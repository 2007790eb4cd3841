package com.elmetix.promo;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Shows a newly unlocked item and calls back once the user confirms.
 */
public final class UnlockDialog {

    public interface Callback {
        void onDone();
    }

    /**
     * callback must not be null; it is called without a check.
     */
    public static void show(Context context, int drawableItem, final Callback callback) {
        new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(drawableItem)
                .setTitleText(context.getString(R.string.unlocked_title))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                        // Runs only on confirm; a dialog cancelled by back or an outside touch
                        // never calls back.
                        callback.onDone();
                    }
                })
                .show();
    }
}
