/*
 * Draws whatever image it holds as one solid color: white under a dark theme, black otherwise. It
 * draws into an offscreen layer whose paint carries a color filter, and the layer is tinted when
 * it is composited. The theme is read when the paint is built, at construction.
 */
package com.lorsaza.gphone.aDataOnOff.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ThemeResolver;

public class BlackIconImageView extends ImageView {
	private Paint paint;

	public BlackIconImageView(Context context) {
		this(context, null);
		initPaint();
	}

	public BlackIconImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initPaint();
	}

	public BlackIconImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		int color;
		if (ThemeResolver.isDarkTheme(getContext())) {
			color = 0xffffffff;
		} else {
			color = 0xff000000;
		}
		// SRC_IN keeps each pixel's alpha and replaces its color, so transparent areas stay
		// transparent and the icon becomes a flat silhouette.
		paint.setColorFilter(new PorterDuffColorFilter(color,
				PorterDuff.Mode.SRC_IN));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The layer's paint is applied when restore composites the layer, which tints everything
		// super.onDraw drew into it.
		canvas.saveLayer(0, 0, getWidth(), getHeight(), paint,
				Canvas.ALL_SAVE_FLAG);
		super.onDraw(canvas);
		canvas.restore();
	}
}
