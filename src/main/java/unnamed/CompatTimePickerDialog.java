/*
 * Time picker dialog that, on SDK levels 16 to 20, takes over button handling: it reads the base
 * dialog's private mTimePicker by reflection, registers itself as the handler for both buttons,
 * and reports the chosen hour and minute to the listener itself. On other levels it acts as the
 * base dialog.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

import java.lang.reflect.Field;

public final class CompatTimePickerDialog extends TimePickerDialog {

  private OnTimeSetListener listener;

  private TimePicker timePicker;

  public CompatTimePickerDialog(Context context, OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourView) {
    // On affected API levels the listener is kept out of the base dialog and
    // only called from onClick for the positive button.
    //noinspection ConstantConditions
    super(context, isAffectedSdk() ? null : callback, hourOfDay, minute, is24HourView);
    listener = callback;
    if (isAffectedSdk()) {
      try {
        Field field = TimePickerDialog.class.getDeclaredField("mTimePicker");
        field.setAccessible(true);
        timePicker = (TimePicker) field.get(this);
      } catch (Exception ignored) {
      }
      setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(android.R.string.ok), this);
      setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), this);
    }
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // A null timePicker means an unaffected level or failed reflection, so clicks go to the base
    // dialog; once the picker was found, Cancel reaches no listener.
    if (timePicker != null) {
      if (which == DialogInterface.BUTTON_POSITIVE && listener != null) {
        listener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
      }
    } else {
      super.onClick(dialog, which);
    }
  }

  private static boolean isAffectedSdk() {
    return DeviceInfo2.getSdkInt() >= 16 && DeviceInfo2.getSdkInt() < 21;
  }
}
