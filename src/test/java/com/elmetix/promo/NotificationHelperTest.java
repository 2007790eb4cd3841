package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> items = Arrays.asList(R.drawable.item_1, R.drawable.item_2, R.drawable.item_3, R.drawable.item_4);

    /**
     * Four items with a count of 2, so the first two start unlocked.
     */
    private NotificationHelper<Integer> start() {
        NotificationHelper<Integer> counter = new NotificationHelper<>(context);
        counter.withItems(items).withCount(2).start();
        return counter;
    }

    @Test
    public void advanceUnlocksTheNextItemOnce() {
        NotificationHelper<Integer> counter = start();
        assertEquals(items.subList(0, 2), NotificationHelper.getItems(context));

        NotificationHelper.advance(context);

        // hasPending reads true once after an advance and false after that, so the check consumes
        // it.
        assertTrue(NotificationHelper.hasPending(context));
        assertFalse(NotificationHelper.hasPending(context));
        assertEquals(R.drawable.item_3, (int) counter.current());
        assertEquals(items.subList(0, 3), NotificationHelper.getItems(context));
    }

    @Test
    public void unlocksStopAtTheLastItemAndRestartKeepsTheCount() {
        start();
        // Granting 5 from a count of 2 stops at 4, the number of items.
        NotificationHelper.grantUnlock(context, 5);
        assertEquals(4, NotificationHelper.getCount(context));
        assertTrue(NotificationHelper.hasPending(context));

        NotificationHelper.advance(context);
        // Restarting with withCount(2) keeps the stored count of 4, and an advance at the last
        // item leaves nothing pending.
        start();

        assertFalse(NotificationHelper.hasPending(context));
        assertEquals(items, NotificationHelper.getItems(context));
    }
}
