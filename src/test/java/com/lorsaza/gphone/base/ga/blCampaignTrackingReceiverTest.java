/*
 * Checks that an install-referrer broadcast to the app's package is stored by
 * blCampaignTrackingReceiver. Afterwards the campaign name and the individual referrer parameters
 * can both be read back from the context.
 */
package com.lorsaza.gphone.base.ga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class blCampaignTrackingReceiverTest {
    @Test
    public void installReferrerBroadcastGivesCampaign() {
        final Context context = RuntimeEnvironment.getApplication();
        // Before any referrer has arrived the lookup gives null.
        assertNull(blCampaignTrackingReceiver.getCampaign(context));

        // setPackage limits the broadcast to this app's package.
        context.sendBroadcast(new Intent(blCampaignTrackingReceiver.ACTION_INSTALL_REFERRER)
                .setPackage(context.getPackageName())
                .putExtra("referrer", "utm_source=home&utm_medium=list&utm_campaign=Spring%20Sale"));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The %20 in the referrer value comes back as a space, and each parameter can be looked up
        // by its key.
        assertEquals("Spring Sale", blCampaignTrackingReceiver.getCampaign(context));
        assertEquals("list", blCampaignTrackingReceiver.getReferrerParams(context).get("utm_medium"));
    }
}
