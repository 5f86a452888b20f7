// Stand-in for the binder side of the Market billing service's interface: a service object in
// this process that the app reaches through bindService. No cross-process proxy.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BillingServiceStub extends Binder implements BillingService {
    protected BillingServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The service behind a binder from onServiceConnected, or null.
     */
    public static BillingService asInterface(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof BillingService ? (BillingService) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
