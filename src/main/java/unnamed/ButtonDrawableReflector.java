/*
 * Reads the button drawable of a CompoundButton through reflection on its private field. Returns
 * null when the field cannot be found or read.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

final class ButtonDrawableReflector
{
    private static Field buttonDrawableField;
    private static boolean lookedUp;

    static Drawable getButtonDrawable(CompoundButton button)
    {
        if (!lookedUp)
        {
            try
            {
                Class clazz = CompoundButton.class;
                buttonDrawableField = clazz.getDeclaredField("mButtonDrawable");
                buttonDrawableField.setAccessible(true);
            }
            catch (NoSuchFieldException e)
            {
            }
            // The lookup is attempted once per process, even when the field is absent, so later
            // calls go straight to the null return.
            lookedUp = true;
        }

        if (buttonDrawableField != null)
        {
            try
            {
                return (Drawable) buttonDrawableField.get(button);
            }
            catch (IllegalAccessException e)
            {
                buttonDrawableField = null;
            }
        }

        return null;
    }
}
