package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

/**
 * Helps to display app invitation UI.
 */
public final class AppInviteHelper2 {

	/**
	 * Checks if appinvite sdk is available.
	 */
	public static boolean isAvailable(Context context) {
		// Needs API 16 or higher in addition to Play services.
		return Build.VERSION.SDK_INT >= 16 && PlayServicesUtil.isAvailable(context);
	}

	/**
	 * Sends an app invitation, or shares plain text when that is not possible.
	 *
	 * @param activity owner
	 * @param title invitation title
	 * @param message invitation message, 100 chars or less
	 * @param content subject of the shared text
	 * @param shareText prepared text to share
	 * @param requestCode request code
	 * @return true if an activity was started; otherwise, false.
	 */
	public static boolean sendInvite(Activity activity, String title, String message,
									 String content, String shareText, int requestCode) {
		boolean bOk = true;
		if(isAvailable(activity)) {
			try {
				InviteBuilder builder = new InviteBuilder(title);
				// This throw is caught below, so an overlong message falls back to plain sharing.
				if(message != null && message.length() > 100) {
					throw new IllegalArgumentException(
							String.format("Message must be %d chars or less.", 100));
				}
				builder.intent.putExtra("com.google.android.gms.appinvite.MESSAGE", (CharSequence) message);
				// An email subject requires email content and rules out a custom image and button
				// text.
				if(!TextUtils.isEmpty(builder.emailSubject)) {

					Preconditions.checkNotNull(builder.emailContent,
							"Email html content must be set when email subject is set.");
					Preconditions.checkState(
							builder.intent.getData() == null,
							"Custom image must not be set when email html content is set.");
					Preconditions.checkState(
							TextUtils.isEmpty(builder.intent.getCharSequenceExtra(
									"com.google.android.gms.appinvite.BUTTON_TEXT")),
							"Call to action text must not be set when email html content is set.");
					builder.intent.putExtra("com.google.android.gms.appinvite.EMAIL_SUBJECT",
										builder.emailSubject);
					builder.intent.putExtra("com.google.android.gms.appinvite.EMAIL_CONTENT",
										builder.emailContent);
				} else if (!TextUtils.isEmpty(builder.emailContent)) {
					// Content without a subject is an error; it is caught below and leads to the
					// fallback.
					throw new IllegalArgumentException(
							"Email subject must be set when email html content is set.");
				}

				activity.startActivityForResult(builder.intent, requestCode);

			} catch(ActivityNotFoundException e) {
				bOk = false;
			} catch(Exception e) {
				// Any failure while building or starting the invite falls back to plain sharing.
				bOk = false;
			}
		} else {
			bOk = false;
		}

		// The fallback uses the same request code, so the caller gets the result either way.
		if(!bOk) { // manually share instead
			try {
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, content);
				intent.putExtra(Intent.EXTRA_TEXT, shareText);
				intent.setType("text/plain");

				// A chooser is shown instead of launching a single share target directly.
				activity.startActivityForResult(
						Intent.createChooser(intent,
								activity.getString(LibStrings.bl_menu_email)),
						requestCode);
				bOk = true;
			} catch(ActivityNotFoundException e) {
				bOk = false;
				new AlertDialog.Builder(activity).
					setMessage(LibStrings.bl_no_email_app).
					setPositiveButton(LibStrings.bl_close, null).
					show();
			}
		}
		return bOk;
	}
}
