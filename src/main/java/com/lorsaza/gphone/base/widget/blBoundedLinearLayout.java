/*
 * A LinearLayout with optional maximum width and height, read from the boundedWidth and
 * boundedHeight attributes, where 0 means no bound. After a normal measure, any dimension above
 * its bound is forced to exactly the bound and the layout is measured again.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.AttrIds;

public class blBoundedLinearLayout extends LinearLayout {
	private int	boundedWidth;
	private int	boundedHeight;
	
	public blBoundedLinearLayout(Context context) {
		super(context);
		boundedWidth = 0;
		boundedHeight = 0;
	}

	public blBoundedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.BoundedView);
		boundedWidth = ta.getDimensionPixelSize(AttrIds.BoundedView_boundedWidth, 0);
		boundedHeight = ta.getDimensionPixelSize(AttrIds.BoundedView_boundedHeight, 0);
		ta.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int srcWW = getMeasuredWidth();
		int srcWH = getMeasuredHeight();
		boolean remeasure = false;
		// Example: a 200 px bound with a measured width of 320 gives an exact 200 px spec for the
		// second pass, while a measured width of 150 keeps the original spec.
		if (boundedWidth > 0 && boundedWidth < srcWW) {
      remeasure = true;
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(boundedWidth, MeasureSpec.EXACTLY);
		}
		if (boundedHeight > 0 && boundedHeight < srcWH) {
      remeasure = true;
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.EXACTLY);
		}
		// The second pass runs only when a bound was exceeded, so unbounded layouts are measured
		// once.
		if (remeasure) {
		  super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
