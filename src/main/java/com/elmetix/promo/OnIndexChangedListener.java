package com.elmetix.promo;

/**
 * Told when a page is tapped, and whether that page is locked.
 */
public interface OnIndexChangedListener {
    /**
     * Called with the tapped page's index; locked tells the listener to treat that page as closed.
     */
    void onChanged(int position, boolean locked);
}
