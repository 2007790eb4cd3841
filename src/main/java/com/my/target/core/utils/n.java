/*
 * Picks one video from a list by its height relative to a requested quality, then logs the chosen
 * height with a suffix that $ builds from the byte table.
 */
package com.my.target.core.utils;

import com.my.target.Tracer;
import com.my.target.nativeads.models.VideoData;

import java.util.List;

public final class n {
    private static final byte[] $ = {6, -47, 104, -76};
    private static int $$ = 248;

    /**
     * Keeps the tallest video not above requestedQuality, and keeps the shortest only when every
     * height exceeds it. Strict comparisons keep the first of equal heights, and an empty list
     * returns null and logs quality 0. Example: requested 720 with heights 360, 1080 and 480 gives
     * 480; requested 480 with heights 1080 and 720 gives 720.
     */
    public static VideoData a(List<VideoData> list, int requestedQuality) {
        VideoData selectedVideoData = null;
        int quality = 0;
        for (VideoData videoData : list) {
            int videoQuality = videoData.getHeight();
            if (selectedVideoData == null || ((videoQuality <= requestedQuality && quality > requestedQuality) || ((videoQuality <= requestedQuality && videoQuality > quality) || (videoQuality > requestedQuality && videoQuality < quality)))) {
                quality = videoQuality;
                selectedVideoData = videoData;
            }
        }
        Tracer.d("Accepted videoData quality = " + quality + $((short) 0, 0, 0).intern());
        return selectedVideoData;
    }

    // Decodes an obfuscated string from the byte table.
    private static String $(short base, int offset, int size) {
        byte[] table = $;
        // The output is 1 - 2*size bytes long; each step writes the running value, then subtracts
        // the next table byte from it.
        int length = 1 - size * 2;
        int index = 0;
        int value = base * 3 + 112;
        int position = offset * 2 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        if (table == null) {
            position++;
            value += -last;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            byte delta = table[position];
            index++;
            position++;
            value += -delta;
        }
    }
}
