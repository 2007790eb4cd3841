package com.elmetix.promo;

/**
 * A flag OrdinalFlags counts by its ordinal.
 */
enum Flag {
    /**
     * Reordering or inserting constants changes the ordinals that OrdinalFlags counts by.
     */
    FIRST, SECOND
}
