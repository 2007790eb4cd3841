package com.elmetix.promo;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * A SweetAlert dialog of one of the given types, whose confirm button reports to an
 * OnConfirmListener.
 */
public class AlertPopup extends SweetAlertDialog {

    public enum Type {
        /**
         * Each constant carries the SweetAlertDialog type that is passed to the super constructor.
         */
        WARNING_TYPE(SweetAlertDialog.WARNING_TYPE), CUSTOM_IMAGE_TYPE(SweetAlertDialog.CUSTOM_IMAGE_TYPE);

        private final int alertType;

        Type(int alertType) {
            this.alertType = alertType;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(AlertPopup popup);
    }

    public AlertPopup(Context context, Type type) {
        super(context, type.alertType);
    }

    /**
     * The listener gets this popup rather than the underlying dialog.
     */
    public void setConfirmListener(final OnConfirmListener listener) {
        setConfirmClickListener(new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                // A null listener fails here, at click time, not when it is set.
                listener.onConfirm(AlertPopup.this);
            }
        });
    }
}
