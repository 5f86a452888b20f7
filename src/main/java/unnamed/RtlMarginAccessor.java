/*
 * A MarginCalculator that returns the layout-direction-aware start and end margins from
 * MarginLayoutParams.
 */
package unnamed;

import android.view.ViewGroup;

final class RtlMarginAccessor implements MarginCalculator
{
	@Override
	public int getStartMargin(ViewGroup.MarginLayoutParams params)
	{
		return params.getMarginStart();
	}

	@Override
	public int getEndMargin(ViewGroup.MarginLayoutParams params)
	{
		return params.getMarginEnd();
	}
}
