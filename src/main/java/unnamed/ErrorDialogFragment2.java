/*
 * DialogFragment that shows an error alert with an optional title, a message and an OK button. The
 * static show methods put the title and message into the fragment's arguments under keys built
 * from the class name. They add the dialog under one tag and skip the show while a fragment with
 * that tag is already present. onCreateDialog reads the two strings back when the dialog is built.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ErrorDialogFragment2 extends DialogFragment {
    public static final String EXTRA_MESSAGE;
    public static final String EXTRA_TITLE;
    private static final String FRAGMENT_TAG;
    private static final String TAG;

    static {
        TAG = ErrorDialogFragment2.class.getName();
        // Suffixing the class name with .t and .m keeps the two argument keys distinct.
        EXTRA_TITLE = TAG + ".t";
        EXTRA_MESSAGE = TAG + ".m";
        FRAGMENT_TAG = ErrorDialogFragment2.class.getName();
    }

    public static void show(Context context, String str, String str2) {
        // Contexts that are not a FragmentActivity get no dialog.
        if (context instanceof FragmentActivity) {
            show((FragmentActivity) context, str, str2, new ErrorDialogFragment2());
        }
    }

    /**
     * obj may be a FragmentActivity or a Fragment, and the caller supplies the fragment instance,
     * so subclasses reuse the same argument handling.
     */
    public static void show(Object obj, String str, String str2, ErrorDialogFragment2 errorDialogFragment2) {
        FragmentActivity activityHost = null;
        // An FragmentActivity takes precedence. A Fragment is used only when obj is not an
        // FragmentActivity, and any other type shows nothing.
        Fragment fragment = obj instanceof FragmentActivity ? null : obj instanceof Fragment ? (Fragment) obj : null;
        if (obj instanceof FragmentActivity) {
            activityHost = (FragmentActivity) obj;
        }
        if (activityHost == null && fragment == null) {
            return;
        }
        // For a Fragment host the dialog goes into that fragment's own manager, not its child
        // manager.
        FragmentManager dialogHost = activityHost != null ? activityHost.getSupportFragmentManager() : fragment.getFragmentManager();
        // The show is also skipped when BaseActivity.isDestroyedCompat reports the hosting
        // activity as destroyed.
        if (dialogHost.findFragmentByTag(FRAGMENT_TAG) == null && !BaseActivity.isDestroyedCompat(activityHost != null ? activityHost : fragment.getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_TITLE, str);
            bundle.putString(EXTRA_MESSAGE, str2);
            errorDialogFragment2.setArguments(bundle);
            errorDialogFragment2.show(dialogHost, FRAGMENT_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // This relies on the arguments that show sets. Either string may be null if it was passed
        // as null.
        String string = getArguments().getString(EXTRA_TITLE);
        String string2 = getArguments().getString(EXTRA_MESSAGE);
        FragmentActivity activityHost = getActivity();
        AlertDialog.Builder message = new AlertDialog.Builder(activityHost).setMessage(string2);
        // OK has no listener, so pressing it just dismisses the dialog.
        message.setPositiveButton(android.R.string.ok, null);
        if (string != null) {
            message.setTitle(string);
        }
        return message.create();
    }
}
