package unnamed;

import android.graphics.Rect;

/**
 * The layout sizes in which the SmartWatch widget image is drawn: up to the watch's 128 x 128
 * pixel display.
 */
public final class WidgetLayout {
    public static final Rect bounds = new Rect(1, 1, 129, 129);

    private WidgetLayout() {
    }
}
