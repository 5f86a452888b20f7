package unnamed;

/**
 * A colour found in an image and the number of pixels it stands for.
 */
public final class Swatch {
    public final int rgb;
    public final int population;
    private float[] hsl;

    public Swatch(int rgb, int population) {
        this.rgb = rgb;
        this.population = population;
    }

    /**
     * Hue (0..360), saturation and lightness (0..1) of the colour, worked out on first use.
     */
    public float[] getHsl() {
        if (hsl == null) {
            hsl = new float[3];
            HslConverter.colorToHsl(rgb, hsl);
        }
        return hsl;
    }
}
