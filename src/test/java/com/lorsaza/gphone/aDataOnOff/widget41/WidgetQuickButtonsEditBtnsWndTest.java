/*
 * Drives a quick-buttons widget's button list from start to finish under Robolectric. The placed
 * widget's stored config is reset to two buttons, and the edit screen opened for that widget id
 * lists them. Its add menu item starts the add screen for a result, and picking the entry with id
 * "102" and pressing OK appends it to the widget's stored ids. The @Before hook calls
 * WidgetHost.newProcess before every test.
 */
package com.lorsaza.gphone.aDataOnOff.widget41;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetHost;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ActionListAdapter;
import unnamed.ListAdapterState;
import unnamed.WidgetConfig;

@RunWith(RobolectricTestRunner.class)
public class WidgetQuickButtonsEditBtnsWndTest {
	private final Context ctx = WidgetHost.context();

	@Before
	public void newProcess() {
		WidgetHost.newProcess();
	}

	@Test
	public void editorAndAddScreenWorkOnTheWidgetsOwnButtons() {
		int id = WidgetHost.add(WidgetQuickButtonsProvider.class, R.layout.widget41_quick_buttons);
		WidgetConfig wc = WidgetConfig.load(ctx, id);
		// The order is cleared before the two ids are added, so the editor starts from exactly ids
		// 100 and 108 whatever the placed widget got by default; the saved list is what the edit
		// screen loads by widget id.
		wc.adapter.orderedIds.clear();
		wc.adapter.orderedIds.addAll(Arrays.asList("100", "108"));
		wc.save();

		Intent open = new Intent(ctx, WidgetQuickButtonsEditBtnsWnd.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		WidgetQuickButtonsEditBtnsWnd edit = Robolectric.buildActivity(WidgetQuickButtonsEditBtnsWnd.class, open)
				.setup().get();
		assertEquals(2, edit.adapter.getItems().size());
		shadowOf(edit).clickMenuItem(R.id.menu_add);
		ShadowActivity.IntentForResult add = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(WidgetQuickButtonsAddBtnsWnd.class.getName(), add.intent.getComponent().getClassName());

		WidgetQuickButtonsAddBtnsWnd addWnd = Robolectric.buildActivity(WidgetQuickButtonsAddBtnsWnd.class,
				add.intent).setup().get();
		ListView list = (ListView) addWnd.findViewById(android.R.id.list);
		ActionListAdapter picks = (ActionListAdapter) list.getAdapter();
		int bluetooth = 0;
		// The test does not fix the add screen's entry order, so the index is found by scanning
		// for id "102"; the loop has no bound and depends on that entry being listed.
		while (!"102".equals(picks.getAction(bluetooth).id)) {
			bluetooth++;
		}
		shadowOf(list).performItemClick(bluetooth);
		addWnd.findViewById(R.id.ok).performClick();

		// The picked id is appended after the two existing ones, and the ids come back as integers
		// though they were stored as strings; a ListAdapterState built afterwards still holds six
		// items.
		assertEquals(Arrays.asList(100, 108, 102), WidgetConfig.load(ctx, id).getActionIds());
		assertEquals(6, new ListAdapterState(ctx).getItems().size());
	}
}
