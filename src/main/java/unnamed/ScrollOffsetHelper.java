/*
 * Vertical orientation helper over a LayoutManager. It measures children along the vertical axis
 * with their margins and reports the layout's height, padding and free space. It scrolls by
 * offsetting children vertically, and takes start and end offsets from the paddingStart and
 * paddingEnd fields.
 */
package unnamed;

import android.view.View;

final class ScrollOffsetHelper extends HeaderBehaviorBase {
	ScrollOffsetHelper(LayoutManager lm) {
		super(lm);
	}

	@Override
	public final int getScrollRange() {
		// The end of the usable area: a height of 1000 with bottom padding 40 gives 960.
		return layoutManager.height - layoutManager.getPaddingBottom();
	}

	@Override
	public final int getMaxScroll() {
		return layoutManager.height;
	}

	@Override
	public final void setOffset(int delta) {
		layoutManager.offsetChildrenVertical(delta);
	}

	@Override
	public final int getOffset() {
		return layoutManager.getPaddingTop();
	}

	@Override
	public final int getHeightWithMargins(View child) {
		final CoordinatorLayoutParams lp = (CoordinatorLayoutParams) child
				.getLayoutParams();
		// Decorated height plus top and bottom margins; a child whose params are not
		// CoordinatorLayoutParams fails the cast.
		return LayoutManager.getDecoratedMeasuredHeight(child)
				+ lp.topMargin + lp.bottomMargin;
	}

	@Override
	public final int getWidthWithMargins(View child) {
		final CoordinatorLayoutParams lp = (CoordinatorLayoutParams) child
				.getLayoutParams();
		return LayoutManager.getDecoratedMeasuredWidth(child)
				+ lp.leftMargin + lp.rightMargin;
	}

	@Override
	public final int getBottomWithMargin(View child) {
		final CoordinatorLayoutParams lp = (CoordinatorLayoutParams) child
				.getLayoutParams();
		return LayoutManager.getDecoratedBottom(child) + lp.bottomMargin;
	}

	@Override
	public final int getTopWithMargin(View child) {
		final CoordinatorLayoutParams lp = (CoordinatorLayoutParams) child
				.getLayoutParams();
		// Subtracts the top margin to move the edge up, while getBottomWithMargin adds the bottom
		// margin.
		return LayoutManager.getDecoratedTop(child) - lp.topMargin;
	}

	@Override
	public final int getBottom(View child) {
		// Fills the shared tempRect, so the value must be read before another call reuses that
		// rectangle.
		layoutManager.getDecoratedBoundsWithMargins(child, tempRect);
		return tempRect.bottom;
	}

	@Override
	public final int getTop(View child) {
		layoutManager.getDecoratedBoundsWithMargins(child, tempRect);
		return tempRect.top;
	}

	@Override
	public final int getFreeSpace() {
		// Height minus both paddings; for example, 1000 with top 20 and bottom 40 leaves 940.
		return layoutManager.height - layoutManager.getPaddingTop()
				- layoutManager.getPaddingBottom();
	}

	@Override
	public final int getMinScroll() {
		return layoutManager.getPaddingBottom();
	}

	@Override
	public final int getStartOffset() {
		return layoutManager.paddingStart;
	}

	@Override
	public final int getEndOffset() {
		return layoutManager.paddingEnd;
	}

}
