/*
 * Float property that reads and writes a View's alpha through the ViewState that ViewState.of
 * returns for that view.
 */
package unnamed;

import android.view.View;

final class ViewAlphaProperty extends FloatPropertyBase {
	ViewAlphaProperty(String name) {
		super(name);
	}

	@Override
	public final Object getValue(Object object) {
		return ViewState.of(((View) object)).getAlpha();
	}

	@Override
	public final void setValue(Object object, float value) {
		ViewState.of(((View) object)).setAlpha(value);
	}
}
