/*
 * Tests the screen filter widget. Each widget keeps a preset in "pref_widget_1x1_sf": its colour
 * under "c" plus the id and its alpha under "a" plus the id. addConfigured writes a preset as the
 * configuration window would, then redraws the widget. tap routes the tap broadcast to the
 * provider. The title shows the alpha as a percentage, and the dot shows the colour. Deleting the
 * widget removes its keys. A tap toggles filter slot 1 and the shown state in DontKillMeRecv, with
 * a toast; while the app is disabled, a tap leaves the filter off and shows a different toast.
 */
package com.lorsaza.gphone.aDataOnOff.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ScreenFilterPrefs;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderScreenFilterTest {
	private final Context ctx = WidgetHost.context();
	private final SharedPreferences presets = ctx.getSharedPreferences("pref_widget_1x1_sf", 0);

	/** A widget configured with colour and alpha, as ConfigureScreenFilterWnd leaves it. */
	private int addConfigured(int color, float alpha) {
		int id = WidgetHost.add(WidgetProviderScreenFilter.class, R.layout.widget_sf);
		// The preset is written after the widget is placed, so refreshWidget has to redraw it
		// before the tests read the view.
		presets.edit().putInt("c" + id, color).putFloat("a" + id, alpha).commit();
		WidgetProviderScreenFilter.refreshWidget(ctx, WidgetHost.manager(), id);
		return id;
	}

	/**
	 * Taps widget id. Robolectric registers manifest receivers by their actions alone, so the tap's
	 * broadcast, which carries the widget's data URI, is handed to the provider as the system's
	 * data-scheme match would.
	 */
	private void tap(int id) {
		WidgetHost.click(id, R.id.switch_area);
		List<Intent> sent = shadowOf(WidgetHost.context()).getBroadcastIntents();
		// The tap's broadcast is taken to be the last one sent.
		Intent tap = sent.get(sent.size() - 1);
		// The copy keeps the action, data and extras of the tap; setting the component delivers it
		// to the provider explicitly.
		ctx.sendBroadcast(new Intent(tap).setComponent(new ComponentName(ctx, WidgetProviderScreenFilter.class)));
		WidgetHost.idle();
	}

	@Test
	public void widgetShowsItsPresetAndForgetsItWhenDeleted() {
		int id = addConfigured(0xff3366cc, 0.4f);

		// Alpha 0.4 is shown as "40%".
		assertEquals("40%", ((TextView) WidgetHost.view(id).findViewById(R.id.title)).getText().toString());
		assertEquals(0xff3366cc, ((ColorDrawable) WidgetHost.view(id).findViewById(R.id.dot).getBackground())
				.getColor());
		// hasWidgets sees the placed widget; after the remove below, its preset keys are gone.
		assertTrue(WidgetProviderScreenFilter.hasWidgets(ctx));

		WidgetHost.remove(WidgetProviderScreenFilter.class, id, true);
		assertFalse(presets.contains("c" + id));
		assertFalse(presets.contains("a" + id));
	}

	@Test
	public void tapTurnsTheFilterOnWithThePresetThenOff() {
		int id = addConfigured(0xff112233, 0.6f);

		tap(id);
		// The tap copies the widget's colour and alpha into the filter settings at index 1 and
		// turns them on.
		assertTrue(ScreenFilterPrefs.isEnabled(ctx, 1));
		assertEquals(0xff112233, ScreenFilterPrefs.getColor(ctx, 1));
		assertEquals(0.6f, ScreenFilterPrefs.getAlpha(ctx, 1), 0f);
		assertTrue(DontKillMeRecv.isScreenFilterShown());
		assertEquals(ctx.getString(R.string.scf_tap_toggle), ShadowToast.getTextOfLatestToast());

		// The second tap turns the filter off and hides it.
		tap(id);
		assertFalse(ScreenFilterPrefs.isEnabled(ctx, 1));
		assertFalse(DontKillMeRecv.isScreenFilterShown());
	}

	@Test
	public void tapWhileTheAppIsDisabledLeavesTheFilterOff() {
		int id = addConfigured(0xff112233, 0.6f);
		// With "app_enabled" false, the tap only shows the not-available toast.
		PrefWnd.getPrefs(ctx).edit().putBoolean("app_enabled", false).commit();

		tap(id);

		assertFalse(ScreenFilterPrefs.isEnabled(ctx, 1));
		assertEquals(ctx.getString(R.string.scf_not_avail), ShadowToast.getTextOfLatestToast());
	}
}
