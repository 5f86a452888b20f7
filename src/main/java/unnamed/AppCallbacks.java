/*
 * Binder-style IInterface with two callbacks: one takes a status code and a Bundle, the other a
 * MediaInfo and a flag. Both may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AppCallbacks extends IInterface {

    void onStatus(int statusCode, Bundle extraData) throws RemoteException;

    void onEvent(MediaInfo info, boolean isTypeLikelyToRepeat) throws RemoteException;
}
