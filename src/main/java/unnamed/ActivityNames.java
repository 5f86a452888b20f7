package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Facts about the installed app: its signature (for the tamper checks), build and install times.
 */
public final class ActivityNames {
    private ActivityNames() {
    }

    /**
     * The signature checks are always on.
     */
    public static boolean isCheckEnabled() {
        return true;
    }

    /**
     * SHA-1 of the app's first signing certificate, or "" when there is none.
     */
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                return HashUtils.digestOf(signatures[0].toByteArray());
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Time of the apk's classes.dex entry, or 0.
     */
    public static long getBuildTime(Context context) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(context.getApplicationInfo().sourceDir);
            ZipEntry entry = zip.getEntry("classes.dex");
            return entry == null ? 0 : entry.getTime();
        } catch (Exception e) {
            return 0;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The system build's tags, such as "release-keys".
     */
    public static String getBuildTag(Context context) {
        return Build.TAGS;
    }

    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }
}
