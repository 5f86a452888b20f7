package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.BundleCompat;

import java.util.ArrayList;

/**
 * The parts of a custom tab intent that CustomTabsLauncher fills: the VIEW intent that carries the
 * (empty) custom tabs session, the menu and toolbar items (none) and whether instant apps may
 * open the link.
 */
final class Builder {
	final Intent intent = new Intent(Intent.ACTION_VIEW);
	Bundle session;
	ArrayList<Bundle> menuItems;
	ArrayList<Bundle> toolbarItems;
	boolean instantApps = true;

	Builder() {
		Bundle extras = new Bundle();
		BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
		intent.putExtras(extras);
	}
}
