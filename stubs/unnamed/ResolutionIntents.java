// Stand-in for Play services' intents that resolve an availability error: the store page or the
// app details of a package. Only the members the app calls.
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

final class ResolutionIntents {
    private ResolutionIntents() {
    }

    /**
     * Opens the package's store page; a non-empty tag is passed on as the campaign.
     */
    static Intent playStoreIntent(String packageName, String tag) {
        Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (!TextUtils.isEmpty(tag)) {
            uri.appendQueryParameter("pcampaignid", tag);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return intent;
    }

    static Intent appDetailsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }

    /**
     * On a watch, opens the store page of Play services.
     */
    static Intent wearPlayStoreIntent() {
        return playStoreIntent("com.google.android.gms", null);
    }
}
