package com.lorsaza.gphone.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MarketBillingStandIn;

@RunWith(RobolectricTestRunner.class)
public class LicSrvcTest {
    /**
     * Shared by the setup and both tests, so started-service and binding setup apply to the same
     * Application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void bindMarketStandIn() {
        // the process's start settles first (it starts the engine's service)
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the services started during process start so the later getNextStartedService
        // calls see only this test's starts.
        shadowOf(app).clearStartedServices();
        // These queues and the billing service are static, so they keep their contents from
        // earlier tests unless cleared here.
        LicSrvc.getPendingRequests().clear();
        LicSrvc.getRequestMap().clear();
        LicSrvc.clearBillingService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "MarketBillingService"), new MarketBillingStandIn(app));
    }

    @Test
    public void restoreSendsARequestAndHandlesTheAnswer() {
        LicSrvc srvc = Robolectric.buildService(LicSrvc.class).create().get();
        // The request is only queued at first: exactly one pending entry and no binding done yet.
        assertTrue(srvc.restoreTransactions());
        assertEquals(1, LicSrvc.getPendingRequests().size());
        // Idling completes the bind, which moves the request from the pending queue into the
        // request map.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LicSrvc.getPendingRequests().isEmpty());
        assertEquals(1, LicSrvc.getRequestMap().size());

        assertEquals("com.android.vending.billing.MarketBillingService.BIND",
                shadowOf(app).getNextStartedService().getAction());
        Intent answer = shadowOf(app).getNextStartedService();
        assertEquals("com.android.vending.billing.RESPONSE_CODE", answer.getAction());
        assertEquals(0, answer.getIntExtra("response_code", -1));
        // Handing the answer to a fresh instance works because the request map is static; handling
        // it removes the one tracked request.
        Robolectric.buildService(LicSrvc.class, answer).create().startCommand(0, 1);
        assertTrue(LicSrvc.getRequestMap().isEmpty());
    }

    @Test
    public void unsignedPurchaseStateIsDropped() {
        Intent changed = new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
                .putExtra("inapp_signed_data", "{\"nonce\":1,\"orders\":[{\"notificationId\":\"n1\","
                        + "\"productId\":\"level1\",\"purchaseState\":0,\"purchaseTime\":1}]}")
                .putExtra("inapp_signature", "");
        // Start id 1 delivers the intent as a normal start command.
        Robolectric.buildService(LicSrvc.class, changed).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LicSrvc.getBillingService());
        assertTrue(LicSrvc.getPendingRequests().isEmpty());
        assertTrue(LicSrvc.getRequestMap().isEmpty());
    }
}
