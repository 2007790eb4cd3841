package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * nextApp walks getApps() in order, and a new source starts again at the first. Installed apps
     * are skipped; with none left it returns null.
     */
    @Test
    public void nextAppRotatesOverAppsNotInstalledAndIsNullWhenAllAre() {
        AppSource source = new AppSource(context);
        String first = source.getApps().get(0).getPackageName();
        String second = source.getApps().get(1).getPackageName();
        assertEquals(first, source.nextApp().getPackageName());
        assertEquals(second, source.nextApp().getPackageName());
        assertEquals(first, new AppSource(context).nextApp().getPackageName());

        install(first);
        // With the first app installed, the rotation keeps landing on the second.
        assertEquals(second, source.nextApp().getPackageName());
        assertEquals(second, source.nextApp().getPackageName());
        install(second);
        assertNull(source.nextApp());
    }
}
