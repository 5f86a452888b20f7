/*
 * Forwards every frame of a ValueAnimator to the refresher's refresh(); the owner reference is
 * stored but not read here.
 */
package unnamed;

import android.animation.ValueAnimator;

final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
  final AnimationHost owner;
  final Refreshable refresher;

  AnimatorUpdater(AnimationHost owner, Refreshable refresher) {
    this.owner = owner;
    this.refresher = refresher;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    this.refresher.refresh();
  }
}
