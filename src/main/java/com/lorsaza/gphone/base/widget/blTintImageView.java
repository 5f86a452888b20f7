/*
 * An ImageView that can be checked and recolors its image from a color state list. Changing the
 * checked flag refreshes the drawable state; onCreateDrawableState then adds state_checked when
 * checked, and drawableStateChanged picks the tint matching the current state and applies it as a
 * color filter. The tint list is read from styled attributes by the constructors that take an
 * AttributeSet. The context-only constructor leaves it null, so no tint is applied unless a caller
 * assigns tintList.
 */
package com.lorsaza.gphone.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.ImageView;

import unnamed.AttrIds;

public class blTintImageView extends ImageView implements Checkable {
    public ColorStateList tintList;
    private boolean checked;
    private static final int CHECKED_STATE_SET[] = { android.R.attr.state_checked };

    public blTintImageView(Context context) {
        super(context);
    }

    public blTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTintAttributes(context, attrs, 0);
    }

    public blTintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readTintAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public blTintImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readTintAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state, which re-runs onCreateDrawableState and
        // drawableStateChanged so the tint follows the new flag.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that merging state_checked fits in the array the
        // superclass returns.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The tint list is null when the attribute was absent or the context-only constructor ran,
        // and applyTint would fail on it.
        if (tintList != null) {
            applyTint();
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        if (!populated) {
            event.setChecked(checked);
        }
        return populated;
    }

    private void readTintAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray tintAttrs = context.obtainStyledAttributes(attrs, AttrIds.TintWidgets, defStyleAttr, 0);
        // This stays null when the tint attribute is not set.
        tintList = tintAttrs.getColorStateList(AttrIds.TintWidgets_bl_tint);
        tintAttrs.recycle();
    }

    public final void applyTint() {
        // Requires tintList to be non-null. Transparent is the fallback when no entry matches. For
        // example, a list holding only a checked color yields transparent while unchecked, and
        // with setColorFilter's SRC_ATOP mode that leaves the image's own colors.
        int colorForState = this.tintList.getColorForState(getDrawableState(), Color.TRANSPARENT);
        setColorFilter(colorForState);
    }
}
