/*
 * Adds action buttons to one quick-buttons widget. Before the base onCreate runs, it turns off ads
 * and swaps in the adapter from that widget's WidgetConfig, so the base screen edits that widget's
 * list. The screen closes itself when no widget id arrived.
 */
package com.lorsaza.gphone.aDataOnOff.widget41;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.nab.AddActionBtnsWnd;

import unnamed.WidgetConfig;

public class WidgetQuickButtonsAddBtnsWnd extends AddActionBtnsWnd {
	private int widgetId = 0;

	@Override
	public final String getScreenPath() {
		return "/Widget/QuickBtns/Add";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		noAds = true;
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// A missing extra yields INVALID_APPWIDGET_ID, which is 0 and fails the checks
				// below.
				widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			}
		}

		if (widgetId != 0) {
			WidgetConfig wc = WidgetConfig.load(this, widgetId);
			adapter = wc.adapter;
		}

		// The adapter is assigned before this call, so it is in place when the base screen builds.
		super.onCreate(savedInstanceState);

		if (widgetId == 0) {
			finish();
		} else {
			showAd("/Ad/Widget/QuickBtns/Add");
		}
	}
}
