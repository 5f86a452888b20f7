/*
 * ValueAnimationListener that reports owner2.scale, read fresh on every currentValue() call.
 */
package unnamed;

final class ScaleAnimator extends ValueAnimationListener {
  final ScaleHolder owner2;

  ScaleAnimator(ScaleHolder owner2) {
    super(owner2, (byte) 0);
    this.owner2 = owner2;
  }

  @Override
  protected final float currentValue() {
    return this.owner2.scale;
  }
}
