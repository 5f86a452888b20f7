package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.widget41.WidgetQuickButtonsConfWnd;

/**
 * Opens the colour picker for the quick buttons widget's background, starting at the colour now
 * chosen. The tag comes back to WidgetQuickButtonsConfWnd.onColorChanged.
 */
public final class BgColorClickListener implements View.OnClickListener {
	final WidgetQuickButtonsConfWnd confWnd;

	public BgColorClickListener(WidgetQuickButtonsConfWnd confWnd) {
		this.confWnd = confWnd;
	}

	@Override
	public final void onClick(View v) {
		ColorPickerDialogFragment.show(confWnd, "bg_color_picker",
				WidgetQuickButtonsConfWnd.getBgColor(confWnd), true);
	}
}
