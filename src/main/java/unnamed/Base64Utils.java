/*
 * Wraps Android Base64 encoding so that null input gives null; the URL-safe variant also omits
 * line breaks.
 */
package unnamed;

import android.util.Base64;

/**
 * Some helper functions for base64 encoding.
 */
public final class Base64Utils {

  public static String encode(byte[] input) {
    return input == null ? null : Base64.encodeToString(input, Base64.DEFAULT);
  }

  public static String encodeUrlSafe(byte[] input) {
    return input == null ? null : Base64.encodeToString(input, Base64.URL_SAFE | Base64.NO_WRAP);
  }

}
