/*
 * Package-private callback told when the torch is switched on or off.
 */
package com.elmetix.promo;

interface TorchListener {

    public void onTorchChanged(boolean enabled);
}
