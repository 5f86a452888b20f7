/*
 * Hands the intent and start options to ActivityCompat.startActivity, which uses the options
 * bundle where the platform supports it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Opens a custom tab from an activity.
 */
final class CustomTabsHelper {
	private CustomTabsHelper() {
	}

	static void launch(Activity activity, Intent intent, Bundle startOptions) {
		ActivityCompat.startActivity(activity, intent, startOptions);
	}
}
