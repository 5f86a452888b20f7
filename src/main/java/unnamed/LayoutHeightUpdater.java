/*
 * Makes a view's height follow an int animation: each frame's animated value becomes the stored
 * layout params' height.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class LayoutHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
   final AnimHost owner;
   final ViewGroup.LayoutParams layoutParams;
   final View targetView;

   LayoutHeightUpdater(AnimHost owner, ViewGroup.LayoutParams layoutParams, View targetView) {
      this.owner = owner;
      this.layoutParams = layoutParams;
      this.targetView = targetView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // If the animator has no values set, value stays null and the unboxing below throws
      // NullPointerException; the animated value must be an Integer.
      Object value = null;
      if(animator.getValues() != null && animator.getValues().length > 0) {
         value = animator.getAnimatedValue();
      }

      this.layoutParams.height = ((Integer)value).intValue();
      this.targetView.setLayoutParams(this.layoutParams);
   }
}
