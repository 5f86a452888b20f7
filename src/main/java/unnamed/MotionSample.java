/*
 * Plain mutable holder for an animation flag, a count, two offsets and a value.
 */
package unnamed;

public final class MotionSample {
    public boolean animating;
    public int count;
    public float offsetX;
    public float offsetY;
    public Object value;
}
