/*
 * Tests the configuration window of the screen filter widget: it places a widget, opens the window
 * with that widget's id, and checks the window sets RESULT_OK with the id before the user changes
 * anything. It then sets the alpha bar to 40 and picks a colour. Pausing the window stores both
 * per widget in "pref_widget_1x1_sf" under "c" and "a" plus the id, and redraws the widget's
 * title.
 */
package com.lorsaza.gphone.aDataOnOff.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConfigureScreenFilterWndTest {
	private final Context ctx = WidgetHost.context();

	@Test
	public void chosenPresetIsSavedForTheWidgetAndShown() {
		int id = WidgetHost.add(WidgetProviderScreenFilter.class, R.layout.widget_sf);
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(ctx, ConfigureScreenFilterWnd.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		ActivityController<ConfigureScreenFilterWnd> c = Robolectric.buildActivity(ConfigureScreenFilterWnd.class,
				configure).setup();
		ConfigureScreenFilterWnd wnd = c.get();
		assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
		assertEquals(id, shadowOf(wnd).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

		SeekBar alpha = (SeekBar) wnd.findViewById(R.id.adjust_alpha_size);
		alpha.setProgress(40);
		// setProgress alone does not report a user change, so the listener is called directly with
		// fromUser true, as a drag would.
		shadowOf(alpha).getOnSeekBarChangeListener().onProgressChanged(alpha, 40, true);
		wnd.onColorChanged(null, 0xff00ff00);
		// Pausing is what saves the preset and redraws the widget.
		c.pause();

		SharedPreferences presets = ctx.getSharedPreferences("pref_widget_1x1_sf", 0);
		assertEquals(0xff00ff00, presets.getInt("c" + id, 0));
		// Progress 40 ends as a stored alpha of 0.6 and a title of "60%".
		assertEquals(0.6f, presets.getFloat("a" + id, 0f), 0.001f);
		assertEquals("60%", ((TextView) WidgetHost.view(id).findViewById(R.id.title)).getText().toString());
	}
}
