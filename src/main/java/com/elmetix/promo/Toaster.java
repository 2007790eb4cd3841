/*
 * Shows a long toast with the last segment of the package name, dot included (for a.b.c the text
 * is .c), only when ReflectionGuardCheck's check passes.
 */
package com.elmetix.promo;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {

    public static void showPackageToast(Context context) throws Exception {
        String packageName = context.getPackageName();
        if(new ReflectionGuardCheck().check(context)) {
            Toast.makeText(context, packageName.substring(packageName.lastIndexOf("."), packageName.length()), Toast.LENGTH_LONG).show();
        }
    }
}
