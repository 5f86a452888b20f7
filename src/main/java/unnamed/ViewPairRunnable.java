/*
 * Runnable that, when run, passes the owner's scrollView and the two stored views to
 * AlertController.updateScrollIndicators.
 */
package unnamed;

import android.view.View;

/** Updates the scroll indicators of the owner's scroll view. */
final class ViewPairRunnable implements Runnable {

  final AlertController owner;
  final View firstView;
  final View secondView;

  ViewPairRunnable(AlertController owner, View first, View second) {
    this.owner = owner;
    this.firstView = first;
    this.secondView = second;
  }

  @Override
  public final void run() {
    AlertController.updateScrollIndicators(owner.scrollView, firstView, secondView);
  }
}
