package com.elmetix.promo;

/**
 * Events a controller passes back to its ItemModel; tb asks for the rating dialog.
 */
public enum gp {
    /**
     * Its ordinal travels as the "rci" extra, so reordering constants changes what existing
     * intents mean.
     */
    tb
}
