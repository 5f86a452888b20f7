/*
 * Checks that a message sent through TunnelService's binder reaches SmartExtSrvc. The extension's
 * real binder is registered for binds to its component, so the tunnel's connection lands on the
 * created extension instance. A widget-start intent sent as message 3 must then produce exactly
 * one widget image broadcast.
 */
package com.sonyericsson.extras.liveware.extension.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.lorsaza.gphone.aDataOnOff.se.SmartExtSrvc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SmartExtServiceBase;

/** A host that binds the tunnel gets its intents to the extension service. */
@RunWith(RobolectricTestRunner.class)
public class TunnelServiceTest {
    @Test
    public void hostIntentsReachTheExtensionService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmartExtSrvc extension = Robolectric.buildService(SmartExtSrvc.class).create().get();
        // Binds to the extension's component name now return this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SmartExtSrvc.class),
                extension.onBind(new Intent()));
        // Idling lets the tunnel's bind to the extension complete before any message is sent.
        Messenger tunnel = new Messenger(Robolectric.buildService(TunnelService.class).create().get().onBind(new Intent()));
        shadowOf(Looper.getMainLooper()).idle();

        // Message code 3 carries the host's intent as its obj; the extra names the host package
        // the start comes from.
        tunnel.send(Message.obtain(null, 3, new Intent(SmartExtServiceBase.WIDGET_START)
                .putExtra("aha_package_name", "com.sonyericsson.extras.smartwatch")));
        shadowOf(Looper.getMainLooper()).idle();

        int images = 0;
        // Only IMAGE_UPDATE broadcasts are counted, so other broadcasts from the extension do not
        // affect the result.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            images += "com.sonyericsson.extras.aef.widget.IMAGE_UPDATE".equals(i.getAction()) ? 1 : 0;
        }
        assertEquals(1, images);
    }
}
