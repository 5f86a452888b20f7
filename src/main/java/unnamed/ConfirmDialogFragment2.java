/*
 * Confirmation dialog fragment. The static show method packs the title, message and button texts
 * into the arguments Bundle, and onCreateDialog reads them back to build an AlertDialog. The owner
 * may be a FragmentActivity or a Fragment; a Fragment owner supplies its own FragmentManager and
 * becomes the target fragment. Button clicks go to a PositiveClickListener and a
 * NegativeClickListener, each of which is given this fragment.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ConfirmDialogFragment2 extends DialogFragment {
    final private static String className;
    final public static String EXTRA_TITLE;
    final public static String EXTRA_MESSAGE;
    final public static String EXTRA_OK;
    final public static String EXTRA_CANCEL;
    static {
        // Each argument key is the fully qualified class name plus a suffix. For example, EXTRA_OK
        // is the class name followed by ".ok".
        className = ConfirmDialogFragment2.class.getName();
        EXTRA_TITLE = className + ".t";
        EXTRA_MESSAGE = className + ".m";
        EXTRA_OK = className + ".ok";
        EXTRA_CANCEL = className + ".cancel";
    }

    public ConfirmDialogFragment2() {
        super();
        return;
    }

    /**
     * Shows the dialog unless the owner is neither a FragmentActivity nor a Fragment, a dialog with
     * this tag already exists, or the host activity is invalid; each case returns silently.
     */
    public static void show(Object owner, String tag, String title, String message, String okText, String cancelText, ConfirmDialogFragment2 dialog) {
        FragmentActivity activity;
        Fragment fragment;
        if((owner instanceof FragmentActivity)) {
            activity = ((FragmentActivity) owner);
            fragment = null;
        }
        else {
            if(!(owner instanceof Fragment)) {
                return;
            }
            fragment = ((Fragment) owner);
            activity = null;
        }
        FragmentManager dialogHost;
        if(activity != null) {
            dialogHost = activity.getSupportFragmentManager();
        }
        else {
            dialogHost = fragment.getFragmentManager();
        }
        if(dialogHost.findFragmentByTag(tag) != null) {
            return;
        }
        // For a Fragment owner, the destroyed check uses the activity that the fragment is
        // attached to.
        if(BaseActivity.isDestroyedCompat(activity == null ? fragment.getActivity() : activity)) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString(ConfirmDialogFragment2.EXTRA_TITLE, title);
        arguments.putString(ConfirmDialogFragment2.EXTRA_MESSAGE, message);
        arguments.putString(ConfirmDialogFragment2.EXTRA_OK, okText);
        arguments.putString(ConfirmDialogFragment2.EXTRA_CANCEL, cancelText);
        // Arguments survive recreation of the fragment, which is why onCreateDialog reads the
        // texts from them and not from fields.
        dialog.setArguments(arguments);
        if(fragment != null) {
            // Only a Fragment owner is recorded as the target, with request code 0; an activity
            // owner leaves no target.
            dialog.setTargetFragment(fragment, 0);
        }
        dialog.show(dialogHost, tag);
        return;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(ConfirmDialogFragment2.EXTRA_TITLE);
        String message = getArguments().getString(ConfirmDialogFragment2.EXTRA_MESSAGE);
        String okText = getArguments().getString(ConfirmDialogFragment2.EXTRA_OK);
        String cancelText = getArguments().getString(ConfirmDialogFragment2.EXTRA_CANCEL);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity()).setMessage(message).setPositiveButton(okText, new PositiveClickListener(this)).setNegativeButton(cancelText, new NegativeClickListener(this));
        // A null title leaves the dialog untitled, while the message and button texts are passed
        // as given.
        if(title != null) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        return;
    }
}
