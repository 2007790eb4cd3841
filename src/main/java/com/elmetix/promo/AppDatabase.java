package com.elmetix.promo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.crosspromote.model.App;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the scraped details of each app in SQLite: one row per app in "apps" and its
 * screenshots, in order, in "screenshots". Images are kept as PNG. Each call closes the database
 * when done.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String[] COLUMNS = {"title", "description", "short_description", "rating", "icon"};

    public AppDatabase(Context context) {
        // Raising the version calls onUpgrade, which changes nothing, so a schema change needs
        // code there as well.
        super(context, "crosspromote.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE apps (package TEXT PRIMARY KEY, title TEXT, description TEXT,"
                + " short_description TEXT, rating REAL, icon BLOB)");
        // screenshots has no key. saveApp replaces an app's rows as a group.
        db.execSQL("CREATE TABLE screenshots (package TEXT, position INTEGER, image BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only the first version.
    }

    public boolean isStored(App app) {
        try {
            // The database is closed even when the query throws.
            return DatabaseUtils.queryNumEntries(getReadableDatabase(), "apps", "package = ?",
                    new String[]{app.getPackageName()}) > 0;
        } finally {
            close();
        }
    }

    /**
     * Returns a new App filled from the stored copy; throws when none is stored.
     */
    public App readApp(App app) {
        // Only the scraped details are copied. limit and the hidden, online and cached flags stay
        // at their defaults.
        String[] key = {app.getPackageName()};
        SQLiteDatabase db = getReadableDatabase();
        App stored = new App(app.getPackageName());
        try (Cursor row = db.query("apps", COLUMNS, "package = ?", key, null, null, null);
             Cursor rows = db.query("screenshots", new String[]{"image"}, "package = ?", key, null, null, "position")) {
            row.moveToFirst();
            stored.setTitle(row.getString(0));
            stored.setDescription(row.getString(1));
            stored.setShortDescription(row.getString(2));
            stored.setRating(row.getFloat(3));
            stored.setBitmap(bitmap(row.getBlob(4)));
            List<Bitmap> screenshots = new ArrayList<>();
            // Ordered by position, so the screenshots come back in the order they were saved.
            while (rows.moveToNext()) {
                screenshots.add(bitmap(rows.getBlob(0)));
            }
            stored.setBitmaps(screenshots);
        } finally {
            close();
        }
        return stored;
    }

    /**
     * Replaces the stored copy of the app with its current details.
     */
    public void saveApp(App app) {
        String[] key = {app.getPackageName()};
        SQLiteDatabase db = getWritableDatabase();
        // The app row and its screenshots change together or not at all.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("package", app.getPackageName());
            values.put("title", app.getTitle());
            values.put("description", app.getDescription());
            values.put("short_description", app.getShortDescription());
            values.put("rating", app.getRating());
            values.put("icon", png(app.getBitmap()));
            // package is the primary key, so an existing row is overwritten rather than
            // duplicated.
            db.replaceOrThrow("apps", null, values);
            // Old screenshots go first, so a shorter list leaves no stale rows.
            db.delete("screenshots", "package = ?", key);
            for (int i = 0; i < app.getBitmaps().size(); i++) {
                ContentValues shot = new ContentValues();
                shot.put("package", app.getPackageName());
                shot.put("position", i);
                shot.put("image", png(app.getBitmaps().get(i)));
                db.insertOrThrow("screenshots", null, shot);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    private static byte[] png(Bitmap bitmap) {
        // A missing image is stored as NULL and read back as null.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Bitmap bitmap(byte[] png) {
        // Bytes that do not decode give a null image.
        return png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
