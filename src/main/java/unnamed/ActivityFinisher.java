package unnamed;

import android.app.Activity;

final class ActivityFinisher implements Runnable {
    final PrefPageController host;

    ActivityFinisher(PrefPageController host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // The activity is read when this runs, not when it is posted.
        Activity activity = host.getActivity();
        // finish unless the activity's name hashes to the expected value
        if (!BaseActivity.isDestroyedCompat(activity) && ActivityNames.getSignature(activity).hashCode() != -1105923880) {
            activity.finish();
        }
    }
}
