package unnamed;

import android.support.v4.graphics.ColorUtils;

/**
 * RGB to HSL for the palette classes.
 */
final class HslConverter {
    private HslConverter() {
    }

    static void colorToHsl(int color, float[] hsl) {
        ColorUtils.colorToHSL(color, hsl);
    }
}
