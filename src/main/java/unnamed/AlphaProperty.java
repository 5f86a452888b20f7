/*
 * Exposes a view's alpha as a float property by reading and writing it on the ViewState that
 * ViewState.forView returns for that view.
 */
package unnamed;

import android.view.View;

final class AlphaProperty extends FloatPropertyBase {
    AlphaProperty(String name) {
        super(name);
    }

    @Override
    public final Object get(Object view) {
        ViewState state = ViewState.forView((View) view);
        return state.alpha;
    }

    @Override
    public final void set(Object view, float value) {
        ViewState state = ViewState.forView((View) view);
        state.setAlpha(value);
    }
}
