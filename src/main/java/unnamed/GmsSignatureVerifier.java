/*
 * Decides whether a calling uid belongs to the Google Play services package and whether that
 * package carries an accepted signature. isPackageUid first checks the uid against the package
 * name through PackageUidMatcher. Only after that check passes is the package info with signatures
 * fetched. It is then tested with PackageSignatures.matches, first with false and, if that fails,
 * with true, gated by GmsDebugPolicy.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Utility for verifying signatures.
 */
public final class GmsSignatureVerifier {

    public static boolean isGoogleSigned(Context context, int callingUid) {
        boolean validSignature = false;
        final String gmsPkg = "com.google.android.gms";
        if (isPackageUid(context, callingUid, gmsPkg)) {
            PackageManager pm = context.getPackageManager();
            PackageInfo gmsPackageInfo;
            try {
                gmsPackageInfo = pm.getPackageInfo(gmsPkg, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                if (Log.isLoggable("UidVerifier", 3)) {
                }
                // A package that cannot be found counts as unverified instead of raising an
                // exception.
                return false;
            }

            PackageSignatures signatures = PackageSignatures.of(context);
            context.getPackageManager();
            if (null != gmsPackageInfo) {
                if (PackageSignatures.matches(gmsPackageInfo, false)) {
                    validSignature = true;
                } else if (PackageSignatures
                        .matches(gmsPackageInfo, true)) {
                    // The second kind of match is accepted only when GmsDebugPolicy allows it for
                    // the uid held by this context's PackageSignatures.
                    if (GmsDebugPolicy.acceptsTestKeys(signatures.uid)) {
                        validSignature = true;
                    }
                }
            }
        }
        return validSignature;
    }

    @TargetApi(19)
    public static boolean isPackageUid(Context context, int uid, String packageName) {
        PackageUidMatcher matcher = PackageUidMatcher.forContext(context);
        return matcher.matches(uid, packageName);
    }
}
