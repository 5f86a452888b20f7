/*
 * On each content change, rereads whether mobile data is enabled. Only when no value is cached yet
 * or the new one differs does it store the value on the owner and call the owner's change hook.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Notifies the owner when the observed value changes.
 */
final class SettingsObserver extends ContentObserver {
	final SettingsWatcher owner;

	SettingsObserver(final SettingsWatcher l, final Handler h) {
		super(h);
		owner = l;
	}

	@Override
	public final void onChange(final boolean selfChange, final Uri locationUri) {
		final boolean value = ConnectivityToggles.isMobileDataEnabled();
		if (!(owner.cachedValue != null && owner.cachedValue.equals(value))) {
			owner.cachedValue = value;
			owner.onSettingChanged();
		}
	}
}
