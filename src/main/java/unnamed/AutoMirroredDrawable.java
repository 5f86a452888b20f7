/*
 * Wraps a Drawable and passes auto-mirroring reads and writes straight to the wrapped one, and its
 * constant state is a WrappedState built from the current state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class AutoMirroredDrawable extends WrappedDrawable {

	AutoMirroredDrawable(Drawable drawable) {
		super(drawable);
	}

	AutoMirroredDrawable(DrawableState state, Resources res) {
		super(state, res);
	}

	@Override
	public void setAutoMirrored(boolean mirrored) {
		drawable.setAutoMirrored(mirrored);
	}

	@Override
	public boolean isAutoMirrored() {
		return drawable.isAutoMirrored();
	}

	@Override
	DrawableState newConstantState() {
		return new WrappedState(state);
	}

}
