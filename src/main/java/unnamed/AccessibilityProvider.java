/*
 * Android accessibility node provider that passes its three callbacks on to an AccessibilityOwner
 * and ignores the ids, text and arguments it receives.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class AccessibilityProvider extends AccessibilityNodeProvider {
    final AccessibilityOwner owner;

    AccessibilityProvider(AccessibilityOwner accessibilityOwner) {
        this.owner = accessibilityOwner;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        // The owner is refreshed on every node request, but no node is built here, so callers get
        // null for any id.
        this.owner.refresh();
        return null;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        return this.owner.findNodes();
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.owner.performAction();
    }
}
