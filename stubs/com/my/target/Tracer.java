/*
 * Stand-in for the myTarget SDK's logger, which no registry serves: it writes to the Android log.
 */
package com.my.target;

import android.util.Log;

public final class Tracer {
    public static void d(String message) {
        Log.d("myTarget", message);
    }
}
