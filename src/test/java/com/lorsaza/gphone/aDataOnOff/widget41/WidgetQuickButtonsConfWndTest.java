/*
 * Tests the configuration window of the quick-buttons widget. configure opens it for a placed
 * widget's id, and the window sets RESULT_OK straight away. A background colour reported by the
 * "bg_color_picker" fragment is saved to WidgetConfig when the window pauses and is painted on the
 * widget's top view. The edit button starts WidgetQuickButtonsEditBtnsWnd for a result, passing
 * the widget id. When that result returns, the preview is redrawn from the saved button list.
 */
package com.lorsaza.gphone.aDataOnOff.widget41;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ColorPickerDialogFragment;
import unnamed.WidgetConfig;

@RunWith(RobolectricTestRunner.class)
public class WidgetQuickButtonsConfWndTest {
	private final Context ctx = WidgetHost.context();

	@Before
	public void newProcess() {
		// Clears the process-wide objects that still hold an earlier test's context.
		WidgetHost.newProcess();
	}

	private ActivityController<WidgetQuickButtonsConfWnd> configure(int id) {
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(ctx, WidgetQuickButtonsConfWnd.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		return Robolectric.buildActivity(WidgetQuickButtonsConfWnd.class, configure).setup();
	}

	@Test
	public void chosenColoursAreSavedAndShownOnTheWidget() {
		int id = WidgetHost.add(WidgetQuickButtonsProvider.class, R.layout.widget41_quick_buttons);
		ActivityController<WidgetQuickButtonsConfWnd> c = configure(id);
		WidgetQuickButtonsConfWnd wnd = c.get();
		assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
		// In the default configuration, the preview shows an icon on its third button.
		assertEquals(View.VISIBLE, wnd.findViewById(R.id.btn3).findViewById(R.id.icon).getVisibility());

		wnd.findViewById(R.id.bg_color).performClick();
		// Idling lets the picker fragment be added, so it can be found by its tag.
		WidgetHost.idle();
		// The colour is reported as the picker would report it: 0x40ff0000 is red with alpha 0x40.
		wnd.onColorChanged((ColorPickerDialogFragment) wnd.getSupportFragmentManager()
				.findFragmentByTag("bg_color_picker"), 0x40ff0000);
		// Pausing saves the config and pushes it to the placed widget.
		c.pause();

		assertEquals(0x40ff0000, WidgetConfig.load(ctx, id).bgColor);
		assertEquals(0x40ff0000, ((ColorDrawable) WidgetHost.view(id).findViewById(R.id.top).getBackground())
				.getColor());
	}

	@Test
	public void editedButtonsComeBackToThePreview() {
		int id = WidgetHost.add(WidgetQuickButtonsProvider.class, R.layout.widget41_quick_buttons);
		ActivityController<WidgetQuickButtonsConfWnd> c = configure(id);
		WidgetQuickButtonsConfWnd wnd = c.get();

		wnd.findViewById(R.id.edit_btns).performClick();
		ShadowActivity.IntentForResult edit = shadowOf(wnd).getNextStartedActivityForResult();
		assertEquals(WidgetQuickButtonsEditBtnsWnd.class.getName(), edit.intent.getComponent().getClassName());
		assertEquals(id, edit.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

		WidgetConfig wc = WidgetConfig.load(ctx, id);
		// Clearing the sub-list view from 1 to the end removes every id after the first from the
		// list itself; saving it stands in for what the edit window would store.
		wc.adapter.orderedIds.subList(1, wc.adapter.orderedIds.size()).clear();
		wc.adapter.save();
		// After a RESULT_OK with no data, the window reloads the buttons: the first keeps its
		// icon, and the second is INVISIBLE, so it still takes up its space.
		shadowOf(wnd).receiveResult(edit.intent, Activity.RESULT_OK, null);

		assertEquals(View.VISIBLE, wnd.findViewById(R.id.btn1).findViewById(R.id.icon).getVisibility());
		assertEquals(View.INVISIBLE, wnd.findViewById(R.id.btn2).findViewById(R.id.icon).getVisibility());
	}
}
