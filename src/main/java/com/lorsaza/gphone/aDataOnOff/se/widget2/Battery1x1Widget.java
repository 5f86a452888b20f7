/*
 * A one-cell battery widget whose status text is the battery percentage. The static size methods
 * give the same values as the instance overrides, but they work without an instance.
 */
package com.lorsaza.gphone.aDataOnOff.se.widget2;

import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.R;

import unnamed.BatteryUtil;
import unnamed.WidgetInfo;

public class Battery1x1Widget extends BaseBatteryWidget {
	public static int getWidth(Context ctx) {
		return 1 * getCellWidth(ctx);
	}

	public static int getHeight(Context ctx) {
		return 1 * getCellHeight(ctx);
	}

	public Battery1x1Widget(WidgetInfo hostAppPackageName) {
		super(hostAppPackageName);
	}

	@Override
	public final int getWidth() {
		return 1 * getCellWidth(mContext);
	}

	@Override
	public final int getHeight() {
		return 1 * getCellHeight(mContext);
	}

	@Override
	public final int getPreviewUri() {
		return R.drawable.se_widget2_battery_1x1_pv;
	}

	@Override
	public final String getStatusText() {
		// The level is scaled by 100 and truncated toward zero, so a level of 0.876 becomes "87".
		return Integer.toString((int) (BatteryUtil.getBatteryLevel() * 100));
	}
}
