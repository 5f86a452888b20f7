package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.util.Calendar;

/**
 * Edits the night mode times: one start and stop for every day, or, with "weekday" checked, one
 * pair for each day of the week (Sunday first). OK hands them to the callback.
 */
final class ActionDialog extends Dialog implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private final ActionDialogCallback callback;
	private final TimeSetting[] starts = new TimeSetting[7];
	private final TimeSetting[] stops = new TimeSetting[7];
	private final View[] rows = new View[7];
	private final CompoundButton weekday;

	ActionDialog(Activity activity, ActionDialogCallback callback) {
		super(activity);
		this.callback = callback;
		setTitle(R.string.pref_night_mode_time_title);
		setContentView(R.layout.night_mode_time_dlg);
		ViewGroup list = (ViewGroup) findViewById(R.id.list);
		long[] sched = PrefWnd.getNightModeSchedule(activity);
		for (int i = 0; i < 7; ++i) {
			View row = getLayoutInflater().inflate(R.layout.night_mode_time_row, list, false);
			((TextView) row.findViewById(R.id.title)).setText(
					DateUtils.getDayOfWeekString(Calendar.SUNDAY + i, DateUtils.LENGTH_MEDIUM));
			starts[i] = new TimeSetting((TextView) row.findViewById(R.id.start), sched[2 * i]);
			stops[i] = new TimeSetting((TextView) row.findViewById(R.id.stop), sched[2 * i + 1]);
			rows[i] = row;
			list.addView(row);
		}
		weekday = (CompoundButton) findViewById(R.id.weekday);
		weekday.setChecked(PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("night_mode_weekday", false));
		weekday.setOnCheckedChangeListener(this);
		onCheckedChanged(weekday, weekday.isChecked());
		findViewById(R.id.ok).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));
	}

	/** Without weekdays only the first row shows, without its day name. */
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean perDay) {
		for (int i = 1; i < 7; ++i) {
			rows[i].setVisibility(perDay ? View.VISIBLE : View.GONE);
		}
		rows[0].findViewById(R.id.title).setVisibility(perDay ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public final void onClick(View v) {
		boolean perDay = weekday.isChecked();
		long[] startTimes = new long[7];
		long[] stopTimes = new long[7];
		for (int i = 0; i < 7; ++i) {
			startTimes[i] = starts[perDay ? i : 0].timeMillis;
			stopTimes[i] = stops[perDay ? i : 0].timeMillis;
		}
		callback.onTimesSet(perDay, startTimes, stopTimes);
		dismiss();
	}
}
