/*
 * Pairs a receiver with the IntentFilter it listens on and a registered flag that starts out
 * false.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

final class ReceiverRecord {
    boolean registered;
    final IntentFilter filter;
    final BroadcastReceiver receiver;

    ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }

    @Override
    public final String toString() {
        // The 128 is only an initial capacity; the output reads Receiver{<receiver>
        // filter=<filter>}.
        StringBuilder builder = new StringBuilder(128);
        builder.append("Receiver{")
                .append(receiver)
                .append(" filter=")
                .append(filter)
                .append("}");
        return builder.toString();
    }
}
