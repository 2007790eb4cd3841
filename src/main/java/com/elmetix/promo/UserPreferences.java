/*
 * Reads a user profile from the SharedPreferences that getPrefs returns: interests, smoking,
 * gender, age, birthday, email and alcohol status. Missing values fall back to integer resources
 * or an empty string. Coded statuses go through fromCode lookups. Every key is built by decode
 * from the encoded table.
 */
package com.elmetix.promo;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences extends PrefsHelper {
    private Context context;

    public UserPreferences(Context context) {
        this.context = context;
    }

    public enum Gender {
        UNKNOWN(0), MALE(1), FEMALE(2);

        private final int code;

        private Gender(int code) {
            this.code = code;
        }

        /**
         * Only 1 and 2 map to named values; anything else, such as 0 or a stored 7, gives UNKNOWN,
         * and the other status enums below follow the same rule.
         */
        public static Gender fromCode(int code) {
            switch (code) {
                case 1:
                    return MALE;
                case 2:
                    return FEMALE;
            }
            return UNKNOWN;
        }
    }

    public abstract static class Holder<A, T> {
    }

    public enum SmokeStatus {
        UNKNOWN(0), NEGATIVE(1), POSITIVE(2);

        private final int code;

        private SmokeStatus(int code) {
            this.code = code;
        }

        public static SmokeStatus fromCode(int code) {
            switch (code) {
                case 1:
                    return NEGATIVE;
                case 2:
                    return POSITIVE;
            }
            return UNKNOWN;
        }
    }

    /**
     * Read only by decode; changing any byte changes the preference keys and so which stored
     * values are found.
     */
    private static final byte[] STRING_DATA = {40, 35, -83, 116, 5, -15, 6, -13, 1, -9, 1, 3, -4, -18, -10, -9, 18, -12, -4,
            -10, -12, 7, -8, 3, -16, -5, 7, 0, -8, 2, -18, 2, -3};

    private static int salt = 202;

    /**
     * Read from a string resource, not from the preferences.
     */
    public String getInterests() {
        return context.getString(R.string.interests);
    }

    public SmokeStatus getSmokeStatus() {
        // The smoke integer resource is the default when the key is absent; a non-int value under
        // the key makes getInt throw ClassCastException.
        return SmokeStatus.fromCode(getPrefs(context).getInt(decode(STRING_DATA[11], (byte) -STRING_DATA[17], STRING_DATA[16]), context.getResources().getInteger(R.integer.smoke)));
    }

    public Gender getGender() {
        return Gender.fromCode(getPrefs(context).getInt(decode(STRING_DATA[11], (byte) (STRING_DATA[16] - 1), STRING_DATA[6]), context.getResources().getInteger(R.integer.gender)));
    }

    public int getAge() {
        SharedPreferences preferences = getPrefs(context);
        // Returns the stored int as is, with no range check, and the age resource as the default.
        return preferences.getInt(decode(STRING_DATA[27], (byte) (STRING_DATA[27] | 0x16), STRING_DATA[27]), context.getResources().getInteger(R.integer.age));
    }

    public String getBirthday() {
        // A missing birthday, like a missing email below, reads as the empty string.
        return getPrefs(context).getString(decode(STRING_DATA[4], STRING_DATA[4], STRING_DATA[8]), "");
    }

    public String getEmail() {
        return getPrefs(context).getString(decode(STRING_DATA[29], (byte) 24, (byte) -STRING_DATA[12]), "");
    }

    public AlcoholStatus getAlcoholStatus() {
        return AlcoholStatus.fromCode(getPrefs(context).getInt(decode((byte) -STRING_DATA[12], (byte) -STRING_DATA[8], STRING_DATA[27]), context.getResources().getInteger(R.integer.alcohol)));
    }

    // Rebuilds an interned string from the encoded table
    private static String decode(byte length, byte offset, int base) {
        // Builds length + 3 characters: the first is base + 97, and each next one adds a table
        // byte plus 6; index is advanced before each read, so the first byte read sits at offset +
        // 5.
        int size = length + 3;
        byte[] data = STRING_DATA;
        int value = base + 97;
        int index = offset + 4;
        int pos = -1;
        byte[] out = new byte[size];
        int last = size - 1;
        if (data == null) {
            value = value + index + 6;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            index++;
            if (pos == last) {
                // new String(bytes, 0) uses 0 as every character's high byte, so each character
                // lies in 0–255; intern returns the shared canonical copy.
                return new String(out, 0).intern();
            }
            value = value + data[index] + 6;
        }
    }

    public enum AlcoholStatus {
        UNKNOWN(0), NEGATIVE(1), POSITIVE(2);

        private final int code;

        AlcoholStatus(int code) {
            this.code = code;
        }

        public static AlcoholStatus fromCode(int code) {
            switch (code) {
                case 1:
                    return NEGATIVE;
                case 2:
                    return POSITIVE;
            }
            return UNKNOWN;
        }
    }
}
