/*
 * Checks the battery widget's settings screen, opened with the configure action for a widget
 * placed through WidgetBatteryProviderTest's helpers. Edits go through its seek bar, spinner,
 * check box and colour picker, and pausing the screen writes them to BatteryWidgetSettings. The
 * gauge bitmap read before and after must be different objects, which shows the widget was drawn
 * again.
 */
package com.lorsaza.gphone.aDataOnOff.widget41.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.BatteryWidgetSettings;
import unnamed.ColorPickerDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class WidgetBatteryConfWndTest {
	private final Context ctx = WidgetHost.context();

	@Test
	public void settingsAreSavedAndTheWidgetRedrawn() {
		int id = WidgetBatteryProviderTest.place(WidgetBatteryProviderTest.size(110, 180, 110, 180));
		Bitmap before = WidgetBatteryProviderTest.gauge(id);
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(ctx, WidgetBatteryConfWnd.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		ActivityController<WidgetBatteryConfWnd> c = Robolectric
				.buildActivity(WidgetBatteryConfWnd.class, configure).setup();
		WidgetBatteryConfWnd wnd = c.get();
		// The screen already holds RESULT_OK right after setup, before any edit is made.
		assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
		assertEquals("70%", ((TextView) wnd.findViewById(R.id.main_line_w_text)).getText().toString());

		SeekBar width = (SeekBar) wnd.findViewById(R.id.main_line_w);
		// setProgress is followed by a direct listener call with fromUser true; progress 25 is
		// stored as levelBarWidth 0.30, while the label showed 70% for the starting value.
		width.setProgress(25);
		wnd.onProgressChanged(width, 25, true);
		((Spinner) wnd.findViewById(R.id.inner_text_type)).setSelection(2);
		CheckBox iconType = (CheckBox) wnd.findViewById(R.id.icon_type);
		assertTrue(iconType.isChecked());
		// The box starts checked; the spinner choice and this uncheck are among the values
		// asserted after pause.
		iconType.performClick();
		wnd.findViewById(R.id.main_line_color).performClick();
		WidgetHost.idle();
		// Idling shows the picker fragment under the tag "rlc_picker"; its colour is then fed
		// straight into the screen's listener.
		ColorPickerDialogFragment picker = (ColorPickerDialogFragment) wnd.getSupportFragmentManager()
				.findFragmentByTag("rlc_picker");
		wnd.onColorChanged(picker, 0xffff0000);
		// Settings are written on pause, so the loads below see the edits only after this call.
		c.pause();

		BatteryWidgetSettings saved = BatteryWidgetSettings.load(ctx, id);
		assertEquals(0.30f, saved.levelBarWidth, 0.001f);
		assertEquals(2, saved.iconStrokeWidth);
		assertEquals(1, saved.backgroundType);
		assertEquals(0xffff0000, saved.levelBarColor);
		// Reference inequality: a redraw puts a new bitmap object on the view.
		assertTrue(before != WidgetBatteryProviderTest.gauge(id));
	}
}
