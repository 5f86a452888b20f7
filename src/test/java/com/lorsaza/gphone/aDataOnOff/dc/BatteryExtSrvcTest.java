/*
 * Plays the DashClock host against BatteryExtSrvc over its binder interface. callerIsDashClock
 * installs a package that carries DashClock's signature, read by reflection from
 * DashClockExtension, and gives the binder's calling uid to that package, so the calls appear to
 * come from DashClock. The test then posts a sticky battery broadcast, binds, initializes the
 * extension with the stub host and requests an update. The stub records the published data and the
 * watched URIs, and a latch lets the test wait for the publish.
 */
package com.lorsaza.gphone.aDataOnOff.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.BatteryManager;
import android.os.IBinder;

import com.google.android.apps.dashclock.api.DashClockExtension;
import com.google.android.apps.dashclock.api.ExtensionData;
import com.google.android.apps.dashclock.api.internal.IExtension;
import com.google.android.apps.dashclock.api.internal.IExtensionHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import unnamed.BaseStartActivity;

/** DashClock, the host, binds the extension and asks it for an update. */
@RunWith(RobolectricTestRunner.class)
public class BatteryExtSrvcTest {
    /**
     * publishUpdate counts it down once; the test waits on it for up to ten seconds instead of
     * assuming the publish has happened when onUpdate returns.
     */
    final CountDownLatch published = new CountDownLatch(1);
    ExtensionData data;
    String[] watched;

    /** DashClock's side of the connection. */
    final IExtensionHost.Stub dashClock = new IExtensionHost.Stub() {
        @Override public void publishUpdate(ExtensionData d) { data = d; published.countDown(); }
        @Override public void addWatchContentUris(String[] uris) { watched = uris; }
        @Override public void setUpdateWhenScreenOn(boolean on) { }
        @Override public void removeAllWatchContentUris() { }
    };

    /** The calls come from the DashClock app, signed with its key. */
    static void callerIsDashClock(Application app) throws Exception {
        Field f = DashClockExtension.class.getDeclaredField("DASHCLOCK_SIGNATURE");
        f.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "net.nurik.roman.dashclock";
        info.signatures = new Signature[] {(Signature) f.get(null)};
        shadowOf(app.getPackageManager()).installPackage(info);
        // The next line maps this same uid to the signed package, which ties the caller to
        // DashClock.
        ShadowBinder.setCallingUid(4321);
        shadowOf(app.getPackageManager()).setPackagesForUid(4321, info.packageName);
    }

    @Test
    public void publishesTheBatteryLevelAndState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        callerIsDashClock(app);
        // Level 57 of 100 with plugged 1 supplies both the level in the icon URI and the charging
        // case asserted below.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 1));

        IBinder binder = Robolectric.buildService(BatteryExtSrvc.class).create().get()
                .onBind(new Intent(DashClockExtension.ACTION_EXTENSION));
        // asInterface wraps the binder the way the host sees it, so the calls go through the AIDL
        // interface.
        IExtension extension = IExtension.Stub.asInterface(binder);
        extension.onInitialize(dashClock, false);
        extension.onUpdate(DashClockExtension.UPDATE_REASON_INITIAL);
        assertTrue(published.await(10, TimeUnit.SECONDS));

        assertEquals("content://" + app.getPackageName() + "/battery_state", watched[0]);
        assertTrue(data.visible());
        assertEquals("content://" + app.getPackageName() + "/dc_battery_icon/57", data.iconUri().toString());
        // charging: no estimate, and the charger in the title
        assertEquals("N/A", data.status());
        assertEquals("Battery life estimate not available (AC)", data.expandedTitle());
        Intent click = data.clickIntent();
        assertEquals(AppContext.getInstance().mainWndClass.getName(), click.getComponent().getClassName());
        // The click intent opens the main window class with 7 in EXTRA_SOURCE; 0 is only the
        // fallback used if the extra is missing.
        assertEquals(7, click.getIntExtra(BaseStartActivity.EXTRA_SOURCE, 0));
    }
}
