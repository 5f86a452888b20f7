// Stand-in for the colour-picker library's colour preference (the library is not served): a
// dialog with the picker view; OK stores the picked colour as an int. Only what the settings use.
package afzkl.development.colorpickerview.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import afzkl.development.colorpickerview.view.ColorPickerView;

public class ColorPickerPreference extends DialogPreference {
	private int color = 0xff000000;
	private ColorPickerView picker;

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0xff000000);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		color = restorePersistedValue ? getPersistedInt(color) : (Integer) defaultValue;
	}

	@Override
	protected View onCreateDialogView() {
		picker = new ColorPickerView(getContext());
		picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (240 * getContext().getResources().getDisplayMetrics().density)));
		picker.setColor(color, false);
		return picker;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult && callChangeListener(picker.getColor())) {
			color = picker.getColor();
			persistInt(color);
		}
	}
}
