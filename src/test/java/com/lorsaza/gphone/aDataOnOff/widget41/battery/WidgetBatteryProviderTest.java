/*
 * Tests the battery widget provider. place adds the widget and then sends it size options, the
 * provider turns those into a gauge bitmap and a stored column and row count, and gauge reads the
 * bitmap back from the rendered view. WidgetBatteryConfWndTest also uses the size, place and gauge
 * helpers. Clicking the gauge opens the settings screen for that widget id, and removal clears the
 * stored settings.
 */
package com.lorsaza.gphone.aDataOnOff.widget41.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BatteryWidgetSettings;

@RunWith(RobolectricTestRunner.class)
public class WidgetBatteryProviderTest {
	private final Context ctx = WidgetHost.context();

	/**
	 * Puts the four size bounds under the option keys a launcher sends when it sizes a widget.
	 */
	static Bundle size(int minW, int maxW, int minH, int maxH) {
		Bundle b = new Bundle();
		b.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minW);
		b.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, maxW);
		b.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, minH);
		b.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, maxH);
		return b;
	}

	/** Places a battery widget; the launcher then tells it the size it got. */
	static int place(Bundle size) {
		int id = WidgetHost.add(WidgetBatteryProvider.class, R.layout.widget41_battery);
		// The options are sent after add, like a launcher reporting the size it gave the new
		// widget.
		WidgetHost.manager().updateAppWidgetOptions(id, size);
		return id;
	}

	static Bitmap gauge(int id) {
		// Reads the bitmap on the battery image view of the latest rendering, so each call sees
		// the most recent update.
		return ((BitmapDrawable) ((ImageView) WidgetHost.view(id).findViewById(R.id.battery)).getDrawable())
				.getBitmap();
	}

	@Test
	public void placedWidgetDrawsTheGaugeAndOpensItsSettings() {
		int id = place(size(110, 180, 110, 180));

		// portrait: the smaller of the widest width and the lowest height, in px at mdpi
		assertEquals(110, gauge(id).getWidth());
		BatteryWidgetSettings settings = BatteryWidgetSettings.load(ctx, id);
		// 110 by 110 is stored as a 2 by 2 widget.
		assertEquals(2, settings.columnNum);
		assertEquals(2, settings.rowNum);

		WidgetHost.click(id, R.id.battery);
		Intent started = shadowOf(WidgetHost.context()).getNextStartedActivity();
		assertEquals(WidgetBatteryConfWnd.class.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void resizeIsStoredAndRedrawnDeleteForgetsTheSettings() {
		int id = place(size(110, 180, 110, 180));
		// 250–320 wide by 40–80 high gives 4 columns, 1 row and a gauge 40 px wide, the smaller of
		// widest width 320 and lowest height 40.
		WidgetHost.manager().updateAppWidgetOptions(id, size(250, 320, 40, 80));
		BatteryWidgetSettings settings = BatteryWidgetSettings.load(ctx, id);
		assertEquals(4, settings.columnNum);
		assertEquals(1, settings.rowNum);
		assertEquals(40, gauge(id).getWidth());

		WidgetHost.remove(WidgetBatteryProvider.class, id, true);
		// columnNum 0 is what loading returns once the settings for the id are gone.
		assertEquals(0, BatteryWidgetSettings.load(ctx, id).columnNum);
	}
}
