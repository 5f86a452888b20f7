/*
 * Draws 1x1 home-screen widgets that each show a stored filter color and opacity as a percent, and
 * toggles the screen filter when one is tapped. updateWidget builds each widget from
 * WidgetScreenFilterPrefs and attaches a broadcast whose data URI carries the widget id. onReceive
 * reads that id back and compares the widget's alpha and color with the live filter in
 * ScreenFilterPrefs slot 1. It then calls ScreenFilterController.apply to switch the filter to the
 * widget's settings or turn it off. onDeleted drops the widget's stored keys.
 */
package com.lorsaza.gphone.aDataOnOff.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import unnamed.Analytics;
import unnamed.ScreenFilterController;
import unnamed.ScreenFilterPrefs;
import unnamed.WidgetScreenFilterPrefs;

public class WidgetProviderScreenFilter extends AppWidgetProvider {
	/**
	 * True when the user has placed at least one screen filter widget; false also when the lookup
	 * throws.
	 */
	public static boolean hasWidgets(Context context) {
		// If the lookup throws, the array stays null and the method reports false.
		int[] widgetIds = null;
		try {
			widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
					new ComponentName(context, WidgetProviderScreenFilter.class));
		} catch (Exception ex) {
		}
		return widgetIds != null && widgetIds.length > 0;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int widgetId : appWidgetIds) {
			updateWidget(context, appWidgetManager, widgetId);
		}
	}

	static void refreshWidget(Context context, AppWidgetManager awm, int widgetId) {
		updateWidget(context, awm, widgetId);
	}

	private static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_sf);

		// The alpha is a fraction and the title shows it times 100 with no decimals, so 0.375
		// reads "38%".
		float alpha = WidgetScreenFilterPrefs.getAlpha(context, widgetId);
		views.setInt(R.id.dot, "setBackgroundColor", WidgetScreenFilterPrefs.getColor(context, widgetId));
		views.setTextViewText(R.id.title, String.format("%.0f%%", alpha * 100)); // e.g. 40%

		Intent actionIntent = new Intent("com.lorsaza.gphone.aDataOnOff.widget1x1sf.ActionTouch");
		actionIntent.setPackage(context.getPackageName());
		actionIntent.setData(Uri.parse("widget://" + String.valueOf(widgetId)));
		final PendingIntent intent = PendingIntent.getBroadcast(context, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.switch_area, intent);
		appWidgetManager.updateAppWidget(widgetId, views);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			// Removes this widget's two keys from the widget preference file, committing
			// synchronously once per id.
			SharedPreferences pref = context.getSharedPreferences("pref_widget_1x1_sf", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.remove("a" + appWidgetId);
			editor.remove("c" + appWidgetId);
			editor.commit();
		}
	}

	@Override
	public void onEnabled(Context context) {
	}

	@Override
	public void onDisabled(Context context) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts without a usable context or intent are dropped before any preference access.
		if (context == null || context.getResources() == null || intent == null) {
			return;
		}

		String intentAction = intent.getAction();
		if (null == intentAction) {
			super.onReceive(context, intent);
			return;
		}

		if ("com.lorsaza.gphone.aDataOnOff.widget1x1sf.ActionTouch".equals(intentAction)) {
			// True when the filter is already on with this widget's alpha and color, so the tap turns it off
			final boolean toLaunch;

			// widgetId stays 0 when the URI, its host, or a numeric host is missing. The toggle is
			// then skipped.
			int widgetId = 0;
			Uri intentUri = intent.getData();
			if (intentUri != null) {
				String host = intentUri.getHost();
				if (host != null) {
					try {
						widgetId = Integer.parseInt(host);
					} catch (Exception e) {
					}
				}
			}

			if (widgetId != 0) {
				if (!PrefWnd.isAppEnabled(context)) {
					Toast.makeText(context, R.string.scf_not_avail, Toast.LENGTH_SHORT).show();
				} else {
					float alpha = WidgetScreenFilterPrefs.getAlpha(context, widgetId);
					int color = WidgetScreenFilterPrefs.getColor(context, widgetId);
					boolean enabled = ScreenFilterPrefs.isEnabled(context, 1);
					float curAlpha = ScreenFilterPrefs.getAlpha(context, 1);
					int curColor = ScreenFilterPrefs.getColor(context, 1);
					// Exact comparison. If the filter is on at 0.4 with the same color the widget
					// stores, toLaunch is true and apply(false) turns it off. Any mismatch, or a
					// disabled filter, gives apply(true) with the widget's color and alpha.
					toLaunch = enabled && curAlpha == alpha && curColor == color;
					if (!enabled) {
						// The hint toast appears only when the filter was off before this tap.
						Toast.makeText(context, R.string.scf_tap_toggle, Toast.LENGTH_SHORT).show();
					}
					ScreenFilterController.apply(context, !toLaunch, color, alpha);
				}
			}
			float alpha = WidgetScreenFilterPrefs.getAlpha(context, widgetId);
			// The event value is the alpha as a truncated whole percent: 0.375 gives 37.
			Analytics.getInstance().sendEvent(context, "Widget", "Touch", "screen_filter", (long) (alpha * 100));
		} else {
			try {
				// Other actions, including widget updates, go through the base dispatch. Any
				// throwable from it is swallowed.
				super.onReceive(context, intent);
			} catch (Throwable t) {
			}
		}
	}
}
