/*
 * Two edge positions, each carrying a fixed int code: Bottom is 0 and Top is 1.
 */
package unnamed;

public enum EdgePosition {
    Bottom(0), Top(1);

    public final int value;

    EdgePosition(int value) {
        this.value = value;
    }
}
