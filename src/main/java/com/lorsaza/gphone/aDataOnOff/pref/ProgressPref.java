package com.lorsaza.gphone.aDataOnOff.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.base.gab.preference.blDialogPreference;

import unnamed.LabelProvider;

/**
 * An integer setting picked on a slider in a dialog, between the bounds of setRange (0 to 100
 * unless set). The dialog's title is dialogTitleRes when set; the value under the slider comes
 * from valueListener, else from the format descResId, else it is the plain number.
 */
public class ProgressPref extends blDialogPreference implements SeekBar.OnSeekBarChangeListener {
	public int dialogTitleRes;
	public int descResId;
	public LabelProvider valueListener;

	private int min = 0;
	private int max = 100;
	private int progress;
	private int picked;
	private TextView valueText;

	public ProgressPref(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(R.layout.progress_pref);
	}

	public void setRange(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		progress = restorePersistedValue ? getPersistedInt(progress) : (Integer) defaultValue;
	}

	@Override
	public void prepareBuilder(AlertDialog.Builder builder) {
		if (dialogTitleRes != 0) {
			builder.setTitle(dialogTitleRes);
		}
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		picked = Math.max(min, Math.min(max, progress));
		SeekBar bar = (SeekBar) view.findViewById(R.id.seekbar);
		valueText = (TextView) view.findViewById(R.id.value);
		bar.setMax(max - min);
		bar.setProgress(picked - min);
		bar.setOnSeekBarChangeListener(this);
		showValue();
	}

	private void showValue() {
		String label;
		if (valueListener != null) {
			label = valueListener.getLabel(picked);
		} else if (descResId != 0) {
			label = getContext().getString(descResId, picked);
		} else {
			label = Integer.toString(picked);
		}
		valueText.setText(label);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
		picked = min + value;
		showValue();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/** OK stores the picked value when the change listener accepts it. */
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult && callChangeListener(picked)) {
			progress = picked;
			persistInt(picked);
		}
	}
}
