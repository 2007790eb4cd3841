/*
 * Fills an app's title from a parsed page using two decoded selectors applied in turn, the second
 * only within the matches of the first.
 */
package com.elmetix.promo;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Copies the text of the first child of the first matching container into the title.
 */
public class TitleScraper implements IconSource {

    @Override
    public void handleDocument(Document document, App app) throws Exception {
        String select = decodeString((byte) -encodedTable[16], (byte) -encodedTable[16], (byte) -encodedTable[26]).intern();
        Elements contents = document.select(select);

        Elements containers = contents.select(decodeString((byte) (encodedTable[16] + 1), (byte) (encodedTable[16] + 1), (byte) encodedTable[16]).intern());
        // With no container, first() returns null and this line throws NullPointerException; a
        // container without children makes child(0) throw IndexOutOfBoundsException. In both cases
        // the title is left unchanged.
        String text = containers.first().child(0).text();
        app.setTitle(text);
    }

    private static int limit = 19;

    private static final byte[] encodedTable = {39, 14, 25, -36, -71, 9, -9, -10, 72, -66, -4, -5, 11, 54, -56, -14,
            -1, -8, 13, -11, -8, -7, -15, 70, -56, -3, -16, 14, -17, 7, -9, -6, 9, -8, -1};

    // Decodes an obfuscated string from the table.
    private static String decodeString(short lengthKey, short seed, int offset) {
        int position = offset + 4;
        byte[] table = TitleScraper.encodedTable;
        int value = seed * 54 + 46;
        int length = 18 - lengthKey * 3;
        int index = 0;
        byte[] result = new byte[length];
        if (table == null) {
            value = value + -position - 2;
        }

        while (true) {
            position++;
            result[index++] = (byte) value;
            if (index == length) {
                break;
            }

            value = value + -table[position] - 2;
        }

        return new String(result, 0);
    }

}
