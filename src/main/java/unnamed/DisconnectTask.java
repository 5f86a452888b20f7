package unnamed;

/**
 * Disconnects every add-on of a host that its manager has let go, and ends the host's work
 * thread.
 */
final class DisconnectTask implements Runnable {
	final AddOnHost host;

	DisconnectTask(AddOnHost host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.switchAddOn(null);
		host.released = true;
		host.looper.quit();
	}
}
