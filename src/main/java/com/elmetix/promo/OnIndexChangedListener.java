package com.elmetix.promo;

/**
 * Told when a page is tapped; changed is true when the tapped page is locked.
 */
public interface OnIndexChangedListener {
    void onChanged(int position, boolean changed);
}
