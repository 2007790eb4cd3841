package com.elmetix.promo;

/**
 * A screen that reacts to events its controller passes back to it.
 */
public interface ItemModel {
    void handleEvent(Enum event);
}
