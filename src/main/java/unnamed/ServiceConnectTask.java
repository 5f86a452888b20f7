/*
 * Runnable that, when run, reports the given connection to the owner's service through
 * onConnected.
 */
package unnamed;

final class ServiceConnectTask implements Runnable {
	final ServiceHolder owner;
	final ServiceConnection2 connection;
	
	ServiceConnectTask(ServiceHolder owner, ServiceConnection2 connection) {
		 this.owner = owner;
		 this.connection = connection;
	}
	
	public final void run() {
		owner.service.onConnected(connection);
	}
}
