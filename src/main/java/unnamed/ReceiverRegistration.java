/*
 * Pairs a ReceiverSource with the broadcast receiver and filter registered on the owner's context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

final class ReceiverRegistration {
        BroadcastReceiver receiver;
        IntentFilter filter;
        final DelegateHost owner;
        ReceiverSource source;
        boolean enabled;

        ReceiverRegistration(final DelegateHost owner, final ReceiverSource source) {
            this.owner = owner;
            this.source = source;
            // Read once at construction; later changes in the source are not reflected here.
            this.enabled = source.isEnabled();
        }

        /**
         * <p>Unregisters the receiver, if one is registered.</p>
         */
        final void unregister() {
            if (receiver != null) {
                owner.context.unregisterReceiver(receiver);
                // Clearing the field turns a repeated unregister into a no-op instead of a second
                // unregisterReceiver call.
                receiver = null;
            }
        }
    }
