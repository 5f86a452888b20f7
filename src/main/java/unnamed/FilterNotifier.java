package unnamed;

import android.content.Context;

/**
 * Tells the screen filter that a filter editor (ScreenFilterWnd) is in front: its mask previews
 * the filter being edited, so the overlay steps aside while it shows and comes back with the saved
 * settings when the editor leaves.
 */
public final class FilterNotifier {
	private static boolean previewing;

	private FilterNotifier() {
	}

	public static boolean isPreviewing() {
		return previewing;
	}

	public static void setVisible(Context context, boolean editorShown) {
		previewing = editorShown;
		ScreenFilterController.refresh(context);
	}

	/** The editor of the day or night filter left. */
	public static void show(Context context) {
		setVisible(context, false);
	}

	/** The editor of the filter's own or a widget's preset left. */
	public static void hide(Context context) {
		setVisible(context, false);
	}
}
