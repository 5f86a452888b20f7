/*
 * Callback that adds the host context's package name to a bundle under "cpn" and reports status 4
 * with that bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

final class PackageNameCallback
    implements ResultCallback
{

    final AddOnHost client;
    final Bundle extras;

    public final void onResult(AppCallbacks callbacks)
        throws RemoteException
    {
        // Changes the bundle it was given, so its holder also sees the added key.
        extras.putString("cpn", client.context.getPackageName());
        callbacks.onStatus(4, extras);
    }

    PackageNameCallback(AddOnHost addOnHost, Bundle bundle)
    {
        client = addOnHost;
        extras = bundle;
    }
}
