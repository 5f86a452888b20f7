/*
 * Tests the license screen against PlayBillingStandIn, registered as the service that answers the
 * billing bind intent. open binds it and builds LicWnd, settle runs the main looper until the
 * billing helper's async call ends, and buy replays the purchase flow's activity result. The tests
 * check the shown price, a canceled purchase, the purchase log read from the local sales table
 * with restore, and refusal of a purchase signed with the test's own key. Each test ends with
 * AppConfig not licensed.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.BaseStartActivity;
import unnamed.BillingManager;
import unnamed.PlayBillingStandIn;
import unnamed.PurchaseStore;

@RunWith(RobolectricTestRunner.class)
public class LicWndTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Binds the app's billing to the stand-in, as the host would, and opens LicWnd. */
    private ActivityController<LicWnd> open(PlayBillingStandIn billing) throws Exception {
        // The app binds with this action and package; Robolectric hands back the given object as
        // the bound service, so billing calls made through that bind reach PlayBillingStandIn.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
        // The binding is registered first so it is in place when setup runs the screen's
        // lifecycle.
        ActivityController<LicWnd> c = Robolectric.buildActivity(LicWnd.class).setup();
        settle(c.get());
        return c;
    }

    /** Runs the main looper until billing has no call running (queries run on a worker thread). */
    private static void settle(LicWnd w) throws Exception {
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the looper so results
        // posted from the worker thread are delivered, then checks the helper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            BillingManager bm = LicWnd.getBilling(w);
            // iab is null until the helper has been made, so a null counts as still busy.
            if (bm.iab != null && !bm.iab.asyncInProgress) {
                return;
            }
            Thread.sleep(10);
        }
        fail("billing still busy");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps Buy; the host shows the stand-in's purchase screen and hands its answer back. */
    private static void buy(ActivityController<LicWnd> c, int resultCode, Intent answer) throws Exception {
        LicWnd w = c.get();
        // The click launches the purchase through an IntentSender; Robolectric records the request
        // instead of running it.
        w.findViewById(R.id.perpetual_buy).performClick();
        ShadowActivity.IntentSenderRequest request = shadowOf(w).getLastIntentSenderRequest();
        assertEquals(65024, request.requestCode);
        // Pause, result, resume follows how an activity covered by the purchase screen gets its
        // result back.
        c.pause();
        shadowOf(w).callOnActivityResult(request.requestCode, resultCode, answer);
        c.resume();
        // The result starts a billing call, so the looper is run until it ends before the caller
        // asserts.
        settle(w);
    }

    private String purchaseLog(LicWnd w) {
        // The menu item adds the dialog fragment and the idle commits it; dismiss plus another
        // idle removes it, so a later call finds a fresh dialog under the same tag.
        shadowOf(w).clickMenuItem(R.id.menu_purchase_log);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) w.getSupportFragmentManager().findFragmentByTag("PurchaseLogDialog");
        String log = ((TextView) d.getDialog().findViewById(android.R.id.message)).getText().toString();
        d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return log;
    }

    @Test
    public void opensFromStatusWndWithTheStandInPrice() throws Exception {
        // EXTRA_SWITCH 1 makes StatusWnd start LicWnd.
        Intent fromStatus = shadowOf(Robolectric.buildActivity(StatusWnd.class,
                new Intent().putExtra(BaseStartActivity.EXTRA_SWITCH, 1)).setup().get()).getNextStartedActivity();
        assertEquals(LicWnd.class.getName(), fromStatus.getComponent().getClassName());
        LicWnd w = open(new PlayBillingStandIn(app)).get();
        // The price and the was/save line come from the product details PlayBillingStandIn
        // returns.
        assertEquals("$2.99", text(w, R.id.perpetual_price));
        assertEquals("WAS $4.99 | SAVE 40%", text(w, R.id.perpetual_was_save));
        assertTrue(w.findViewById(R.id.perpetual_buy).isEnabled());
        assertFalse(AppConfig.getInstance().licensed);
    }

    @Test
    public void buyEndsUnpaid() throws Exception {
        ActivityController<LicWnd> c = open(new PlayBillingStandIn(app));
        LicWnd w = c.get();
        w.findViewById(R.id.perpetual_buy).performClick();
        // Sending the request captures the purchase screen intent PlayBillingStandIn supplies,
        // which is then handed back as the data of the canceled result.
        shadowOf(w).getLastIntentSenderRequest().send();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayBillingStandIn.ACTION_PURCHASE, screen.getAction());
        buy(c, Activity.RESULT_CANCELED, screen);
        // A canceled result leaves this message, no license and nothing found as purchased.
        assertEquals("The purchase was canceled; nothing was paid.", text(w, R.id.desc1));
        assertFalse(AppConfig.getInstance().licensed);
        assertNull(LicWnd.findPurchasedLicense(w));
    }

    @Test
    public void purchaseLogShowsStoredRowsAndRestoreFindsNothing() throws Exception {
        LicWnd w = open(new PlayBillingStandIn(app)).get();
        assertEquals(w.getString(R.string.lic_purchase_log_empty), purchaseLog(w));
        // A row written straight into the sales table, with an order id, product level1 and two
        // epoch-millisecond times; the log shows them as Bought and Stored.
        ContentValues row = new ContentValues();
        row.put("_id", "GPA.1234");
        row.put("iab_sku", "level1");
        row.put("iab_pt", 1500000000000L);
        row.put("iab_rut", 1500000060000L);
        PurchaseStore store = new PurchaseStore(w);
        store.dbHelper.getWritableDatabase().insert("sales", null, row);
        // The helper is closed after the insert, before LicWnd reads the table.
        store.dbHelper.close();
        assertEquals("#GPA.1234 PRO license\nBought: " + LicWnd.formatDateTime(w, 1500000000000L)
                + "\nStored: " + LicWnd.formatDateTime(w, 1500000060000L), purchaseLog(w));

        shadowOf(w).clickMenuItem(R.id.menu_restore_transactions);
        // Restore shows this toast and starts a billing query; PlayBillingStandIn owns nothing
        // here, and after settle the log is empty again.
        assertEquals(w.getString(R.string.lic_restore_trans), ShadowToast.getTextOfLatestToast());
        settle(w);
        assertEquals(w.getString(R.string.lic_purchase_log_empty), purchaseLog(w));
        assertFalse(AppConfig.getInstance().licensed);
    }

    /**
     * Set to paid by this test alone: the stand-in owns "level1" and its purchase screen pays,
     * each signed with a key of the test's own, as the app's key is hidden.
     */
    @Test
    public void paidStandInIsRefusedAtTheSignatureCheck() throws Exception {
        // A 1024-bit RSA pair made on each run; the purchase data is signed with SHA1withRSA and
        // base64 encoded, as the signature lists of a billing response carry it.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        final KeyPair key = gen.generateKeyPair();
        final String data = "{\"orderId\":\"GPA.1234-5678-9012-34567\",\"packageName\":\"" + app.getPackageName()
                + "\",\"productId\":\"level1\",\"purchaseTime\":1500000000000,\"purchaseState\":0}";
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(key.getPrivate());
        s.update(data.getBytes("UTF-8"));
        final String signature = Base64.getEncoder().encodeToString(s.sign());
        // The override adds level1 with this data and signature to the owned lists, so the
        // purchase query on open reports it as owned.
        ActivityController<LicWnd> c = open(new PlayBillingStandIn(app) {
            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
                Bundle owned = super.getPurchases(apiVersion, packageName, type, token);
                owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add("level1");
                owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add(data);
                owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add(signature);
                return owned;
            }
        });
        LicWnd w = c.get();
        // Owned but signed with the test's key, so no license is taken from the query.
        assertNull(LicWnd.findPurchasedLicense(w));
        // A paid result with response code 0 and the same data and signature is refused in the
        // same way: the buttons stay shown and the message reports a failed check.
        buy(c, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature));
        assertEquals("The purchase could not be verified.", text(w, R.id.desc1));
        assertTrue(w.findViewById(R.id.btns_container).isShown());
        assertNull(LicWnd.findPurchasedLicense(w));
        assertFalse(AppConfig.getInstance().licensed);
    }
}
