package com.android.crosspromote.view.badge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.crosspromote.model.App;
import com.elmetix.promo.AdCallback;
import com.elmetix.promo.AllCallbacks;
import com.elmetix.promo.AppDatabase;
import com.elmetix.promo.AppDispatcher;
import com.elmetix.promo.AppInstallRouter;
import com.elmetix.promo.AppPageProcessor;
import com.elmetix.promo.AppSource;
import com.elmetix.promo.InstallTracker;
import com.elmetix.promo.StoreLauncher;

/**
 * Badge view of the next promoted app: its icon and title, loaded on a worker thread. It reports
 * the load and taps to its ad listener, and a tap opens the app's store page.
 */
public class CrosspromoteBadge extends LinearLayout implements AdCallback, View.OnClickListener {

    private final ImageView icon;
    private final TextView title;
    private AllCallbacks listener;
    private App app;

    public CrosspromoteBadge(final Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp in pixels; a density of 2.0 gives a 96 px square.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        addView(title);
        setOnClickListener(this);
        // Each badge advances the stored turn when it is built, even if its load later fails.
        final App next = new AppSource(context).nextApp();
        final AppDispatcher dispatcher = new AppDispatcher(context,
                new AppInstallRouter(new AppDatabase(context), new InstallTracker(context)), new AppPageProcessor());
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // processApp runs off the main thread. With no pending app there is nothing to
                // load, and null is reported as a failure.
                final App loaded = next == null ? null : dispatcher.processApp(next);
                // The views and the listener are touched only on the main looper.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onAppLoaded(loaded);
                    }
                });
            }
        }).start();
    }

    public void setAdListener(AllCallbacks listener) {
        this.listener = listener;
    }

    private void onAppLoaded(App loaded) {
        try {
            // An app that is not online counts as a failure. app stays null, so taps do nothing.
            if (loaded == null || !loaded.isOnline()) {
                listener.onFailed(this);
                return;
            }
            app = loaded;
            icon.setImageBitmap(app.getBitmap());
            title.setText(app.getTitle());
            listener.onLoaded(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The badge is shown where it is added, so there is nothing to show on an activity.
     */
    @Override
    public void show(Activity activity) {
    }

    @Override
    public void onClick(View view) {
        // Taps before a successful load are ignored.
        if (app == null) {
            return;
        }
        StoreLauncher.openStore(getContext(), app.getPackageName());
        try {
            listener.onClicked(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
