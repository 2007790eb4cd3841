package com.elmetix.promo;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.crosspromote.model.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the promoted apps, listed one package name a line in raw/promoted_apps, that are not
 * installed yet, each in turn; the turn is kept in preferences.
 */
public class AppSource {

    private final Context context;
    private final InstallTracker tracker;

    public AppSource(Context context) {
        this.context = context;
        this.tracker = new InstallTracker(context);
    }

    /**
     * The next app in turn, or null when every listed app is installed.
     */
    public App nextApp() {
        List<App> apps = getApps();
        if (apps.isEmpty()) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("app_source", Context.MODE_PRIVATE);
        int turn = prefs.getInt("turn", 0);
        // The turn is saved before the app is returned, so every call moves on. It is taken modulo
        // the current count: turn 5 with 3 pending apps gives index 2. When an app installs, the
        // rotation shifts.
        prefs.edit().putInt("turn", turn + 1).apply();
        return apps.get(turn % apps.size());
    }

    /**
     * The listed apps that are not installed, in the list's order.
     */
    public List<App> getApps() {
        List<App> apps = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.promoted_apps), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Lines are trimmed and blank lines are skipped. A package listed twice is given
                // twice.
                App app = new App(line.trim());
                if (!app.getPackageName().isEmpty() && tracker.isPending(app)) {
                    apps.add(app);
                }
            }
        } catch (IOException e) {
            // A read error returns the apps read so far.
            e.printStackTrace();
        }
        return apps;
    }
}
