/*
 * Declares an empty interface that only extends AdsError, adding no members.
 */
package com.elmetix.promo;

public interface AdCallback extends AdsError {

}
