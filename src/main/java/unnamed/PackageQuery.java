/*
 * Binder interface with two remote calls on a string: an availability check and a lookup returning
 * an AdLoaderService.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface PackageQuery extends IInterface {
	boolean isAvailable(String pageName) throws RemoteException;
	AdLoaderService lookup(String page) throws RemoteException;
}
