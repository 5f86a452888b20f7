/*
 * Click listener that opens the quick-button editor of the WidgetQuickButtonsConfWnd it was
 * created with.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.widget41.WidgetQuickButtonsConfWnd;

public final class QuickButtonsClickListener implements View.OnClickListener {

	final WidgetQuickButtonsConfWnd confWnd;

	public QuickButtonsClickListener(WidgetQuickButtonsConfWnd confWnd) {
		this.confWnd = confWnd;
	}

	@Override
	public final void onClick(View v) {
		WidgetQuickButtonsConfWnd.openEditBtns(confWnd);
	}
}
