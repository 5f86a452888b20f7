/*
 * Measures an ImageView so its size keeps the drawable's width-to-height ratio within the measure
 * specs. onMeasure uses plain ImageView measuring when there is no drawable or either intrinsic
 * side is zero. Otherwise it picks a case from which spec modes are EXACTLY or UNSPECIFIED and
 * passes the result to setDimensions.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
	public AspectRatioImageView(Context context) {
		super(context);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(21)
	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		// This fallback also keeps the ratio divisions below from dividing by zero.
		if (drawable == null
				|| (drawable.getIntrinsicHeight() == 0 || drawable.getIntrinsicWidth() == 0)) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		final int intrinsicHeight = drawable.getIntrinsicHeight();
		final int intrinsicWidth = drawable.getIntrinsicWidth();
		int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
		final int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
		// bound + undefined
		if (specModeWidth == MeasureSpec.EXACTLY && specModeHeight != MeasureSpec.EXACTLY) {
			// Width fixed: height is ceil(width * ih / iw), capped at the width; a 300 width with
			// a 200x100 drawable gives ceil(300*100/200) = 150.
			setDimensions(specSizeWidth, Math.min(
					(int) Math.ceil(((float) specSizeWidth * (float) intrinsicHeight) / (float) intrinsicWidth),
					specSizeWidth));

		} // undefined + bound
		else if (specModeWidth != MeasureSpec.EXACTLY && specModeHeight == MeasureSpec.EXACTLY) {
			// Height fixed: the mirror case, with width capped at the height; a 100 height with a
			// 200x100 drawable gives 200, capped to 100.
			setDimensions(Math.min(
					(int) Math.ceil(((float) specSizeHeight * (float) intrinsicWidth) / (float) intrinsicHeight),
					specSizeHeight), specSizeHeight);
		} // undefined + undefined
		else if (specModeWidth == MeasureSpec.UNSPECIFIED
				&& specModeHeight == MeasureSpec.UNSPECIFIED) {
			// Both unspecified: the smaller intrinsic side is used for both, so a 200x100 drawable
			// measures 100x100.
			int smallerSize = Math.min(intrinsicHeight, intrinsicWidth);
			setDimensions(smallerSize, Math.min(intrinsicHeight, smallerSize));
		} // max + max
		else {
			// All other cases, both EXACTLY included: the longer intrinsic side keeps its spec
			// size and the other is scaled; specs 400x400 with a 200x100 drawable give 400x200.
			if (intrinsicWidth >= intrinsicHeight) {
				specSizeHeight = Math.min(
						(int) Math.ceil(((float) specSizeWidth * (float) intrinsicHeight)
								/ (float) intrinsicWidth), specSizeWidth);
			} else {
				specSizeWidth = Math.min(
						(int) Math.ceil(((float) specSizeHeight * (float) intrinsicWidth)
								/ (float) intrinsicHeight), specSizeHeight);
			}
			setDimensions(specSizeWidth, specSizeHeight);
		}
	}

	public void setDimensions(int width, int height) {
		setMeasuredDimension(width, height);
	}
}
