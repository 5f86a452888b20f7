/*
 * Static facade that forwards compound-button tint and drawable calls to a single implementation,
 * which the static initializer picks once from the running API level.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

public final class CompoundButtonCompat {
    private static CompoundButtonCompatImpl impl;

    static {
        // Checked from newest to oldest, so API 23 and up gets the Api23 variant, 21 and 22 get
        // the Lollipop one, and anything older gets the base one.
        if (Build.VERSION.SDK_INT >= 23) {
            impl = new Api23CompoundButtonImpl();
        } else if (Build.VERSION.SDK_INT >= 21) {
            impl = new LollipopCompoundButtonImpl();
        } else {
            impl = new BaseCompoundButtonImpl();
        }
    }

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        impl.setButtonTintList(button, tint);
    }

    public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
        impl.setButtonTintMode(button, tintMode);
    }

    public static Drawable getButtonDrawable(CompoundButton button) {
        return impl.getButtonDrawable(button);
    }
}
