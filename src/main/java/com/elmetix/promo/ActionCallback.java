/*
 * Declares a single no-argument callback method, onTriggered, returning nothing.
 */
package com.elmetix.promo;

public interface ActionCallback {
    public void onTriggered();
}
