/*
 * Sets up the free build of the app. onInit copies the app name, version numbers and build stamp
 * from string resources into the inherited fields. It then marks the shared AppConfig as free with
 * ads enabled, and names DefaultDshImpl and MainWnd as the implementations to use.
 */
package com.lorsaza.gphone.aDataOnOff.free;

import android.content.Context;
import android.content.res.Resources;

import com.lorsaza.gphone.aDataOnOff.R;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.DefaultDshImpl;

public class MainApp extends AppContext {

    @Override
    protected final void onInit(Context ctx) {
        Resources res = ctx.getResources();
        // Without resources the name and version fields are left untouched, but the config flags
        // below are still set.
        if (res != null) {
            this.appName = res.getString(R.string.app_name);

            String param = res.getString(R.string.app_major_version);
            // Integer.parseInt throws NumberFormatException unless the resource text is a plain
            // decimal integer.
            this.majorVersion = Integer.parseInt(param);

            param = res.getString(R.string.app_minor_version);
            this.minorVersion = Integer.parseInt(param);

            param = res.getString(R.string.app_version_code);
            this.versionCode = Integer.parseInt(param);

            this.versionName = res.getString(R.string.app_version_name);
            this.buildDate = res.getString(R.string.app_build_date);
            this.buildTime = res.getString(R.string.app_build_time);
            this.cachedLog = null;
        }

        final AppConfig cfg = AppConfig.getInstance();
        cfg.free = true;
        cfg.adsEnabled = true;
        this.dshImpl = new DefaultDshImpl();
        this.mainWndClass = MainWnd.class;
    }
}
