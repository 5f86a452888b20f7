/*
 * Keeps a connection to a device analytics service and sends hits through it. connect takes the
 * service from the ServiceConnector and starts the inactivity timer. Each successful send restarts
 * that timer with the configured session timeout. When the timer fires, disconnectOnInactivity
 * drops the connection. disconnect unbinds, then clears the service and the context's analytics
 * state.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Collections;
import java.util.List;

public final class AnalyticsTracker extends BaseTracker {
	private ElapsedTimer2 clock;
	final ServiceConnector serviceConnector;
	private final InactivityTimer inactivityTimer;
	AnalyticsService service;

	protected AnalyticsTracker(GaServiceContext appContext) {
		super(appContext);
		clock = new ElapsedTimer2(appContext.clock);
		serviceConnector = new ServiceConnector(this);
		inactivityTimer = new InactivityTimerImpl(this, appContext);
	}

	public final boolean isConnected() {
		GaServiceContext.get();
		this.checkSetup();
		return this.service != null;
	}

	/**
	 * Returns false without sending when not connected or when the remote call throws; the hit's
	 * secure flag picks the flag value, and the extra list is always empty.
	 */
	public final boolean sendHit(Hit hit) {
		Preconditions.checkNotNull(hit);
		GaServiceContext.get();
		this.checkSetup();
		AnalyticsService analyticsService = this.service;
		if (analyticsService == null) {
			return false;
		}
		String flagValue = hit.secure ? AnalyticsFlags.getSecureFlag() : AnalyticsFlags.getInsecureFlag();
		List<Object> list = Collections.emptyList();
		try {
			analyticsService.sendHits(hit.params, hit.time, flagValue, list);
			this.resetInactivityTimer();
			return true;
		} catch (RemoteException remoteException) {
			this.log("Failed to send hits to AnalyticsService");
			return false;
		}
	}

	final void resetInactivityTimer() {
		this.clock.mark();
		// The timeout is stored as an Object in AnalyticsConfig and must be a Long, else this cast
		// throws.
		this.inactivityTimer.schedule(((Long) AnalyticsConfig.sessionTimeout.value).longValue());
	}

	public final boolean connect() {
		GaServiceContext.get();
		this.checkSetup();
		// When already connected it returns true without touching the timer; a null service from
		// the connector leaves the tracker disconnected and returns false.
		if (this.service == null) {
			AnalyticsService analyticsService = this.serviceConnector.getService();
			if (analyticsService != null) {
				this.service = analyticsService;
				this.resetInactivityTimer();
				return true;
			}
			return false;
		}
		return true;
	}

	public final void disconnect() {
		GaServiceContext.get();
		this.checkSetup();
		ServiceConnector serviceConnector = this.serviceConnector;
		// Both exceptions from unbinding are ignored, so the state below is still cleared.
		try {
			ServiceBinder.getInstance();
			ServiceBinder.unbindSafely(this.appContext.applicationContext, serviceConnector);
		} catch (IllegalStateException ex) {
		} catch (IllegalArgumentException ex2) {
		}
		// Analytics state is cleared only when a service was held, so repeated disconnect calls
		// clear it once.
		if (this.service != null) {
			this.service = null;
			this.appContext.getAnalytics().clear();
		}
	}

	// Called when the inactivity timer fires
	static void disconnectOnInactivity(AnalyticsTracker tracker) {
		GaServiceContext.get();
		if (tracker.isConnected()) {
			tracker.log("Inactivity, disconnecting from device AnalyticsService");
			tracker.disconnect();
		}
	}

	@Override
	protected final void onInitialize() {
	}
}
