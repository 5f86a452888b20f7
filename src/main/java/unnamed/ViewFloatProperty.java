/*
 * Float property that reads and writes the single value field of the ViewState attached to a View.
 */
package unnamed;

import android.view.View;

final class ViewFloatProperty extends FloatPropertyBase {
    ViewFloatProperty(String name) {
        super(name);
    }

    @Override
    public Object get(Object object) {
        return ViewState.forView(((View) object)).value;
    }

    @Override
    public void setValue(Object object, float value) {
        ViewState viewPropsValue = ViewState.forView((View) object);
        // Skips the update when the same value is already set; otherwise it calls clearPending
        // before storing the value and applying the update.
        if (!viewPropsValue.valueSet || (viewPropsValue.value != value)) {
            viewPropsValue.clearPending();
            viewPropsValue.valueSet = true;
            viewPropsValue.value = value;
            viewPropsValue.applyUpdate();
        }
    }
}
