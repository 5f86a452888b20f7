/*
 * Describes this app to a host as an extension: it reports API versions, builds ContentValues rows
 * for extension registration and for one widget, checks display sizes and picks widget classes
 * that fit a display. Labels and icons come from app resources, icons as resource URIs built from
 * the stored context. buildExtensionValues and getExtensionKey both take the key from
 * SmartExtSrvc.getWidgetKey, so both report the same key.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtPrefWnd;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtSrvc;
import com.lorsaza.gphone.aDataOnOff.se.widget2.Battery1x1Widget;
import com.lorsaza.gphone.aDataOnOff.se.widget2.BatteryTime1x1Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension information. Provides static information about this extension.
 */
public final class SmartExtensionInfo extends ExtensionInfoBase {

	private final Context context;

	public SmartExtensionInfo(Context context) {
		// Null is rejected up front because every builder and size check dereferences context.
		if (null == context) {
			throw new IllegalArgumentException("context == null");
		}
		this.context = context;
	}

	@Override
	public final int getRegistrationApiVersion() {
		return 3;
	}

	@Override
	public final int getNotificationApiVersion() {
		// apiVersion is inherited and also serves as the extension API version, while registration
		// and widget versions are fixed at 3 and 2.
		return apiVersion;
	}

	@Override
	public final int getWidgetApiVersion() {
		return 2;
	}

	@Override
	public final int getExtensionApiVersion() {
		return apiVersion;
	}

	@Override
	public final boolean isWidgetSupported() {
		return true;
	}

	@Override
	public final ContentValues buildExtensionValues() {
		String extensionIcon = ContentUtils.getResourceUri(context,
				R.drawable.icon);
		String extensionIconHostapp = ContentUtils.getResourceUri(context,
				R.drawable.se_smart_widget_icon_48x48);

		final ContentValues values = new ContentValues();
		values.put("configurationActivity",
				SmartExtPrefWnd.class.getName());
		values.put("configurationText",
				context.getString(R.string.bl_menu_settings));
		values.put("name", AppContext.getInstance().appName);
		values.put("extension_key",
				SmartExtSrvc.getWidgetKey());
		values.put("iconLargeUri", extensionIcon);
		values.put("extensionIconUri", extensionIconHostapp);
		values.put("notificationApiVersion",
				apiVersion);
		values.put("packageName", context.getPackageName());
		return values;
	}

	@Override
	public final synchronized String getExtensionKey() {
		return SmartExtSrvc.getWidgetKey();
	}

	@Override
	public final boolean isConfigurable() {
		return true;
	}

	@Override
	public final boolean isSupportedDisplay(int width, int height) {
		// Only an exact match with one of the two control sizes counts; a larger or smaller
		// display is not supported.
		return (width == SmartWidgetControl.getControlWidth(context) && height == SmartWidgetControl
				.getControlHeight(context))
				|| (width == SmartWatchControl.getControlWidth(context) && height == SmartWatchControl
						.getControlHeight(context));
	}

	@Override
	public final ContentValues[] buildWidgetValues() {
		final List<ContentValues> valuesList = new ArrayList<ContentValues>();

		String setting1Icon = ContentUtils.getResourceUri(context,
				R.drawable.se_smart_widget_icon_30x30);
		String setting2Icon = ContentUtils.getResourceUri(context,
				R.drawable.se_smart_widget_icon_18x18);

		final ContentValues values = new ContentValues();
		values.put("enabled", true);
		values.put("action_1",
				context.getString(R.string.se_battery_info));
		values.put("action_2",
				context.getString(R.string.se_view_in_phone));
		// The String cast picks one put overload for the null, leaving this widget with two
		// actions.
		values.put("action_3", (String) null);
		values.put("iconUri1", setting1Icon);
		values.put("iconUri2", setting2Icon);
		// The timestamp is taken at build time, so each call produces a different updateTime.
		values.put("updateTime", System.currentTimeMillis());
		values.put("name", AppContext.getInstance().appName);
		values.put("extension_specific_id",
				"com.sonyericsson.extras.liveware.extension.aDataOnOff.SESmartExtWidgetSpecID");
		values.put("packageName", context.getPackageName());
		values.put("textToSpeech",
				context.getString(R.string.pref_low_battery_noty_title));
		valuesList.add(values);

		// The returned array always holds exactly one row.
		return valuesList.toArray(new ContentValues[valuesList.size()]);
	}

	@Override
	public final boolean hasWidgets() {
		return true;
	}

	@Override
	protected final ClassSet buildWidgetList(Context context,
			DisplaySize displaySize) {
		// If the display is smaller than both widgets, an empty set is returned.
		ClassSet widgetClasses = new ClassSet();

		int width = displaySize.width;
		int height = displaySize.height;
		// Unlike isSupportedDisplay, this is a minimum-size check, so a display large enough for
		// both widgets gets both classes.
		if (width >= Battery1x1Widget.getWidth(context)
				&& height >= Battery1x1Widget.getHeight(context)) {
			widgetClasses.addClass(Battery1x1Widget.class);
		}

		if (width >= BatteryTime1x1Widget.getWidth(context)
				&& height >= BatteryTime1x1Widget.getHeight(context)) {
			widgetClasses.addClass(BatteryTime1x1Widget.class);
		}

		return widgetClasses;
	}
}
