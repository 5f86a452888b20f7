package unnamed;

/**
 * Decides whether a colour, given as HSL, may be taken into a palette.
 */
public interface ColorFilter2 {
    boolean isAllowed(float[] hsl);
}
