/*
 * Declares a binder interface for sign-in operations: resolving and authenticating accounts,
 * recording consent, saving an account, signing in, and passing status, result, allowed-flag and
 * server-auth-check values. Most request methods take a SignInCallback, or a ResolveCallback for
 * account resolution, alongside their request object. A separate method registers a callback on
 * its own. Every method declares RemoteException, because calls go through an IInterface across
 * process boundaries.
 */
package unnamed;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.AuthAccountRequest;
import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.signin.internal.CheckServerAuthResult;
import com.google.android.gms.signin.internal.RecordConsentRequest;
import com.google.android.gms.signin.internal.SignInRequest;

public interface SignInService extends IInterface {
    void notifyStatus(int status) throws RemoteException;

    void onResult(ResultHolder resultHolder, int code, boolean flag) throws RemoteException;

    void recordConsent(RecordConsentRequest recordConsentRequest, SignInCallback signInCallback) throws RemoteException;

    void resolveAccount(ResolveAccountRequest resolveAccountRequest, ResolveCallback resolveCallback) throws RemoteException;

    void authAccount(AuthAccountRequest authAccountRequest, SignInCallback signInCallback) throws RemoteException;

    void saveAccount(int id, Account account, SignInCallback signInCallback) throws RemoteException;

    void onServerAuthChecked(CheckServerAuthResult checkServerAuthResult) throws RemoteException;

    void setAllowed(boolean allowed) throws RemoteException;

    void setCallback(SignInCallback signInCallback) throws RemoteException;

    void signIn(SignInRequest signInRequest, SignInCallback signInCallback) throws RemoteException;
}
