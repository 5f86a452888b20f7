/*
 * Tests the quick-buttons widget provider as a launcher sees it. WidgetHost places the widget and
 * renders its RemoteViews, cells builds the grid items from WidgetQuickButtonsRemoteViewsSrvc for
 * a widget id, and tapCell lays the grid out and routes a click through those items. The tests
 * cover the default look and its six cells, and that a tap sends the button-press broadcast or
 * starts a page. They also check that resize options are stored per widget and that removal drops
 * the config.
 */
package com.lorsaza.gphone.aDataOnOff.widget41;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetHost;
import com.lorsaza.gphone.aDataOnOff.wnd.NotyDummyWnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.WidgetConfig;

@RunWith(RobolectricTestRunner.class)
public class WidgetQuickButtonsProviderTest {
	private final Context ctx = WidgetHost.context();

	@Before
	public void newProcess() {
		WidgetHost.newProcess();
	}

	/** The grid's cells as the launcher gets them: from the widget's RemoteViewsService. */
	static RemoteViewsService.RemoteViewsFactory cells(int id) {
		// The factory gets the widget id from this extra, and the same intent is passed both when
		// the service is built and to onGetViewFactory.
		Intent intent = new Intent(WidgetHost.context(), WidgetQuickButtonsRemoteViewsSrvc.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		RemoteViewsService.RemoteViewsFactory factory = Robolectric
				.buildService(WidgetQuickButtonsRemoteViewsSrvc.class, intent).create().get()
				.onGetViewFactory(intent);
		// onCreate is called here the way a host does before asking for cells, so callers get a
		// factory ready for getCount and getViewAt.
		factory.onCreate();
		return factory;
	}

	/**
	 * Taps cell pos of the grid: the launcher's grid lists the factory's cells as collection items
	 * and hands a tap on one to the widget's click template.
	 */
	static void tapCell(int id, int pos) {
		final RemoteViewsService.RemoteViewsFactory cells = cells(id);
		GridView grid = (GridView) WidgetHost.view(id).findViewById(R.id.grid);
		// Every getView asks the factory again, so the cells match the saved config at tap time;
		// item ids are the positions, and getItem returns null because only views and positions
		// are used.
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return cells.getCount();
			}

			public Object getItem(int p) {
				return null;
			}

			public long getItemId(int p) {
				return p;
			}

			public View getView(int p, View convertView, ViewGroup parent) {
				RemoteViews item = cells.getViewAt(p);
				// Marking the item as a collection child makes a fill-in click intent on the cell
				// apply as it does inside a collection, combined with the grid's click template
				// when the cell is tapped.
				item.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
				return item.apply(parent.getContext(), parent);
			}
		});
		// The grid only creates child views once measured and laid out; an exact 600 by 600 size
		// gives room, so getChildAt(pos) returns the cell for the low positions the tests use.
		grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 600, 600);
		grid.performItemClick(grid.getChildAt(pos), pos, pos);
		// Idling lets the broadcast or activity start caused by the click run before the caller
		// inspects it.
		WidgetHost.idle();
	}

	@Test
	public void placedWidgetShowsItsButtonsInItsColours() {
		int id = WidgetHost.add(WidgetQuickButtonsProvider.class, R.layout.widget41_quick_buttons);

		View v = WidgetHost.view(id);
		assertEquals(0x80000000, ((ColorDrawable) v.findViewById(R.id.top).getBackground()).getColor());
		RemoteViewsService.RemoteViewsFactory cells = cells(id);
		// A new widget has six cells; the first one's label is entry 1 of noty_btn_labels, not
		// entry 0, and its toggle view is visible.
		assertEquals(6, cells.getCount());
		View first = cells.getViewAt(0).apply(ctx, null);
		assertEquals(ctx.getResources().getStringArray(R.array.noty_btn_labels)[1],
				((TextView) first.findViewById(R.id.label)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.toggle).getVisibility());
		assertTrue(WidgetQuickButtonsProvider.hasWidgets(ctx));
		// getActiveItemIds is keyed by button id, and id 100 is active on a newly placed widget.
		assertTrue(WidgetQuickButtonsProvider.getActiveItemIds(ctx).get(100));
	}

	@Test
	public void tapRunsTheButtonsAction() {
		int id = WidgetHost.add(WidgetQuickButtonsProvider.class, R.layout.widget41_quick_buttons);
		WidgetConfig wc = WidgetConfig.load(ctx, id);
		wc.adapter.orderedIds.clear();
		wc.adapter.orderedIds.add("100"); // Wi-Fi switches at once
		wc.adapter.orderedIds.add("108"); // display settings open a page
		wc.save();

		WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		// The Wi-Fi state is read before the tap, so the check is that it flipped, whatever state
		// it starts in.
		boolean wifiOn = wifi.isWifiEnabled();
		tapCell(id, 0);
		Intent press = shadowOf(WidgetHost.context()).getBroadcastIntents().stream()
				.filter(i -> MainRecv.NOTY_BTN_PRESS_ACTION2.equals(i.getAction())).findFirst().get();
		// The cell with config id 100 broadcasts nbid 1, so the broadcast's button number is not
		// the config id.
		assertEquals(1, press.getIntExtra("nbid", 0));
		assertEquals(!wifiOn, wifi.isWifiEnabled());

		tapCell(id, 1);
		// The second cell, id 108, starts NotyDummyWnd with nbid 7 instead of broadcasting.
		Intent started = shadowOf(WidgetHost.context()).getNextStartedActivity();
		assertEquals(NotyDummyWnd.class.getName(), started.getComponent().getClassName());
		assertEquals(7, started.getIntExtra("nbid", 0));
	}

	@Test
	public void resizeIsStoredDeleteForgetsTheConfig() {
		int id = WidgetHost.add(WidgetQuickButtonsProvider.class, R.layout.widget41_quick_buttons);
		android.os.Bundle size = new android.os.Bundle();
		size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
		size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110);

		// Minimum size 250 by 110 is stored in the widget's config as 4 columns and 2 rows.
		WidgetHost.manager().updateAppWidgetOptions(id, size);
		assertEquals(4, WidgetConfig.load(ctx, id).cols);
		assertEquals(2, WidgetConfig.load(ctx, id).rows);

		// After removal, loading the config for that id yields cols 0, as for an id with nothing
		// stored.
		WidgetHost.remove(WidgetQuickButtonsProvider.class, id, true);
		assertEquals(0, WidgetConfig.load(ctx, id).cols);
	}
}
