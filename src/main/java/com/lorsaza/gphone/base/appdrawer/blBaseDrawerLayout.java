/*
 * A DrawerLayout whose touch handling follows setEnabled. touchEnabled mirrors the enabled state,
 * and every constructor sets it to true. When it is false, both touch hooks return false without
 * calling DrawerLayout. When it is true, any Throwable from DrawerLayout's handling is swallowed
 * and treated as not handled.
 */
package com.lorsaza.gphone.base.appdrawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class blBaseDrawerLayout extends DrawerLayout {
	private boolean touchEnabled;

	public blBaseDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setEnabled(true);
	}

	public blBaseDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEnabled(true);
	}

	public blBaseDrawerLayout(Context context) {
		super(context);
		setEnabled(true);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Stored apart from the view state so the touch hooks can test it directly.
		touchEnabled = enabled;
		super.setEnabled(enabled);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (touchEnabled) {
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (Throwable e) {
				// ignored, the event is not intercepted
			}
		}
		// Returning false lets child views receive the event.
		return false;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchEnabled) {
			try {
				return super.onTouchEvent(ev);
			} catch (Throwable e) {
				// ignored, the event is not handled
			}
		}
		return false;
	}

	/**
	 * Key events pass straight through whatever the enabled state.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
}
