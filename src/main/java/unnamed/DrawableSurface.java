/*
 * Declares the view-like operations a surface offers: alpha, readiness, background drawable and
 * padding.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableSurface {
    float getAlpha();

    boolean isReady();

    void setBackgroundDrawable(Drawable drawable);

    void setPadding(int left, int top, int right, int bottom);
}
