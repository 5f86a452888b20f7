/*
 * Handles a tap on the licence window's next button. If billing has a window and reports ready, it
 * launches an in-app purchase flow for "level1" and refreshes billing state. It then records an
 * analytics event whether or not a purchase started.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

import java.util.Locale;

public final class NextClickListener implements View.OnClickListener {
    final LicWnd wnd;

    public NextClickListener(LicWnd wnd) {
        super();
        this.wnd = wnd;
    }

    @Override
    public final void onClick(View view) {
        BillingManager billing = LicWnd.getBilling(this.wnd);
        if ((billing.wnd != null) && (billing.isReady())) {
            InAppBilling client = billing.iab;
            LicWnd wnd = billing.wnd;
            String packageName = wnd.getPackageName();
            PurchaseFinishedListener listener = billing.listener;
            long currentTimeMillis = System.currentTimeMillis();
            // The payload string is "<millis>:<package>", formatted with Locale.US so the number
            // uses ASCII digits in every locale.
            client.launchPurchaseFlow(wnd, "level1", BillingConstants.ITEM_TYPE_INAPP, 65024, listener, String.format(Locale.US, "%d:%s", currentTimeMillis, packageName).toString());
            billing.updateState();
        }

        Analytics.getInstance().sendEvent(this.wnd, "lic_new", "tap", "next", 1L);
    }
}
