/*
 * Provides the service that plugs the app into the smart-watch extension framework, supplying the
 * extension info provider, widgets and controls. createControl picks a control type by matching
 * the host's display sizes against the dimensions of the two control classes. handleAction maps
 * two action strings to starting the control or launching its activity. It uses SmartWatchControl
 * when SmartConnect is installed and SmartWidgetControl otherwise.
 */
package com.lorsaza.gphone.aDataOnOff.se;

import android.content.Intent;

import java.util.Iterator;
import java.util.List;

import unnamed.AppConfig;
import unnamed.DeviceDataLoader;
import unnamed.HostAppInfo;
import unnamed.HostAppLookup;
import unnamed.ExtensionInfoBase;
import unnamed.SmartWatchControl;
import unnamed.SmartWidgetControl;
import unnamed.SmartControlBase;
import unnamed.SmartExtensionInfo;
import unnamed.WidgetExtensionBase;
import unnamed.DisplayCellLoader;
import unnamed.SmartExtServiceBase;

public class SmartExtSrvc extends SmartExtServiceBase {
    public static String getWidgetKey() {
        // The free flag from AppConfig selects which of the two widget keys is returned.
        if (AppConfig.getInstance().free) {
            return "com.sonyericsson.extras.liveware.extension.aDataOnOffFree.SESmartExtWidgetKey";
        } else {
            return "com.sonyericsson.extras.liveware.extension.aDataOnOffPro.SESmartExtWidgetKey";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final ExtensionInfoBase createProvider() {
        return new SmartExtensionInfo(this);
    }

    @Override
    public final WidgetExtensionBase createWidget(String key) {
        return new SmartWidget(key, this);
    }

    @Override
    public final SmartControlBase createControl(String key) {
        final int widgetWidth = SmartWidgetControl.getControlWidth(this);
        final int widgetHeight = SmartWidgetControl.getControlHeight(this);
        final int tinyWidth = SmartWatchControl.getControlWidth(this);
        final int tinyHeight = SmartWatchControl.getControlHeight(this);
        final HostAppInfo info = HostAppLookup.getInfo(this, key);
        // The host's count gates the SmartWatchControl choice below; it must be at least 2.
        final int count = info.count;
        final Iterator iterator = info.getLoaders().iterator();
        while (iterator.hasNext()) {
            final DeviceDataLoader loader = (DeviceDataLoader) iterator.next();
            final List<DisplayCellLoader> cells = (List<DisplayCellLoader>) loader.getDisplays();
            // Loaders and their displays are walked in order, and the first matching display
            // decides. For example, with count 1, a display matching only the tiny size is skipped
            // and the search goes on.
            for (final DisplayCellLoader cell : cells) {
                if (count >= 2 && cell.matchesSize(tinyWidth, tinyHeight)) {
                    return new SmartWatchControl(key, this);
                } else if (cell.matchesSize(widgetWidth, widgetHeight)) {
                    return new SmartWidgetControl(key, this);
                }
            }
        }
        // Reached when no display matches either size, including when the host reports no loaders.
        throw new IllegalArgumentException("No control for: " + key);
    }

    @Override
    protected final void handleAction(Intent intent) {
        final String action = intent.getStringExtra("action");
        intent.getIntExtra("event_id", -1);
        if (SmartWatchControl.isSmartConnectInstalled(this)) {
            // Any other action is ignored. Both start calls pass null arguments, unlike the bundle
            // the battery alarm receiver sends.
            if ("action_1".equals(action)) {
                SmartWatchControl.sendStartRequest(this, null);
            } else if ("action_2".equals(action)) {
                SmartWatchControl.launchControlActivity(this);
            }
        } else {
            if ("action_1".equals(action)) {
                SmartWidgetControl.requestStart(this, SmartWidget.getCurrentWidgetKey(), null);
            } else if ("action_2".equals(action)) {
                SmartWidgetControl.launchActivity(this);
            }
        }
    }
}
