/*
 * Handles a preference click by starting the BlackAppWnd activity from the page's host activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.ba.BlackAppWnd;

final class BlackAppPreferenceListener implements Preference.OnPreferenceClickListener {
    final PrefPageController page;

    BlackAppPreferenceListener(PrefPageController page) {
        this.page = page;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = this.page.getActivity();
        Intent intent = new Intent(context, BlackAppWnd.class);
        context.startActivity(intent);
        // Returning true reports the click as handled, so no other listener runs.
        return true;
    }
}
