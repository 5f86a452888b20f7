/*
 * Implements Callbacks by calling static fetch methods on AccessibilityNodeProviderHolder. isReady
 * returns the holder's answer, while getItems, getResult and getFallback make their call and then
 * always return null.
 */
package unnamed;

import java.util.List;

final class DelegatingCallbacks implements Callbacks {
	final ResultOwner owner;
	final AccessibilityNodeProviderHolder delegate;

	DelegatingCallbacks(ResultOwner owner, AccessibilityNodeProviderHolder delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public final boolean isReady() {
		return AccessibilityNodeProviderHolder.isReady();
	}

	@Override
	public final List getItems() {
		AccessibilityNodeProviderHolder.fetchItems();
		return null;
	}

	@Override
	public final Object getResult() {
		AccessibilityNodeProviderHolder.fetchResult();
		return null;
	}

	@Override
	public final Object getFallback() {
		AccessibilityNodeProviderHolder.fetchFallback();
		return null;
	}
}
