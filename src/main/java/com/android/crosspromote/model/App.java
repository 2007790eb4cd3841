package com.android.crosspromote.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One promoted app: its package name, the details scraped from its store page and the state of
 * its processing. Parcelable, so it travels in an Intent.
 */
public class App implements Parcelable {

    /**
     * The store page address that the package name completes; the setting "store_url" (a system
     * property) replaces it, so a run can point it at a local page.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    private final String packageName;
    private String title;
    private String description;
    private String shortDescription;
    private float rating;
    private int limit;
    private boolean hidden;
    private boolean online;
    private boolean cached;
    private Bitmap bitmap;
    private List<Bitmap> bitmaps = new ArrayList<>();

    public App(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The property is read on every call, so setting it later changes the addresses given from
     * then on. The package name is appended as it is.
     */
    public String getStoreUrl() {
        return System.getProperty("store_url", STORE_URL) + packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Nothing here reads cached back; it is only set and carried through a parcel.
     */
    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes must match the order of reads in createFromParcel field for field, or
     * every later field is read wrong.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(title);
        out.writeString(description);
        out.writeString(shortDescription);
        out.writeFloat(rating);
        out.writeInt(limit);
        // The three flags travel as one boolean array in this order: hidden, online, cached.
        out.writeBooleanArray(new boolean[]{hidden, online, cached});
        out.writeParcelable(bitmap, flags);
        // A null list is written as null and read back as null, not as an empty list.
        out.writeTypedList(bitmaps);
    }

    public static final Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel in) {
            App app = new App(in.readString());
            app.title = in.readString();
            app.description = in.readString();
            app.shortDescription = in.readString();
            app.rating = in.readFloat();
            app.limit = in.readInt();
            // The length must match the three flags written, because readBooleanArray rejects an
            // array of another length.
            boolean[] flags = new boolean[3];
            in.readBooleanArray(flags);
            app.hidden = flags[0];
            app.online = flags[1];
            app.cached = flags[2];
            app.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
            app.bitmaps = in.createTypedArrayList(Bitmap.CREATOR);
            return app;
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };
}
