/*
 * Drawable wrapper that forwards jumpToCurrentState to the wrapped drawable. Its constant state is
 * a DrawableConstantState2 built from the shared wrapperState, so copies made from it share that
 * state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class WrappedDrawable extends DrawableWrapperBase {

    WrappedDrawable(Drawable drawable) {
        super(drawable);
    }

    WrappedDrawable(WrapperState state, Resources res) {
        super(state, res);
    }

    @Override
    public void jumpToCurrentState() {
        wrappedDrawable.jumpToCurrentState();
    }

    @Override
    WrapperState newConstantState() {
        return new DrawableConstantState2(wrapperState);
    }
}
