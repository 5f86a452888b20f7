package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * A custom tab ready to open: its intent and the options to start it with.
 */
final class CustomTabsParams {
	final Intent intent;
	final Bundle startOptions;

	CustomTabsParams(Intent intent, Bundle startOptions, byte unused) {
		this.intent = intent;
		this.startOptions = startOptions;
	}
}
