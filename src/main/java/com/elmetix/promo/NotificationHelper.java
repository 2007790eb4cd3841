package com.elmetix.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlock counter over a list of items. The unlocked count, the unlocks not yet shown, the item
 * total and whether reminders are enabled live in default preferences; start() schedules the
 * unlock reminders.
 */
public class NotificationHelper<T> {
    /**
     * The list is static, so withItems on any instance replaces it for all static calls; a static
     * call made before withItems finds it null.
     */
    private static List<?> items;
    private Context context;
    private int initialCount;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public NotificationHelper<T> withItems(List<T> list) {
        items = list;
        return this;
    }

    public NotificationHelper<T> withCount(int count) {
        initialCount = count;
        return this;
    }

    /**
     * The initial count is stored only on the first start; later starts keep the stored count.
     */
    public void start() {
        SharedPreferences prefs = getPrefs(context);
        // Only the first start stores the count, so later starts keep the unlock progress.
        if (!prefs.contains("ulc")) {
            prefs.edit().putInt("ulc", initialCount).apply();
        }
        // The total is rewritten on every start, which caps grantUnlock.
        prefs.edit().putInt("ult", items.size()).apply();
        NotificationScheduler.scheduleNotifications(context);
    }

    /**
     * The last unlocked item.
     */
    @SuppressWarnings("unchecked")
    public T current() {
        // The count must be from 1 to items.size(); at 0 this reads index -1 and throws.
        return (T) items.get(getCount(context) - 1);
    }

    public static boolean isEnabled(Context context) {
        // Reminders are on until the key is stored as false.
        return getPrefs(context).getBoolean("ulr", true);
    }

    /**
     * Whether unlocks were added since the last call; the call clears them.
     */
    public static boolean hasPending(Context context) {
        // Reading clears the pending unlocks, so only the first caller after an unlock sees true.
        boolean pending = getPrefs(context).getInt("ulp", 0) > 0;
        getPrefs(context).edit().putInt("ulp", 0).apply();
        return pending;
    }

    public static int getCount(Context context) {
        return getPrefs(context).getInt("ulc", 0);
    }

    /**
     * The items unlocked so far, as a new list.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getItems(Context context) {
        // The end is clamped, so a stored count of 5 with 4 items returns all 4. The copy detaches
        // the result from the shared list.
        return new ArrayList<>((List<T>) items.subList(0, Math.min(getCount(context), items.size())));
    }

    public static void advance(Context context) {
        grantUnlock(context, 1);
    }

    /**
     * Adds up to amount unlocks, never past the item total stored by start().
     */
    public static void grantUnlock(Context context, int amount) {
        SharedPreferences prefs = getPrefs(context);
        int count = getCount(context);
        // With no stored total the cap is Integer.MAX_VALUE minus the count. For count 3, total 4
        // and amount 2, added is 1: ulc becomes 4 and ulp rises by 1.
        int added = Math.min(amount, prefs.getInt("ult", Integer.MAX_VALUE) - count);
        prefs.edit().putInt("ulc", count + added).putInt("ulp", prefs.getInt("ulp", 0) + added).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
