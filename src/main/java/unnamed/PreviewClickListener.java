package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.widget41.WidgetQuickButtonsConfWnd;

/**
 * A tap on the widget preview opens the button editor, like the edit button.
 */
public final class PreviewClickListener implements View.OnClickListener {
	final WidgetQuickButtonsConfWnd confWnd;

	public PreviewClickListener(WidgetQuickButtonsConfWnd confWnd) {
		this.confWnd = confWnd;
	}

	@Override
	public final void onClick(View v) {
		WidgetQuickButtonsConfWnd.openEditBtns(confWnd);
	}
}
