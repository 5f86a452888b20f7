/*
 * Immutable holder of four int padding values, stored in the same left, top, right, bottom order
 * as the constructor parameters.
 */
package unnamed;

final class Padding {
  public final int paddingLeft;
  public final int paddingTop;
  public final int paddingRight;
  public final int paddingBottom;

  public Padding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    this.paddingLeft = paddingLeft;
    this.paddingTop = paddingTop;
    this.paddingRight = paddingRight;
    this.paddingBottom = paddingBottom;
  }
}
