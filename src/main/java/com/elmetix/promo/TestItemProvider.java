package com.elmetix.promo;

import java.util.List;

/**
 * The conditions of a testing build: the release ones, after ProxyCheck, so a test device behind a
 * proxy is shown ads.
 */
public class TestItemProvider implements ItemProvider {
    @Override
    public List<AdCondition> getItems() {
        List<AdCondition> items = new ReleaseItemProvider().getItems();
        // The list from getItems is a fresh ArrayList, so inserting at index 0 puts ProxyCheck
        // ahead of every release condition.
        items.add(0, new ProxyCheck());
        return items;
    }
}
