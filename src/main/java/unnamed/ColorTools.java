package unnamed;

import android.support.v4.graphics.ColorUtils;

/**
 * Tone tests and shades of colours, for backgrounds behind icons.
 */
public final class ColorTools {
    private ColorTools() {
    }

    /**
     * Whether a colour, given as HSL, reads as dark.
     */
    public static boolean isDark(float[] hsl) {
        return hsl[2] < 0.5f;
    }

    /**
     * The colour with its lightness brought down to 0.3 at most.
     */
    public static int toDarkShade(int color) {
        return withLightness(color, false, 0.3f);
    }

    /**
     * The colour with its lightness brought up to 0.85 at least.
     */
    public static int toLightShade(int color) {
        return withLightness(color, true, 0.85f);
    }

    private static int withLightness(int color, boolean atLeast, float lightness) {
        final float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[2] = atLeast ? Math.max(hsl[2], lightness) : Math.min(hsl[2], lightness);
        return ColorUtils.HSLToColor(hsl);
    }
}
