/*
 * For an app marked hidden, this walks a jsoup document down to a nested container and reads an
 * attribute from each child. It rewrites that attribute into an image URL, then downloads and
 * decodes up to six bitmaps and stores them on the app. Every selector, attribute name and rewrite
 * pattern is built at run time by decodeString from the shared encodedBytes table.
 */
package com.elmetix.promo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.crosspromote.model.App;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * For hidden apps, fetches up to six screenshots from the document and stores them on the app.
 */
public class AppScreenshotLoader implements IconSource {

    /**
     * Every string that decodeString builds comes from this table. Each entry is the step, minus
     * one, from one character code to the next, so changing one entry shifts every character after
     * it in each string that reads it.
     */
    private static final byte[] encodedBytes = new byte[]{
            33, -37, 4, 21, -1, 4, 12, -73, 69, -13, 12, -9, -12, 11, -14, 7, 2, 6, 11, -1,
            -5, -55, -12, -1, -2, -16, 4, 12, -73, 69, -13, 12, -9, -12, 11, -14, 7, 2, 6, -71,
            73, -6, -18, 14, -1, -12, 12
    };

    /**
     * Builds nbBytes + 2 characters. The first code is 47 + key, and each later code adds
     * encodedBytes[26 - startIndex + i] plus one to the previous code. The bytes become chars with
     * a zero high byte, and the result is interned.
     */
    private static String decodeString(short key, byte startIndex, short nbBytes) {
        byte[] dest = encodedBytes;
        int decodedIndex = 47 + key;
        int encodedIndex = 25 - startIndex;
        final byte[] decodedBytes = new byte[nbBytes + 2];

        if (dest == null) {
            decodedIndex = encodedIndex + decodedIndex + 1;
        }

        for (int decodedByteIndex = 0, limit = decodedBytes.length - 1; ; decodedByteIndex++) {
            decodedBytes[decodedByteIndex] = (byte) decodedIndex;
            if (decodedByteIndex == limit) {
                break;
            }
            decodedIndex += dest[++encodedIndex] + 1;
        }
        return new String(decodedBytes, 0).intern();
    }

    private static int pageLimit = 144;

    @Override
    public void handleDocument(Document document, App app) throws Exception {

        // Return if app is not hidden
        if (!app.isHidden()) {
            return;
        }

        // images
        final byte startIndex = (byte) (encodedBytes[4] + 1);
        // get(0) on either selection throws IndexOutOfBoundsException when nothing matches. That
        // exception leaves handleDocument before setBitmaps runs.
        Elements container = document.select(
                decodeString((short) 53, startIndex, (byte) (startIndex | 0x14)))
                .get(0)
                .select(decodeString((short) 53,
                        encodedBytes[3], encodedBytes[6]))
                .get(0)
                .children();

        int counter = 0;
        List<Bitmap> images = new ArrayList<>(container.size());

        for (Element div : container) {
            try {
                String src = div.attr(decodeString((byte) (encodedBytes[8] - 1),
                        encodedBytes[16], (byte) -encodedBytes[4]));
                final byte length = (byte) (encodedBytes[4] + 1);

                // replaceFirst treats its first argument as a regular expression and rewrites only
                // the first match in the attribute value.
                String href = src
                        .replaceFirst(
                                decodeString(length,
                                        (byte) (length | 0x16), (byte) (encodedBytes[4] + 1)),
                                decodeString((short) 57,
                                        (byte) 8, (byte) -encodedBytes[20]));

                Bitmap img = BitmapFactory.decodeStream(new URL(href).openConnection().getInputStream());

                // A child whose download or decode throws is skipped by the catch before this
                // increment. Only children that get past openConnection count, and the check below
                // stops the loop right after the sixth add.
                counter++;
                images.add(img);

                // stop after six images
                if (counter > 5) {
                    break;
                }
            } catch (Exception e) {
                // Do nothing
            }
        }

        app.setBitmaps(images);
    }
}
