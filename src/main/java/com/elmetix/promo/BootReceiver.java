package com.elmetix.promo;

/**
 * Reschedules the unlock reminders after boot, when they are enabled.
 */
public class BootReceiver extends AbstractBootReceiver {
}
