/*
 * Fetches an app icon from a parsed HTML page. It takes an attribute of the first element that a
 * selector matches, rewrites that URL with two regex replacements, downloads it and stores the
 * decoded bitmap on the App. The selector, attribute, patterns and replacements all come from
 * decode over the encoded table.
 */
package com.elmetix.promo;

import android.graphics.BitmapFactory;

import com.android.crosspromote.model.App;

import java.net.URL;

import org.jsoup.nodes.Document;

public class AppIconLoader implements IconSource {

    @Override
    public void handleDocument(Document doc, App details) throws Exception {
        // If nothing matches, get(0) throws and the exception leaves handleDocument.
        String iconSrc = doc.select(decode((byte) -STRING_DATA[19], (byte) (salt & 0x13), (byte) -STRING_DATA[23])).get(0)
                .attr(decode((short) 0, (byte) -STRING_DATA[28], (byte) (salt & 1)));
        String firstPattern = decode((byte) (salt & 0x1c4), 0, (short) 0);
        byte first = (byte) -STRING_DATA[14];
        byte second = STRING_DATA[1];
        // The App's limit value is appended to the replaceAll replacement, so it ends up inside
        // the URL.
        URL url = new URL(iconSrc.replaceFirst(firstPattern, decode(first, (byte) (first & 5), (byte) -STRING_DATA[7]))
                .replaceAll(decode((byte) (salt & 0x1cb), (byte) -STRING_DATA[36], STRING_DATA[29]),
                        decode(second, (byte) (second & 0x5b), (short) 0) + details.getLimit()));
        // The download runs on the calling thread; decodeStream returns null for data it cannot
        // decode, so the stored bitmap may be null.
        details.setBitmap(BitmapFactory.decodeStream(url.openConnection().getInputStream()));
    }

    private static int salt = 127;
    private static final byte[] STRING_DATA = {96, 54, -58, -9, -9, -21, -9, -5, 45, 2, -9, -30, -67, 69, -11, -6, -61,
            -36, 69, -10, -8, 6, -67, -13, -3, 48, -62, -21, -16, 8, -22, 60, -69, -13, 3, -15, -7};

    // Rebuilds an interned string from the encoded table
    private static String decode(short start, int offset, short length) {
        // Builds length + 2 characters: the first is 115 - start, and each next one subtracts the
        // table byte at the current index plus 9, starting at offset + 4.
        int size = length + 2;
        int value = 115 - start;
        int pos = 0;
        int index = offset + 4;
        byte[] data = STRING_DATA;
        byte[] out = new byte[size];
        if (data == null) {
            value = size + -index - 9;
            index++;
        }
        while (true) {
            out[pos++] = (byte) value;
            if (pos == size) {
                return new String(out, 0).intern();
            }
            value = value + -data[index] - 9;
            index++;
        }
    }
}
