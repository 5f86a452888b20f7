/*
 * On a theme change, logs a SetTheme analytics event tagged with the chosen value, then starts
 * StatusWnd from the owning page's activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

final class ThemePreferenceListener implements Preference.OnPreferenceChangeListener {
    final PrefPageController owner;

    ThemePreferenceListener(PrefPageController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        Activity activity = this.owner.getActivity();
        Analytics analytics = Analytics.getInstance();
        // The new value is cast to String, so the preference must deliver a String; the event
        // label becomes theme_ followed by that value.
        analytics.sendEvent(activity, "func", "SetTheme", String.format("theme_%s", (String) o), Long.valueOf(0L));
        Intent intent = new Intent(activity, StatusWnd.class);
        intent.setFlags(67108864);
        activity.startActivity(intent);
        // Returning true lets the preference store the new value.
        return true;
    }
}
