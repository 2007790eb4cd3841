package com.elmetix.promo;

import java.util.HashSet;
import java.util.Iterator;

final class OrdinalFlags {
    public HashSet<Flag> values = new HashSet<>();
    boolean locked = false;

    public OrdinalFlags() {
    }

    // Top bit marks a non-empty set, the next one the locked state,
    // then one bit per flag counted down from bit 29 by ordinal.
    public final int computeMask(int mask) {
        if (!values.isEmpty()) {
            mask |= 0x80000000;
        }
        if (locked) {
            mask |= 0x40000000;
        }
        for (Iterator<Flag> iterator = values.iterator(); iterator.hasNext(); ) {
            mask |= 1 << (29 - iterator.next().ordinal());
        }
        return mask;
    }
}
