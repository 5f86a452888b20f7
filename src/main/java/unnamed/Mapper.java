/*
 * Converts an AccessibilityNodeProviderCompat into some result object.
 */
package unnamed;

import android.support.v4.view.accessibility.AccessibilityNodeProviderCompat;

interface Mapper {
   Object map(AccessibilityNodeProviderCompat holder);
}
