// Stand-in for Play services' native express ad view (the ads SDK is not rebuilt): it shows the
// placeholder box of BaseAdView, and each load ends in no fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    @Override
    void report(AdListener listener) {
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
}
