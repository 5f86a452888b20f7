package unnamed;

import android.content.Context;

/**
 * Redraws the auto-sync state after the app itself switched auto-sync: the system sends no
 * broadcast for that, so the notification and the quick-button widgets are refreshed here.
 */
public final class SyncHelper {

	public void refresh(Context context) {
		StatusReceiverManager.refreshStatusViews(context);
	}
}
