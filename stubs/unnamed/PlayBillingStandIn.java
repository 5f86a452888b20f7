// Stand-in for the Play billing service (in-app billing API 3) that the app binds to with
// "com.android.vending.billing.InAppBillingService.BIND". It answers unpaid: it lists the app's
// items with a price, owns nothing for anyone, and its purchase screen ends without payment.
// Under Robolectric it is handed to the app's bindService through ShadowApplication (test code).
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayBillingStandIn extends InAppBillingServiceStub {
    /** Action of the purchase screen that the buy intent opens. */
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    /** The items on sale: id, price in micros (USD). */
    private static final Object[][] CATALOGUE = {{"level1", 2990000L}, {"level1_original", 4990000L}};

    private final Context context;

    public PlayBillingStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // 3: billing unavailable (no subscriptions are sold).
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<String>();
        ArrayList<String> ids = skus.getStringArrayList("ITEM_ID_LIST");
        for (int i = 0; ids != null && i < ids.size() && "inapp".equals(type); i++) {
            long micros = price(ids.get(i));
            if (micros >= 0) {
                try {
                    details.add(new JSONObject().put("productId", ids.get(i)).put("type", type)
                            .put("price", String.format(Locale.US, "$%.2f", micros / 1000000d))
                            .put("price_amount_micros", micros).put("price_currency_code", "USD")
                            .toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle answer = response(0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /**
     * The buy intent opens the purchase screen; its answer (the screen's result data) is that
     * nothing was paid: response 1, canceled.
     */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        if (price(sku) < 0) {
            return response(4); // item unavailable
        }
        Intent screen = new Intent(ACTION_PURCHASE).putExtra("RESPONSE_CODE", 1)
                .putExtra("ITEM_ID", sku).putExtra("DEVELOPER_PAYLOAD", developerPayload);
        Bundle answer = response(0);
        answer.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /**
     * Nothing is owned.
     */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
        Bundle answer = response(0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return answer;
    }

    private static long price(String sku) {
        for (Object[] item : CATALOGUE) {
            if (item[0].equals(sku)) {
                return (Long) item[1];
            }
        }
        return -1;
    }

    protected static Bundle response(int code) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        return b;
    }
}
