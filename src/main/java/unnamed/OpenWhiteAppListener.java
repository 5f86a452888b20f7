/*
 * Handles a click on a settings preference by starting the WhiteAppWnd activity from the owning
 * page's activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.wa.WhiteAppWnd;

final class OpenWhiteAppListener implements Preference.OnPreferenceClickListener {
    final PrefPageController owner;

    OpenWhiteAppListener(PrefPageController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = this.owner.getActivity();
        Intent intent = new Intent(context, WhiteAppWnd.class);
        context.startActivity(intent);
        // Returning true marks the click as handled, so the preference's default click handling
        // does not run.
        return true;
    }
}
