/*
 * Callback that runs once a grant attempt finishes. It logs a failure when errorCode is nonzero or
 * the result text contains "not allowed" in any case, then logs the permission state that
 * WssChecker reports.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

public final class GrantWssCallback extends AsyncCallback {
    private Context appContext;

    /**
     * The byte argument is ignored; only the application context is kept.
     */
    public GrantWssCallback(Context context, byte b) {
        this(context);
    }

    @Override
    protected final void onGrantResult(Object data) {
        if(this.errorCode != 0 || this.result.toString().toLowerCase(Locale.US).contains("not allowed")) {
            Logger.log(this.appContext, "failed to grant WSS");
            Logger.log(this.appContext, this.result.toString());
        }

        boolean granted = WssChecker.hasWssPermission(this.appContext);
        Logger.log(this.appContext, "grant WSS: " + (granted ? "Y" : "N"));
    }

    private GrantWssCallback(Context context) {
        appContext = context.getApplicationContext();
    }
}
