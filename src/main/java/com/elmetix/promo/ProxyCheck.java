package com.elmetix.promo;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

/**
 * Ad condition that holds when a proxy appears to be configured.
 */
public final class ProxyCheck extends AdCondition {
  private static final byte[] encodedKey = new byte[] {25, -59, 72, -25, 12, 0, -4, -66, 66, 2, -3, 9, 1, -49, 39, 4, 1};
  private static int keyOffset = 145;

  @Override
  public boolean isMet(Context context) throws Exception {
    return isProxyConnected(context);
  }

  /**
   * On API 14 and later a system property is checked; earlier versions ask android.net.Proxy.
   */
  public static boolean isProxyConnected(Context context) {
    try {
      String proxyIP;
      // The property name comes from decodeKey and is interned.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        byte i = 5;
        byte swapAndNegated = encodedKey[i];
        proxyIP = decodeKey(swapAndNegated, (short) swapAndNegated, (byte) swapAndNegated).intern();
        proxyIP = System.getProperty(proxyIP);
        return proxyIP != null && !proxyIP.equals("");
      }

      proxyIP = Proxy.getHost(context);
      if (proxyIP == null || proxyIP.equals("")) return false;

    } catch (Exception e) {
    }
    // Any exception, and a non-empty host on older versions, both give true.
    return true;
  }


  // Rebuilds an obfuscated string from the running sum of encodedKey's bytes.
  private static String decodeKey(int i, short swap, byte neg) {
    // Output length and start positions all depend on the arguments, so callers must pass the same
    // values each time.
    int keySize = 14 - i * 3;
    byte[] input = ProxyCheck.encodedKey;
    int key2negated = 4 - neg * 2;
    int keyNegated = 104 - swap * 2;
    int key3negated = 0;
    byte[] buffer = new byte[keySize];
    if (input == null) {
      key2negated++;
      keyNegated += keySize;
    }
    // Each output byte is the running sum of the bytes read so far.
    do {
      buffer[key3negated++] = (byte) keyNegated;
      if (key3negated == buffer.length) {
        return new String(buffer, 0);
      }
      byte key2 = input[key2negated++];
      keyNegated += key2;
    } while (true);
  }
}
