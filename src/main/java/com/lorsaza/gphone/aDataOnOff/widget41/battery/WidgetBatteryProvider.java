/*
 * Renders each battery widget as one bitmap and keeps it current. updateWidget loads the widget's
 * saved settings and falls back to the host's size options when the span is unknown. It then picks
 * a square size in dp capped by the screen, chooses inner text by the stored type, renders the
 * gauge and attaches a click that opens the configuration screen for that id. Size changes are
 * stored through applyBundleSize before redrawing. Refreshes of all widgets arrive as a
 * package-local broadcast, sent when widgets exist and in response to selected service actions
 * while the screen is on. Rendering and broadcast handling are skipped below API 16.
 */
package com.lorsaza.gphone.aDataOnOff.widget41.battery;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import unnamed.ActivityNames;
import unnamed.AppContext;
import unnamed.BatteryUtil;
import unnamed.BatteryWidgetSettings;
import unnamed.CrashReportingInitializer;
import unnamed.DeviceInfo2;
import unnamed.DeviceStateHelper;
import unnamed.DeviceUtils;
import unnamed.DurationFormatter;
import unnamed.GaugeIconRenderer;

/**
 * Provider for battery widgets.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class WidgetBatteryProvider extends AppWidgetProvider {

	/**
	 * Set by onEnabled and cleared by onDisabled. Being static, it starts false in each new
	 * process, so NotifyAction handling also checks for existing widgets.
	 */
	private static boolean enabled;

	/**
	 * Sends nothing when no widget of this provider exists, so callers may invoke it freely. The
	 * explicit component and package keep the broadcast inside the app.
	 */
	public static void sendUpdateBroadcast(final Context context) {
		if(isApiSupported()) {
			if(getWidgetIds(context) != null) {
				final Intent intent = new Intent(context, WidgetBatteryProvider.class);
				intent.setAction("com.lorsaza.gphone.aDataOnOff.WidgetBatteryProvider.ActionUpdateAllWidgets");
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
			}
		}
	}

	public static void appendDebugInfo(Context context, StringBuilder strRet) {
		int[] widgetIds = getWidgetIds(context);
		int widgetNum = widgetIds == null ? 0 : widgetIds.length;

		strRet.append("\nbattery widgets\n=======================\n");
		strRet.append("num:").append(widgetNum).append("$\n");
	}

	/**
	 * Returns null both when no widget is placed and when the manager lookup throws, so callers
	 * test only for null.
	 */
	private static int[] getWidgetIds(Context context) {
		int[] widgetIds = null;
		if(context != null) {
			AppWidgetManager widgetMgr = null;
			try {
				widgetMgr = AppWidgetManager.getInstance(context);
				widgetIds = widgetMgr.getAppWidgetIds(new ComponentName(context,
					WidgetBatteryProvider.class));
			} catch(Exception ex) {
			}
			if(widgetIds == null || widgetIds.length <= 0) {
				widgetIds = null;
			}
		}
		return widgetIds;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for(int id : appWidgetIds) {
			updateWidget(context, appWidgetManager, id);
		}
	}

	static void updateWidget(Context context, AppWidgetManager mgr, int appWidgetId) {
		if(isApiSupported()) {
			AppContext ctx = AppContext.getInstance();
			boolean isAppEnabled;
			// disabled and not showing status when disabled
			if(!PrefWnd.isAppEnabled(context) && !PrefWnd.isShowStatusWhenDisabled(context)) {
				isAppEnabled = false;
			} else {
				isAppEnabled = true;
			}
			BatteryWidgetSettings config = BatteryWidgetSettings.load(context, appWidgetId);
			// Determine row and column count; if unknown, read them from the widget options
			boolean knowSpans = (config.columnNum != 0 && config.rowNum != 0);
			if(!knowSpans) {
				Bundle bundle = mgr.getAppWidgetOptions(appWidgetId);
				if(bundle != null) {
					applyBundleSize(context, config, bundle);
				}
			}
			// Initialize RemoteViews
			RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget41_battery);

			GaugeIconRenderer renderer = new GaugeIconRenderer(config);
			final boolean landscape = DeviceUtils.isLandscape(context);
			// Portrait uses the max width and min height; landscape uses the min width and max
			// height. The smaller side is then capped by the screen size in dp. 70 dp is used when
			// this yields 0, for example while no size is stored.
			int size = Math.min(landscape ? config.minWidth : config.maxWidth,
				landscape ? config.maxHeight : config.minHeight);
			Point dispSize = new Point();
			CrashReportingInitializer.getRealScreenSize(context, dispSize);
			dispSize.x = CrashReportingInitializer.pxToDpRounded(dispSize.x);
			dispSize.y = CrashReportingInitializer.pxToDpRounded(dispSize.y);
			size = Math.min(size, dispSize.x);
			size = Math.min(size, dispSize.y);
			if(size == 0) {
				size = 70;
			}
			String text = null;

			// Type 0 shows the remaining time, or the not-available string when the estimate is
			// negative or the battery is charging. Types 2 and 3 show summaries of two kinds, and
			// type 1 shows no text. When the app is off and status is hidden, "- -" is shown.
			switch(config.iconStrokeWidth) {
			case 0: {
				if(isAppEnabled) {
					long remainingMillis = AppContext.getInstance().getBatteryHistory().getEstimatedRunOutMillis();
					if(remainingMillis < 0 || BatteryUtil.isCharging()) {
						text = context.getString(R.string.dashclock_estimated_life_short_na);
					} else {
						text = DurationFormatter.formatDuration(remainingMillis, 3);
					}
				} else {
					// disabled
					text = "- -";
				}
			}
			break;
			case 1:
				text = null;
				break;
			case 2:
				text = isAppEnabled ? BatteryUtil.getSummary(ctx, 4) : "- -";
				break;
			case 3:
				text = isAppEnabled ? BatteryUtil.getSummary(ctx, 2) : "- -";
				break;
			}

			// The level is passed as a whole percent. It is -1, with charging false, when the app
			// is off and status is hidden. The dp size is converted to pixels for the bitmap.
			Bitmap bitmap = renderer.render(isAppEnabled ? ((int) (BatteryUtil.getBatteryLevel() * 100)) : -1,
				isAppEnabled ? BatteryUtil.isCharging() : false, text, config.iconStrokeWidth,
				CrashReportingInitializer.dpToPxRounded(size));
			view.setImageViewBitmap(R.id.battery, bitmap);

			// Set up on-click intent
			Intent intent = new Intent(context, WidgetBatteryConfWnd.class);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

			// Setting the intent's own URI as its data gives each widget id a distinct
			// PendingIntent. Without it, FLAG_UPDATE_CURRENT would make all widgets share one
			// intent, which would open with the extras of the last id.
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

			PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
			view.setOnClickPendingIntent(R.id.battery, pi);
			mgr.updateAppWidget(appWidgetId, view);
		}
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
		if(newOptions != null) {
			BatteryWidgetSettings config = BatteryWidgetSettings.load(context, appWidgetId);
			applyBundleSize(context, config, newOptions);
			updateWidget(context, appWidgetManager, appWidgetId);
		}
	}

	private static void applyBundleSize(Context context, BatteryWidgetSettings config,
		Bundle bundle) {
		int minWidthDp = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int maxWidthDp = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
		int minHeightDp = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
		int maxHeightDp = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

		// approximate cell count, assuming 70dp per cell
		int colwid = (minWidthDp + 30) / 70;
		int rowhei = (minHeightDp + 30) / 70;

		if(colwid != 0 && rowhei != 0) {
			config.columnNum = colwid;
			config.rowNum = rowhei;
			config.minWidth = minWidthDp;
			config.maxWidth = maxWidthDp;
			config.minHeight = minHeightDp;
			config.maxHeight = maxHeightDp;
			config.save(context);
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		for(int id : appWidgetIds) {
			// Drops the stored settings of each removed widget.
			BatteryWidgetSettings.delete(context, id);
		}
	}

	@Override
	public void onEnabled(Context context) {
		enabled = true;
	}

	@Override
	public void onDisabled(Context context) {
		enabled = false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Null inputs end handling at once. Errors from the base dispatch are swallowed so the
		// custom actions below still run.
		if(context == null || context.getResources() == null || intent == null) {
			return;
		}
		try {
			super.onReceive(context, intent);
		} catch(Throwable ignore) {	// just ignore
		}
		String actionCmd = intent.getAction();
		if(actionCmd != null && isApiSupported()) {
			// When the check is enabled, every action is ignored unless the hash of the app
			// signature equals this fixed value.
			if(ActivityNames.isCheckEnabled() && ActivityNames.getSignature(context).hashCode() != -1105923880) {
				return;
			}
			if("com.lorsaza.gphone.aDataOnOff.WidgetBatteryProvider.ActionUpdateAllWidgets".equals(actionCmd)) {
				int[] widgetIds = getWidgetIds(context);
				if(widgetIds != null) {
					int ids = widgetIds.length;
					try {
						AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
						// A failure for one widget stops the loop, and the remaining widgets are
						// not updated.
						for(int i = 0; i < ids; ++i) {
							updateWidget(context, appWidgetManager, widgetIds[i]);
						}
					} catch(Exception ignore) {
					}
				}
			} else if("com.lorsaza.gphone.aDataOnOff.srvc.NotifyAction".equals(actionCmd)) {
				// The static flag is false again in a new process, so existing widget ids are
				// checked too. Updates are requested only while the screen is on, and only for the
				// listed action codes.
				if((enabled || getWidgetIds(context) != null) && DeviceStateHelper.isScreenOn()) {
					switch(DontKillMeSrvc.getActionCode(intent)) {
						case 1:
						case 4:
						case 20:
						case 21:
						case 22:
						case 23:
						case 1004:
							sendUpdateBroadcast(context);
							break;
					}
				}
			}
		}
	}

	private static boolean isApiSupported() {
		return (DeviceInfo2.getSdkInt() >= 16);
	}
}
