/*
 * Exposes a view's alpha as a float property, reading and writing it through the ViewProxy that
 * ViewProxy.of returns for that view.
 */
package unnamed;

import android.view.View;

final class AlphaProperty2 extends FloatPropertyBase {
    AlphaProperty2(String name) {
        super(name);
    }

    @Override
    public final Object get(Object object) {
        return Float.valueOf(ViewProxy.of((View) object).alpha);
    }

    @Override
    public final void set(Object object, float value) {
        ViewProxy.of((View) object).setAlpha(value);
    }
}
