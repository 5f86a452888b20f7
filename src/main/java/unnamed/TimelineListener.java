package unnamed;

import android.support.v4.app.FragmentActivity;

import com.lorsaza.gphone.aDataOnOff.bu.BatteryUsageCurveFrg;

/**
 * Passes the curve's cursor to the screen that holds the curve fragment (a SummaryListener): the
 * day at once on each move, the layers' text for the time once the cursor has settled.
 */
public final class TimelineListener {
	final BatteryUsageCurveFrg frg;

	public TimelineListener(BatteryUsageCurveFrg frg) {
		this.frg = frg;
	}

	private SummaryListener getSummaryListener() {
		final FragmentActivity host = frg.getActivity();
		return host instanceof SummaryListener ? (SummaryListener) host : null;
	}

	final void onSelectionChanged(long time) {
		final SummaryListener l = getSummaryListener();
		if (l != null) {
			l.setDayOfMonth(time);
		}
	}

	/**
	 * The layers are asked topmost first, so the battery layer's date and level lead the text.
	 */
	final void onSelectionSettled(long time) {
		final SummaryListener l = getSummaryListener();
		final TimelineView view = frg.curveView;
		if (l == null || view == null) {
			return;
		}
		final StringBuilder sb = view.labelBuilder;
		sb.setLength(0);
		for (int i = view.layers.size() - 1; i >= 0; --i) {
			((ChartLayer) view.layers.get(i)).appendLabel(time, sb);
		}
		while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
			sb.setLength(sb.length() - 1);
		}
		l.setInfoText(sb.toString());
	}
}
