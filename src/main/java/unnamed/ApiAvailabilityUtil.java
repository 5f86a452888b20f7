/*
 * Wraps the Play services availability checks in a shared singleton and turns a numeric
 * availability error into an intent the user can act on. getAvailabilityCode reports the status,
 * getErrorPendingIntent swaps the code on watches and passes it to getErrorResolutionIntent, and
 * createNotificationTag builds the hyphen-separated tag that goes with the store intent. The
 * remaining methods forward straight to GooglePlayServicesUtil.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class ApiAvailabilityUtil {
    /**
     * The library version the app was built with; it is the first segment of every tag built by
     * createNotificationTag.
     */
    public static final int playServicesVersionCode = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    private static final ApiAvailabilityUtil INSTANCE = new ApiAvailabilityUtil();

    ApiAvailabilityUtil() {
    }

    /**
     * Builds "gcore_" + version + "-" + account + "-" + package + "-" + app version code, and a
     * missing part leaves an empty segment, so the three hyphens are always present; for example a
     * null context and an empty account give "gcore_<version>---".
     */
    private static String createNotificationTag(Context context, String accountName) {
        StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        String str = "-";
        sb.append(playServicesVersionCode);
        sb.append(str);
        if (!TextUtils.isEmpty(accountName)) {
            sb.append(accountName);
        }
        sb.append(str);
        if (context != null) {
            sb.append(context.getPackageName());
        }
        sb.append(str);
        if (context != null) {
            try {
                // A NameNotFoundException is swallowed, leaving the version segment empty instead
                // of failing the whole tag.
                sb.append(Wrappers.packageManager(context).getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return sb.toString();
    }

    public static ApiAvailabilityUtil getInstance() {
        return INSTANCE;
    }

    public int getAvailabilityCode(Context context) {
        int availability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        // When the library reports that Play services may be updating, the raw status is replaced
        // by 18 so callers see that state rather than the underlying error.
        return GooglePlayServicesUtil.isPlayServicesPossiblyUpdating(context, availability) ? 18 : availability;
    }

    public PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode) {
        return getErrorPendingIntent(context, errorCode, requestCode, null);
    }

    public PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode, String accountName) {
        // Watches use a separate resolution intent (code 42) for error 2
        Intent intent = this.getErrorResolutionIntent(context,
                WatchDetector.isWatch(context) && errorCode == 2 ? 42 : errorCode, accountName);
        // Returns null when the code has no resolution intent, so callers must handle a missing
        // PendingIntent.
        return intent == null ? null : PendingIntent.getActivity(context, requestCode, intent, 268435456);
    }

    /**
     * Codes 1 and 2 share the store intent tagged by createNotificationTag, 3 opens the
     * app-details screen, 42 uses the watch store intent, and any other code yields null.
     */
    public Intent getErrorResolutionIntent(Context context, int errorCode, String accountName) {
        switch (errorCode) {
            case 1:
            case 2:
                return ResolutionIntents.playStoreIntent("com.google.android.gms",
                        createNotificationTag(context, accountName));
            case 3:
                return ResolutionIntents.appDetailsIntent("com.google.android.gms");
            case 42:
                return ResolutionIntents.wearPlayStoreIntent();
            default:
                return null;
        }
    }

    public boolean isUserRecoverableError(int errorCode) {
        return GooglePlayServicesUtil.isUserRecoverableError(errorCode);
    }

    public int getPlayServicesVersion(Context context) {
        return GooglePlayServicesUtil.getApkVersion(context);
    }

    public String getErrorString(int errorCode) {
        return GooglePlayServicesUtil.getErrorString(errorCode);
    }
}
