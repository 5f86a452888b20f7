/*
 * Mapper that ignores its AccessibilityNodeProviderCompat argument and always returns null.
 */
package unnamed;

import android.support.v4.view.accessibility.AccessibilityNodeProviderCompat;

class NullCallback implements Mapper {
  NullCallback() {
  }

  @Override
  public Object map(AccessibilityNodeProviderCompat accessibilityNodeProviderHolder) {
    return null;
  }
}
