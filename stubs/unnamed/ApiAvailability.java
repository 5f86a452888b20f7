// Stand-in for Play services' availability API with its error dialog; the availability check
// itself is the tree's ApiAvailabilityUtil over the stand-in GooglePlayServicesUtil, which
// reports Play services as available. Only the members the app calls.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

public final class ApiAvailability extends ApiAvailabilityUtil {
    private static final ApiAvailability INSTANCE = new ApiAvailability();

    private ApiAvailability() {
    }

    public static ApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * A dialog that names the error and, where the error has a resolution, offers it.
     */
    public Dialog getErrorDialog(final Activity activity, int errorCode, final int requestCode,
                                 DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(getErrorString(errorCode));
        final Intent intent = getErrorResolutionIntent(activity, errorCode, null);
        if (intent != null) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivityForResult(intent, requestCode);
                }
            });
        }
        builder.setOnCancelListener(cancelListener);
        return builder.create();
    }
}
