package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One time of day of the night mode dialog, in milliseconds since midnight, shown in timeText; a
 * tap on it opens a time picker.
 */
final class TimeSetting implements View.OnClickListener {
	long timeMillis;
	final TextView timeText;

	TimeSetting(TextView timeText, long timeMillis) {
		this.timeText = timeText;
		this.timeMillis = timeMillis;
		timeText.setText(formatTime(timeText.getContext(), timeMillis));
		timeText.setOnClickListener(this);
	}

	static String formatTime(Context context, long millis) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTimeInMillis(millis);
		java.text.DateFormat format = DateFormat.getTimeFormat(context);
		format.setTimeZone(cal.getTimeZone());
		return format.format(cal.getTime());
	}

	@Override
	public final void onClick(View v) {
		int minutes = (int) (timeMillis / 60000L);
		new CompatTimePickerDialog(v.getContext(), new TimePickerListener(this), minutes / 60,
				minutes % 60, DateFormat.is24HourFormat(v.getContext())).show();
	}
}
