/*
 * Adds one method to MediationInterstitialAdapter, which returns a Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public interface InterstitialAdapter extends MediationInterstitialAdapter {
    Bundle getInterstitialAdapterInfo();
}
