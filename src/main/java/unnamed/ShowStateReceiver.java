/*
 * Broadcast receiver that clears its owner's showing flag on any broadcast, without reading the
 * intent or context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ShowStateReceiver extends BroadcastReceiver {
    final StateHolder2 owner;

    ShowStateReceiver(StateHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.owner.showing = false;
    }
}
