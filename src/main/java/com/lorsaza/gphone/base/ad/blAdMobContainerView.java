/*
 * Wraps an ad in a RelativeLayout that reports each touch-down to clickListener as a path. The
 * path is built from basePath and, when one is available, a suffix. It also guards measurement, so
 * a failing child measure leaves a fixed-size box instead of an exception.
 */
package com.lorsaza.gphone.base.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.AdLifecycle;
import unnamed.AdViews;
import unnamed.AnalyticsTracker2;
import unnamed.CrashReportingInitializer;

public class blAdMobContainerView extends RelativeLayout {
	public String defaultPath;
	public String basePath;
	public AdLifecycle adConfig;
	public AnalyticsTracker2 clickListener;

	public blAdMobContainerView(Context ctx, AttributeSet attrs, int defStyleAttr) {
		super(ctx, attrs, defStyleAttr);
	}

	public blAdMobContainerView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		String suffix = null;

		// Reporting is off until basePath is set, and only ACTION_DOWN is reported, so one gesture
		// yields one report.
		if (basePath != null &&	ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (adConfig == null) {
				suffix = defaultPath;
			} else {
				suffix = adConfig.adContainer != null ? adConfig.adContainer.path : AdViews.NO_PATH;
				// Compared by reference against the AdViews.NO_PATH constant, so only that exact
				// object falls back to defaultPath.
				if (suffix == AdViews.NO_PATH) {
					suffix = defaultPath;
				}
			}
			// e.g. basePath "/Ad/ScreenFilter" with suffix "x" gives "/Ad/ScreenFilter/x"; with no
			// suffix, basePath alone is reported.
			if (suffix != null) {
				suffix = basePath + "/" + suffix;
			} else {
				suffix = basePath;
			}
			if (clickListener != null) {
				clickListener.sendView(getContext(), suffix);
			}
		}

		// The report never changes whether the event is intercepted.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (Throwable e) {
			// fall back to the given width and at most 50dp of height
			int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
			int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
			int height = CrashReportingInitializer.dpToPxRounded(50f);
			// The height is the smaller of the given size and dpToPxRounded(50f); an unspecified
			// spec whose size is 0 yields height 0.
			setMeasuredDimension(parentWidth, parentHeight > height ? height : parentHeight);
		}
	}
}
