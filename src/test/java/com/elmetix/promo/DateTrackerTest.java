package com.elmetix.promo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The first check stores a start date under "ccc".
     */
    @Test
    public void freshInstallIsInsideThePeriod() {
        assertFalse(DateTracker.isExpired(context));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).contains("ccc"));
    }

    /**
     * The start is moved one day past the expiry period; with expiryDays = 30 the offset passed is
     * -31.
     */
    @Test
    public void startDateOlderThanExpiryDaysHasExpired() {
        int days = context.getResources().getInteger(R.integer.expiryDays);
        DateTracker.setStartDate(context, -days - 1);
        assertTrue(DateTracker.isExpired(context));
    }

    /**
     * A stored start of 0, checked with 0, is not treated as expired.
     */
    @Test
    public void storedZeroNeverExpires() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("ccc", 0).apply();
        assertFalse(DateTracker.isExpired(context, 0));
    }
}
