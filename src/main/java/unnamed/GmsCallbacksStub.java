/*
 * Binder stub that receives two callbacks from a remote caller and hands them to the subclass.
 * onTransact reads each call's arguments from the parcel in the order the caller wrote them, calls
 * onInitComplete or onStatusReceived, then writes an empty success reply. asInterface returns the
 * local object when the binder is in this process and a proxy otherwise.
 */
package unnamed;

public abstract class GmsCallbacksStub extends android.os.Binder implements GmsClientCallbacks {

    private static final int TRANSACTION_onInitComplete = 1;
    private static final int TRANSACTION_onStatusReceived = 2;

    public GmsCallbacksStub()
    {
        // Registering under the descriptor lets queryLocalInterface in asInterface return this
        // object directly for in-process callers.
        this.attachInterface(this, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    public static GmsClientCallbacks asInterface(android.os.IBinder binder)
    {
        if (binder == null)
        {
            return null;
        }
        android.os.IInterface iin = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsCallbacks");
        if ((iin != null) && (iin instanceof GmsClientCallbacks))
        {
            return ((GmsClientCallbacks)iin);
        }
        return new GmsCallbacksProxy(binder);
    }

    @Override
    public android.os.IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
        switch (code)
        {
            case INTERFACE_TRANSACTION:
            {
                // Answers the descriptor query with the same string the constructor registered.
                reply.writeString("com.google.android.gms.common.internal.IGmsCallbacks");
                return true;
            }
            case TRANSACTION_onInitComplete:
            {
                // enforceInterface checks that the caller wrote the same descriptor first and
                // throws SecurityException on a mismatch.
                data.enforceInterface("com.google.android.gms.common.internal.IGmsCallbacks");
                int _arg0;
                // Arguments are read in the fixed order int, binder, flagged Bundle; reading in
                // any other order would misparse what the caller wrote.
                _arg0 = data.readInt();
                android.os.IBinder _arg1;
                _arg1 = data.readStrongBinder();
                android.os.Bundle _arg2;
                // A nonzero int means a Bundle follows; zero means the caller sent null, so
                // nothing more is read.
                if ((0 != data.readInt()))
                {
                    _arg2 = android.os.Bundle.CREATOR.createFromParcel(data);
                }
                else
                {
                    _arg2 = null;
                }
                onInitComplete(_arg0, _arg1, _arg2);
                // The success header is written only after the callback has returned.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onStatusReceived:
            {
                data.enforceInterface("com.google.android.gms.common.internal.IGmsCallbacks");
                int _arg0;
                _arg0 = data.readInt();
                android.os.Bundle _arg1;
                if ((0 != data.readInt()))
                {
                    _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                }
                else
                {
                    _arg1 = null;
                }
                // Same pattern as above but with only an int and a flagged Bundle.
                onStatusReceived(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
        }
        // Codes not matched above fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
