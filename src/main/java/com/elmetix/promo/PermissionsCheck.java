/*
 * Blocks ads unless the app holds every permission in a list of six names decoded when the class
 * initializes. shouldBlock checks the names in order and returns true at the first one not
 * granted, so it returns false only when all are held. Each name comes from decodeString, which
 * walks encodedTable from a given offset, makes each later byte the previous one minus the table
 * entry plus one, and interns the result.
 */
package com.elmetix.promo;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionsCheck extends AdCondition {

    private static int limit = 178;

    private static final byte[] encodedTable = {96, 25, -80, -128, -12, 11, -13, 4, 7, 6, 55, -65, 12, -12, 6, 5, -9,
            1, 11, -5, 2, 65, -18, -1, 1, -1, -13, 1, -11, 29, -11, 15, -16, 0, 15, -25, 20, -2, 13, 3, -18, 12, -5,
            2, -12, 11, -13, 4, 7, 6, 55, -65, 12, -12, 6, 5, -9, 1, 11, -5, 2, 65, -26, -4, -5, 16, -12, 5, 10, -14,
            -12, 11, -13, 4, 7, 6, 55, -65, 12, -12, 6, 5, -9, 1, 11, -5, 2, 65, -18, -1, 1, -1, -13, 1, -11, 18, 10,
            -14, -2, 9, -2, 8, -19, 13, 0, 20, -18, 16, -12, 11, -13, 4, 7, 6, 55, -65, 12, -12, 6, 5, -9, 1, 11, -5,
            2, 65, -18, -1, 1, -1, -13, 1, -11, 9, 15, 4, -2, -21, 13, 0, 20, -18, 16, -12, 11, -13, 4, 7, 6, 55, -65,
            12, -12, 6, 5, -9, 1, 11, -5, 2, 65, -35, 14, 3, -1, -3, -12, 18, -25, 30, -12, 1, -4, -10, 29, -11, 3, -2,
            5, 8, -14, 16, 2, -12, 11, -13, 4, 7, 6, 55, -65, 12, -12, 6, 5, -9, 1, 11, -5, 2, 65, -40, 6, 10, -10, 16,
            -25, 27, -18, 5, 16, -12, 5, 14, -10, -18, 13, 0, 6, -2, 18, -5, 3};

    /**
     * encodedTable and limit are declared above this array, so they are already set when its
     * initializer runs. If they were placed after it, the table would still be null here and
     * decoding would fail during class initialization.
     */
    private static final String[] permissions = {decodeString((short) -encodedTable[201], (byte) encodedTable[33], (byte) encodedTable[162]),
            decodeString((short) (encodedTable[21] + 1), (byte) encodedTable[33], (byte) encodedTable[20]),
            decodeString((short) (limit + 1), (byte) encodedTable[33], (byte) encodedTable[33]),
            decodeString((short) 139, (byte) encodedTable[33], (byte) encodedTable[33]),
            decodeString((short) 104, (byte) encodedTable[33], (byte) encodedTable[15]),
            decodeString((short) encodedTable[33], (byte) encodedTable[33], (byte) encodedTable[33])};

    @Override
    public boolean shouldBlock(Context context) throws Exception {

        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return true;
            }
        }

        return false;
    }

    private boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also accepts a permission held by the process making a
        // current IPC call, not only one held by this app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }



    // Decodes an obfuscated string from the table.
    private static String decodeString(int offset, short seed, short lengthKey) {
        int value = 97 - seed * 3;
        byte[] table = encodedTable;
        int position = offset + 4;
        int length = 41 - lengthKey;
        int index = 0;
        byte[] result = new byte[length];
        int last = length - 1;
        if (table == null) {
            int previous = position;
            position++;
            value = previous + -value + 1;
        }

        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                break;
            }

            index++;
            value = value + -table[position] + 1;
            position++;
        }

        return new String(result, 0).intern();
    }

}
