/*
 * Declares one predicate that takes a native adapter and a raw list and returns a boolean.
 */
package com.elmetix.promo;

import java.util.List;

public interface AdListFilter {
    boolean filter(NativeBaseAdapter adapter, List modelList);
}
