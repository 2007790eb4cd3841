package com.elmetix.promo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringCleanerTest {

    @Test
    public void textWithoutTheRemovedPartsStaysAsItIs() {
        // Text holding none of the parts cleanString removes, including spaces and dots, comes
        // back unchanged.
        assertEquals("Splinter camera 2.0", StringCleaner.cleanString("Splinter camera 2.0"));
    }
}
