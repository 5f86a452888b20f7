/*
 * Redraws a changed panel child by forcing its display list to be rebuilt through reflection on
 * hidden View members, then invalidating its area as the parent class does.
 */
package unnamed;

import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class LegacyLayerUpdater extends DefaultChildLayerUpdater {
    private Method displayListMethod;
    private Field recreateField;

    public LegacyLayerUpdater() {
        try {
            // If either lookup fails, its member stays null, and onPanelChanged then only
            // invalidates the whole view.
            displayListMethod = View.class.getDeclaredMethod("getDisplayList", (Class[]) null);
        } catch (NoSuchMethodException e) {
            // Not available; onPanelChanged falls back to invalidate().
        }
        try {
            recreateField = View.class.getDeclaredField("mRecreateDisplayList");
            // The field is not public, so access checks are turned off before setBoolean is used.
            recreateField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // Not available; onPanelChanged falls back to invalidate().
        }
    }

    @Override
    public final void onPanelChanged(SlidingPaneLayout pane, View view) {
        if ((displayListMethod != null)
                && (recreateField != null)) {
            try {
                // Marks the display list for recreation, then calls getDisplayList with no
                // arguments while the mark is set.
                recreateField.setBoolean(view, true);
                displayListMethod.invoke(view, new Object[0]);
            } catch (Exception e) {
                // Ignored; the region is still invalidated below.
            }
            super.onPanelChanged(pane, view);
        } else {
            view.invalidate();
        }
    }
}
