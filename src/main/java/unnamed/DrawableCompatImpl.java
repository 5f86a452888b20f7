/*
 * Passes both drawable calls to ahl and clamps a negative result of the int-returning one to 0.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class DrawableCompatImpl extends hz {

    @Override
    public boolean 齰(Drawable drawable, int layoutDirection) {
        return ahl.鷛(drawable, layoutDirection);
    }

    @Override
    public int 瓕(Drawable drawable) {
        int dir = ahl.鷛(drawable);
        return dir >= 0 ? dir : 0;
    }

}
