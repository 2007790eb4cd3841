package com.elmetix.promo;

import android.content.Context;

/**
 * Builds an AlertPopup from string resource ids; show() creates and shows it.
 */
public class AlertPopupBuilder {
    private final Context context;
    /**
     * Without setType the popup is a warning.
     */
    private AlertPopup.Type type = AlertPopup.Type.WARNING_TYPE;
    /**
     * The resource ids use 0 as "unset", since 0 is never a valid resource id.
     */
    private int title;
    private int content;
    private int confirmText;
    private int cancelText;
    private int customImage;
    /**
     * The cancel button is hidden unless asked for.
     */
    private boolean showCancel;
    private AlertPopup.OnConfirmListener confirmListener;

    public AlertPopupBuilder(Context context) {
        this.context = context;
    }

    public AlertPopupBuilder setType(AlertPopup.Type type) {
        this.type = type;
        return this;
    }

    public AlertPopupBuilder setTitle(int title) {
        this.title = title;
        return this;
    }

    public AlertPopupBuilder setContent(int content) {
        this.content = content;
        return this;
    }

    public AlertPopupBuilder setConfirmText(int confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public AlertPopupBuilder setCancelText(int cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public AlertPopupBuilder setCustomImage(int customImage) {
        this.customImage = customImage;
        return this;
    }

    public AlertPopupBuilder showCancelButton(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public AlertPopupBuilder setConfirmListener(AlertPopup.OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Unset texts and the custom image keep the dialog's own defaults.
     */
    public AlertPopup show() {
        AlertPopup popup = new AlertPopup(context, type);
        if (title != 0) {
            popup.setTitleText(context.getString(title));
        }
        if (content != 0) {
            popup.setContentText(context.getString(content));
        }
        if (confirmText != 0) {
            popup.setConfirmText(context.getString(confirmText));
        }
        if (cancelText != 0) {
            popup.setCancelText(context.getString(cancelText));
        }
        if (customImage != 0) {
            popup.setCustomImage(customImage);
        }
        // Always applied, so the builder's false hides the cancel button even where the type would
        // show it.
        popup.showCancelButton(showCancel);
        // With no listener, the dialog keeps its own confirm behavior.
        if (confirmListener != null) {
            popup.setConfirmListener(confirmListener);
        }
        // Each call creates and shows a new popup, so a builder can show the same dialog again.
        popup.show();
        return popup;
    }
}
