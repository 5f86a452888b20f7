package unnamed;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * Strings of the share fallback of AppInviteHelper2.
 */
final class LibStrings {
	static final int bl_menu_email = R.string.bl_menu_email;
	static final int bl_no_email_app = R.string.bl_no_email_app;
	static final int bl_close = R.string.bl_close;
}
