/*
 * Tints a CompoundButton's button drawable with a color list and blend mode, taking the first
 * values from layout attributes. Each setter records its value and a has-flag, then
 * applyButtonTint wraps and mutates the current drawable. That way the tint stays off other users
 * of the same drawable, and the result is set back on the button. adjustWidth adds the drawable's
 * width on old platform versions.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

final class CompoundButtonTintHelper {
    private final CompoundButton button;
    ColorStateList buttonTintList = null;
    PorterDuff.Mode buttonTintMode = null;
    /**
     * These flags let an explicitly set null list or mode still be applied, which tells "set to
     * null" apart from "never set".
     */
    private boolean hasTintList = false;
    private boolean hasTintMode = false;
    private boolean toggled;

    CompoundButtonTintHelper(CompoundButton compoundButton) {
        button = compoundButton;
    }

    final void loadFromAttributes(AttributeSet attributeSet, int i) {
        // Attributes come from the given set and the default style attribute i, with no default
        // style resource. The array is recycled in finally even if a lookup throws.
        TypedArray obtainStyledAttributes = button.getContext().obtainStyledAttributes(attributeSet, LayoutResources.CompoundButton, i, 0);
        try {
            if (obtainStyledAttributes.hasValue(LayoutResources.CompoundButton_android_button)) {
                int resourceId = obtainStyledAttributes.getResourceId(LayoutResources.CompoundButton_android_button, 0);
                // A zero resource id means no drawable, so the button keeps the one it has.
                if (resourceId != 0) {
                    button.setButtonDrawable(DrawableLoader.loadDrawable(button.getContext(), resourceId));
                }
            }
            if (obtainStyledAttributes.hasValue(LayoutResources.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(button, obtainStyledAttributes.getColorStateList(LayoutResources.CompoundButton_buttonTint));
            }
            if (obtainStyledAttributes.hasValue(LayoutResources.CompoundButton_buttonTintMode)) {
                CompoundButtonCompat.setButtonTintMode(button, TintModes.parse(obtainStyledAttributes.getInt(LayoutResources.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    final void setButtonTintList(ColorStateList colorStateList) {
        buttonTintList = colorStateList;
        hasTintList = true;
        applyButtonTint();
    }

    final void setButtonTintMode(PorterDuff.Mode mode) {
        buttonTintMode = mode;
        hasTintMode = true;
        applyButtonTint();
    }

    // Applies the tint only on every other call.
    final void toggle() {
        // toggled starts false, so the first call applies the tint, the second only clears the
        // flag, and the third applies it again.
        if (toggled) {
            toggled = false;
            return;
        }
        toggled = true;
        applyButtonTint();
    }

    private void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);
        // Without a drawable, or before either tint is set, nothing changes and the button keeps
        // its drawable untouched.
        if (buttonDrawable != null && (hasTintList || hasTintMode)) {
            buttonDrawable = DrawableCompatHelper.wrap(buttonDrawable).mutate();
            if (hasTintList) {
                DrawableCompatHelper.setTintList(buttonDrawable, buttonTintList);
            }
            if (hasTintMode) {
                DrawableCompatHelper.setTintMode(buttonDrawable, buttonTintMode);
            }
            // The wrapped drawable is given the button's current state so a stateful tint shows
            // the right color at once.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(button.getDrawableState());
            }
            button.setButtonDrawable(buttonDrawable);
        }
    }

    // Below API 17 the button drawable's width is added to the given value.
    final int adjustWidth(int i) {
        if (Build.VERSION.SDK_INT >= 17) {
            return i;
        }
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);
        // For example, below API 17 a width of 100 with a 32-pixel-wide drawable gives 132.
        // Without a drawable the width comes back unchanged.
        return buttonDrawable != null ? i + buttonDrawable.getIntrinsicWidth() : i;
    }
}
