/*
 * Banner mediation adapter that also exposes a Bundle of extras.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

public interface BannerExtras extends MediationBannerAdapter {
	Bundle getExtras();
}
