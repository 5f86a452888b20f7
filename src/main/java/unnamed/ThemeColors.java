/*
 * Resolves colors from the current theme: a plain color, a color state list, or the color to show
 * when disabled. Each lookup recycles its styled-attribute array after use. The disabled lookup
 * prefers a stateful list and otherwise scales the plain color's alpha by the theme's disabled
 * alpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.TintTypedArray;
import android.graphics.Color;
import android.util.TypedValue;

final class ThemeColors {
    /**
     * Each thread reuses one TypedValue for attribute resolution instead of allocating one per
     * call.
     */
    private static final ThreadLocal typedValueCache = new ThreadLocal();
    /**
     * A negative entry requires that state to be absent, as in Android state lists;
     * EMPTY_STATE_SET matches any state.
     */
    static final int[] DISABLED_STATE_SET = new int[]{-16842910};
    static final int[] FOCUSED_STATE_SET = new int[]{16842908};
    static final int[] ACTIVATED_STATE_SET = new int[]{16843518};
    static final int[] PRESSED_STATE_SET = new int[]{16842919};
    static final int[] CHECKED_STATE_SET = new int[]{16842912};
    static final int[] SELECTED_STATE_SET = new int[]{16842913};
    static final int[] NOT_PRESSED_NOT_FOCUSED_STATE_SET = new int[]{-16842919, -16842908};
    static final int[] EMPTY_STATE_SET = new int[0];
    private static final int[] singleAttrBuffer = new int[1];

    public static int getThemeColor(Context context, int attr) {
        singleAttrBuffer[0] = attr;
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, null, singleAttrBuffer);
        try {
            // Returns 0 when the attribute resolves to no color.
            int i = attributes.getColor(0, 0);
            return i;
        } finally {
            attributes.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, int attr) {
        singleAttrBuffer[0] = attr;
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, null, singleAttrBuffer);
        try {
            ColorStateList colors = attributes.getColorStateList(0);
            return colors;
        } finally {
            attributes.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int attr) {
        ColorStateList colors = getThemeColorStateList(context, attr);
        // A stateful list already defines its disabled look; if it has no disabled entry, its
        // default color is used.
        if ((colors != null) && (colors.isStateful()))
            return colors.getColorForState(DISABLED_STATE_SET, colors.getDefaultColor());
        int i;
        TypedValue typedValue = (TypedValue) typedValueCache.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            typedValueCache.set(typedValue);
        }
        // android.R.attr.disabledAlpha
        context.getTheme().resolveAttribute(16842803, typedValue, true);
        float f = typedValue.getFloat();
        i = getThemeColor(context, attr);
        // The plain color's alpha is scaled by the disabled alpha, so alpha 255 with a factor of
        // 0.5 gives round(127.5) = 128.
        return ColorUtils.setAlphaComponent(i, Math.round(f * Color.alpha(i)));
    }
}
