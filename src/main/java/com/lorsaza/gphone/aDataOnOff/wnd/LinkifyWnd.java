/*
 * Opens a settings screen or the white-app list chosen by the "q" query parameter of the launching
 * URI, then finishes; it sets no layout of its own. A missing intent, URI or parameter, or an
 * unmatched value, only finishes the screen. In the free build it first clears the licensed flag
 * when LicWnd finds no stored purchase.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.wa.WhiteAppWnd;

import unnamed.AppConfig;
import unnamed.LegacyBaseHolder;

public class LinkifyWnd extends LegacyBaseHolder {

    @Override
    public final String getScreenPath() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any missing link (intent, data URI or "q") leaves linkText null, and the screen closes
        // without acting.
        final Intent it = getIntent();
        final String linkText;
        if (it != null) {
            final Uri uri = it.getData();
            if (uri != null) {
                linkText = uri.getQueryParameter("q");
            } else {
                linkText = null;
            }
        } else {
            linkText = null;
        }
        if (linkText == null) {
            finish();
            return;
        }
        // The license flag is updated before dispatching, so the screen that opens sees it.
        if (AppConfig.getInstance().free &&
                (LicWnd.findPurchasedLicense(this) == null)) {
            AppConfig.getInstance().licensed = false;
        }
        if (linkText.equals("wifi")) {
            PrefWnd.openWifiSettings(this);
        } else if (linkText.equals("mobile_data")) {
            PrefWnd.openVendorSettings(this);
        } else if (linkText.equals("sync")) {
            PrefWnd.openSyncSettings(this);
        } else if (linkText.equals("airplane")) {
            PrefWnd.openAirplaneSettings(this);
        } else if (linkText.equals("whitelist")) {
            startActivity(new Intent(this, WhiteAppWnd.class));
        } else if (linkText.equals("app")) {
            PrefWnd.openAppSettings(this);
        } else if (linkText.equals("tether")) {
            PrefWnd.openTetherSettings(this);
        } else if (linkText.equals("wireless")) {
            PrefWnd.openWirelessSettings(this);
        }
        // Reached for every value, including unknown ones, which open nothing.
        finish();
    }
}
