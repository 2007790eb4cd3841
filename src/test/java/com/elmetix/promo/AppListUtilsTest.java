package com.elmetix.promo;

import static org.junit.Assert.assertEquals;

import com.android.crosspromote.model.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AppListUtilsTest {

    private static List<App> apps(int count) {
        List<App> apps = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            apps.add(new App("p" + i));
        }
        return apps;
    }

    @Test
    public void trimsToWholeMultiplesAndBatches() {
        // 10 apps trimmed to a multiple of 4 gives 8. 11 apps in batches of 3, at most 2 batches,
        // gives 6.
        assertEquals(8, AppListUtils.firstMultipleOf(apps(10), 4).size());
        assertEquals(6, AppListUtils.firstNBatches(apps(11), 3, 2).size());
    }

    @Test
    public void exactMultiplesStayWholeAndPartialBatchesAreDropped() {
        // 7 apps in batches of 3 holds only 2 whole batches, so asking for 5 still gives 6. Fewer
        // apps than one batch gives 0.
        assertEquals(8, AppListUtils.firstMultipleOf(apps(8), 4).size());
        assertEquals(0, AppListUtils.firstMultipleOf(apps(3), 4).size());
        assertEquals(6, AppListUtils.firstNBatches(apps(7), 3, 5).size());
        assertEquals(0, AppListUtils.firstNBatches(apps(2), 3, 1).size());
    }
}
