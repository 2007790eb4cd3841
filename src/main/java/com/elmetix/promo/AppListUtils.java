/*
 * Trims app lists to whole batches, returning subList views backed by the input list.
 */
package com.elmetix.promo;

import android.support.annotation.NonNull;

import com.android.crosspromote.model.App;

import java.util.List;

public class AppListUtils {

    public static List<App> firstMultipleOf(@NonNull List<App> apps, int multiple) {
        int modulo = apps.size() % multiple;
        return apps.subList(0, modulo == 0 ? apps.size() : apps.size() - modulo);
    }

    /**
     * Example: 10 apps, batchSize 3, batches 2 gives min(6, 9), so the first 6 apps.
     */
    public static List<App> firstNBatches(@NonNull List<App> apps, int batchSize, int batches) {
        return apps.subList(0, Math.min(batches * batchSize, (apps.size() / batchSize) * batchSize));
    }

}
