// Stand-in for the binder side of the Play billing service's interface: a service object in this
// process that the app reaches through bindService. No cross-process proxy.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class InAppBillingServiceStub extends Binder implements InAppBillingService {
    protected InAppBillingServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The service behind a binder from onServiceConnected, or null.
     */
    public static InAppBillingService asInterface(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof InAppBillingService ? (InAppBillingService) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
