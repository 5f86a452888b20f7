package unnamed;

import android.view.View;

/**
 * When ViewState.enabled is set, values go through the ViewState wrapper instead of directly to
 * the view.
 */
public final class ViewAnimationHelper {
   public static void setAlpha(View view, float alpha) {
      if(ViewState.enabled) {
         ViewState.get(view).setAlpha(alpha);
      } else {
         view.setAlpha(alpha);
      }

   }

   public static void setTranslationX(View view, float translationX) {
      if(ViewState.enabled) {
         ViewState.get(view).setTranslationX(translationX);
      } else {
         view.setTranslationX(translationX);
      }

   }
}
