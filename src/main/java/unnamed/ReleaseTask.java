/*
 * Settings watcher that refreshes the status views, using its inherited context, each time
 * onSettingChanged runs.
 */
package unnamed;

import android.content.Context;

/*package*/ final class ReleaseTask extends SettingsWatcher {
    ReleaseTask(Context context) {
        super(context);
    }

    @Override
    public final void onSettingChanged() {
        StatusReceiverManager.refreshStatusViews(context);
    }
}
