/*
 * Shows one promoted app in a full-screen activity, either as a loadable ad entry with callbacks
 * or through static helpers that report nothing. As an entry, load() takes the next app from
 * AppSource, processes it through an AppDispatcher on a background thread and reports onLoaded or
 * onFailed. show(Activity) then starts InterstitialActivity with the processed app as a Parcelable
 * extra. The activity processes the app again through AppInstallRouter, fills its layout and, when
 * it finishes, reports onClosed to the static shown entry. The extra's key is produced by separate
 * decoders on the writing and reading sides, so they must yield the same string.
 */
package com.elmetix.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InterstitialAd extends ViewFactory.ThemeEntry {

    private final AppSource appSource;
    /**
     * Built once per entry in the constructor from a new database, tracker, router and page
     * processor; load() runs each app through it.
     */
    private final AppDispatcher pipeline;
    /**
     * Written by the background thread in load() and read by isLoaded and show().
     */
    private App app;
    /**
     * The entry whose InterstitialActivity is open; it hears onClosed when the activity finishes.
     */
    private static InterstitialAd shown;

    private static final int PADDING = 100;
    private static final int MARGIN = 100;
    private static final int PAGE_MARGIN = 15;
    private static final byte[] encodedTable = {28, 105, -17, 116, -8, 7};
    private static int limit = 138;
    /**
     * Inflated by InterstitialActivity only after the app has been processed without an exception.
     */
    private static final int layoutId = R.layout.app_interstitial_layout;

    public InterstitialAd(Context context) {
        super(context);
        appSource = new AppSource(context);
        AppDatabase database = new AppDatabase(context);
        InstallTracker tracker = new InstallTracker(context);
        AppInstallRouter installMonitor = new AppInstallRouter(database, tracker);
        AppPageProcessor detailsRetriever = new AppPageProcessor();
        pipeline = new AppDispatcher(context, installMonitor, detailsRetriever);
    }

    @Override
    public boolean isLoaded() {
        // True only after load's thread has stored a processed app that reports online; before
        // load, or after an offline result, it stays false.
        return app != null && app.isOnline();
    }

    @Override
    public void load() {
        // With no app available, load() reports a failure.
        final App app = appSource.nextApp();
        // This failure is reported synchronously on the caller's thread, before any thread starts.
        if (app == null) {
            try {
                callbacks.onFailed(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        app.setLimit(100);

        // Processing runs off the caller's thread, so onLoaded and onFailed arrive on this new
        // thread; a listener that throws only causes a printed stack trace.
        Thread appProcessingThread = new Thread(new Runnable() {
            @Override
            public void run() {

                app.setHidden(true);
                // The processed result replaces the field, so isLoaded reflects this app from here
                // on.
                InterstitialAd.this.app = pipeline.processApp(app);
                if (InterstitialAd.this.app.isOnline()) {
                    try {
                        callbacks.onLoaded(InterstitialAd.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        callbacks.onFailed(InterstitialAd.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        appProcessingThread.start();
    }

    @Override
    public void show(Activity activity) {
        // The intent is built with the activity but started through the entry's own context.
        final Intent intent = new Intent(activity, InterstitialActivity.class);

        // The activity reads this extra with its own decoder, so both must yield the same key or
        // onCreate finds no app and finishes.
        intent.putExtra(decodeString((byte) 0, (short) 0, (byte) 0).intern(), app);

        context.startActivity(intent);
        // Recorded after startActivity and before onOpened. Because the field is static, it holds
        // only the most recently shown entry, which InterstitialActivity.finish notifies and
        // clears.
        shown = this;
        try {
            callbacks.onOpened(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arrays.asList is backed by the varargs array, so the shuffle reorders the caller's array.
     * With no packages, get(0) throws IndexOutOfBoundsException, and a null pick shows nothing.
     */
    public static void showRandom(final Context context, String... packages) {
        List<String> items = Arrays.asList(packages);
        Collections.shuffle(items);

        String p = items.get(0);

        if (p == null) {
            return;
        }
        App app = new App(p);

        showApp(context, app);
    }

    /**
     * Uses a new AppSource on each call; when it has no next app, showApp returns without starting
     * anything.
     */
    public static void show(Context context) {
        final AppSource s = new AppSource(context);

        final App nextApp = s.nextApp();
        showApp(context, nextApp);
    }

    /**
     * Unlike show(Activity), this path neither records shown nor calls any callbacks.
     */
    public static void showApp(final Context context, final App app) {
        AppDatabase database = new AppDatabase(context);
        InstallTracker tracker = new InstallTracker(context);
        AppInstallRouter installMonitor = new AppInstallRouter(database, tracker);
        AppPageProcessor detailsRetriever = new AppPageProcessor();
        final AppDispatcher dispatcher = new AppDispatcher(context, installMonitor, detailsRetriever);

        // The dispatcher is built even when app is null; the check only keeps the thread from
        // starting.
        if (app == null) {
            return;
        }

        Thread appProcessingThread = new Thread(new Runnable() {
            @Override
            public void run() {

                app.setHidden(true);
                // The activity is started from this new thread with the processed app, whether or
                // not that app reports online.
                App newApp = dispatcher.processApp(app);
                Intent intent = new Intent(context, InterstitialActivity.class);
                intent.putExtra(decodeString((byte) 0, (byte) 0, (short) 0).intern(), newApp);
                context.startActivity(intent);

            }

            private static final byte[] encodedTable = {45, -113, 43, -73, -8, 7};

            private static int limit = 142;

            // Decodes an obfuscated string from the table.
            private static String decodeString(byte offsetKey, byte seed, short lengthKey) {
                int position = 3 - offsetKey * 4;
                byte[] table = encodedTable;
                int value = 97 - seed * 2;
                int index = 0;
                int length = 3 - lengthKey * 2;
                byte[] result = new byte[length];
                int last = length - 1;
                if (table == null) {
                    value = value + -last + 7;
                }

                while (true) {
                    position++;
                    result[index] = (byte) value;
                    if (index == last) {
                        break;
                    }

                    index++;
                    value = value + -table[position] + 7;
                }

                // String(byte[], int) combines each byte with the given high byte, so with 0 each
                // char is the byte's unsigned value.
                return new String(result, 0);
            }

        });

        appProcessingThread.start();
    }

    /**
     * Full-screen page for one app: it reads the app from its launch intent, processes it again,
     * then shows the title, description, image, rating and a pager of the app's bitmaps.
     */
    public static class InterstitialActivity extends Activity implements View.OnClickListener {

        private App app;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // Missing extras finish the screen at once, and no layout is set.
            if (extras == null) {
                finish();
            } else {
                // A missing or differently keyed extra yields null, and the screen finishes.
                app = extras.getParcelable(decodeString(0, (byte) 0, (byte) 0).intern());

                if (app == null) {
                    finish();
                    return;
                }

                app.setHidden(true);
                AppDatabase database = new AppDatabase(this);
                InstallTracker tracker = new InstallTracker(this);
                AppInstallRouter processorPuller = new AppInstallRouter(database, tracker);

                // On a processing failure the screen finishes without a layout.
                try {
                    app = processorPuller.process(app);
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    return;
                }
                // populate looks up its views only after this layout is set, and that happens only
                // after processing has succeeded.
                setContentView(layoutId);
                populate(app);
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Runs on every resume, so the rotate animations apply each time the screen returns to
            // the front.
            overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
        }

        private void populate(App app) {
            TextView titleTV = (TextView) findViewById(R.id.cp_interstitial_title);
            ImageView pictureIV = (ImageView) findViewById(R.id.cp_interstitial_image);
            RatingBar ratingRB = (RatingBar) findViewById(R.id.cp_interstitial_rating);
            TextView descriptionTV = (TextView) findViewById(R.id.cp_interstitial_description);

            Button redirectB = (Button) findViewById(R.id.redirect);
            ViewPager pagerIV = (ViewPager) findViewById(R.id.pager);

            titleTV.setText(app.getTitle());
            descriptionTV.setText(app.getShortDescription());
            pictureIV.setImageBitmap(app.getBitmap());
            ratingRB.setRating(app.getRating());

            // The button and the main image share this activity as their listener, so both open
            // the store page for the app's package.
            redirectB.setOnClickListener(this);
            pictureIV.setOnClickListener(this);

            pagerIV.setAdapter(new ImagePagerAdapter(this, app.getBitmaps()));
            // With clipToPadding off, the side padding lets neighbouring pages show at the edges,
            // and PAGE_MARGIN sets the pixel gap between pages.
            pagerIV.setClipToPadding(false);
            pagerIV.setPageMargin(PAGE_MARGIN);
            pagerIV.setPadding(PADDING, 0, PADDING, 0);
        }

        @Override
        public void finish() {
            overridePendingTransition(0, 0);
            super.finish();
            // Every finish, including the early exits in onCreate, reports onClosed to the
            // recorded entry once and then clears it, so a later finish reports nothing.
            if (shown != null) {
                try {
                    shown.callbacks.onClosed(shown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shown = null;
            }
        }

        @Override
        public void onClick(View v) {
            // app is always set when a click arrives, because listeners are attached only in
            // populate, after processing.
            StoreLauncher.openStore(this, app.getPackageName());
        }



        private static int limit = 197;

        private static final byte[] encodedTable = {59, 82, -103, -95, -8, 7};

        // Decodes an obfuscated string from the table.
        private static String decodeString(int lengthKey, byte offsetKey, byte seed) {
            byte[] table = InterstitialActivity.encodedTable;
            int index = 0;
            int value = 97 - seed * 3;
            int position = offsetKey * 4 + 4;
            int length = 3 - lengthKey * 3;
            byte[] result = new byte[length];
            int last = length - 1;
            if (table == null) {
                position++;
                value = last + -value + 7;
            }

            while (true) {
                result[index] = (byte) value;
                if (index++ == last) {
                    break;
                }

                byte step = table[position];
                position++;
                value = value + -step + 7;
            }

            return new String(result, 0);
        }

    }

    // Decodes an obfuscated string from the table.
    private static String decodeString(byte offsetKey, short lengthKey, byte seed) {
        byte[] table = InterstitialAd.encodedTable;
        int position = offsetKey * 3 + 4;
        int value = seed * 2 + 97;
        int length = lengthKey * 4 + 3;
        int index = 0;
        byte[] result = new byte[length];
        if (table == null) {
            value = position + -value + 7;
            position++;
        }

        while (true) {
            result[index++] = (byte) value;
            if (index == length) {
                break;
            }

            value = value + -table[position] + 7;
            position++;
        }

        return new String(result, 0);
    }


}
