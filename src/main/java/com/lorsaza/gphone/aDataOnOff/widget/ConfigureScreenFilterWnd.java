/*
 * Reuses ScreenFilterWnd in mode 4 to configure one screen-filter widget. It reads the widget id
 * from the launching intent and preloads that widget's color and alpha before the parent onCreate
 * builds its UI. It then returns RESULT_OK with the id, as the widget host expects. On pause it
 * stores alpha and color and redraws that widget.
 */
package com.lorsaza.gphone.aDataOnOff.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

import unnamed.Editors;
import unnamed.PrefUtil;
import unnamed.ScreenFilterPrefs;
import unnamed.WidgetScreenFilterPrefs;

public class ConfigureScreenFilterWnd extends ScreenFilterWnd {

	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// configuring a widget
		mode = 4;
		final Intent intent = getIntent();
		if (intent != null) {
			final Bundle extras = intent.getExtras();
			if (extras != null) {
				appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			}
		}
		ScreenFilterPrefs.setEnabled(this, 1, true);
		// Set before super.onCreate so the parent screen starts from this widget's saved values.
		color = WidgetScreenFilterPrefs.getColor(this, appWidgetId);
		alpha = WidgetScreenFilterPrefs.getAlpha(this, appWidgetId);
		super.onCreate(savedInstanceState);
		// Without a widget id it finishes without setting any result.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		} else {
			final Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			setResult(RESULT_OK, resultValue);

			showAd("/Ad/Widget/ScreenFilter");
		}
	}

	@Override
	public void onPause() {
		// save state
		if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			// Keys are per widget, so widget 17 is stored as "a17" for alpha and "c17" for color.
			final SharedPreferences.Editor editor = getSharedPreferences("pref_widget_1x1_sf", 0).edit();
			editor.putFloat("a" + appWidgetId, alpha);
			Editors.apply(editor);
			final SharedPreferences.Editor editor2 = getSharedPreferences("pref_widget_1x1_sf", 0).edit();
			editor2.putInt("c" + appWidgetId, color);
			Editors.apply(editor2);
			// manually refresh
			WidgetProviderScreenFilter.refreshWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
		}
		super.onPause();
	}
}
