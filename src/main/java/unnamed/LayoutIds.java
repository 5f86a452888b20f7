/*
 * Holds int resource identifiers for layouts, one public constant per layout name. The names are
 * in alphabetical order and the values ascend in the same order, with neighbours in a group mostly
 * one apart and gaps between the name groups. Each field is a static final compile-time constant,
 * so javac copies the number into every class that reads it. A changed value therefore reaches
 * those callers only after they are recompiled.
 */
package unnamed;

public final class LayoutIds
{
	/**
	 * The abc_ group runs without gaps from 2130968579 to 2130968604, and no value anywhere in
	 * this class repeats, so each number maps back to a single name.
	 */
	public static final int abc_action_bar_title_item = 2130968579;
	public static final int abc_action_bar_up_container = 2130968580;
	public static final int abc_action_bar_view_list_nav_layout = 2130968581;
	public static final int abc_action_menu_item_layout = 2130968582;
	public static final int abc_action_menu_layout = 2130968583;
	public static final int abc_action_mode_bar = 2130968584;
	public static final int abc_action_mode_close_item_material = 2130968585;
	public static final int abc_activity_chooser_view = 2130968586;
	public static final int abc_activity_chooser_view_list_item = 2130968587;
	public static final int abc_alert_dialog_button_bar_material = 2130968588;
	public static final int abc_alert_dialog_material = 2130968589;
	public static final int abc_dialog_title_material = 2130968590;
	public static final int abc_expanded_menu_layout = 2130968591;
	public static final int abc_list_menu_item_checkbox = 2130968592;
	public static final int abc_list_menu_item_icon = 2130968593;
	public static final int abc_list_menu_item_layout = 2130968594;
	public static final int abc_list_menu_item_radio = 2130968595;
	public static final int abc_popup_menu_header_item_layout = 2130968596;
	public static final int abc_popup_menu_item_layout = 2130968597;
	public static final int abc_screen_content_include = 2130968598;
	public static final int abc_screen_simple = 2130968599;
	public static final int abc_screen_simple_overlay_action_mode = 2130968600;
	public static final int abc_screen_toolbar = 2130968601;
	public static final int abc_search_dropdown_item_icons_2line = 2130968602;
	public static final int abc_search_view = 2130968603;
	public static final int abc_select_dialog_material = 2130968604;
	/**
	 * The design_ group jumps from 2130968604 to 2130968628 and then runs without gaps up to
	 * 2130968640.
	 */
	public static final int design_bottom_sheet_dialog = 2130968628;
	public static final int design_layout_snackbar = 2130968629;
	public static final int design_layout_snackbar_include = 2130968630;
	public static final int design_layout_tab_icon = 2130968631;
	public static final int design_layout_tab_text = 2130968632;
	public static final int design_menu_item_action_area = 2130968633;
	public static final int design_navigation_item = 2130968634;
	public static final int design_navigation_item_header = 2130968635;
	public static final int design_navigation_item_separator = 2130968636;
	public static final int design_navigation_item_subheader = 2130968637;
	public static final int design_navigation_menu = 2130968638;
	public static final int design_navigation_menu_item = 2130968639;
	public static final int design_text_input_password_icon = 2130968640;
	/**
	 * The notification_ entries run without gaps from 2130968672 to 2130968679.
	 */
	public static final int notification_media_action = 2130968672;
	public static final int notification_media_cancel_action = 2130968673;
	public static final int notification_template_big_media = 2130968674;
	public static final int notification_template_big_media_narrow = 2130968675;
	public static final int notification_template_lines = 2130968676;
	public static final int notification_template_media = 2130968677;
	public static final int notification_template_part_chronometer = 2130968678;
	public static final int notification_template_part_time = 2130968679;
	/**
	 * The select_dialog_ entries run without gaps, and the last constant in the class, 2130968728,
	 * is also its largest value.
	 */
	public static final int select_dialog_item_material = 2130968718;
	public static final int select_dialog_multichoice_material = 2130968719;
	public static final int select_dialog_singlechoice_material = 2130968720;
	public static final int support_simple_spinner_dropdown_item = 2130968728;
}
