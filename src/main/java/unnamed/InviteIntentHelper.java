/*
 * Reads the invitation ids that an app-invite result Intent carries as a string array extra.
 */
package unnamed;

import android.content.Intent;

public final class InviteIntentHelper {
    private static final String[] imageExtensions = new String[]{"jpg", "jpeg", "png"};

    public static String[] getInviteIds(Intent intent) {
        // Returns null when the Intent has no such extra.
        return intent.getStringArrayExtra("com.google.android.gms.appinvite.RESULT_INVITATION_IDS");
    }
}
