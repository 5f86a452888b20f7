/*
 * Provides the smart-watch widget, which builds an image with WidgetImageBuilder and sends it to
 * the host on start and on some layout changes. The first instance records its extension id in a
 * static field. getCurrentWidgetKey returns that id to other classes, falling back to a fixed key
 * before any widget has been created.
 */
package com.lorsaza.gphone.aDataOnOff.se;

import android.content.Context;

import unnamed.WidgetImageBuilder;
import unnamed.Analytics;
import unnamed.WidgetLayout;
import unnamed.WidgetExtensionBase;

public class SmartWidget extends WidgetExtensionBase {
    private static String widgetKey = null;

    SmartWidget(String extensionId, Context context) {
        super(context, extensionId);
        // Only the first widget's id is kept. Later instances do not overwrite it, and it stays
        // for the life of the process.
        if (null == SmartWidget.widgetKey) {
            SmartWidget.widgetKey = extensionId;
        }
        Analytics.getInstance().sendView(context, "/SmartWatch/Widget");
    }

    @Override
    public final void onStart() {
        refresh2();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onHostReady() {
    }

    @Override
    public final void onLayoutChanged(int layoutIndex, int w, int h) {
        // Redraws only for layout index 0 with a size inside WidgetLayout.bounds. Any other layout
        // change leaves the widget as it is.
        if (WidgetLayout.bounds.contains(w, h) && 0 == layoutIndex) {
            refresh2();
        }
    }

    private void refresh2() {
        final WidgetImageBuilder req = new WidgetImageBuilder(context);
        sendHostBroadcast(req.build());
    }

    static String getCurrentWidgetKey() {
        if (null == widgetKey) {
            return "com.sonyericsson.extras.smartwatch";
        } else {
            return widgetKey;
        }
    }
}
