/*
 * Lists resource identifiers as int constants in name order. One example is bl_install, which
 * MenuEntry passes to Context.getString to fill its label. Each field is static final with a
 * literal initializer, so the Java compiler copies the value into every class that reads it.
 * Editing a value here therefore reaches a caller only after that caller is recompiled. No two
 * constants share a value. The names fall into prefix groups: abc_, bab_, bl_,
 * common_google_play_services_ and common_, plus a few loose ones.
 */
package unnamed;

public final class ResourceIds {
	/**
	 * The abc_ entries from here through abc_capital_on take consecutive values in name order.
	 * abc_search_hint resumes that run right after the font family group below.
	 */
	public static final int abc_action_bar_home_description = 2131230720;
	public static final int abc_action_bar_home_description_format = 2131230721;
	public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
	public static final int abc_action_bar_up_description = 2131230723;
	public static final int abc_action_menu_overflow_description = 2131230724;
	public static final int abc_action_mode_done = 2131230725;
	public static final int abc_activity_chooser_view_see_all = 2131230726;
	public static final int abc_activitychooserview_choose_application = 2131230727;
	public static final int abc_capital_off = 2131230728;
	public static final int abc_capital_on = 2131230729;
	/**
	 * The abc_font_family_ ids lie in a separate, higher block of values than their abc_
	 * neighbours, so value order does not follow name order in this class.
	 */
	public static final int abc_font_family_body_1_material = 2131231275;
	public static final int abc_font_family_body_2_material = 2131231276;
	public static final int abc_font_family_button_material = 2131231277;
	public static final int abc_font_family_caption_material = 2131231278;
	public static final int abc_font_family_display_1_material = 2131231279;
	public static final int abc_font_family_display_2_material = 2131231280;
	public static final int abc_font_family_display_3_material = 2131231281;
	public static final int abc_font_family_display_4_material = 2131231282;
	public static final int abc_font_family_headline_material = 2131231283;
	public static final int abc_font_family_menu_material = 2131231284;
	public static final int abc_font_family_subhead_material = 2131231285;
	public static final int abc_font_family_title_material = 2131231286;
	public static final int abc_search_hint = 2131230730;
	public static final int abc_searchview_description_clear = 2131230731;
	public static final int abc_searchview_description_query = 2131230732;
	public static final int abc_searchview_description_search = 2131230733;
	public static final int abc_searchview_description_submit = 2131230734;
	public static final int abc_searchview_description_voice = 2131230735;
	public static final int abc_shareactionprovider_share_with = 2131230736;
	public static final int abc_shareactionprovider_share_with_application = 2131230737;
	public static final int abc_toolbar_collapse_description = 2131230738;
	/**
	 * appbar_scrolling_view_behavior also sits in that higher block, as do bottom_sheet_behavior
	 * and character_counter_pattern further down.
	 */
	public static final int appbar_scrolling_view_behavior = 2131231295;
	/**
	 * The bab_ ids run consecutively in name order. A name added among them needs a value no other
	 * constant here uses, or both names would resolve to the same resource.
	 */
	public static final int bab_app_permissions = 2131230781;
	public static final int bab_app_permissions_not_grant = 2131230782;
	public static final int bab_create_folder_error = 2131230783;
	public static final int bab_create_folder_error_already_exists = 2131230784;
	public static final int bab_create_folder_error_no_write_access = 2131230785;
	public static final int bab_create_folder_label = 2131230786;
	public static final int bab_create_folder_name = 2131230787;
	public static final int bab_dont_ask_again = 2131230788;
	public static final int bab_folder = 2131230789;
	public static final int bab_rate_desc = 2131230790;
	public static final int bab_rate_no = 2131230791;
	public static final int bab_rate_title = 2131230792;
	public static final int bab_rate_yes = 2131230793;
	public static final int bab_select_folder = 2131230794;
	/**
	 * The bl_ ids also run consecutively. bl_install is the one MenuEntry reads for its default
	 * label.
	 */
	public static final int bl_about = 2131230810;
	public static final int bl_agree = 2131230811;
	public static final int bl_apply = 2131230812;
	public static final int bl_close = 2131230813;
	public static final int bl_disagree = 2131230814;
	public static final int bl_error = 2131230815;
	public static final int bl_func_guide = 2131230816;
	public static final int bl_help = 2131230817;
	public static final int bl_install = 2131230818;
	public static final int bl_loading = 2131230819;
	public static final int bl_menu_delete = 2131230820;
	public static final int bl_menu_email = 2131230821;
	public static final int bl_menu_open = 2131230822;
	public static final int bl_menu_refresh = 2131230823;
	public static final int bl_menu_settings = 2131230824;
	public static final int bl_menu_share = 2131230825;
	public static final int bl_menu_sort = 2131230826;
	public static final int bl_no = 2131230827;
	public static final int bl_no_app_found = 2131230828;
	public static final int bl_no_email_app = 2131230829;
	public static final int bl_no_sms_app = 2131230830;
	public static final int bl_noty_nv_desc = 2131230831;
	public static final int bl_noty_nv_title = 2131230832;
	public static final int bl_open_link = 2131230833;
	public static final int bl_others = 2131230834;
	public static final int bl_pref_app_log_desc = 2131230835;
	public static final int bl_pref_app_log_title = 2131230836;
	public static final int bl_pref_more_apps_title = 2131230837;
	public static final int bl_pref_no_app_log = 2131230838;
	public static final int bl_pref_sel_language_default = 2131230839;
	public static final int bl_pref_sel_language_title = 2131230840;
	public static final int bl_pref_share_app_title = 2131230841;
	public static final int bl_recommend_you = 2131230842;
	public static final int bl_scv_side_menu_desc = 2131230843;
	public static final int bl_scv_side_menu_title = 2131230844;
	public static final int bl_theme = 2131230845;
	public static final int bl_translate = 2131230846;
	public static final int bl_wait = 2131230847;
	public static final int bl_waiting = 2131230848;
	public static final int bl_yes = 2131230849;
	public static final int bottom_sheet_behavior = 2131231297;
	public static final int character_counter_pattern = 2131231298;
	/**
	 * The common_google_play_services_ and common_ ids sit below the bab_ and bl_ blocks in value
	 * although they sort after them by name. They continue straight on from
	 * abc_toolbar_collapse_description.
	 */
	public static final int common_google_play_services_enable_button = 2131230739;
	public static final int common_google_play_services_enable_text = 2131230740;
	public static final int common_google_play_services_enable_title = 2131230741;
	public static final int common_google_play_services_install_button = 2131230742;
	public static final int common_google_play_services_install_text_phone = 2131230743;
	public static final int common_google_play_services_install_text_tablet = 2131230744;
	public static final int common_google_play_services_install_title = 2131230745;
	public static final int common_google_play_services_notification_ticker = 2131230746;
	public static final int common_google_play_services_unknown_issue = 2131230747;
	public static final int common_google_play_services_unsupported_text = 2131230748;
	public static final int common_google_play_services_unsupported_title = 2131230749;
	public static final int common_google_play_services_update_button = 2131230750;
	public static final int common_google_play_services_update_text = 2131230751;
	public static final int common_google_play_services_update_title = 2131230752;
	public static final int common_google_play_services_updating_text = 2131230753;
	public static final int common_google_play_services_updating_title = 2131230754;
	public static final int common_google_play_services_wear_update_text = 2131230755;
	public static final int common_open_on_phone = 2131230756;
	public static final int common_signin_button_text = 2131230757;
	public static final int common_signin_button_text_long = 2131230758;
	/**
	 * search_menu_title and status_bar_notification_info_overflow close that low run, directly
	 * after common_signin_button_text_long.
	 */
	public static final int search_menu_title = 2131230759;
	public static final int status_bar_notification_info_overflow = 2131230760;
}
