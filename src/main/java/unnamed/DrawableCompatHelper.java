/*
 * Static facade for Drawable operations whose support depends on the platform level. A static
 * initializer picks one DrawableCompatImpl3 implementation from Build.VERSION.SDK_INT when the
 * class loads. Every method except unwrap passes its arguments straight to that shared instance
 * and returns its result unchanged, so all callers in the process use the same strategy. unwrap
 * needs no implementation, because it only checks for the WrappingDrawable type.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableCompatHelper {
    /**
     * This is shared by every static method here and read on each call. It is not final, so code
     * in the same package can reassign it after class load.
     */
    static DrawableCompatImpl3 impl;

    static {
        // The checks run from the highest level down and the first match wins. For example, SDK 22
        // fails the 23 test and gets DrawableCompatImpl2. SDK 18 lands on DrawableCompatImpl, and
        // anything below 11 falls through to DrawableCompatLegacyImpl.
        if (Build.VERSION.SDK_INT >= 23) {
            impl = new DrawableCompatApi23Impl();
        } else if (Build.VERSION.SDK_INT >= 21) {
            impl = new DrawableCompatImpl2();
        } else if (Build.VERSION.SDK_INT >= 19) {
            impl = new DrawableCompatApi19Impl();
        } else if (Build.VERSION.SDK_INT >= 17) {
            impl = new DrawableCompatImpl();
        } else if (Build.VERSION.SDK_INT >= 11) {
            impl = new DrawableCompatBaseImpl();
        } else {
            impl = new DrawableCompatLegacyImpl();
        }
    }

    public static void jumpToCurrentState(Drawable drawable) {
        impl.jumpToCurrentState(drawable);
    }

    public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
        impl.setAutoMirrored(drawable, mirrored);
    }

    public static boolean isAutoMirrored(Drawable drawable) {
        return impl.isAutoMirrored(drawable);
    }

    public static void setHotspot(Drawable drawable, float x, float y) {
        impl.setHotspot(drawable, x, y);
    }

    public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
        impl.setHotspotBounds(drawable, left, top, right, bottom);
    }

    public static void setTint(Drawable drawable, int tintColor) {
        impl.setTint(drawable, tintColor);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        impl.setTintList(drawable, tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        impl.setTintMode(drawable, tintMode);
    }

    public static int getLayoutDirection(Drawable drawable) {
        return impl.getLayoutDirection(drawable);
    }

    public static void applyTheme(Drawable drawable, Resources.Theme t) {
        impl.applyTheme(drawable, t);
    }

    public static boolean canApplyTheme(Drawable drawable) {
        return impl.canApplyTheme(drawable);
    }

    public static ColorFilter getColorFilter(Drawable drawable) {
        return impl.getColorFilter(drawable);
    }

    public static void clearColorFilter(Drawable drawable) {
        impl.clearColorFilter(drawable);
    }

    /**
     * Any IOException or XmlPullParserException thrown by the chosen implementation reaches the
     * caller unchanged.
     */
    public static void inflate(Drawable drawable, Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme t) throws IOException, XmlPullParserException {
        impl.inflate(drawable, res, parser, attrs, t);
    }

    /**
     * Whether the result is a different object depends on the chosen implementation. Callers
     * should keep the returned drawable rather than the argument.
     */
    public static Drawable wrap(Drawable drawable) {
        return impl.wrap(drawable);
    }

    public static Drawable unwrap(Drawable drawable) {
        // This removes only one layer of wrapping, and any other drawable is returned as it is. A
        // null argument fails the instanceof test and comes back as null.
        return drawable instanceof WrappingDrawable ? ((WrappingDrawable) drawable).getWrappedDrawable() : drawable;
    }

    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        // The boolean result comes from the implementation without change.
        return impl.setLayoutDirection(drawable, layoutDirection);
    }

    public static int getAlpha(Drawable drawable) {
        return impl.getAlpha(drawable);
    }
}
