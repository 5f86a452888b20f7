/*
 * Tints a drawable inside RemoteViews by calling RemoteViews.setDrawableParameters through
 * reflection. The method is looked up once and cached in static fields, and when it is unavailable
 * every call does nothing.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.RemoteViews;

import java.lang.reflect.Method;

public final class RemoteViewsTint {

    public static void setDrawableTint(final RemoteViews remoteViews, final int viewId, int srcColor, final PorterDuff.Mode tintMode) {
        // A null value means the lookup has not run yet, so it happens only on the first call.
        if (supported == null) {
            try {
                setDrawableParametersMethod = RemoteViews.class.getMethod("setDrawableParameters", int.class, boolean.class, int.class, int.class, PorterDuff.Mode.class, int.class);
                supported = (setDrawableParametersMethod != null);
            } catch (Exception e) {
                supported = false;
            }
        }

        if (supported) {
            try {
                if (tintMode != null && srcColor == Color.WHITE) {
                    // white with alpha 0xFE in place of opaque white
                    srcColor = 0xFEFFFFFF;
                }
                // Every error from the reflective call is swallowed, so callers get no sign that
                // the tint failed.
                setDrawableParametersMethod.invoke(remoteViews, viewId, false, -1, srcColor, tintMode, -1);
            } catch (Throwable t) {
                // Ignored.
            }
        }
    }

    private static Method setDrawableParametersMethod;
    private static Boolean supported;

}
