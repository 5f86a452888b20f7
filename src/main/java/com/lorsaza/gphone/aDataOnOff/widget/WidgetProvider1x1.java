package com.lorsaza.gphone.aDataOnOff.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;

import unnamed.Analytics;
import unnamed.Logger;

/**
 * 1x1 widget whose only action is turning the screen off through device admin.
 */
public class WidgetProvider1x1 extends AppWidgetProvider {

	private static final String ACTION_TOUCH_SW = "com.lorsaza.gphone.aDataOnOff.widget1x1.ActionTouchSwitch";

	/**
	 * Without active admin the lock cannot be done here. System dialogs are closed and a separate
	 * screen asks for activation. FLAG_ACTIVITY_NEW_TASK is required because the context may not
	 * be an activity.
	 */
	public static void lockScreen(Context context) {
		if (!ScreenLockDeviceAdminRecv2.isAdminActive2(context)) {
			context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			final Intent intent = new Intent(context, Widget1x1DummyWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			ScreenLockDeviceAdminRecv2.lockScreen(context, false, true);
			Logger.log(context, "manually lock screen");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.appwidget.AppWidgetProvider#onDeleted(android.content.Context, int[])
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
	}

	/*
	 * (non-Javadoc)
	 * @see android.appwidget.AppWidgetProvider#onDisabled(android.content.Context)
	 */
	@Override
	public void onDisabled(Context context) {
		// Admin is removed once the last 1x1 widget is gone, unless auto screen-off still needs
		// it.
		if (ScreenLockDeviceAdminRecv2.isAdminActive2(context)
				&& !PrefWnd.isAutoScreenOffEnabled(context)) {
			// 1x1 widgets requires admin
			Logger.log(context, "deactivate auto scr off");
			ScreenLockDeviceAdminRecv2.removeAdmin(context);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.appwidget.AppWidgetProvider#onEnabled(android.content.Context)
	 */
	@Override
	public void onEnabled(Context context) {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.appwidget.AppWidgetProvider#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || context.getResources() == null || intent == null) {
			return;
		}
		final String action = intent.getAction();
		if (action != null) {
			if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
				// Deleted broadcasts stop here and never reach the superclass. Only a valid id is
				// passed to onDeleted.
				final int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
				if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
					onDeleted(context, new int[] {
						appWidgetId
					});
				}
				return;
			} else if (ACTION_TOUCH_SW.equals(action)) {
				// Touches lock the screen directly and also bypass super.onReceive.
				lockScreen(context);
				Analytics.getInstance().sendEvent(context, "Widget", "Toggle/Switch", "screen", Long.valueOf(-1));
				return;
			}
		}

		// Any error from the default handling is swallowed so the broadcast does not crash the
		// receiver.
		try {
			super.onReceive(context, intent);
		} catch (Throwable ex) {
			// ignored
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.appwidget.AppWidgetProvider#onUpdate(android.content.Context,
	 * android.appwidget.AppWidgetManager, int[])
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			final int appWidgetId = appWidgetIds[i];

			final String packageName = context.getPackageName();

			// Get the layout for the App Widget
			final RemoteViews views = new RemoteViews(packageName, R.layout.widget_1x1);

			// update views
			views.setImageViewResource(R.id.icon, R.drawable.aw_aso_on);

			// touch switch
			// Create an intent used to send the even to here
			final Intent intent2 = new Intent(ACTION_TOUCH_SW);
			// Limits delivery to this app, where onReceive handles ACTION_TOUCH_SW.
			intent2.setPackage(context.getPackageName());
			// Create the pending intent and associate the intent with the button
			final PendingIntent pi = PendingIntent.getBroadcast(context, 0/*reqCode*/, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
			// Register the click for the icon image view
			views.setOnClickPendingIntent(R.id.switch_area, pi);

			// Tell the AppWidgetManager to perform an update on the current app widget
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

}
