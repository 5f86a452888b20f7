// Stand-in for the interface of the older Market billing service (API 1), which iab.LicSrvc
// binds to and which is not served as a package. Only the call the app makes.
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

    Bundle sendBillingRequest(Bundle request) throws RemoteException;
}
