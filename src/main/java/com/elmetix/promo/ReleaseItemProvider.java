package com.elmetix.promo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The conditions of a release build: the stored disable flag, Play services and permissions come
 * first, then consent, the period after install and the "bgen" preference.
 */
public class ReleaseItemProvider implements ItemProvider {
    @Override
    public List<AdCondition> getItems() {
        // A fresh mutable list on each call, so TestItemProvider can insert at the front without
        // touching another caller's list.
        return new ArrayList<>(Arrays.asList(new PlayServicesAvailability(), new PlayServicesCheck(),
                new PermissionsCheck(), new AdsEnabledCheck(), new NotOptedOutCondition(), new NotConsentedCondition()));
    }
}
