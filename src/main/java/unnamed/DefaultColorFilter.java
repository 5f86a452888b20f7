package unnamed;

/**
 * The palette's default filter: it leaves out colours close to black or white and those close to
 * the red-orange hues of skin.
 */
final class DefaultColorFilter implements ColorFilter2 {
    @Override
    public boolean isAllowed(float[] hsl) {
        final boolean black = hsl[2] <= 0.05f;
        final boolean white = hsl[2] >= 0.95f;
        final boolean skin = hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f;
        return !black && !white && !skin;
    }
}
