/*
 * Layout params that can carry an optional anchor and an anchor flag on top of the base
 * coordinator params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomLayoutParams extends CoordinatorLayoutParams {
	public LayoutAnchor anchor;
	public boolean anchorOn;

	public CustomLayoutParams(Context ctx, AttributeSet attributeSet) {
		super(ctx, attributeSet);
	}

	public CustomLayoutParams(int width, int height) {
		super(width, height);
	}

	public CustomLayoutParams(android.view.ViewGroup.MarginLayoutParams marginLayoutParams) {
		super(marginLayoutParams);
	}

	public CustomLayoutParams(android.view.ViewGroup.LayoutParams layoutParams) {
		super(layoutParams);
	}

	public final int getAnchorId() {
		// No anchor gives -1, so callers can compare the result against -1 without a null check.
		return anchor == null ? -1 : anchor.anchorId;
	}
}
