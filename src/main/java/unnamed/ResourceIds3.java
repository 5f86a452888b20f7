/*
 * Holds string resource ids copied from R.string under identical names, so callers can reach them
 * through this class; there is no logic, and each value equals its same-named R.string field.
 */
package unnamed;

public final class ResourceIds3 {

	/**
	 * Every field refers to R.string by name, so renaming or removing a string resource breaks
	 * compilation here until the matching line is changed.
	 */
	public static final int bl_about = R.string.bl_about;
	public static final int bl_agree = R.string.bl_agree;
	public static final int bl_apply = R.string.bl_apply;
	public static final int bl_close = R.string.bl_close;
	public static final int bl_disagree = R.string.bl_disagree;
	public static final int bl_error = R.string.bl_error;
	public static final int bl_func_guide = R.string.bl_func_guide;
	public static final int bl_help = R.string.bl_help;
	public static final int bl_install = R.string.bl_install;
	public static final int bl_loading = R.string.bl_loading;
	/**
	 * The ids whose names begin with bl_menu_ are grouped here: delete, email, open, refresh,
	 * settings, share and sort.
	 */
	public static final int bl_menu_delete = R.string.bl_menu_delete;
	public static final int bl_menu_email = R.string.bl_menu_email;
	public static final int bl_menu_open = R.string.bl_menu_open;
	public static final int bl_menu_refresh = R.string.bl_menu_refresh;
	public static final int bl_menu_settings = R.string.bl_menu_settings;
	public static final int bl_menu_share = R.string.bl_menu_share;
	public static final int bl_menu_sort = R.string.bl_menu_sort;
	/**
	 * Fields are listed in alphabetical order of name, so bl_no sits apart from bl_yes at the end
	 * of the bl_ group.
	 */
	public static final int bl_no = R.string.bl_no;
	public static final int bl_no_app_found = R.string.bl_no_app_found;
	public static final int bl_no_email_app = R.string.bl_no_email_app;
	public static final int bl_no_sms_app = R.string.bl_no_sms_app;
	/**
	 * The two bl_noty_nv_ ids form a title and description pair.
	 */
	public static final int bl_noty_nv_desc = R.string.bl_noty_nv_desc;
	public static final int bl_noty_nv_title = R.string.bl_noty_nv_title;
	public static final int bl_open_link = R.string.bl_open_link;
	public static final int bl_others = R.string.bl_others;
	/**
	 * The bl_pref_ ids run through bl_pref_share_app_title; bl_pref_no_app_log is the only one
	 * with no title or desc suffix.
	 */
	public static final int bl_pref_app_log_desc = R.string.bl_pref_app_log_desc;
	public static final int bl_pref_app_log_title = R.string.bl_pref_app_log_title;
	public static final int bl_pref_more_apps_title = R.string.bl_pref_more_apps_title;
	public static final int bl_pref_no_app_log = R.string.bl_pref_no_app_log;
	public static final int bl_pref_sel_language_default = R.string.bl_pref_sel_language_default;
	public static final int bl_pref_sel_language_title = R.string.bl_pref_sel_language_title;
	public static final int bl_pref_share_app_title = R.string.bl_pref_share_app_title;
	public static final int bl_recommend_you = R.string.bl_recommend_you;
	/**
	 * bl_scv_side_menu_ also comes as a description and title pair.
	 */
	public static final int bl_scv_side_menu_desc = R.string.bl_scv_side_menu_desc;
	public static final int bl_scv_side_menu_title = R.string.bl_scv_side_menu_title;
	public static final int bl_theme = R.string.bl_theme;
	public static final int bl_translate = R.string.bl_translate;
	public static final int bl_wait = R.string.bl_wait;
	public static final int bl_waiting = R.string.bl_waiting;
	public static final int bl_yes = R.string.bl_yes;
	/**
	 * From here on the ids are the Google Play services common strings, named
	 * common_google_play_services_ plus a button, text or title suffix.
	 */
	public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
	public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
	public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
	public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
	/**
	 * Install text has phone and tablet variants as separate ids; no other entry here splits by
	 * device.
	 */
	public static final int common_google_play_services_install_text_phone = R.string.common_google_play_services_install_text_phone;
	public static final int common_google_play_services_install_text_tablet = R.string.common_google_play_services_install_text_tablet;
	public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
	public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
	public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
	public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
	public static final int common_google_play_services_unsupported_title = R.string.common_google_play_services_unsupported_title;
	public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
	public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
	public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
	public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
	public static final int common_google_play_services_updating_title = R.string.common_google_play_services_updating_title;
	/**
	 * Among these ids only the update text has a wear variant.
	 */
	public static final int common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
	/**
	 * The final three ids drop the google_play_services part: common_open_on_phone and the short
	 * and long sign-in button texts.
	 */
	public static final int common_open_on_phone = R.string.common_open_on_phone;
	public static final int common_signin_button_text = R.string.common_signin_button_text;
	public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;

}
