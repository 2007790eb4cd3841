/*
 * Receives an AdsError result; implementations may throw any exception back to the caller.
 */
package com.elmetix.promo;

public interface ResultCallback {
    void onResult(AdsError result) throws Exception;
}
