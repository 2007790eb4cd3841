/*
 * Reads a rating from a parsed page. It takes the first element matching a decoded selector, reads
 * a decoded attribute from it, strips two decoded substrings, and parses what remains as a value
 * out of 100, stored as a rating out of 5. Every selector, attribute name and substring comes from
 * decodeString and is interned.
 */
package com.elmetix.promo;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class RatingScraper implements IconSource {

    @Override
    public void handleDocument(Document document, App app) throws Exception {
        Elements styles = document.select(decodeString((byte) 73, encodedTable[7], (byte) (encodedTable[7] + 1)).intern());

        // No match makes get(0) throw IndexOutOfBoundsException, which leaves through the throws
        // clause with the rating unset.
        String style = styles.get(0).attr(decodeString((byte) encodedTable[19], (byte) -encodedTable[14], encodedTable[15]).intern());

        style = style.replace(decodeString((byte) 82, (byte) -encodedTable[5], encodedTable[18]).intern(), "");

        style = style.replace(decodeString((byte) (encodedTable[7] + 1), (byte) encodedTable[18], (byte) (encodedTable[18] - 5)).intern(), "");

        // The cast applies only to the parsed double, so the fraction is dropped before scaling:
        // 87.6 becomes 87, then 87 * 5 / 100 = 4.35. A remainder that is not numeric throws
        // NumberFormatException.
        float rating = (int) Double.parseDouble(style) * 5.0F / 100.0F;

        app.setRating(rating);
    }

    private static int limit = 200;

    private static final byte[] encodedTable = {44, -45, 122, -75, -54, -19, 2, -1, 12, -10, -7, 70, -70, 16, -20, 10,
            -6, 6, 13, 4, -17, 11, 45, 25, -23, -2, -6, 12, 6};

    // Decodes an obfuscated string from the table.
    private static String decodeString(byte seed, int offset, short lengthKey) {
        int index = 0;
        byte[] table = encodedTable;
        int position = offset + 4;
        int value = 119 - seed;
        int length = 15 - lengthKey;
        byte[] result = new byte[length];
        int last = length - 1;
        if (table == null) {
            value = value + -position - 1;
        }

        while (true) {
            result[index] = (byte) value;
            position++;
            if (index == last) {
                break;
            }

            index++;
            value = value + -table[position] - 1;
        }

        return new String(result, 0);
    }

}
