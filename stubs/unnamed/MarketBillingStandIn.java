// Stand-in for the older Market billing service (API 1) that iab.LicSrvc binds to with
// "com.android.vending.billing.MarketBillingService.BIND". It answers each request at once with
// a request id, and later with the request's response code, as the Market does; nothing is
// owned, so no purchase state is ever sent, and a purchase ends canceled (unpaid). The Market
// sends its later answers as broadcasts that an app's billing receiver passes on to its billing
// service; the app has no such receiver, so the stand-in starts the service of the asking
// package with that intent itself. Under Robolectric it is handed to bindService through
// ShadowApplication (test code).
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class MarketBillingStandIn extends BillingServiceStub {
    private static final int RESULT_OK = 0, RESULT_USER_CANCELED = 1, RESULT_DEVELOPER_ERROR = 5;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long nextRequestId = 1;

    public MarketBillingStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bundle sendBillingRequest(Bundle request) {
        final String method = request.getString("BILLING_REQUEST");
        final String pkg = request.getString("PACKAGE_NAME");
        final Bundle answer = new Bundle();
        if ("CHECK_BILLING_SUPPORTED".equals(method)) {
            answer.putInt("RESPONSE_CODE", RESULT_OK);
        } else if ("REQUEST_PURCHASE".equals(method) || "RESTORE_TRANSACTIONS".equals(method)
                || "CONFIRM_NOTIFICATIONS".equals(method)
                || "GET_PURCHASE_INFORMATION".equals(method)) {
            final long id = nextRequestId++;
            answer.putInt("RESPONSE_CODE", RESULT_OK);
            answer.putLong("REQUEST_ID", id);
            int later = RESULT_OK;
            if ("REQUEST_PURCHASE".equals(method)) {
                answer.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(context, 0,
                        new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
                later = RESULT_USER_CANCELED;
            }
            final Intent intent = new Intent("com.android.vending.billing.RESPONSE_CODE")
                    .setPackage(pkg).putExtra("request_id", id).putExtra("response_code", later);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    context.startService(intent);
                }
            });
        } else {
            answer.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
        }
        return answer;
    }
}
