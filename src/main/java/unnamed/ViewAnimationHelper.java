package unnamed;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * When AnimatorProxy.NEEDS_PROXY is set, values go through the AnimatorProxy wrapper instead of
 * directly to the view.
 */
public final class ViewAnimationHelper {
   public static void setAlpha(View view, float alpha) {
      if(AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setAlpha(alpha);
      } else {
         view.setAlpha(alpha);
      }

   }

   public static void setTranslationX(View view, float translationX) {
      if(AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setTranslationX(translationX);
      } else {
         view.setTranslationX(translationX);
      }

   }
}
