/*
 * Adapts an AccessibilityDelegate to the AccessibilityDelegate2 interface. Some callbacks are
 * forwarded to the wrapped delegate instance, and the rest go to static helpers on
 * AccessibilityDelegate that take only the view and event. The owner passed to the constructor is
 * stored in a field, but none of these methods reads it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

final class AccessibilityDelegateBridge implements AccessibilityDelegate2 {
  final AccessibilityOwner outer;
  final AccessibilityDelegate delegate;

  AccessibilityDelegateBridge(AccessibilityOwner owner, AccessibilityDelegate delegate) {
    outer = owner;
    this.delegate = delegate;
  }

  @Override
  public final boolean onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
    // Forwards to the delegate's sendAccessibilityEvent and returns that boolean as this
    // callback's result.
    return delegate.sendAccessibilityEvent(view, accessibilityEvent);
  }

  @Override
  public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
    // Routes to the delegate's onInitializeAccessibilityEvent, not to any populate method.
    delegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(View view, Object accessibilityNodeInfoCompat) {
    // Each call wraps the raw node-info object in a new irj before the delegate sees it.
    delegate.onInitializeAccessibilityNodeInfo(view, new irj(accessibilityNodeInfoCompat));
  }

  @Override
  public final void sendAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
    // Goes through the static AccessibilityDelegate.sendEvent, so the wrapped delegate instance
    // takes no part; the same holds for the unchecked send and populate calls below.
    AccessibilityDelegate.sendEvent(view, accessibilityEvent);
  }

  @Override
  public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
    return delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
  }

  @Override
  public final void sendAccessibilityEventUnchecked(View view, int eventType) {
    AccessibilityDelegate.sendEventUnchecked(view, eventType);
  }

  @Override
  public final void dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
    AccessibilityDelegate.populateEvent(view, accessibilityEvent);
  }

  @Override
  public final Object getAccessibilityNodeProvider(View view) {
    AccessibilityNodeProviderHolder compatAccessibilityNodeProvider = AccessibilityDelegate.getNodeProvider(view);
    // Unwraps the holder's provider field; a null holder yields null.
    return compatAccessibilityNodeProvider != null?compatAccessibilityNodeProvider.provider:null;
  }

  @Override
  public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
    // Passes the action id and bundle through unchanged and returns the delegate's answer.
    return delegate.performAccessibilityAction(view, action, bundle);
  }
}
