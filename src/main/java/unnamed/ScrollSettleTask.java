/*
 * Each run advances the owner's OverScroller. While it still computes an offset, the run scrolls
 * the layout by the current Y and hands itself to aan.鷛; once the scroll is done, it calls
 * onScrollFinished.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

final class ScrollSettleTask implements Runnable {

	ScrollSettleTask(ViewFlingBehavior owner, CoordinatorLayout parent, View layout) {
		this.owner = owner;
		this.parent = parent;
		this.layout = layout;
	}

	@Override
	public final void run() {
		// A missing layout or scroller ends the run without calling onScrollFinished.
		if (this.layout == null || owner.scroller == null) {
			return;
		}
		if (owner.scroller.overScroller.computeScrollOffset()) {
			owner.scrollBy(this.parent, layout, owner.scroller.overScroller.getCurrY());
			aan.鷛(this.layout, this);
		} else {
			owner.onScrollFinished(this.parent, layout);
		}
	}

	final ViewFlingBehavior owner;
	private final CoordinatorLayout parent;
	private final View layout;
}
