package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * The certificate the app is signed with.
 */
public final class AppSignatures {
	private AppSignatures() {
	}

	/**
	 * The first signing certificate, or null when the package has none or can't be read.
	 */
	public static Signature getSignature(Context context) {
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures;
			if (signatures != null && signatures.length > 0) {
				return signatures[0];
			}
		} catch (Exception e) {
		}
		return null;
	}
}
