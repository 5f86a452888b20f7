/*
 * Stores a picked time in the owning setting as milliseconds since midnight and shows it formatted
 * in the setting's text view.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    final TimeSetting owner;

    TimePickerListener(TimeSetting setting) {
        this.owner = setting;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Reads hour and minute from the picker, not from the callback arguments. Example: 7:30
        // gives (7*3600 + 30*60) * 1000 = 27,000,000 ms.
        this.owner.timeMillis = ((((long) view.getCurrentHour().intValue()) * 3600) + (((long) view.getCurrentMinute().intValue()) * 60)) * 1000;
        this.owner.timeText.setText(TimeSetting.formatTime(view.getContext(), this.owner.timeMillis));
    }
}
