/*
 * Mutable holder pairing an index with an x, y coordinate pair.
 */
package unnamed;

final class WeightedPosition {
    int   index;
    float x, y;

    WeightedPosition(int index, float x, float y) {
        this.index = index;
        this.x = x;
        this.y = y;
    }
}
