/*
 * Specialises ServiceClientBase for the measurement service. It supplies the start action and the
 * interface descriptor strings, and it turns a service IBinder into the interface through
 * MeasurementServiceStub.asInterface. The constructor passes all four arguments unchanged to the
 * base class, which handles the connection work.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends ServiceClientBase
{
    @Override
    public final IInterface createServiceInterface(final IBinder paramIBinder)
    {
        return MeasurementServiceStub.asInterface(paramIBinder);
    }

    public MeasurementServiceClient(final Context paramContext, final Looper paramLooper, final LifecycleListener paramConnectionCallbacks, final ConnectionFailureListener paramOnConnectionFailedListener)
    {
        super(paramContext, paramLooper, paramConnectionCallbacks, paramOnConnectionFailedListener);
    }

    @Override
    protected final String getStartServiceAction()
    {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    protected final String getServiceDescriptor()
    {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }
}
