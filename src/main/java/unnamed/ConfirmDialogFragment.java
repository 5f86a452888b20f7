/*
 * Shows a message dialog with a single OK button. The static show methods pass the title, message
 * and a new instance to ErrorDialogFragment2's helpers. onCreate applies the alert dialog theme,
 * and onCreateDialog reads the title and message back from the arguments under the base class's
 * keys.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorsaza.gphone.aDataOnOff.R;

public class ConfirmDialogFragment extends ErrorDialogFragment2 {
	public static void show(FragmentActivity host, String title, String message) {
		show(host, title, message, new ConfirmDialogFragment());
	}
	
	public static void show(Fragment host, String title, String message) {
		show(host, title, message, new ConfirmDialogFragment());
	}
	
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.Theme_GAB_AlertDialog);
	}
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		String title = getArguments().getString(ErrorDialogFragment2.EXTRA_TITLE);
    	String message = getArguments().getString(ErrorDialogFragment2.EXTRA_MESSAGE);
    	
    	FragmentActivity hst = getActivity();
		// A null listener means OK only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(hst).setMessage(message).setPositiveButton(android.R.string.ok, null);

		// The title is optional; without one the dialog shows just the message.
		if (title != null) builder.setTitle(title);

		return builder.create();
	}
}
