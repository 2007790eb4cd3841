package com.elmetix.promo;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * A <code>PreferenceTask</code> implementation that removes the
 * stored "drvuc" preference.
 *
 */
public class PreferenceCleaner implements PreferenceTask {
  /**
   * Removes the key from the default shared preferences; a missing key is a no-op.
   */
  @Override
  public void run(Context context) throws Exception {
    clearPreferences(context);
  }

  private static void clearPreferences(Context context) {
    // apply() writes asynchronously, so a read right after may still see the old value on disk.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .remove("drvuc")
        .apply();
  }
}
