// Stand-in for the Sony SmartExtension library: what TunnelService hands the host's intents to
// (the extension service), and the local binder that carries it to TunnelServiceConnection.
package unnamed;

import android.content.Intent;
import android.os.Binder;

public interface TunnelTargetService {
    void deliverIntent(Intent intent);

    final class Local extends Binder {
        final TunnelTargetService target;

        public Local(TunnelTargetService target) {
            this.target = target;
        }
    }
}
