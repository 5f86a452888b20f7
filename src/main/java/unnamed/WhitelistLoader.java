package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the white apps as WhiteAppWnd stores them in "white_apps": the count "n", then for each
 * entry i the package "p"+i, the service "s"+i when one is set, and the foreground flag "f"+i.
 */
final class WhitelistLoader {
	private WhitelistLoader() {
	}

	static void load(Context context, AppWhitelist whitelist) {
		AppWhitelist.access$000(whitelist);
		SharedPreferences prefs = context.getSharedPreferences(AppWhitelist.getPrefsName(), 0);
		int n = prefs.getInt("n", 0);
		for (int i = 0; i < n; i++) {
			String packageName = prefs.getString("p" + i, null);
			if (packageName != null)
				AppWhitelist.access$100(whitelist, packageName, prefs.getString("s" + i, null),
						prefs.getBoolean("f" + i, false));
		}
	}
}
