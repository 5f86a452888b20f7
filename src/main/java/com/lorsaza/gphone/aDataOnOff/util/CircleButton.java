/*
 * Draws a round button: a filled disc with a drop shadow, a translucent ring behind it, and the
 * image on top. An ObjectAnimator drives animationProgress through its setter by name, and each
 * step invalidates and redraws. On press the ring grows out past the disc, and on release it
 * shrinks back. Geometry is recomputed in onSizeChanged, and setColor derives the pressed and ring
 * colors.
 */
package com.lorsaza.gphone.aDataOnOff.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;

import unnamed.CrashReportingInitializer;
import unnamed.DeviceInfo2;

public class CircleButton extends ImageView {
	private Paint fillPaint;
	private Paint ringPaint;
	private ObjectAnimator animator;
	private int color = Color.BLACK;
	/**
	 * Set in setColor: each RGB channel is raised by 10 and capped at 255, and alpha is kept. For
	 * example, 0xFF202020 becomes 0xFF2A2A2A.
	 */
	private int pressedColor;
	/**
	 * 8 dp in pixels, for example 24 px at a density of 3.0. It serves as the ring's stroke width,
	 * the inset of the fill disc and the ring's maximum growth.
	 */
	private int ringWidth;
	private int centerX;
	private int centerY;
	private int radius;
	/**
	 * Example with a 120×120 view and ringWidth 24: radius 60, ringRadius 60-24-12=24, fill radius
	 * 36. At rest the ring's stroke spans 12..36 and is hidden under the fill. At full press it
	 * sits at 48, spanning 36..60, up to the view's edge.
	 */
	private int ringRadius;
	/**
	 * Extra ring radius in pixels, from 0 to ringWidth. The animator writes it through
	 * setAnimationProgress.
	 */
	private float animationProgress;

	public CircleButton(Context context) {
		super(context);
		initView();
	}

	public CircleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (null != fillPaint) {
			fillPaint.setColor((pressed) ? pressedColor : color);
		}
		// A press animates the ring from its current progress out to ringWidth. A release animates
		// it from its current progress back to 0.
		if (pressed) {
			animator.setFloatValues(new float[] { animationProgress, ringWidth });
			animator.start();
		} else {
			animator.setFloatValues(new float[] { animationProgress, 0 });
			animator.start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The ring is drawn first so the fill disc covers its inner part, then the image is drawn
		// last on top of both.
		canvas.drawCircle(centerX, centerY, ringRadius + animationProgress,
				ringPaint);
		canvas.drawCircle(centerX, centerY, radius - ringWidth, fillPaint);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2;
		centerY = h / 2;
		radius = Math.min(w, h) / 2;
		ringRadius = radius - ringWidth - ringWidth / 2;
	}

	/**
	 * This getter/setter pair matches the "animationProgress" name given to
	 * ObjectAnimator.ofFloat. Renaming one without the other breaks the animation.
	 */
	public float getAnimationProgress() {
		return animationProgress;
	}

	public void setAnimationProgress(float animationProgress) {
		this.animationProgress = animationProgress;
		invalidate();
	}

	public void setColor(int color) {
		this.color = color;
		int r = Math.min(255, Color.red(color) + 10);
		int g = Math.min(255, Color.green(color) + 10);
		int b = Math.min(255, Color.blue(color) + 10);
		int a = Math.min(255, Color.alpha(color));
		pressedColor = Color.argb(a, r, g, b);
		fillPaint.setColor(this.color);
		ringPaint.setColor(this.color);
		// setColor resets the ring's alpha to the color's own, so the translucency of 75/255 is
		// applied after it.
		ringPaint.setAlpha(75);
		invalidate();
	}

	private void initView() {
		setFocusable(true);
		setScaleType(ScaleType.CENTER_INSIDE);
		setClickable(true);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				8, getResources().getDisplayMetrics());
		fillPaint.setShadowLayer(CrashReportingInitializer.spToPx(3), 0, CrashReportingInitializer.spToPx(2), 0x3a000000);
		if (DeviceInfo2.getSdkInt() >= Build.VERSION_CODES.HONEYCOMB) {
			// Shadow layers on shapes are drawn by the software pipeline, so the view renders in a
			// software layer.
			setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);
		}
		// setColor writes to both paints, so it must run after both are created.
		setColor(color);
		ringPaint.setStrokeWidth(ringWidth);
		int animTime = getResources().getInteger(
				android.R.integer.config_shortAnimTime);
		// The starting values are placeholders. setPressed replaces them on every press and
		// release, so the animation resumes from the current progress.
		animator = ObjectAnimator
				.ofFloat(this, "animationProgress", new float[] { 0, 0 });
		animator.setDuration(animTime);
	}
}
