package unnamed;

import android.view.View;
import android.view.ViewGroup;

final class LayoutHeightUpdater implements ResultCallback2 {
   final AnimHost owner;
   final ViewGroup.LayoutParams layoutParams;
   final View targetView;

   LayoutHeightUpdater(AnimHost owner, ViewGroup.LayoutParams layoutParams, View targetView) {
      this.owner = owner;
      this.layoutParams = layoutParams;
      this.targetView = targetView;
   }

   @Override
   public final void onResult(ValueAnimator2 animator) {
      Object value = null;
      if(animator.values != null && animator.values.length > 0) {
         value = animator.values[0].getValue();
      }

      this.layoutParams.height = ((Integer)value).intValue();
      // The params are set again so the new height is applied to the view.
      this.targetView.setLayoutParams(this.layoutParams);
   }
}
