package com.elmetix.promo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrdinalFlagsTest {
    @Test
    public void maskKeepsInputAndSetsStateAndOrdinalBits() {
        OrdinalFlags flags = new OrdinalFlags();
        // With no flags set, the mask is the input 5 unchanged.
        assertEquals(5, flags.computeMask(5));
        flags.locked = true;
        // locked adds bit 30: 0x40000000 | 5 = 0x40000005.
        assertEquals(0x40000005, flags.computeMask(5));
        flags.values.add(Flag.SECOND);
        // SECOND adds bits 31 and 28: 0x40000005 | 0x90000000 = 0xD0000005.
        assertEquals(0xD0000005, flags.computeMask(5));
        flags.values.add(Flag.FIRST);
        // FIRST adds bit 29: 0xD0000005 | 0x20000000 = 0xF0000005.
        assertEquals(0xF0000005, flags.computeMask(5));
    }
}
