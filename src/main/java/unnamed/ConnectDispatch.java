package unnamed;

/**
 * Hands a callback to an add-on that is not connected yet: it waits in the connection's pending
 * list, which AddonServiceConnection runs once the service is connected. Connected by now, the
 * callback runs at once.
 */
final class ConnectDispatch implements Runnable {
	final AddOnHost host;
	final AddonConnectionState conn;
	final ResultCallback callback;

	ConnectDispatch(AddOnHost host, AddonConnectionState conn, ResultCallback callback) {
		this.host = host;
		this.conn = conn;
		this.callback = callback;
	}

	@Override
	public final void run() {
		synchronized (conn.pending) {
			if (!conn.connected) {
				conn.pending.add(new android.util.Pair<String, ResultCallback>(null, callback));
				return;
			}
		}
		new DirectDispatch(host, conn, callback).run();
	}
}
