/*
 * Constant state that copies a wrapper state and creates WrappedDrawable instances bound to itself
 * and the given resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

final class DrawableConstantState2 extends DrawableWrapperState {
    DrawableConstantState2(DrawableWrapperState state) {
        super(state);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new WrappedDrawable(this, resources);
    }
}
