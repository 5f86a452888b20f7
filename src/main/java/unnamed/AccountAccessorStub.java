/*
 * Server-side binder stub for an account lookup: asInterface turns an IBinder into an
 * AccountSource, and onTransact unpacks incoming parcels, calls the subclass's getAccount and
 * writes the reply.
 */
package unnamed;

public abstract class AccountAccessorStub extends android.os.Binder
        implements AccountSource
{

    /**
     * Code a caller must send to reach getAccount; onTransact dispatches on it.
     */
    private static final int TRANSACTION_getAccount = 2;

    public static AccountSource asInterface(android.os.IBinder binder)
    {
        if (binder == null)
        {
            return null;
        }
        // When the binder lives in this process, queryLocalInterface hands back the local object
        // so calls skip parceling; otherwise a proxy wraps the binder.
        android.os.IInterface iin = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
        if ((iin != null) && (iin instanceof AccountSource))
        {
            return (AccountSource)iin;
        }
        return new AccountSourceProxy(binder);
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
                reply.writeString("com.google.android.gms.common.internal.IAccountAccessor");
                return true;
            }
            case TRANSACTION_getAccount:
            {
                data.enforceInterface("com.google.android.gms.common.internal.IAccountAccessor");
                android.accounts.Account _result = getAccount();
                reply.writeNoException();
                // Reply layout is the no-exception header, then a 1/0 presence flag, then the
                // account parcel only when the flag is 1, so a null account is sent as just the 0.
                if ((_result != null))
                {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else
                {
                    reply.writeInt(0);
                }
                return true;
            }
        }
        // Codes not matched above fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
