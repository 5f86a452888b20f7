/*
 * Hash key pairing a nullable string with a boolean: two keys are equal when their strings match,
 * with two nulls counting as equal, and their flags match.
 */
package unnamed;

import android.text.TextUtils;

final class CacheKey {
  public final String key;
  public final boolean enabled;

  public CacheKey(String key, boolean enabled) {
    this.key = key;
    this.enabled = enabled;
  }

  @Override
  public final int hashCode() {
    // Example: a null key with enabled true gives 31*31 + 1231 = 2192.
    return 31 * (31 + (key == null ? 0 : key.hashCode())) + (enabled ? 1231 : 1237);
  }

  @Override
  public final boolean equals(Object obj) {
    boolean result = true;
    if (this != obj) {
      if (obj != null && obj.getClass() == CacheKey.class) {
        CacheKey cty = (CacheKey) obj;
        if (!TextUtils.equals(this.key, cty.key) || this.enabled != cty.enabled) {
          result = false;
        }
      } else {
        result = false;
      }
    }

    return result;
  }
}
