/*
 * Runs the quick-buttons widgets, whose grid is filled by WidgetQuickButtonsRemoteViewsSrvc and
 * styled from per-widget WidgetConfig. updateWidget binds the grid adapter, a click template that
 * broadcasts back here, icon tints and a menu bar that opens WidgetQuickButtonsConfWnd. Grid taps
 * return as ACTION_GRID_ITEM_CLICKED with the widget id and a position. They either forward a
 * button press to MainRecv or launch NotyDummyWnd. Host size options are turned into cell counts
 * that decide between a full redraw and a data refresh. Public entry points do nothing below SDK
 * 16.
 */
package com.lorsaza.gphone.aDataOnOff.widget41;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.RemoteViews;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;
import com.lorsaza.gphone.aDataOnOff.wnd.NotyDummyWnd;

import java.util.ArrayList;

import unnamed.ActionIcons;
import unnamed.DeviceInfo2;
import unnamed.ListItem;
import unnamed.RemoteViewsTint;
import unnamed.StatusReceiverManager;
import unnamed.WidgetConfig;

@TargetApi(16)
public class WidgetQuickButtonsProvider extends AppWidgetProvider {
	/**
	 * Grid taps carry this action; EXTRA_POS is not set on the template and is read from the
	 * tapped item's intent.
	 */
	private static final String ACTION_GRID_ITEM_CLICKED = WidgetQuickButtonsProvider.class.getName() + ".ActionGridItemClicked";
	public static final String EXTRA_POS = WidgetQuickButtonsProvider.class.getName() + ".pos";

	static void notifyUpdate(Context context) {
		StatusReceiverManager.getInstance().updateReceivers(context);
	}

	/**
	 * Check whether the user has placed any quick buttons widget.
	 */
	public static boolean hasWidgets(Context context) {
		// getWidgetIds returns null for none, so a non-null result means at least one widget.
		return (supportsQuickButtons() && getWidgetIds(context) != null);
	}

	/**
	 * Get the action ids added to the widgets.
	 * 
	 * @return Added action ids, null if no widget found.
	 */
	public static SparseBooleanArray getActiveItemIds(Context context) {
		if (!supportsQuickButtons()) return null;

		int[] widgetIds = getWidgetIds(context);
		if (widgetIds == null) {
			return null;
		}

		// Union of action ids over all widgets, with duplicates collapsing to one key. The result
		// is empty rather than null when widgets exist but none holds actions.
		SparseBooleanArray items = new SparseBooleanArray();
		for (int widgetId : widgetIds) {
			WidgetConfig wc = WidgetConfig.load(context, widgetId);
			ArrayList<Integer> actionIds = wc.getActionIds();
			if (actionIds != null) {
				for (Integer actionId : actionIds) {
					items.put(actionId, true);
				}
			}
		}
		return items;
	}

	/**
	 * Ask all widgets to update.
	 */
	public static void sendUpdateBroadcast(Context context) {
		if (supportsQuickButtons() && getWidgetIds(context) != null) {
			// Explicit component and package, so only this provider receives the update request.
			Intent intent = new Intent(context, WidgetQuickButtonsProvider.class);
			intent.setAction("com.lorsaza.gphone.aDataOnOff.WidgetQuickButtonsProvider.ActionUpdateAllWidgets");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}

	public static void dumpState(Context context, StringBuilder str) {
		int[] widgetIds = getWidgetIds(context);
		int widgetCount = (null == widgetIds) ? 0 : widgetIds.length;
		str.append("\nquick_btn widgets\n=======================\n");
		str.append("num:").append(widgetCount).append("$\n");
	}

	private static int[] getWidgetIds(Context context) {
		int appWidgetIds[] = null;
		if (context != null) {
			try {
				appWidgetIds = AppWidgetManager.getInstance(context)
						.getAppWidgetIds(new ComponentName(context, WidgetQuickButtonsProvider.class));
			} catch (Exception e) {
			}

			// An empty array is turned into null so callers need only a null check.
			if (appWidgetIds != null && appWidgetIds.length <= 0) {
				appWidgetIds = null;
			}
		}
		return appWidgetIds;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int widgetId : appWidgetIds) {
			updateWidget(context, appWidgetManager, widgetId);
		}
		StatusReceiverManager.getInstance().updateReceivers(context);
	}

	static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		if (!supportsQuickButtons()) return;

		WidgetConfig wc = WidgetConfig.load(context, appWidgetId);
		// 0 columns or rows means no size has been recorded yet, so the size is taken from the
		// host's current options first.
		if (wc.cols == 0 || wc.rows == 0) {
			Bundle opts = appWidgetManager.getAppWidgetOptions(appWidgetId);
			if (opts != null) {
				updateSizeFromOptions(wc, opts);
			}
		}

		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget41_quick_buttons);
		rv.setInt(R.id.top, "setBackgroundColor", wc.bgColor);

		Intent intent = new Intent(context, WidgetQuickButtonsRemoteViewsSrvc.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Storing the intent's own URI form as its data makes each widget's intent unique. Intent
		// equality ignores extras, so without it, widgets could share one adapter binding or
		// PendingIntent.
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		rv.setRemoteAdapter(R.id.grid, intent);

		intent = new Intent(context, WidgetQuickButtonsProvider.class);
		intent.setAction(ACTION_GRID_ITEM_CLICKED);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		// A template: each grid item adds its own fill-in extras, such as the position, when
		// tapped.
		PendingIntent pt = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setPendingIntentTemplate(R.id.grid, pt);

		RemoteViewsTint.setDrawableTint(rv, R.id.menu_title, wc.iconColor, PorterDuff.Mode.SRC_IN);
		RemoteViewsTint.setDrawableTint(rv, R.id.menu_overflow, wc.iconColor, PorterDuff.Mode.SRC_IN);

		intent = new Intent(context, WidgetQuickButtonsConfWnd.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		pt = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.menu_bar, pt);
		rv.setInt(R.id.menu_bar_bg, "setBackgroundColor", getMenuBarBgColor(wc.bgColor));

		appWidgetManager.updateAppWidget(appWidgetId, rv);
		// Forces the grid factory to reload its items, since updateAppWidget alone may keep the
		// cached data.
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.grid);
	}

	static int getMenuBarBgColor(int bgColor) {
		// Increase bg alpha by 30%, up to an alpha of 80
		int baseColor = 0x303030;
		// The int *= float step truncates. Alpha 64 gives 83.2, then 83, capped to 80 (0x50), so
		// the result is 0x50303030. Alpha 40 gives 52, so 0x34303030. Alpha 0 stays fully
		// transparent.
		int bgAlpha = Color.alpha(bgColor);
		bgAlpha *= 1.3F;
		return (Math.min(bgAlpha, 0x50) << 24) | baseColor;
	}

	private static void updateAllWidgets(Context context) {
		int[] appWidgetIds = getWidgetIds(context);
		if (appWidgetIds != null) {
			int appWidgetIdsLen = appWidgetIds.length;
			// An exception stops the loop, leaving later widgets in the array un-updated.
			try {
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				for (int i = 0; i < appWidgetIdsLen; i++) {
					updateWidget(context, appWidgetManager, appWidgetIds[i]);
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

		if (newOptions != null) {
			WidgetConfig wc = WidgetConfig.load(context, appWidgetId);
			int oldCols = wc.cols;
			int oldRows = wc.rows;

			updateSizeFromOptions(wc, newOptions);

			boolean rowsChanged = (oldRows != wc.rows);
			// Columns matter only when crossing to or from 1: 1 to 2 triggers a full redraw, 2 to
			// 3 does nothing. A row change only reloads grid data, and a column change takes
			// priority.
			boolean colsChanged = (oldCols == 1 || wc.cols == 1) && (oldCols != wc.cols);

			if (colsChanged) {
				updateWidget(context, appWidgetManager, appWidgetId);
			} else if (rowsChanged) {
				appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.grid);
			}
		}
	}

	private static void updateSizeFromOptions(WidgetConfig wc, Bundle newOptions) {
		int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
		int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
		int maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

		int baseCellSize = 70;
		// Option sizes are in dp. With 70 dp cells, minWidth 110 gives (110+30)/70 = 2 columns and
		// 39 gives 0. A zero in either count leaves the config unchanged and unsaved.
		int cols = (minWidth + 30) / baseCellSize;
		int rows = (minHeight + 30) / baseCellSize;

		if (cols == 0 || rows == 0) {
			return;
		}

		wc.cols = cols;
		wc.rows = rows;
		wc.minWidth = minWidth;
		wc.maxWidth = maxWidth;
		wc.minHeight = minHeight;
		wc.maxHeight = maxHeight;
		wc.save();
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			WidgetConfig.delete(context, appWidgetId);
		}
	}

	@Override
	public void onEnabled(Context context) {
		StatusReceiverManager.getInstance().updateReceivers(context);
	}

	@Override
	public void onDisabled(Context context) {
		StatusReceiverManager.getInstance().updateReceivers(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || context.getResources() == null || intent == null) {
			return;
		}

		try {
			// Base dispatch runs first for every action, including this class's own, and
			// throwables from it are swallowed; custom actions are handled after.
			super.onReceive(context, intent);
		} catch (Throwable t) {
		}

		final String intentAction = intent.getAction();
		if (null == intentAction || !supportsQuickButtons()) {
			return;
		}

		if (ACTION_GRID_ITEM_CLICKED.equals(intentAction)) {
			// A missing id gives 0 and a missing position gives -1. Either one makes the tap a
			// no-op.
			int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
			int pos = intent.getIntExtra(EXTRA_POS, -1);
			if (appWidgetId != 0) {
				WidgetConfig wc = WidgetConfig.load(context, appWidgetId);
				ArrayList<ListItem> items = wc.adapter.getItems();
				if (pos >= 0 && pos < items.size()) {
					final boolean keyguard;
					// The host category option exists from API 17. A widget on the lock screen
					// reports the keyguard category, and older systems are treated as not lock
					// screen.
					if (DeviceInfo2.getSdkInt() >= 17) {
						AppWidgetManager awm = AppWidgetManager.getInstance(context);
						Bundle opts = awm.getAppWidgetOptions(appWidgetId);
						int category = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1);
						keyguard = (category == AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD);
					} else {
						keyguard = false;
					}

					ListItem item = items.get(pos);
					int nbid = ActionIcons.getBtnId(item.actionId);
					// Enabled items forward a button press to MainRecv with the mapped button id.
					// Disabled items open NotyDummyWnd with the same id and the keyguard flag.
					if (item.enabled) {
						Intent noty = new Intent(context, MainRecv.class);
						noty.setAction("com.lorsaza.gphone.aDataOnOff.srvc.NotyBtnPressAction");
						noty.putExtra("nbid", nbid);
						context.sendBroadcast(noty);
					} else {
						NotyDummyWnd.launch(context, nbid, keyguard);
					}
				}
			}
		} else if ("com.lorsaza.gphone.aDataOnOff.WidgetQuickButtonsProvider.ActionUpdateAllWidgets".equals(intentAction)) {
			updateAllWidgets(context);
		}
	}

	private static boolean supportsQuickButtons() {
		return (DeviceInfo2.getSdkInt() >= 16);
	}
}
