/*
 * Builds an invite that shares the app and logs analytics about it. shareApp formats a subject and
 * a body holding the app name and a store link derived from the package name. It passes them, with
 * a title and a message, to AppInviteHelper2.sendInvite along with the caller's request code, then
 * logs a press event. handleInviteResult logs how many invite ids came back.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.R;

public final class AppInviteHelper {
    public static void shareApp(Activity activity, int requestCode) {
        String subject = AppContext.getInstance().getString(R.string.share_email_subject);
        AppContext appContext = AppContext.getInstance();
        Object[] formatArgs = new Object[2];
        formatArgs[0] = AppContext.getInstance().appName;
        // For a package "a.b" the link ends in "?id=a.b".
        formatArgs[1] = "https://play.google.com/store/apps/details?id=" + AppContext.getInstance().getPackageName();
        String content = appContext.getString(R.string.share_email_content, formatArgs);
        AppInviteHelper2.sendInvite(activity, activity.getString(R.string.bl_pref_share_app_title),
                activity.getString(R.string.app_invite_message, new Object[] {AppContext.getInstance().appName}),
                subject, content, requestCode);
        Analytics.getInstance().sendEvent(activity, "func", "press", "AppInvite", Long.valueOf(0));
    }

    public static void handleInviteResult(Activity activity, int resultCode, Intent data) {
        // Cancelled or failed invites log nothing.
        if(resultCode == Activity.RESULT_OK) {
            String[] ids = null;
            // Ids are read only when AppInviteHelper2 reports itself available and data is
            // non-null; otherwise nothing is logged.
            if(AppInviteHelper2.isAvailable(activity) && data != null) {
                ids = InviteIntentHelper.getInviteIds(data);
            }

            if(ids != null) {
                Analytics.getInstance().sendEvent(activity, "func", "press", "AppInviteeNum", Long.valueOf(((long)ids.length)));
            }
        }
    }
}
