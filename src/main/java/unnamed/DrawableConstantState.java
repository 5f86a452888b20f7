/*
 * Drawable.ConstantState whose only working method reports the stored configurations mask; both
 * newDrawable overloads throw IllegalStateException, so it can never create drawables.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

final class DrawableConstantState extends Drawable.ConstantState {

    ArrayList children;
    int configurations;
    VectorDrawableCompat tint;
    ArrayMap owner;

    public DrawableConstantState() {
    }

    @Override
    public final Drawable newDrawable() {
        throw new IllegalStateException("No constant state support for SDK < 23.");
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        throw new IllegalStateException("No constant state support for SDK < 23.");
    }

    /**
     * Returns the configurations field as assigned, so callers see whatever mask was stored there.
     */
    @Override
    public final int getChangingConfigurations() {
        return this.configurations;
    }
}
