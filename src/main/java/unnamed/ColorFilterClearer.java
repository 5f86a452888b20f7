package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.graphics.drawable.DrawableWrapper;

/**
 * Clears the color filters of a Drawable, of the drawables it wraps and of the children of a
 * {@link DrawableContainer}.
 */
final class ColorFilterClearer {
  /**
   * Clears each wrapper level's filter, then recurses into the children of a final
   * DrawableContainer.
   */
  public static void clearColorFilters(Drawable base) {
    Drawable current = base;

    // Stops at the first drawable that is neither an InsetDrawable nor a DrawableWrapper.
    while (true) {
      // Unwrap the current Drawable, looking for specific types that can contain child drawables.
      current.clearColorFilter();

      if (current instanceof InsetDrawable) {
        current = ((InsetDrawable) current).getDrawable();
      } else if (current instanceof DrawableWrapper) {
        current = ((DrawableWrapper) current).getWrappedDrawable();
      } else {
        break;
      }
    }

    // If the resulting object is a DrawableContainer then iterate its children clearing
    // the color filters.
    if (current instanceof DrawableContainer) {
      DrawableContainer.DrawableContainerState containerState =
          (DrawableContainer.DrawableContainerState) ((DrawableContainer) current).getConstantState();

      // Without a constant state, the container's children are left untouched; null children are
      // skipped.
      if (containerState != null) {
        int childCount = containerState.getChildCount();
        for (int i = 0; i < childCount; i++) {
          Drawable child = containerState.getChild(i);
          if (child != null) {
            clearColorFilters(child);
          }
        }
      }
    }
  }
}
