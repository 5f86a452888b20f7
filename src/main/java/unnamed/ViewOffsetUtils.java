/*
 * Moves a view vertically or horizontally by pixel offsets and, when the view is visible, forces
 * both it and its parent view to redraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

final class ViewOffsetUtils {

  static void offsetTop(View view, int offset) {
    view.offsetTopAndBottom(offset);
    // The offset applies at any visibility, but only visible views are invalidated. A parent that
    // is not a View, such as the view root, is skipped.
    if (view.getVisibility() == View.VISIBLE) {
      invalidateTranslation(view);
      ViewParent parent = view.getParent();
      if (parent instanceof View) {
        invalidateTranslation((View) parent);
      }
    }
  }

  static void offsetLeft(View view, int offset) {
    view.offsetLeftAndRight(offset);
    if (view.getVisibility() == View.VISIBLE) {
      invalidateTranslation(view);
      ViewParent parent = view.getParent();
      if (parent instanceof View) {
        invalidateTranslation((View) parent);
      }
    }
  }

  // nudges the translation and restores it to force a redraw
  private static void invalidateTranslation(View view) {
    float y = view.getTranslationY();
    view.setTranslationY(y + 1f);
    view.setTranslationY(y);
  }
}
