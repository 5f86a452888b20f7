/*
 * Collects display settings in package-private fields. Each build() call passes this builder to a
 * new Config.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ConfigBuilder {

    public final Config build() {
        return new Config(this, (byte) 0);
    }

    int duration = 3000;
    int maxLines = 10;
    /**
     * backgroundColor and textColor hold framework color resource ids, not ARGB values.
     */
    int backgroundColor = android.R.color.holo_blue_light;
    int offsetX = 0;
    int priority = -1;
    boolean clickable = false;
    int textColor = android.R.color.white;
    Drawable icon = null;
    int iconPadding = 0;
    int iconWidth = 0;
    int iconHeight = 0;
    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    /**
     * strokeWidth, strokeColor, cornerRadius, the margins, the paddings, alpha and elevation have
     * no initializer, so they start at zero unless set.
     */
    float strokeWidth;
    int strokeColor;
    int cornerRadius;
    int marginLeft;
    int marginTop;
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = ViewGroup.LayoutParams.MATCH_PARENT;
    int gravity = Gravity.CENTER;
    int paddingLeft, paddingTop;
    float alpha;
    float elevation;

}
