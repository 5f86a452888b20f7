/*
 * Draws a drag grip as a grid of filled ovals, two per row, in one color and horizontally placed
 * by gravity. The constructor reads gravity and color from XML or style attributes and the ridge
 * size and gap from dimension resources. onMeasure asks for two ridges wide plus horizontal
 * padding and one ridge tall. onSizeChanged stores the final size, and onDraw uses that stored
 * size to fit as many whole rows as the padded height allows, centred vertically.
 */
package com.mobeta.android.dslv_ext;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import unnamed.Dimens;

public class DragGripView extends View {
	/**
	 * The order here fixes the indices read in the constructor: index 0 is gravity and index 1 is
	 * color.
	 */
	private static final int[] ATTRS = { android.R.attr.gravity, android.R.attr.color };
	private int					mGravity	 = Gravity.LEFT;
	private int					mColor		= 0x33333333;
	private RectF				mTempRect				= new RectF();
	private int					mWidth;
	private int					mHeight;
	private float							mRidgeSize, mRidgeGap;
	private Paint mRidgePaint;

	public DragGripView(Context context) {
		this(context, null);
	}
	
	public DragGripView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public DragGripView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Get the gravity and color from xml/style.
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		mGravity = a.getInteger(0, mGravity);
		mColor = a.getColor(1, mColor);
		a.recycle();

		final Resources res = getResources();
		mRidgeSize = res.getDimensionPixelSize(Dimens.dslv_ext_drag_grip_ridge_size);
		mRidgeGap = res.getDimensionPixelSize(Dimens.dslv_ext_drag_grip_ridge_gap);
		mRidgePaint = new Paint();
		mRidgePaint.setColor(mColor);
	}
	
	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Two ridges plus the single gap between them, e.g. size 4 and gap 2 give 2*(4+2)-2 = 10
		// px before padding; the height asks for one ridge only, and resolveSize lets the parent's
		// spec override both.
		int desiredWidth = (int)(2 * (mRidgeSize + mRidgeGap) - mRidgeGap) + getPaddingLeft() + getPaddingRight();
		int desiredHeight = (int)mRidgeSize;
		setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Only the horizontal bits count; any value other than RIGHT or CENTER_HORIZONTAL falls
		// through the default label into the LEFT case.
		final int absoluteGravity = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		final float dragHandleTotalWidth = 2 * (mRidgeSize + mRidgeGap) - mRidgeGap;
		float xpos;
		switch (absoluteGravity) {
			default:
			case Gravity.LEFT:
				xpos = getPaddingLeft();
				break;
			case Gravity.RIGHT:
				xpos = getWidth() - getPaddingRight() - dragHandleTotalWidth;
				break;
			case Gravity.CENTER_HORIZONTAL:
				xpos = getPaddingLeft() + (mWidth - getPaddingLeft() - getPaddingRight() - dragHandleTotalWidth) / 2.0f;
		}
		
		// number of whole rows that fit into the padded height
		int rowCount = (int)((mHeight - getPaddingTop() - getPaddingBottom() + mRidgeGap) / (mRidgeSize + mRidgeGap));
		// Example: padded height 20, size 4, gap 2 give (20+2)/6 = 3 rows, a block 3*6-2 = 16 px
		// tall, and a top of paddingTop + (20-16)/2 = paddingTop + 2.
		float totalHeight = rowCount * (mRidgeSize + mRidgeGap) - mRidgeGap;
		float top = getPaddingTop() + (mHeight - getPaddingTop() - getPaddingBottom() - totalHeight) / 2.0f;
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < 2; j++) {
				// Each oval is offset by size plus gap along both axes; the one RectF is reused so
				// drawing allocates nothing per oval.
				mTempRect.set(xpos + j * (mRidgeSize + mRidgeGap), 
					top + i * (mRidgeSize + mRidgeGap), 
					xpos + (j * (mRidgeSize + mRidgeGap)) + mRidgeSize, 
					top + (i * (mRidgeSize + mRidgeGap)) + mRidgeSize);
				canvas.drawOval(mTempRect, mRidgePaint);
			}
		}
	}
	
	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// onDraw reads these stored values for height and centring, so they hold 0 until the first
		// size change.
		mHeight = h;
		mWidth = w;
	}
}
