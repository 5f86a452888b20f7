package unnamed;

import com.google.android.gms.analytics.CampaignTrackingService;

/**
 * Stops the campaign tracking service for a start id and logs when it stopped.
 */
public final class CampaignBroadcastTask implements Runnable {

	final CampaignTrackingService service;
	final int startId;
	final CampaignRequest logger;

	public CampaignBroadcastTask(CampaignTrackingService service, int startId, CampaignRequest logger) {
		this.service = service;
		this.startId = startId;
		this.logger = logger;
	}

	@Override
	public final void run() {
		// stopSelfResult stops only if startId is the latest start request.
		final boolean stopped = service.stopSelfResult(startId);
		// Only logs on stop, so the logged value is always true.
		if(stopped) {
			logger.log("Install campaign broadcast processed", Boolean.valueOf(stopped));
		}
	}
}
