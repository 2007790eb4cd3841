/*
 * Holds, without setters, a resource id, the ImageView it belongs to and a flag saying whether the
 * slot is enabled.
 */
package com.elmetix.promo;

import android.widget.ImageView;

public class ImageSlot {
    private int resource;
    private ImageView imageView;
    private boolean enabled;

    public ImageSlot(int resource, ImageView imageView, boolean show) {
        this.resource = resource;
        this.imageView = imageView;
        this.enabled = show;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getResource() {
        return resource;
    }
}
