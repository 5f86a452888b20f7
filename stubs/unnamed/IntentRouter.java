// Stand-in for the Sony SmartExtension library: sends an extension's intent back to the host
// that tunnelled in (TunnelService).
package unnamed;

import android.content.Intent;

public interface IntentRouter {
    void routeIntent(Intent intent);
}
