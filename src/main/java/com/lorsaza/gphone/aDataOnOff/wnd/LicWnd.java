/*
 * Runs the PRO license purchase screen and holds static helpers that other screens call. onCreate
 * wires the views to click listeners and creates the BillingManager. refreshViews then reads that
 * manager's InAppBilling state and shows one of three layouts: waiting, already purchased, or the
 * offer with its price and any discount. findPurchasedLicense reads the local purchase store and
 * is the proof of a license used here and in LinkifyWnd. The other helpers start the license
 * check, time it through the "_lic_opts" preferences, restore purchases, and log purchases with
 * analytics events.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import android.support.v4.app.FragmentManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StrikethroughSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;
import com.lorsaza.gphone.base.ga.blCampaignTrackingReceiver;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityChecks;
import unnamed.ActivityNames;
import unnamed.AdLifecycle;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.ErrorLearnMoreListener;
import unnamed.InAppBilling;
import unnamed.ItemRegistry;
import unnamed.Logger;
import unnamed.NextClickListener;
import unnamed.OpenAboutListener;
import unnamed.PurchaseInfo;
import unnamed.PurchaseLogDialog;
import unnamed.PurchaseStore;
import unnamed.SkuDetails;

public class LicWnd extends ActivityChecks {
    private BillingManager billing;
    private View btnsContainer;
    private TextView perpetualPrice;
    private TextView perpetualWasSave;
    private Button perpetualBuy;
    private Button perpetualLearnMore;
    private Button errorLearnMore;
    private TextView firstDescription;
    private TextView secondDescription;

    /**
     * Static so that listeners holding the window can redraw it. It needs the view fields set in
     * onCreate, so calling it earlier fails. The order of checks is: an async billing call in
     * progress, then licensed with a stored purchase, then the offer.
     */
    public static void refreshViews(LicWnd w) {
        final InAppBilling iab = w.billing.iab;
        // The "was / save" line starts hidden and is shown again only when a discount of at least
        // 5% has been worked out.
        w.perpetualWasSave.setVisibility(View.GONE);
        if (iab.asyncInProgress) {
            w.perpetualBuy.setEnabled(false);
            w.perpetualLearnMore.setEnabled(false);
            w.errorLearnMore.setVisibility(View.GONE);
            w.firstDescription.setVisibility(View.INVISIBLE);
            w.secondDescription.setVisibility(View.VISIBLE);
            w.secondDescription.setText(R.string.bl_waiting);
        } else {
            final PurchaseInfo pi;
            // The licensed flag alone is not enough; without a matching stored purchase the offer
            // is shown instead.
            boolean purchased = AppConfig.getInstance().licensed;
            if (purchased) {
                pi = findPurchasedLicense(w);
                if (pi == null) {
                    purchased = false;
                }
            } else {
                pi = null;
            }
            if (purchased) {
                w.btnsContainer.setVisibility(View.GONE);
                w.secondDescription.setVisibility(View.VISIBLE);
                w.errorLearnMore.setVisibility(View.GONE);
                final String notifyDesc = w.getString(R.string.lic_purchased_orders);
                // The purchase time uses the same date flags as formatDateTime, and the product
                // name is fixed.
                final String orderInfo = w.getString(R.string.lic_purchased_order_info,
                        "PRO license",
                        DateUtils.formatDateTime(w, pi.purchaseTime,
                                DateUtils.FORMAT_SHOW_YEAR |
                                DateUtils.FORMAT_SHOW_DATE |
                                DateUtils.FORMAT_SHOW_TIME |
                                DateUtils.FORMAT_ABBREV_ALL));
                w.secondDescription.setText(notifyDesc + orderInfo);
            } else {
                w.btnsContainer.setVisibility(View.VISIBLE);
                w.secondDescription.setVisibility(View.GONE);
                final ItemRegistry inv = iab.inventory;
                if (inv != null) {
                    // The price is shown from any cached inventory, even when the billing service
                    // is not ready.
                    final SkuDetails sd = inv.findByName("level1");
                    if (sd != null) {
                        w.perpetualPrice.setText(sd.price);
                    }
                }
                final String licErr = iab.serviceKey;
                final String msg;
                if (iab.isReady()) {
                    w.perpetualBuy.setEnabled(true);
                    w.perpetualLearnMore.setEnabled(true);
                    w.errorLearnMore.setVisibility(View.GONE);
                    if (inv != null) {
                        final SkuDetails sdOrig = inv.findByName("level1_original");
                        final SkuDetails sdPerp = inv.findByName("level1");
                        if ((sdOrig != null) && (sdPerp != null)) {
                            // Discount in whole percent, rounded half up. For example, original
                            // 5,000,000 micros and current 2,990,000 give 2,010,000 / 5,000,000 ×
                            // 100 = 40.2, plus 0.5 truncates to 40. An original price of 0 gives
                            // 0.
                            final int price = (sdOrig.priceMicros != 0) ? (int) (100.0d * ((double)
                                    (sdOrig.priceMicros - sdPerp.priceMicros) / sdOrig.priceMicros) + 0.5d) : 0;
                            // Discounts under 5% are not shown.
                            if (price >= 5) {
                                final String saveStr = w.getString(R.string.lic_save,
                                        String.format(Locale.US, "%d%%", price));
                                try {
                                    // An unknown currency code throws, and the empty catch leaves
                                    // the line hidden. An empty symbol falls back to "$".
                                    final Currency c = Currency.getInstance(sdPerp.currencyCode);
                                    String s = c.getSymbol();
                                    if (TextUtils.isEmpty(s)) {
                                        s = "$";
                                    }
                                    final NumberFormat nf = NumberFormat.getNumberInstance();
                                    nf.setMaximumFractionDigits(2);
                                    // Micros are turned into units with at most two decimals, so
                                    // 5,000,000 becomes 5 and 4,990,000 becomes 4.99.
                                    final String formattedPrice = nf.format(sdOrig.priceMicros / 1000000f);
                                    final String priceStr = w.getString(R.string.lic_was,
                                            String.format(Locale.US, "%s%s", s, formattedPrice));
                                    final SpannableStringBuilder ssb = new SpannableStringBuilder();
                                    ssb.append(priceStr.toUpperCase(Locale.getDefault()));
                                    ssb.setSpan(new StrikethroughSpan(), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ssb.append(" | ").append(saveStr.toUpperCase(Locale.getDefault()));
                                    w.perpetualWasSave.setText(ssb);
                                    w.perpetualWasSave.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    // When the service is ready, the message is the service key text; if that is
                    // null, the first description is hidden.
                    msg = licErr;
                } else {
                    w.perpetualBuy.setEnabled(false);
                    w.perpetualLearnMore.setEnabled(false);
                    w.errorLearnMore.setVisibility(View.VISIBLE);
                    // When the service is not ready, the message depends on iabUnsupported, and
                    // the service key is added on a new line when it is present.
                    String s = w.getString(iab.iabUnsupported ? R.string.lic_no_iab : R.string.lic_failed_to_connect);
                    if (licErr != null) {
                        s = s + "\n" + licErr;
                    }
                    msg = s;
                }
                if (msg != null) {
                    w.firstDescription.setVisibility(View.VISIBLE);
                    w.firstDescription.setText(msg);
                } else {
                    // INVISIBLE rather than GONE keeps the space of the description in the layout.
                    w.firstDescription.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public final AdLifecycle createDelegate() {
        return null;
    }

    @Override
    public final String getScreenPath() {
        return "/Lic";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the views are bound before anything can call refreshViews. The
        // analytics event is sent only on a fresh start, not when the screen is recreated from
        // saved state.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lic_wnd);
        setToolbar(R.id.toolbar_top);
        billing = BillingManager.of(this);
        btnsContainer = findView(R.id.btns_container);
        perpetualPrice = (TextView) findView(R.id.perpetual_price);
        perpetualWasSave = (TextView) findView(R.id.perpetual_was_save);
        perpetualBuy = (Button) findView(R.id.perpetual_buy);
        perpetualBuy.setOnClickListener(new NextClickListener(this));
        perpetualLearnMore = (Button) findView(R.id.perpetual_learn_more);
        perpetualLearnMore.setOnClickListener(new OpenAboutListener(this));
        errorLearnMore = (Button) findView(R.id.error_learn_more);
        errorLearnMore.setOnClickListener(new ErrorLearnMoreListener(this));
        firstDescription = (TextView) findView(R.id.desc1);
        secondDescription = (TextView) findView(R.id.desc2);
        startMainService(this);
        if (savedInstanceState == null) {
            Analytics.getInstance().sendEvent(this, "lic_new", "wnd", "next", 1L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResultReceived(int requestCode, int resultCode,
                                             Intent data) {
        // The billing helper gets the activity result first, and only results it does not handle
        // reach the superclass.
        if (!billing.iab.handleActivityResult(requestCode, resultCode, data)) {
            super.onResultReceived(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        final MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.lic_wnd, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // menuCreated comes from the superclass. The restore item is enabled only when billing
        // exists and reports that it can restore.
        if (menuCreated && (menu.size() > 0)) {
            final MenuItem miRestore = menu.findItem(R.id.menu_restore_transactions);
            if (miRestore != null) {
                miRestore.setEnabled((billing == null) ? false : billing.canRestore());
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean eaten;

        int id = item.getItemId();
        // The purchase log dialog is shown only when the activity is not destroyed, but the item
        // counts as handled either way.
        if (id == R.id.menu_purchase_log) {
            if (!BaseActivity.isDestroyedCompat(this)) {
                final FragmentManager dh = getSupportFragmentManager();
                new PurchaseLogDialog().show(dh, PurchaseLogDialog.class.getSimpleName());
            }
            eaten = true;
        } else if (id == R.id.menu_restore_transactions && billing.canRestore()) {
            startMainService(this);
            restorePurchases();
            Toast.makeText(this, R.string.lic_restore_trans, Toast.LENGTH_SHORT).show();
            eaten = true;
        } else {
            eaten = super.onOptionsItemSelected(item);
        }

        return eaten;
    }

    /**
     * Maps a product ID to a display name: null or empty gives "EmptyProdID", "level1" gives "PRO
     * license", and any other ID is returned unchanged.
     */
    public static String getProductName(String productId) {
        if (TextUtils.isEmpty(productId)) {
            productId = "EmptyProdID";
        } else if ("level1".equals(productId)) {
            productId = "PRO license";
        }
        return productId;
    }

    /**
     * Queries both SKUs so that the discount can be worked out again. It acts only when the
     * billing manager has a window and can restore; the result goes to its inventoryListener, and
     * updateState runs right after the async call starts.
     */
    private void restorePurchases() {
        final ArrayList<String> skuList = new ArrayList<String>(2);
        skuList.add("level1");
        skuList.add("level1_original");
        final BillingManager bm = billing;
        if (bm.wnd != null && bm.canRestore()) {
            bm.iab.queryInventoryAsync(true, skuList, bm.inventoryListener);
            bm.updateState();
        }
    }

    /**
     * Scans the stored "level1" rows and returns the first one with state 0, a positive purchase
     * time and a matching ID. It returns null when no row matches or anything throws.
     */
    public static PurchaseInfo findPurchasedLicense(Context ctx) {
        PurchaseInfo pi = null;
        try {
            boolean licensed = false;
            final PurchaseStore store = new PurchaseStore(ctx);
            /**
             * Query licensed purchase only
             */
            final Cursor c = store.queryPurchases("level1");
            if ((c != null) && c.moveToFirst()) {
                do {
                    pi = store.readPurchase(c);
                    licensed = ((pi != null) &&
                            (pi.purchaseState == 0) &&
                            (pi.purchaseTime > 0) &&
                            "level1".equals(pi.productId));
                    if (licensed) {
                        break;
                    }
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
            store.dbHelper.close();
            // Clears pi so that the last row read, when it failed the test, is not returned.
            if (!licensed) {
                pi = null;
            }
        } catch (Throwable e) {
            pi = null;
        }

        return pi;
    }

    /**
     * Uses the same flags as the order text in refreshViews.
     */
    public static String formatDateTime(Context ctx, long timeMillis) {
        final int flags = DateUtils.FORMAT_SHOW_YEAR |
                DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_SHOW_TIME |
                DateUtils.FORMAT_ABBREV_ALL;
        return DateUtils.formatDateTime(ctx, timeMillis, flags);
    }

    /**
     * Uses the default locale lowercased: for example de_AT turns "%lang%" into "de" and
     * "%region%" into "at". The text is scanned for replacement only when a placeholder is
     * present.
     */
    public static String replaceLocalePlaceholders(String htmlCode) {
        if (htmlCode.contains("%lang%") || htmlCode.contains("%region%")) {
            Locale l = Locale.getDefault();
            htmlCode = htmlCode.replace("%lang%", l.getLanguage().toLowerCase());
            htmlCode = htmlCode.replace("%region%", l.getCountry().toLowerCase());
        }
        return htmlCode;
    }

    public static BillingManager getBilling(LicWnd w) { return w.billing; }

    public static void triggerRestore(LicWnd w) { w.restorePurchases(); }

    /**
     * Called from AboutWnd in the free build, from onCreate, and before a restore.
     */
    public static void startMainService(Context ctx) {
        // Skip only when the check is enabled and the hash does not match the expected one
        if (! ActivityNames.isCheckEnabled() ||
                (ActivityNames.getSignature(ctx).hashCode() == -1105923880)) {
            MainRecv.checkLicense(ctx);
        }
    }

    /**
     * A licence check is due in the unlicensed free build when none was started in the last
     * 3 days ("dut" in "_lic_opts").
     */
    public static boolean needLicCheck(Context ctx) {
        final AppConfig cfg = AppConfig.getInstance();
        // Long.MIN_VALUE means no check was ever started. The absolute difference also covers a
        // clock set backwards, and 259,200,000 ms equals 3 × 86,400,000.
        final long last = ctx.getSharedPreferences("_lic_opts", 0).getLong("dut", Long.MIN_VALUE);
        return cfg.free && !cfg.licensed && ((last == Long.MIN_VALUE)
                || (Math.abs(last - System.currentTimeMillis()) >= 259200000L));
    }

    public static void onLicCheckStarted(Context ctx) {
        // commit writes synchronously, so a needLicCheck call right after this one sees the new
        // time.
        ctx.getSharedPreferences("_lic_opts", 0).edit().putLong("dut", System.currentTimeMillis()).commit();
    }

    /**
     * Logs every purchase in the inventory as a query ("q"); for these, analytics run only for
     * states other than 0.
     */
    public static void logPurchases(Context context, ItemRegistry inv) {
        if (inv != null) {
            for (PurchaseInfo pi : (List<PurchaseInfo>) inv.listAll()) {
                logPurchase(context, pi, false);
            }
        }
    }

    /**
     * Entry point for a new purchase: logged with "p", and always goes through the analytics
     * branch.
     */
    public static void logPurchase(Context ctx, PurchaseInfo pi) {
        logPurchase(ctx, pi, true);
    }

    /**
     * Log line example: "p #order(level1): state", stamped with the purchase time. When the
     * purchase is not legal, its JSON is logged as well.
     */
    private static void logPurchase(Context context, PurchaseInfo pi, boolean newPurchase) {
        if (pi != null) {
            Logger.log(context,
                    String.format("%s #%s(%s): %s",
                            newPurchase ? "p" : "q",
                            pi.orderId, pi.productId,
                            InAppBilling.describeState(pi)),
                    pi.purchaseTime);
            if (!InAppBilling.isPurchaseLegal(context, pi)) {
                Logger.log(context, pi.json);
            }
            if (newPurchase || (pi.purchaseState != 0)) {
                final String campaign = blCampaignTrackingReceiver.getCampaign(context);
                final int purchaseValue;
                // State 0 maps to +1, state 2 to -1, and any other state to 0, which sends no
                // transaction.
                switch (pi.purchaseState) {
                    case 0:
                        purchaseValue = 1;
                        break;
                    case 2:
                        purchaseValue = -1;
                        break;
                    default:
                        purchaseValue = 0;
                        break;
                }
                // A transaction is sent only for a non-zero value and a legal purchase.
                if ((purchaseValue != 0) && InAppBilling.isPurchaseLegal(context, pi)) {
                    Analytics.getInstance().sendTransaction(
                            pi.orderId, pi.productId,
                            LicWnd.getProductName(pi.productId),
                            purchaseValue,
                            "IAB license",
                            campaign);
                }
                // The buy event follows state 0 alone, without the legality check.
                if (purchaseValue > 0) {
                    Analytics.getInstance().sendEvent(context, "lic_new", "buy", "next", 1L);
                }
            }
        }
    }
}
