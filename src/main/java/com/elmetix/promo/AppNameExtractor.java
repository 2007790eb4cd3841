/*
 * Scrapes one text from a parsed store page into the app's short description, cutting long text to
 * 77 characters plus a suffix. The CSS selectors and the suffix are stored as byte-encoded strings
 * and rebuilt by decode each time they are used.
 */
package com.elmetix.promo;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AppNameExtractor implements IconSource {
    private static final byte[] encodedBytes = {15, 63, 51, 33, 71, -9, 9, 10, -72, 66, 4, 5, -11, -54, 56, 14, 1, 8, -13, 11, 8, 7, 15, -70, 56, 3, 16, -14, 17, -7, 9, 6, -9, 8, 1, 2, 2};
    private static int codeOffset = 127;
    private int prefixLength = 77;

    @Override
    public void handleDocument(Document document, App app) throws Exception {
        // The two nested selections take their decode keys from fixed entries of encodedBytes, so
        // editing that array changes the selectors as well.
        Elements top = document.select(decode((byte) (encodedBytes[16] - 1), (byte) (encodedBytes[28]), (byte) encodedBytes[10]).intern());

        byte key = (byte) encodedBytes[16];
        Elements container = top.select(decode(key, (byte) (key - 1), (byte) encodedBytes[11]).intern());

        Element element = container.first();
        // first() is null when nothing matched, so a page without the expected markup throws here.
        // That exception also stops the scrapers listed after this one in AppPageProcessor.
        String text = element.child(0).text();
        app.setShortDescription(shorten(text));

    }

    /**
     * Keeps the first prefixLength (77) characters and appends a decoded suffix. A shorter text is
     * kept whole.
     */
    private String shorten(String text) {
        // A text of exactly 77 characters goes to the cutting branch: substring keeps all of it,
        // and the suffix is still appended.
        if (text.length() < prefixLength) {
            return text;
        }
        String prefix = text.substring(0, prefixLength);

        byte key = (byte) encodedBytes[16];
        return prefix + decode(key, (byte) (key | 0x1e), (byte) (encodedBytes[16] - 1)).intern();
    }

    /**
     * Writes one byte per step. The first byte comes from base, and each later byte adds the next
     * input byte minus 2, starting at index offset + 4. The output holds lengthFactor * 3 + 3
     * bytes; for example, 2 gives 9 bytes and 8 reads. new String(out, 0) turns each byte into a
     * char with a zero high byte.
     */
    private static String decode(int base, short offset, byte lengthFactor) {
        byte[] in = encodedBytes;
        int ofs = offset + 4;
        int value = -base * 54 + 100;
        byte[] out = new byte[lengthFactor * 3 + 3];
        int ins = 0, outs = out.length - 1;
        if (in == null) {
            ofs++;
            value = outs + value - 2;
        }
        // start decoding and storing bytes
        while (true) {
            out[ins] = (byte) value;
            if (ins == outs)
                break;
            ins++;
            int bval = in[ofs];
            ofs++;
            value = value + bval - 2;
        }
        // return string with encoded bytes offset by operand
        return new String(out, 0);
    }

}
