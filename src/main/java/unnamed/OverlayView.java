package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The screen filter: a view over the whole screen, filled with its background colour (the
 * filter colour and its alpha), that takes no touches.
 */
public final class OverlayView extends View {
	public OverlayView(Context context) {
		super(context);
		setClickable(false);
		setFocusable(false);
	}
}
