package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;

/**
 * Opens the about screen.
 */
final class AboutClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	final PrefScreenFragment fragment;

	AboutClickListener(PrefPageController owner) {
		this.owner = owner;
		this.fragment = null;
	}

	AboutClickListener(PrefScreenFragment fragment) {
		this.owner = null;
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Activity act = owner != null ? owner.getActivity() : fragment.getActivity();
		act.startActivity(new Intent(act, AboutWnd.class));
		return true;
	}
}
