// Stand-in for Play services' banner view (the ads SDK is not rebuilt): the placeholder box of
// BaseAdView is its content, and a load reports it as loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    @Override
    void report(AdListener listener) {
        listener.onAdLoaded();
    }
}
