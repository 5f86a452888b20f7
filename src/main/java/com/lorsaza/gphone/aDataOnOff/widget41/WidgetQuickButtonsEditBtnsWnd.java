/*
 * Manages one widget's action buttons. Like the add screen, it loads that widget's adapter before
 * the base onCreate, turns off ads and closes without an id. createAddIntent passes the same
 * widget id to WidgetQuickButtonsAddBtnsWnd, so buttons added there land in this widget's list.
 */
package com.lorsaza.gphone.aDataOnOff.widget41;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.nab.EditActionBtnsWnd;

import unnamed.WidgetConfig;

public class WidgetQuickButtonsEditBtnsWnd extends EditActionBtnsWnd {
	private int widgetId = 0;

	@Override
	public final String getScreenPath() {
		return "/Widget/QuickBtns/Manage";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		noAds = true;
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			}
		}

		// The adapter must be set before super.onCreate so the base screen lists this widget's
		// buttons.
		if (widgetId != 0) {
			WidgetConfig wc = WidgetConfig.load(this, widgetId);
			adapter = wc.adapter;
		}

		super.onCreate(savedInstanceState);

		if (widgetId == 0) {
			finish();
		} else {
			showAd("/Ad/Widget/QuickBtns/Manage");
		}
	}

	@Override
	public final Intent createAddIntent() {
		Intent intent = new Intent(this, WidgetQuickButtonsAddBtnsWnd.class);
		// Without this extra the add screen would read id 0 and finish at once.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		return intent;
	}
}
