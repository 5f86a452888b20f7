/*
 * Static facade over ViewCompatDelegate. A class initializer picks one implementation from the
 * running SDK level once, and every public method passes its arguments unchanged to that
 * implementation and returns its result. Behaviour that differs between platform versions
 * therefore lives in the implementation classes, not here.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

public final class ViewCompatHelper {
	/**
	 * Assigned once in the static block and never reassigned here, so every caller on every thread
	 * shares the same implementation.
	 */
	static ViewCompatDelegate impl;
	
	static {
		int v = Build.VERSION.SDK_INT;
		// The Nougat check goes through AndroidVersions and comes first; the remaining checks run
		// from newest to oldest, so the first level met wins and anything below HONEYCOMB gets the
		// base implementation.
		if (AndroidVersions.isAtLeastNougat()) impl = new CompatStub();
		else if (v >= Build.VERSION_CODES.M) impl = new ViewCompatImplApi23();
		else if (v >= Build.VERSION_CODES.LOLLIPOP) impl = new ViewCompatImplApi21();
		else if (v >= Build.VERSION_CODES.KITKAT) impl = new ViewCompatImplApi19();
		else if (v >= Build.VERSION_CODES.JELLY_BEAN_MR2) impl = new ViewCompatImplApi18();
		else if (v >= Build.VERSION_CODES.JELLY_BEAN_MR1) impl = new ViewCompatImplApi17();
		else if (v >= Build.VERSION_CODES.JELLY_BEAN) impl = new ViewCompatImplApi16();
		else if (v >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) impl = new ViewCompatImplApi15();
		else if (v >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) impl = new ViewCompatImplIcs();
		else if (v >= Build.VERSION_CODES.HONEYCOMB) impl = new ViewCompatImplApi11();
		else impl = new ViewCompatImplBase();
	}
	
	/**
	 * direction follows View.canScrollHorizontally: negative asks about scrolling toward the left,
	 * positive toward the right.
	 */
	public static boolean canScrollHorizontally(View v, int direction) {
		return impl.canScrollHorizontally(v, direction);
	}
	
	/**
	 * Same sign rule as the horizontal check, with negative meaning up and positive meaning down.
	 */
	public static boolean canScrollVertically(View v, int direction) {
		return impl.canScrollVertically(v, direction);
	}
	
	public static void setAccessibilityDelegate(View v, AccessibilityDelegate delegate) {
		impl.setAccessibilityDelegate(v, delegate);
	}
	
	public static boolean hasAccessibilityDelegate(View v) {
		return impl.hasAccessibilityDelegate(v);
	}
	
	public static boolean hasTransientState(View view) {
		return impl.hasTransientState(view);
	}
	
	public static void postInvalidateOnAnimation(View view) {
		impl.postInvalidateOnAnimation(view);
	}
	
	/**
	 * The four ints bound the area to invalidate, passed in left, top, right, bottom order.
	 */
	public static void postInvalidateOnAnimation(View view, int left, int top, int right, int bottom) {
		impl.postInvalidateOnAnimation(view, left, top, right, bottom);
	}
	
	public static void postOnAnimation(View view, Runnable action) {
		impl.postOnAnimation(view, action);
	}
	
	/**
	 * Arguments reach the implementation in the same order; p is passed as the delay.
	 */
	public static void postOnAnimationDelayed(View view, Runnable action, long p) {
		impl.postOnAnimationDelayed(view, action, p);
	}
	
	public static int getImportantForAccessibility(View view) {
		return impl.getImportantForAccessibility(view);
	}
	
	public static void setImportantForAccessibility(View view, int mode) {
		impl.setImportantForAccessibility(view, mode);
	}
	
	public static float getElevation(View view) {
		return impl.getElevation(view);
	}
	
	/**
	 * layerType uses View's layer constants; LayerResetTask passes 0 with a null paint to clear a
	 * view's layer.
	 */
	public static void setLayerType(View view, int layerType, Paint paint) {
		impl.setLayerType(view, layerType, paint);
	}
	
	public static int getLayerType(View view) {
		return impl.getLayerType(view);
	}
	
	public static void setLayerPaint(View view, Paint paint) {
		impl.setLayerPaint(view, paint);
	}
	
	public static int getLayoutDirection(View view) {
		return impl.getLayoutDirection(view);
	}
	
	public static ViewParent getParentForAccessibility(View view) {
		return impl.getParentForAccessibility(view);
	}
	
	/**
	 * All three ints are forwarded in order and the combined state comes back unchanged.
	 */
	public static int combineMeasuredStates(int curState, int newState, int v) {
		return impl.combineMeasuredStates(curState, newState, v);
	}
	
	public static int getMinimumWidth(View view) {
		return impl.getMinimumWidth(view);
	}
	
	public static int getPaddingStart(View view) {
		return impl.getPaddingStart(view);
	}
	
	/**
	 * Pairs with getLayoutDirection, whose result can be passed as layoutDirection here.
	 */
	public static int getAbsoluteGravity(int gravity, int layoutDirection) {
		return impl.getAbsoluteGravity(gravity, layoutDirection);
	}
	
	public static void jumpDrawablesToCurrentState(View view) {
		impl.jumpDrawablesToCurrentState(view);
	}
	
	public static int getOverScrollMode(View view) {
		return impl.getOverScrollMode(view);
	}
	
	public static int getWindowSystemUiVisibility(View view) {
		return impl.getWindowSystemUiVisibility(view);
	}
	
	/**
	 * Takes a rectangle but no delay argument; all four bounds are forwarded as given.
	 */
	public static void postInvalidateDelayed(View view, int left, int top, int right, int bottom) {
		impl.postInvalidateDelayed(view, left, top, right, bottom);
	}
	
	public static float getTranslationX(View view) {
		return impl.getTranslationX(view);
	}
	
	public static float getTranslationY(View view) {
		return impl.getTranslationY(view);
	}
	
	public static Matrix getMatrix(View view) {
		return impl.getMatrix(view);
	}
	
	public static int getScrollX(View view) {
		return impl.getScrollX(view);
	}
	
	public static int getScrollY(View view) {
		return impl.getScrollY(view);
	}
	
	/**
	 * Returns whatever ViewAnimation wrapper the implementation supplies.
	 */
	public static ViewAnimation getAnimation(View view) {
		return impl.getAnimation(view);
	}
	
	public static void setTranslationX(View view, float offsetX) {
		impl.setTranslationX(view, offsetX);
	}
	
	public static void setTranslationY(View view, float offsetY) {
		impl.setTranslationY(view, offsetY);
	}
	
	public static void setScaleX(View view, float sx) {
		impl.setScaleX(view, sx);
	}
	
	public static void setScaleY(View view, float sy) {
		impl.setScaleY(view, sy);
	}
	
	public static float getRotation(View view) {
		return impl.getRotation(view);
	}
	
	public static int getAccessibilityLiveRegion(View view) {
		return impl.getAccessibilityLiveRegion(view);
	}
	
	/**
	 * Takes no flag; any choice of value is left to the implementation.
	 */
	public static void setSaveFromParentEnabled(View view) {
		impl.setSaveFromParentEnabled(view);
	}
	
	public static boolean isInLayout(View view) {
		return impl.isInLayout(view);
	}
	
	public static void setFitsSystemWindows(View view, boolean fitSystemWindows) {
		
		// The flag is passed through as given for the chosen implementation to apply.
		impl.setFitsSystemWindows(view, fitSystemWindows);
	}
	
	public static void requestApplyInsets(View view) {
		impl.requestApplyInsets(view);
	}
	
	public static void setOnApplyWindowInsetsListener(View view, WindowInsetsListener listener) {
		impl.setOnApplyWindowInsetsListener(view, listener);
	}
	
	/**
	 * The returned insets come from the implementation and need not be the object passed in.
	 */
	public static WindowInsetsHolder dispatchApplyWindowInsets(View view, WindowInsetsHolder insets) {
		return impl.dispatchApplyWindowInsets(view, insets);
	}
	
	/**
	 * Same contract as dispatchApplyWindowInsets: callers must use the returned object.
	 */
	public static WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
		return impl.onApplyWindowInsets(view, insets);
	}
	
	public static void dispatchFinishTemporaryDetach(View view) {
		impl.dispatchFinishTemporaryDetach(view);
	}
	
	public static void setNestedScrollingEnabled(View view, boolean enabled) {
		impl.setNestedScrollingEnabled(view, enabled);
	}
	
	public static boolean isNestedScrollingEnabled(View view) {
		return impl.isNestedScrollingEnabled(view);
	}
	
	public static boolean hasNestedScrollingParent(View view) {
		return impl.hasNestedScrollingParent(view);
	}
	
	public static ColorStateList getBackgroundTintList(View view) {
		return impl.getBackgroundTintList(view);
	}
	
	/**
	 * A tint set here pairs with getBackgroundTintList on the same implementation.
	 */
	public static void setBackgroundTintList(View view, ColorStateList tint) {
		impl.setBackgroundTintList(view, tint);
	}
	
	public static PorterDuff.Mode getBackgroundTintMode(View view) {
		return impl.getBackgroundTintMode(view);
	}
	
	/**
	 * Pairs with getBackgroundTintMode, forwarding the mode as given.
	 */
	public static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
		impl.setBackgroundTintMode(view, mode);
	}
	
	public static void stopNestedScroll(View view) {
		impl.stopNestedScroll(view);
	}
	
	public static boolean hasOverlappingRendering(View view) {
		return impl.hasOverlappingRendering(view);
	}
	
	public static float getZ(View view) {
		return impl.getZ(view);
	}
	
	public static void setOverScrollMode(View view, int mode) {
		impl.setOverScrollMode(view, mode);
	}
	
	/**
	 * Pairs with getLayoutDirection; the value is forwarded unchanged.
	 */
	public static void setLayoutDirection(View view, int layoutDirection) {
		impl.setLayoutDirection(view, layoutDirection);
	}
	
	public static boolean hasOnClickListeners(View view) {
		return impl.hasOnClickListeners(view);
	}
	
	public static boolean isAttachedToWindow(View view) {
		return impl.isAttachedToWindow(view);
	}
	
	public static void setAccessibilityLiveRegion(View view, int mode) {
		// mode is forwarded as given and read back through getAccessibilityLiveRegion.
		impl.setAccessibilityLiveRegion(view, mode);
	}
}
