package com.elmetix.promo;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Random;

/**
 * Stores a start date in default preferences under "ccc" and measures day offsets from it.
 */
public final class DateTracker {
  public static void setStartDate(Context context) {
    setStartDate(context, 0);
  }

  public static void setStartDate(Context context, int daysFromCurrent) {
    Calendar calendar = Calendar.getInstance();
    // A negative offset stores a date in the past. Example: -3 on the 10th stores the 7th at the
    // current time of day.
    calendar.add(Calendar.DAY_OF_YEAR, daysFromCurrent);
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putLong("ccc", calendar.getTimeInMillis())
        .apply();
  }

  private static boolean hasStartDate(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .contains("ccc");
  }

  public static Calendar now() {
    return Calendar.getInstance();
  }

  public static Calendar getDateWithOffset(Context context, int days) {
    Calendar calendar = Calendar.getInstance();
    // The first call stores today, so a fresh install counts from its first check.
    if (!hasStartDate(context)) {
      setStartDate(context);
    }

    calendar.setTimeInMillis(
        PreferenceManager.getDefaultSharedPreferences(context)
            .getLong("ccc", 0));
    calendar.add(Calendar.DAY_OF_YEAR, days);

    return calendar;
  }

  public static boolean isExpired(Context context) {
    return isExpired(context, context.getResources().getInteger(R.integer.expiryDays));
  }

  public static boolean isExpired(Context context, int days) {
    Calendar expiry = getDateWithOffset(context, days);
    // A stored value of 0 is treated as never expiring.
    if (expiry.getTimeInMillis() == 0) {
      return false;
    }

    Calendar current = now();
    // Expired once start date plus days lies strictly before now. Example: start on the 1st with 7
    // days is expired after the 8th at the same time.
    return expiry.compareTo(current) < 0;
  }

  public static int randomInRange(int min, int max) {
    // Returns min inclusive to max exclusive; max must be greater than min or nextInt throws. Two
    // calls in the same millisecond share a seed and give the same result.
    return new Random(System.currentTimeMillis()).nextInt(max - min) + min;
  }
}
