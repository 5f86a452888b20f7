/*
 * Collects the settings for one client. The constructor takes the context's main looper, package
 * name and the runtime class name of the context. The other fields start empty or at defaults:
 * clientId at -1, plus the shared ApiAvailability instance and SignInConstants.clientBuilder as
 * the clock.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    public Account account;

    public final Set scopes = new HashSet();

    public String packageName;

    public String className;

    /**
     * Both maps are CacheLock instances, not plain HashMaps.
     */
    public final Map callbacks = new CacheLock();
    public final Map listeners = new CacheLock();
    public View anchorView;
    public int clientType;
    private final Context context;
    private final Set pendingScopes = new HashSet();

    private int clientId = -1;
    private ApiAvailability apiAvailability = ApiAvailability.getInstance();
    private Clock clock = SignInConstants.clientBuilder;
    private final ArrayList connectionList = new ArrayList();
    private final ArrayList pendingList = new ArrayList();

    public ClientSettings(Context context) {
        this.context = context;
        this.looper = context.getMainLooper();
        packageName = context.getPackageName();
        className = context.getClass().getName();
    }

    /**
     * Declared after the constructor but still set by it, because field order does not change when
     * the constructor body runs.
     */
    private Looper looper;
}
