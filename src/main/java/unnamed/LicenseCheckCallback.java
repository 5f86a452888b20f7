/*
 * Handles an inventory response for a BillingFragment. If the result succeeds and a task is
 * pending, it records a timestamp and an encoded account and device value in private preferences.
 * It then starts the main service and logs the purchases. Whatever the result, the host then runs
 * step 4 as long as its context field is set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

final class LicenseCheckCallback implements InventoryListener {

    final BillingFragment host;

    LicenseCheckCallback(BillingFragment host) {
        this.host = host;
    }

    @Override
    public final void onResponse(BillingResult result, ItemRegistry inv) {
        if (null != host.host) {
            if (null != host.pendingTask) {
                if (result.isSuccess()) {
                    final AppContext app = AppContext.getInstance();
                    final Context ctx = host.host;
                    final String acct = app.accountName;
                    final String devId = app.deviceId;
                    // save to prefs
                    final SharedPreferences.Editor pref = ctx.getSharedPreferences("_lic_opts", 0).edit();
                    pref.putLong("dut", System.currentTimeMillis());
                    // The stored value is produced by HashUtils from the account name and device
                    // id, not the raw values.
                    pref.putString("dabdt", HashUtils.encode(acct, devId));
                    Editors.commitQuietly(pref);
                    LicWnd.startMainService(host.host);
                    LicWnd.logPurchases(host.host, inv);
                }
            }
            // Runs even on failure or with no pending task, so the flow advances whenever the host
            // context exists.
            host.host.runStep(4);
        }
    }
}
