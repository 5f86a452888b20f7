package unnamed;

import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;

/**
 * Shows a change of mode (day, night) at once: the status notification and the widgets.
 */
public final class UiRefresher {
	private UiRefresher() {
	}

	public static void refreshUi(Context context) {
		MainRecv.updateState(context, true);
	}
}
