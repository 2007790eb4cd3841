/*
 * Pager adapter that keeps one boolean per resource id, flipped each time a disabled slot is
 * updated. Subclasses choose a layout and bind an item according to that flag.
 */
package com.elmetix.promo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

public abstract class PagerItemAdapter extends PagerBaseAdapter {
    private SparseArray<Boolean> flags = new SparseArray<>();

    public PagerItemAdapter(Context context, ViewPager viewPager, int lockedResId) {
        super(context, viewPager, lockedResId);
    }

    @Override
    protected void onItemUpdate(ImageSlot slot) {
        // Enabled slots are left unchanged. For a disabled slot the flag toggles, so an unset
        // entry becomes true, then false on the next update.
        if (!slot.isEnabled()) {
            boolean flagged = !isFlagged(slot.getResource());
            flags.put(slot.getResource(), flagged);
            bindItem(slot, flagged);
        }
    }

    public boolean isFlagged(int resId) {
        Boolean flag = flags.get(resId);
        // A resource whose flag has never been toggled reads as false.
        return flag == null ? false : flag;
    }

    @Override
    protected int getLayoutFor(int position) {
        // Entries are stored by resource id, so the position is looked up through its resource.
        return resolveLayout(position, isFlagged(getResource(position)));
    }

    protected abstract int resolveLayout(int position, boolean flagged);

    protected abstract void bindItem(ImageSlot item, boolean flagged);
}
