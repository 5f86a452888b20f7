/*
 * Drives a one-cell watch widget whose layout is a battery status text plus, while charging, a
 * charging image. Every redraw goes through updateLayout(), which builds the layout bundles and
 * sends them to the host app. It is reached from onStartRefresh(), onScheduledRefresh() and the
 * static refresh(). Subclasses supply only getStatusText(). The receiver field is created in
 * onStartRefresh() and released in onStopRefresh(), so stop is meant to follow start.
 */
package com.lorsaza.gphone.aDataOnOff.se.widget2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.sonyericsson.extras.liveware.extension.util.widget.BaseWidget;

import unnamed.BatteryUtil;
import unnamed.BatteryWidgetReceiver;
import unnamed.ContentUtils;
import unnamed.WidgetInfo;

abstract public class BaseBatteryWidget extends BaseWidget {
	/**
	 * Static entry point that reaches the private updateLayout() for a given instance; inst must
	 * not be null.
	 */
	public static void refresh(BaseBatteryWidget inst) {
		inst.updateLayout();
	}

	/**
	 * Pixel size of one grid cell from a dimension resource; subclasses multiply it by their cell
	 * count.
	 */
	protected static int getCellWidth(Context ctx) {
		return ctx.getResources().getDimensionPixelSize(
			R.dimen.smart_watch_2_widget_cell_width);
	}

	protected static int getCellHeight(Context ctx) {
		return ctx.getResources().getDimensionPixelSize(
			R.dimen.smart_watch_2_widget_cell_height);
	}

	public BaseBatteryWidget(WidgetInfo hostAppPackageName) {
		super(hostAppPackageName);
	}

	@Override
	public void onTouch(int eventType, int x, int y) {
		// Any touch, whatever its type or coordinates, asks the host app to start this package's
		// control.
		Intent intent = new Intent("com.sonyericsson.extras.aef.control.START_REQUEST");
		intent.putExtra("aea_package_name", mContext.getPackageName());
		sendToHostApp(intent);
	}

	@Override
	public void onStartRefresh() {
		updateLayout();
		batteryReceiver = new BatteryWidgetReceiver(this);
		// This receiver is registered here and unregistered in onStopRefresh(), so each widget holds
		// at most one.
		mContext.registerReceiver(batteryReceiver, new IntentFilter("com.lorsaza.gphone.aDataOnOff.srvc.NotifyAction"));
	}

	@Override
	public void onStopRefresh() {
		// The null check lets stop run without a prior start, and clearing the field afterwards
		// avoids a second unregisterReceiver, which would throw IllegalArgumentException.
		if (null != batteryReceiver) {
			mContext.unregisterReceiver(batteryReceiver);
			batteryReceiver = null;
		}
	}

	@Override
	public void onScheduledRefresh() {
		updateLayout();
	}

	private void updateLayout() {
		Bundle layoutData[];
		Bundle bundle;
		Intent intent;

		boolean appEnabled = PrefWnd.isAppEnabled(mContext);
		// Status is shown when the app is enabled, or when it is disabled but the preference asks
		// to keep showing it; otherwise the text is "- -" and no charging image is added.
		boolean showStatus = appEnabled || PrefWnd.isShowStatusWhenDisabled(mContext);

		boolean charging = false;
		if (showStatus) {
			charging |= BatteryUtil.isCharging();
		}

		// Slot 0 always holds the level text and slot 1 exists only while charging, e.g. enabled
		// and charging gives two bundles, and disabled with status hidden gives one.
		if (charging) {
			layoutData = new Bundle[2];
			bundle = new Bundle();
			bundle.putInt("layout_reference", R.id.battery_charging);
			bundle.putString("data_uri", ContentUtils.getResourceUri(mContext, R.drawable.se_widget2_battery_1x1_charging));
			layoutData[1] = bundle;
		} else {
			layoutData = new Bundle[1];
		}
		bundle = new Bundle();
		bundle.putInt("layout_reference", R.id.battery_level);
		bundle.putString("text_from extension", showStatus ? getStatusText() : "- -");
		layoutData[0] = bundle;

		intent = new Intent("com.sonyericsson.extras.aef.widget.PROCESS_LAYOUT");
		intent.putExtra("data_xml_layout", R.layout.se_widget2_battery_1x1);
		intent.putExtra("layout_data", layoutData);
		sendToHostApp(intent);
	}

	// internal:

	private BroadcastReceiver batteryReceiver;

	/**
	 * Supplies the text placed in the battery_level view whenever the status is shown.
	 */
	abstract public String getStatusText();
}
