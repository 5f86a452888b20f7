package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Interface implemented by classes which support tinting.
 */
public interface Tintable {
    /**
     * Applies a tint color.
     */
    public void setTint(int tintColor);

    /**
     * Applies a tint {@link android.content.res.ColorStateList}.
     */
    public void setTintList(ColorStateList tint);

    /**
     * Specifies a blending mode for the tint.
     */
    public void setTintMode(PorterDuff.Mode tintMode);
}
