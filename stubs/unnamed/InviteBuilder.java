// Stand-in for the Play services app invitation builder (Play services at the version the code
// was written for are not served): the invitation intent for the Play services app, with its
// title; AppInviteHelper2 adds the message and the email parts.
package unnamed;

import android.content.Intent;

final class InviteBuilder {
	final Intent intent;
	String emailSubject;
	String emailContent;

	InviteBuilder(CharSequence title) {
		intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");
		intent.setPackage("com.google.android.gms");
		intent.putExtra("com.google.android.gms.appinvite.TITLE", title);
	}
}
