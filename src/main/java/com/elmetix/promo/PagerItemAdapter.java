package com.elmetix.promo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

/**
 * Caches a flag per resource id for disabled slots and passes it to subclasses for binding and
 * layout.
 */
public abstract class PagerItemAdapter extends PagerBaseAdapter {
    private SparseArray<Boolean> visibilityMap = new SparseArray<>();

    public PagerItemAdapter(Context context, ViewPager viewPager, int indicatorResId) {
        super(context, viewPager, indicatorResId);
    }

    @Override
    protected void onItemUpdate(ImageSlot newImage) {
        // Enabled slots are ignored and their entries stay as they were.
        if (!newImage.isEnabled()) {
            // The value stored is the inverse of the previous one, so each update of a disabled
            // slot toggles it. The first update stores true.
            boolean giftDisabled = !isFlagged(newImage.getResource());
            visibilityMap.put(newImage.getResource(), giftDisabled);
            bindItem(newImage, giftDisabled);
        }
    }

    public boolean isFlagged(int resId) {
        Boolean visible = visibilityMap.get(resId);
        // An id not in the map reads as false.
        return visible == null ? false : visible;
    }

    @Override
    protected int getLayoutFor(int position) {
        // Entries are stored by resource id, so the position is looked up through its resource.
        return resolveLayout(position, isFlagged(getResource(position)));
    }

    protected abstract int resolveLayout(int position, boolean visible);

    protected abstract void bindItem(ImageSlot item, boolean visible);
}
