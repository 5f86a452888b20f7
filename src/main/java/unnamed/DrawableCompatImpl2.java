/*
 * Implements DrawableCompatBase by calling the Drawable's own hotspot, tint, theme, color-filter
 * and inflate methods directly, which the platform provides from API level 21. wrap keeps
 * drawables that already implement Tintable and wraps all others in a WrappedDrawable.
 * clearColorFilter delegates to ColorFilterClearer instead of the drawable. These two are not
 * final and can be overridden, while every direct pass-through is final.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class DrawableCompatImpl2 extends DrawableCompatBase {
    @Override
    public final void setHotspot(Drawable drawable, float f, float f2) {
        drawable.setHotspot(f, f2);
    }

    @Override
    public final void setHotspotBounds(Drawable drawable, int i, int i2, int i3, int i4) {
        drawable.setHotspotBounds(i, i2, i3, i4);
    }

    @Override
    public final void setTint(Drawable drawable, int i) {
        drawable.setTint(i);
    }

    @Override
    public final void setTintList(Drawable drawable, ColorStateList colorStateList) {
        drawable.setTintList(colorStateList);
    }

    @Override
    public final void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }

    @Override
    public Drawable wrap(Drawable drawable) {
        // A Tintable drawable comes back as the same object. Any other argument, including null
        // since instanceof is false for it, gets a new WrappedDrawable.
        return !(drawable instanceof Tintable) ? new WrappedDrawable(drawable) : drawable;
    }

    @Override
    public final void applyTheme(Drawable drawable, Resources.Theme theme) {
        drawable.applyTheme(theme);
    }

    @Override
    public final boolean canApplyTheme(Drawable drawable) {
        return drawable.canApplyTheme();
    }

    @Override
    public final ColorFilter getColorFilter(Drawable drawable) {
        return drawable.getColorFilter();
    }

    @Override
    public void clearColorFilter(Drawable drawable) {
        ColorFilterClearer.clearColorFilters(drawable);
    }

    @Override
    public final void inflate(Drawable drawable, Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(resources, xmlPullParser, attributeSet, theme);
    }
}
