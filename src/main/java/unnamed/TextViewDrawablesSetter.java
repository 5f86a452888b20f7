/*
 * Sets a TextView's left, top, right and bottom compound drawables in that order; because
 * setCompoundDrawables uses them as given, each drawable needs its bounds set already.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

class TextViewDrawablesSetter implements TextViewDrawables {
    @Override
    public void setDrawables(TextView textView, Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        textView.setCompoundDrawables(drawable, drawable2, drawable3, drawable4);
    }
}
