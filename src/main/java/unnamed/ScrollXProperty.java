/*
 * Exposes a view's horizontal scroll as an integer property through the view its ViewProxy refers
 * to; reads give 0 and writes are skipped once that reference returns null.
 */
package unnamed;

import android.view.View;

final class ScrollXProperty extends IntegerAccessor {
    ScrollXProperty(String name) {
        super(name);
    }

    @Override
    public final Object get(Object object) {
        View view = ViewProxy.of((View) object).viewRef.get();
        return view == null ? 0 : view.getScrollX();
    }

    @Override
    public final void set(Object object, int value) {
        View view = ViewProxy.of((View) object).viewRef.get();
        if (view != null) {
            view.scrollTo(value, view.getScrollY());
        }
    }
}
