package com.elmetix.promo;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Thanks the user for a good rating.
 */
public final class ThanksDialog {
    /**
     * Has no confirm listener; nothing runs after it closes.
     */
    public static void show(Context context) {
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(context.getString(R.string.rate_thanks))
                .show();
    }
}
