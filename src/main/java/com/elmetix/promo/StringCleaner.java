package com.elmetix.promo;

/**
 * Removes two fixed substrings from a string.
 */
public class StringCleaner {
  private static final byte[] encodedBytes = new byte[] {31, 78, -57, 125, 2, 19, 25, 7, 23, 15, -26, 2, 19, 25, 7, 23, 15, -26, 6, 17};
  private static int seed = 131;

  public static String cleanString(String content) {
    // Both substrings are decoded on every call; the second uses seed-derived arguments.
    String next = decodeString((byte) 0, (short) 0, (short) 0).intern();
    // Every occurrence is removed, not only the first.
    content = content.replace(next, "");
    next = decodeString((byte) (seed & 5), (short) ((seed & 5) - 1), (short) (((seed & 5) - 1) + 1)).intern();
    return content.replace(next, "");
  }

  // Rebuilds an obfuscated string from encodedBytes.
  private static String decodeString(byte offsetSeed, short startSeed, short lengthSeed) {
    int index = -1;
    // The starting value, length and key offset all come from the arguments.
    int value = startSeed * 2 + 112;
    int length = 10 - lengthSeed * 2;
    int keyIndex = 10 - offsetSeed * 7;
    byte[] key = encodedBytes;
    byte[] buffer = new byte[length];
    int last = buffer.length - 1;
    if (key == null) {
      value = value + keyIndex - 17;
    }

    do {
      ++index;
      buffer[index] = (byte) value;
      if (index == last) {
        break;
      }

      ++keyIndex;
      // Each byte adds the next key byte minus 17 to the running value.
      value = value + key[keyIndex] - 17;
    } while (true);

    return new String(buffer, 0);

  }
}
