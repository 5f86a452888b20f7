// Stand-in for the Sony SmartExtension library: TunnelService's connection to the extension
// service; once connected, the queued host intents are delivered.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.extension.util.TunnelService;

public final class TunnelServiceConnection implements ServiceConnection {
    private final TunnelService service;

    public TunnelServiceConnection(TunnelService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof TunnelTargetService.Local) {
            TunnelService.setTarget(service, ((TunnelTargetService.Local) binder).target);
            service.bound = true;
            service.deliverPendingIntents();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service.bound = false;
        TunnelService.setTarget(service, null);
    }
}
