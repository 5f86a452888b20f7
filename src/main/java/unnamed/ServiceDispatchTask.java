/*
 * Captures a campaign request, a handler and a start id, and when run passes all three to the
 * service's 鷛 method.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.analytics.CampaignTrackingService;

public final class ServiceDispatchTask implements Runnable {

	public ServiceDispatchTask(CampaignTrackingService service, CampaignRequest request, Handler handler,
							   int startId) {
		this.service = service;
		this.request = request;
		this.handler = handler;
		this.startId = startId;
	}

	@Override
	public final void run() {
		// The same captured values are passed on every run.
		service.鷛(request, handler, startId);
	}


	final CampaignTrackingService service;
	final CampaignRequest request;
	final Handler handler;
	final int startId;
}
