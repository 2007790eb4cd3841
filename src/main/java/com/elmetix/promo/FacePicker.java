package com.elmetix.promo;

import java.util.List;

/**
 * The drawables that FaceOverlayView puts over detected faces, taken in turn by index.
 */
public class FacePicker {
    private final List<Integer> resourceIds;

    public FacePicker(List<Integer> resourceIds) {
        this.resourceIds = resourceIds;
    }

    public int getCount() {
        return resourceIds.size();
    }

    public int getResourceId(int index) {
        // index must be below getCount(). The list is held as passed, so later changes to it show
        // here.
        return resourceIds.get(index);
    }
}
