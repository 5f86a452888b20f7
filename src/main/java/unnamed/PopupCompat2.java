/*
 * Looks up the private field once, at class load. If the field is absent it stays null and
 * setOverlapAnchor does nothing. Access errors while setting it are ignored.
 */
package unnamed;

import android.widget.PopupWindow;

import java.lang.reflect.Field;

/** Sets PopupWindow's hidden overlap-anchor flag through reflection. */
final class PopupCompat2 {
    private static Field overlapAnchorField;

    static {
        try {
            overlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
            overlapAnchorField.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }
    }

    static void setOverlapAnchor(PopupWindow popup, boolean overlapAnchor) {
        if (overlapAnchorField != null) {
            try {
                overlapAnchorField.set(popup, overlapAnchor);
            } catch (IllegalAccessException e) {
            }
        }
    }
}
