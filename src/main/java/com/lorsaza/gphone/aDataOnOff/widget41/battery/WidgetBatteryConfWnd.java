/*
 * Lets the user edit the appearance of one battery widget. onCreate reads the widget id from the
 * launching intent and finishes at once if it is missing. Otherwise it loads the settings, hands
 * that same settings object to the preview and its renderer, and binds the colour buttons, width
 * seek bars, inner-text spinner and icon-type checkbox. Every edit writes straight into the shared
 * object and invalidates the preview. Colour choices come back through onColorChanged, keyed by
 * the dialog tag chosen in onClick. Nothing is persisted until onPause, which saves the settings
 * and redraws the real widget.
 */
package com.lorsaza.gphone.aDataOnOff.widget41.battery;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.base.widget.blColorBtn;

import unnamed.ActivityChecks;
import unnamed.BatteryConfCheckListener;
import unnamed.BatteryWidgetSettings;
import unnamed.ColorPickerDialogFragment;
import unnamed.OnColorPickedListener;
import unnamed.GaugeIconRenderer;
import unnamed.InnerTextTypeListener;
import unnamed.PrefListener;
import unnamed.BaseActivity;

public class WidgetBatteryConfWnd extends ActivityChecks implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PrefListener, OnColorPickedListener {

	/**
	 * Stays INVALID_APPWIDGET_ID when the intent carries no id. onPause checks it to skip saving,
	 * because config is never loaded in that case.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private PreviewView preview;
	private BatteryWidgetSettings config;
	private TextView mainLineWText, grayLineWText, grayLineWTitle;
	private blColorBtn mainLineColor, grayLineColor, innerBgColor, innerTextColor, chargingColor;
	private SeekBar mainLineWSeekBar, grayLineWSeekBar;
	private Spinner innerTextType;

	// Static accessors for helper classes outside this package
	public static TextView getGrayLineWText(WidgetBatteryConfWnd wnd) {
		return wnd.grayLineWText;
	}

	public static TextView getGrayLineWTitle(WidgetBatteryConfWnd wnd) {
		return wnd.grayLineWTitle;
	}

	public static SeekBar getGrayLineWSeekBar(WidgetBatteryConfWnd wnd) {
		return wnd.grayLineWSeekBar;
	}

	/**
	 * Returns the live object that the preview also reads, so changes made by helper listeners
	 * show in the preview and are saved in onPause.
	 */
	public static BatteryWidgetSettings getConfig(WidgetBatteryConfWnd wnd) {
		return wnd.config;
	}

	public static void invalidatePreview(WidgetBatteryConfWnd wnd) {
		wnd.preview.invalidate();
	}

	@Override
	public final String getScreenPath() {
		return "/Widget/Battery/Config";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if(intent != null) {
			Bundle extras = intent.getExtras();
			if(extras != null) {
				appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			}
		}

		setContentView(R.layout.widget41_battery_conf_wnd);
		setToolbar(R.id.toolbar_top);

		if(appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		} else {
			config = BatteryWidgetSettings.load(this, appWidgetId);

			preview = findView(R.id.preview);
			// The preview and its renderer share the very instance that the listeners edit, so
			// calling invalidate alone is enough to show any change.
			preview.config = config;
			preview.renderer = new GaugeIconRenderer(config);

			mainLineColor = findView(R.id.main_line_color);
			mainLineColor.useCircleShape();
			mainLineColor.setOnClickListener(this);
			mainLineWText = findView(R.id.main_line_w_text);
			mainLineWSeekBar = findView(R.id.main_line_w);
			// Widths are stored as fractions from 0.05 to 1.00, and seek bar progress is the
			// percent minus 5. For example, levelBarWidth 0.25 gives progress 20, and
			// onProgressChanged maps progress back.
			mainLineWSeekBar.setMax(95);
			mainLineWSeekBar.setProgress((int) (config.levelBarWidth * 100) - 5);
			mainLineWSeekBar.setOnSeekBarChangeListener(this);
			grayLineColor = findView(R.id.gray_line_color);
			grayLineColor.useCircleShape();
			grayLineColor.setOnClickListener(this);
			grayLineWTitle = findView(R.id.gray_line_w_title);
			grayLineWText = findView(R.id.gray_line_w_text);
			grayLineWSeekBar = findView(R.id.gray_line_w);
			grayLineWSeekBar.setMax(95);
			grayLineWSeekBar.setProgress((int) (config.unlitBarWidth * 100) - 5);
			grayLineWSeekBar.setOnSeekBarChangeListener(this);
			innerBgColor = findView(R.id.inner_bg_color);
			innerBgColor.useCircleShape();
			innerBgColor.setOnClickListener(this);
			innerTextColor = findView(R.id.inner_text_color);
			innerTextColor.useCircleShape();
			innerTextColor.setOnClickListener(this);
			innerTextType = findView(R.id.inner_text_type);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
					R.array.wg_inner_text_types, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			innerTextType.setAdapter(adapter);
			// The spinner position is the stored type code itself. The order of
			// wg_inner_text_types must therefore line up with the codes that the preview and the
			// provider switch on.
			innerTextType.setSelection(config.iconStrokeWidth);
			innerTextType.setOnItemSelectedListener(new InnerTextTypeListener(this));
			chargingColor = findView(R.id.charging_color);
			chargingColor.useCircleShape();
			chargingColor.setOnClickListener(this);
			final CheckBox iconType = findView(R.id.icon_type);
			// The listener is attached before setChecked, so it also runs for the initial state
			// when backgroundType is 2.
			iconType.setOnCheckedChangeListener(new BatteryConfCheckListener(this));
			iconType.setChecked(config.backgroundType == 2 ? true : false);

			updateColorButtons();
			updateProgressTexts();

			// The result is set to OK with the widget id right away, so leaving the screen by back
			// still confirms the widget placement to the host.
			setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));

			showAd("/Ad/Widget/Battery/Config");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			// Saving comes before the update because updateWidget loads the settings afresh and
			// must see the new values.
			config.save(this);
			WidgetBatteryProvider.updateWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
		}

		super.onPause();
	}

	@Override
	public final void onPrefChanged(boolean restartRequired) {
	}

	@Override
	public final void onAdsRefresh() {

	}

	@Override
	public final void onColorChanged(final ColorPickerDialogFragment picker, final int color) {
		// These tags match the ones passed in onClick. An unknown tag returns without refreshing
		// the buttons or the preview.
		final String tag = picker.getTag();
		if("rlc_picker".equals(tag)) {
			config.levelBarColor = color;
		} else if("ulc_picker".equals(tag)) {
			config.unlitBarColor = color;
		} else if("ibc_picker".equals(tag)) {
			config.iconBackgroundColor = color;
		} else if("itc_picker".equals(tag)) {
			config.iconTextColor = color;
		} else if("cic_picker".equals(tag)) {
			config.cellIconColor = color;
		} else {
			return;
		}
		updateColorButtons();
		preview.invalidate();
	}

	@Override
	public void onClick(final View v) {
		// No picker dialog is shown once the activity is destroyed.
		if(!BaseActivity.isDestroyedCompat(this)) {
			final int itemId = v.getId();

			if(itemId == R.id.main_line_color) {
				ColorPickerDialogFragment.show(this, "rlc_picker", config.levelBarColor, true);
			} else if(itemId == R.id.gray_line_color) {
				ColorPickerDialogFragment.show(this, "ulc_picker", config.unlitBarColor, true);
			} else if(itemId == R.id.inner_bg_color) {
				ColorPickerDialogFragment.show(this, "ibc_picker", config.iconBackgroundColor, true);
			} else if(itemId == R.id.inner_text_color) {
				ColorPickerDialogFragment.show(this, "itc_picker", config.iconTextColor, true);
			} else if(itemId == R.id.charging_color) {
				ColorPickerDialogFragment.show(this, "cic_picker", config.cellIconColor, true);
			}
		}
	}

	private void updateColorButtons() {
		mainLineColor.setColor(config.levelBarColor);
		grayLineColor.setColor(config.unlitBarColor);
		innerBgColor.setColor(config.iconBackgroundColor);
		innerTextColor.setColor(config.iconTextColor);
		chargingColor.setColor(config.cellIconColor);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	private void updateProgressTexts() {
		// The displayed percent truncates the stored fraction times 100.
		mainLineWText.setText(String.format("%d%%", (int) (config.levelBarWidth * 100)));
		grayLineWText.setText(String.format("%d%%", (int) (config.unlitBarWidth * 100)));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags change settings. The setProgress calls in onCreate run before this
		// listener is attached anyway.
		if(fromUser) {
			boolean forwardDele = true;
			if(seekBar == mainLineWSeekBar) {
				// This is the inverse of the onCreate mapping: progress 0 gives 0.05, and 95 gives
				// 1.00.
				config.levelBarWidth = (5 + progress) / 100f;
			} else if(seekBar == grayLineWSeekBar) {
				config.unlitBarWidth = (5 + progress) / 100f;
			} else {
				forwardDele = false;
			}
			if(forwardDele) {
				updateProgressTexts();
				preview.invalidate();
			}
		}
	}
}
