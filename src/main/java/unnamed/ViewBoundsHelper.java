/*
 * Computes a child view's bounds within a parent: the rect starts as the child's size at the
 * origin and a version-chosen BoundsImpl offsets it, RectCallback on API 11 and up,
 * ViewRectOffsetter below.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public final class ViewBoundsHelper {
   private static BoundsImpl impl;

   static {
      int sdkInt = Build.VERSION.SDK_INT;
      BoundsImpl chosen;
      if(sdkInt >= 11) {
         chosen = new RectCallback();
      } else {
         chosen = new ViewRectOffsetter();
      }

      impl = chosen;
   }

   public static void computeOffset(ViewGroup parent, View child, Rect rect) {
      rect.set(0, 0, child.getWidth(), child.getHeight());
      impl.offsetRectToParent(parent, child, rect);
   }
}
