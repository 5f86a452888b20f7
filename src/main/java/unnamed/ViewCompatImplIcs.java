/*
 * View compatibility layer that passes scrolling, fitsSystemWindows and accessibility calls to the
 * platform View methods. It uses reflection to detect an installed accessibility delegate and
 * keeps a per-view cache of helper objects in a weak-keyed map.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

class ViewCompatImplIcs extends ViewCompatBase {
    static Field accessibilityDelegateField;
    static boolean accessibilityFieldFailed = false;

    @Override
    public boolean canScrollHorizontally(View v, int direction) {
        return v.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(View v, int direction) {
        return v.canScrollVertically(direction);
    }

    @Override
    public void setAccessibilityDelegate(View v, AccessibilityDelegate delegate) {
        // The wrapper is unwrapped to its platformDelegate; null clears the delegate.
        v.setAccessibilityDelegate(delegate == null ? null : (View.AccessibilityDelegate) delegate.platformDelegate);
    }

    @Override
    public boolean hasAccessibilityDelegate(View view) {
        // The private field is looked up once. Any failure sets the flag, so later calls skip
        // reflection and return false.
        if (!accessibilityFieldFailed) {
            boolean val = false;
            try {
                if (accessibilityDelegateField == null) {
                    accessibilityDelegateField = View.class.getDeclaredField("mAccessibilityDelegate");
                    accessibilityDelegateField.setAccessible(true);
                }
                if (accessibilityDelegateField.get(view) != null) {
                    val = true;
                }
                return val;
            } catch (Throwable ignore) {
                accessibilityFieldFailed = true;
            }
        }
        return false;
    }

    @Override
    public ViewAnimation getAccessibilityHelper(View v) {
        // Each view gets one helper, created on first request and returned from the map on later
        // calls.
        if (helpers == null) {
            helpers = new WeakHashMap();
        }
        ViewAnimation helper = (ViewAnimation) helpers.get(v);
        if (helper == null) {
            helper = new ViewAnimation(v);
            helpers.put(v, helper);
        }

        return helper;
    }

    @Override
    public void setFitsSystemWindows(View v, boolean val) {
        v.setFitsSystemWindows(val);
    }
}
