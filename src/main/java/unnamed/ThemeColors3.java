/*
 * Reads colors from the context's current theme, falling back to app color resources when an
 * attribute is missing.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

import com.lorsaza.gphone.aDataOnOff.R;

public final class ThemeColors3 {
    public static int getAccentColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.colorAccent});
        final int color = a.getColor(0, context.getResources().getColor(R.color.color_light_accent));
        // The styled-attribute array is recycled once the color has been read out.
        a.recycle();
        return color;
    }

    public static int getPrimaryDarkColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.MyIsMaterialTheme, R.attr.colorPrimaryDark});
        boolean isMaterialTheme = a.getBoolean(0, true);
        final int color = a.getColor(1, context.getResources().getColor(R.color.color_light_primary_dark));
        a.recycle();
        // Returns 0 when MyIsMaterialTheme is false. An absent attribute counts as true.
        return (isMaterialTheme) ? color : 0;
    }
}
