/*
 * Parses a purchase JSON string into fields, using key names read once from Strings.lookup and
 * split on semicolons. When the order id is empty, it can log a copy of the JSON with two values
 * masked. It then builds a replacement order id from the purchase time formatted in UTC, prefixed
 * with "PMT.".
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseInfo {
    public String itemType;
    boolean autoRenewing;
    public String orderId;
    String packageName;
    public String productId;
    public long purchaseTime;
    public int purchaseState;
    public String developerPayload;
    String purchaseToken;
    public String extraData;
    private static String[] JSON_KEYS = null;
    public String json;

    public PurchaseInfo(String itemType, String json, String extraData, boolean logTestOrder) throws JSONException {
        // JSON_KEYS is filled on first use and shared by all instances; it needs at least eight
        // entries, since indexes 0 to 7 are read.
        if(PurchaseInfo.JSON_KEYS == null) {
            PurchaseInfo.JSON_KEYS = Strings.lookup("").split(";");
        }

        this.itemType = itemType;
        this.json = json;
        // Malformed json throws JSONException; absent keys fall back to "", 0 or false.
        JSONObject jsonObject = new JSONObject(this.json);
        this.orderId = jsonObject.optString(PurchaseInfo.JSON_KEYS[0]);
        this.packageName = jsonObject.optString(PurchaseInfo.JSON_KEYS[1]);
        this.productId = jsonObject.optString(PurchaseInfo.JSON_KEYS[2]);
        this.purchaseTime = jsonObject.optLong(PurchaseInfo.JSON_KEYS[3]);
        this.purchaseState = jsonObject.optInt(PurchaseInfo.JSON_KEYS[4]);
        this.developerPayload = jsonObject.optString(PurchaseInfo.JSON_KEYS[5]);
        // The token comes from JSON_KEYS[6], or from JSON_KEYS[7] when that key is absent.
        this.purchaseToken = jsonObject.optString(PurchaseInfo.JSON_KEYS[6], jsonObject.optString(PurchaseInfo.JSON_KEYS[7]));
        this.autoRenewing = jsonObject.optBoolean("autoRenewing");
        this.extraData = extraData;
        if(TextUtils.isEmpty(this.orderId)) {
            if(logTestOrder) {
                BaseApplication app = BaseApplication.getInstance();
                if(app != null) {
                    // A fresh copy is masked so that json itself is unchanged; the payload key and
                    // the fallback token key get placeholder text.
                    JSONObject logged = new JSONObject(this.json);
                    if(logged.has(PurchaseInfo.JSON_KEYS[5])) {
                        logged.put(PurchaseInfo.JSON_KEYS[5], "payload");
                    }

                    if(logged.has(PurchaseInfo.JSON_KEYS[7])) {
                        logged = logged.put(PurchaseInfo.JSON_KEYS[7], "token");
                    }

                    Logger.log(app, "test/promo order:" + logged.toString());
                }
            }

            long time = this.purchaseTime;
            SimpleDateFormat format = new SimpleDateFormat("", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.orderId = "PMT." + format.format(new Date(time));
        }
    }

    @Override
    public final String toString() {
        return "(t:" + this.itemType + "): " + this.json;
    }
}
