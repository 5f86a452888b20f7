/*
 * Edits the color and opacity of a screen filter for one mode, where the mode is an int that the
 * start methods put into the intent extra under EXTRA_MODE. onCreate reads the mode and loads that
 * mode's color and alpha from ScreenFilterPrefs, except in mode 4. It then previews them on the
 * mask view and wires the color button, the plus and minus buttons and the seek bar to listener
 * classes. Those listeners reach back into this window through the public static accessors. Every
 * change ends in refreshColor or updateControls. onPause writes the values back under the same
 * mode and then shows or hides FilterNotifier.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import android.support.v7.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.base.gab.widget.blSwitch;
import com.lorsaza.gphone.base.widget.blColorBtn;

import unnamed.AlphaSeekListener;
import unnamed.AppConfig;
import unnamed.ColorPickerClickListener;
import unnamed.ColorPickerDialogFragment;
import unnamed.DecTouchListener;
import unnamed.DialogHelper;
import unnamed.EnableSwitchListener;
import unnamed.FilterNotifier;
import unnamed.IncTouchListener;
import unnamed.DialogResultListener;
import unnamed.OnColorPickedListener;
import unnamed.RepeatDecRunnable;
import unnamed.ScreenFilterPrefs;
import unnamed.ScreenFilterUpdater;
import unnamed.UsageAccessHelper;
import unnamed.SystemUtils;
import unnamed.ActivityChecks;

public class ScreenFilterWnd extends ActivityChecks implements
		DialogResultListener, OnColorPickedListener {
	/**
	 * Intent extra key made from the class name plus ".m", so it cannot clash with other extras.
	 */
	private static final String EXTRA_MODE = ScreenFilterWnd.class.getName()
			+ ".m";

	private blColorBtn colorBtn;

	private View incBtn;

	private blSwitch enableSwitch;
	private Runnable repeatIncRunnable;

	private Runnable repeatDecRunnable;

	private Handler handler = new Handler();

	private View mask;

	/**
	 * RGB color of the filter; refreshColor discards its alpha byte and builds its own.
	 */
	public int color;

	/**
	 * Filter strength kept between 0.2 and 0.95 by clampAlpha; the seek bar stores it as alpha *
	 * 100 - 20.
	 */
	public float alpha;

	private TextView colorTitle;

	private TextView alphaTitle;

	private TextView alphaText;

	private View decBtn;

	private SeekBar alphaSeekBar;

	/**
	 * Public so a caller can preset it; onCreate reads the intent only while it is still 0.
	 */
	public int mode;

	// accessors used by the listener classes
	public static void callUpdateControls(ScreenFilterWnd wnd) {
		wnd.updateControls();
	}

	public static View getIncBtn(ScreenFilterWnd wnd) {
		return wnd.incBtn;
	}

	public static Handler getHandler(ScreenFilterWnd wnd) {
		return wnd.handler;
	}

	public static Runnable getRepeatIncRunnable(ScreenFilterWnd wnd) {
		return wnd.repeatIncRunnable;
	}

	public static View getDecBtn(ScreenFilterWnd wnd) {
		return wnd.decBtn;
	}

	/**
	 * Clamps before moving the seek bar, so its progress stays within 0..75; e.g. 0.94 + 0.05 =
	 * 0.99 is clamped to 0.95, giving progress 75.
	 */
	public static void adjustAlpha(ScreenFilterWnd wnd, float delta) {
		wnd.alpha = clampAlpha(wnd.alpha + delta);
		wnd.alphaSeekBar.setProgress((int) (wnd.alpha * 100 - 20));
	}

	public static void callRefreshColor(ScreenFilterWnd wnd) {
		wnd.refreshColor();
	}

	public static Runnable getRepeatDecRunnable(ScreenFilterWnd wnd) {
		return wnd.repeatDecRunnable;
	}

	public static final void startDefault(Context ctx) {
		Intent intent;

		intent = new Intent(ctx, ScreenFilterWnd.class);
		intent.putExtra(EXTRA_MODE, 1);
		ctx.startActivity(intent);
	}

	public static final void startDay(Context ctx) {
		Intent intent;

		intent = new Intent(ctx, ScreenFilterWnd.class);
		intent.putExtra(EXTRA_MODE, 2);
		ctx.startActivity(intent);
	}

	public static final void startNight(Context ctx) {
		Intent intent;

		intent = new Intent(ctx, ScreenFilterWnd.class);
		intent.putExtra(EXTRA_MODE, 3);
		ctx.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle b) {
		Intent intent;
		Bundle extras;
		ActionBar ab;

		super.onCreate(b);
		setContentView(R.layout.screen_filter_wnd);
		setToolbar(R.id.toolbar_top);
		// With no extras the mode stays 0, so the prefs are read for mode 0 and both path switches
		// take their default branch.
		if (mode == 0) {
			intent = getIntent();
			if (intent != null) {
				extras = intent.getExtras();
				if (extras != null) {
					mode = extras.getInt(EXTRA_MODE, 1);
				}
			}
		}
		mask = findView(R.id.mask);
		colorTitle = (TextView) findView(R.id.color_title);
		colorBtn = (blColorBtn) findView(R.id.color);
		colorBtn.useCircleShape();
		alphaTitle = (TextView) findView(R.id.alpha_title);
		alphaText = (TextView) findView(R.id.alpha);
		decBtn = findView(R.id.dec);
		incBtn = findView(R.id.inc);
		alphaSeekBar = (SeekBar) findView(R.id.adjust_alpha_size);
		if (AppConfig.getInstance().free) {
			LicWnd.startMainService(this);
		}

		// the widget mode (4) keeps its own color and alpha
		if (mode != 4) {
			color = ScreenFilterPrefs.getColor(this, mode);
			alpha = ScreenFilterPrefs.getAlpha(this, mode);
		}
		alpha = clampAlpha(alpha);

		// Without a switch, isFilterEnabled treats the filter as on, so every control stays
		// usable.
		if (mode != 4) {
			ab = getSupportActionBar();
			if (ab != null) {
				enableSwitch = (blSwitch) inflateWithGravity(ab, R.layout.ab_custom_switch,
						Gravity.END | Gravity.CENTER_VERTICAL);
				enableSwitch.setChecked(ScreenFilterPrefs.isEnabled(this, mode));
				enableSwitch.setOnCheckedChangeListener(new EnableSwitchListener(this));
				ab.invalidateOptionsMenu();
			}
		}

		colorBtn.setOnClickListener(new ColorPickerClickListener(this));
		repeatDecRunnable = new RepeatDecRunnable(this);
		decBtn.setOnTouchListener(new DecTouchListener(this));
		repeatIncRunnable = new ScreenFilterUpdater(this);
		incBtn.setOnTouchListener(new IncTouchListener(this));
		// The range 0..75 matches alpha 0.2..0.95; e.g. alpha 0.5 gives progress 30.
		alphaSeekBar.setMax(75);
		alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
		alphaSeekBar
				.setProgress((int) (alpha * 100 - 20));

		// Runs after the switch is created, because updateButtons reads it through
		// isFilterEnabled.
		refreshColor();
		updateControls();

		String adPath;

		switch (mode) {
		case 2:
			adPath = "/Ad/ScreenFilter/Day";
			break;

		case 3:
			adPath = "/Ad/ScreenFilter/Night";
			break;

		case 4:
			adPath = "/Ad/Widget/ScreenFilter";
			break;

		default:
			adPath = "/Ad/ScreenFilter";
			break;
		}
		showAd(adPath);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FilterNotifier.setVisible(this, true);
	}

	@Override
	protected void onPause() {
		// Saves before super.onPause under the current mode, so reopening the same mode restores
		// these values.
		ScreenFilterPrefs.setColor(this, mode, color);
		ScreenFilterPrefs.setAlpha(this, mode, alpha);

		// Only modes 2 and 3 keep the notifier shown after leaving; every other mode hides it.
		if (mode == 2
				|| mode == 3) {
			FilterNotifier.show(this);
		} else {
			FilterNotifier.hide(this);
		}

		super.onPause();
	}

	private static float clampAlpha(float alpha) {
		return Math.min(0.95f, Math.max(alpha,
				0.2f));
	}

	@Override
	public final void onDialogResult(String actionName) {
		if ("no_usage_permission".equals(actionName)) {
			UsageAccessHelper.openUsageAccessSettings(this);
		}
	}

	private boolean isFilterEnabled() {
		return enableSwitch == null ? true : enableSwitch.isChecked();
	}

	private void updateControls() {
		boolean enabled = isFilterEnabled();

		colorTitle.setEnabled(enabled);
		colorBtn.setEnabled(enabled);
		alphaTitle.setEnabled(enabled);
		alphaText.setEnabled(enabled);
		alphaSeekBar.setEnabled(enabled);
		updateButtons();

		// Runs on every call, including those from the switch listener, so the usage-access dialog
		// can reappear each time the filter is enabled without that access; its
		// "no_usage_permission" action returns through onDialogResult.
		if (enabled && SystemUtils.isUsageStatsSupported() &&
				!UsageAccessHelper.hasUsageAccess(this) &&
				UsageAccessHelper.canOpenUsageSettings(this)) {
			DialogHelper.show(this,
					"no_usage_permission",
					getString(R.string.pref_screen_filter_title),
					getString(R.string.no_usage_permission),
					getString(R.string.allow),
					getString(android.R.string.cancel));
		}
	}

	private void refreshColor() {
		int argb;

		argb = color & 0x00ffffff;
		// The mask's opacity is the inverse of alpha: alpha 0.2 gives 255 - 51 = 204, and alpha
		// 0.95 gives 255 - 242 = 13.
		argb |= (255 - (int) (alpha * 255 + 0.5f)) << 24;
		mask.setBackgroundColor(argb);
		colorBtn.setColor(color);
		// Shows alpha rounded to whole percent, e.g. 0.5 shows "50%".
		alphaText.setText(String.format("%d%%",
				(int) (alpha * 100 + 0.5f)));
		updateButtons();
	}

	private void updateButtons() {
		boolean enabled;
		int progress;

		enabled = isFilterEnabled();
		progress = alphaSeekBar.getProgress();
		// Minus is off at progress 0 (alpha 0.2), and plus is off at 75 (alpha 0.95).
		decBtn.setEnabled(enabled
				&& progress != 0);
		incBtn.setEnabled(enabled
				&& progress != 75);
	}

	@Override
	public final void onColorChanged(ColorPickerDialogFragment dialog,
			int color) {
		this.color = color;
		refreshColor();
	}

	@Override
	public final String getScreenPath() {
		String path;

		switch (mode) {
		case 2:
			path = "/ScreenFilter/Day";
			break;

		case 3:
			path = "/ScreenFilter/Night";
			break;

		case 4:
			path = "/Widget/ScreenFilter";
			break;

		default:
			path = "/ScreenFilter";
			break;
		}
		return path;
	}
}
