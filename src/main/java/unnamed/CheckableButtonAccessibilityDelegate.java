/*
 * Accessibility delegate that marks a CheckableImageButton as checkable and copies its current
 * checked state into accessibility events and node info, after the base delegate fills in its
 * defaults.
 */
package unnamed;

import android.support.design.widget.CheckableImageButton;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final public class CheckableButtonAccessibilityDelegate extends AccessibilityDelegateBase {
    final CheckableImageButton button;
    public CheckableButtonAccessibilityDelegate(CheckableImageButton button) {
        super();
        this.button = button;
        return;
    }

    @Override
    final public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // The state is read at event time, so the report follows later toggles of the button.
        event.setChecked(this.button.isChecked());
        return;
    }

    @Override
    final public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        boolean checked = this.button.isChecked();
        // The checked flag is set through the wrapper's static IMPL on the raw node info it wraps.
        AccessibilityNodeInfoWrapper.IMPL.setChecked(info.mInfo, checked);
        return;
    }
}
