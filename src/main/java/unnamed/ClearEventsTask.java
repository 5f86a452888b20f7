/*
 * Deletes all stored events off the main thread, then shows a toast saying whether the deletion
 * worked.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lorsaza.gphone.aDataOnOff.R;

final class ClearEventsTask extends AsyncTask {
    final SettingsFragment2 fragment;

    private ClearEventsTask(SettingsFragment2 preferenceFragment) {
        this.fragment = preferenceFragment;
    }

    ClearEventsTask(SettingsFragment2 preferenceFragment, byte marker) {
        this(preferenceFragment);
    }

    @Override
    protected Object doInBackground(Object... params) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so nothing is cleared and 0 is returned.
        return activity != null ? Integer.valueOf(EventStore.clearAll(activity)) : 0;
    }

    @Override
    protected void onPostExecute(Object result) {
        int resId;
        Integer count = (Integer) result;
        Context context = fragment.getActivity();
        // No toast is shown if the fragment has lost its activity in the meantime.
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            // -1 from clearAll is the only error case; any other count, including 0, shows the
            // success toast.
            if (count.intValue() != -1) {
                resId = R.string.pref_se_clear_all_events_ok;
            } else {
                resId = R.string.pref_se_clear_all_events_error;
            }
            Toast.makeText(applicationContext, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
