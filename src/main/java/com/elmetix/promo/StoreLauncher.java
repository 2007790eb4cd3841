package com.elmetix.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store app.
 */
public class StoreLauncher {

    public static void openStore(Context context, String packageName) {
        // Throws ActivityNotFoundException when no installed app handles market: links.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
