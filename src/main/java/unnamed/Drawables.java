/*
 * Holds integer resource ids for drawables, one public constant per image, named after that image.
 * The values rise in the order listed but have gaps, for example from 2130838046 to 2130838157.
 * Each constant except one is a compile-time constant, so Java copies its value into any class
 * that uses it and into switch case labels. Code that uses these ids must be rebuilt when the
 * values change. qa_icon_default_item is instead set in a static initializer, so callers read it
 * at run time when this class loads.
 */
package unnamed;

public final class Drawables {
	public static final int bl_os_16r1_bug_test = 2130837813;
	public static final int common_full_open_on_phone = 2130838025;
	public static final int common_google_signin_btn_icon_dark = 2130838026;
	public static final int common_google_signin_btn_icon_dark_disabled = 2130838027;
	public static final int common_google_signin_btn_icon_dark_focused = 2130838028;
	public static final int common_google_signin_btn_icon_dark_normal = 2130838029;
	public static final int common_google_signin_btn_icon_dark_pressed = 2130838030;
	public static final int common_google_signin_btn_icon_light = 2130838031;
	public static final int common_google_signin_btn_icon_light_disabled = 2130838032;
	public static final int common_google_signin_btn_icon_light_focused = 2130838033;
	public static final int common_google_signin_btn_icon_light_normal = 2130838034;
	public static final int common_google_signin_btn_icon_light_pressed = 2130838035;
	public static final int common_google_signin_btn_text_dark = 2130838036;
	public static final int common_google_signin_btn_text_dark_disabled = 2130838037;
	public static final int common_google_signin_btn_text_dark_focused = 2130838038;
	public static final int common_google_signin_btn_text_dark_normal = 2130838039;
	public static final int common_google_signin_btn_text_dark_pressed = 2130838040;
	public static final int common_google_signin_btn_text_light = 2130838041;
	public static final int common_google_signin_btn_text_light_disabled = 2130838042;
	public static final int common_google_signin_btn_text_light_focused = 2130838043;
	public static final int common_google_signin_btn_text_light_normal = 2130838044;
	public static final int common_google_signin_btn_text_light_pressed = 2130838045;
	public static final int common_ic_googleplayservices = 2130838046;
	public static final int overscroll_edge = 2130838157;
	public static final int overscroll_glow = 2130838158;
	public static final int qa_action_item_btn = 2130838160;
	public static final int qa_action_item_focused = 2130838161;
	public static final int qa_action_item_selected = 2130838162;
	public static final int qa_arrow_down = 2130838163;
	public static final int qa_arrow_up = 2130838164;
	public static final int qa_check_off = 2130838165;
	public static final int qa_check_on = 2130838166;
	/**
	 * Because this is left blank here and set in the static block, it is not a constant expression
	 * and cannot appear as a switch case label.
	 */
	public static final int qa_icon_default_item;
	public static final int qa_popup = 2130838168;
	public static final int qa_quickcontact_arrow_down = 2130838169;
	public static final int qa_quickcontact_arrow_up = 2130838170;
	public static final int qa_quickcontact_bottom_frame = 2130838171;
	public static final int qa_quickcontact_slider_background = 2130838172;
	public static final int qa_quickcontact_slider_btn = 2130838173;
	public static final int qa_quickcontact_slider_btn_normal = 2130838174;
	public static final int qa_quickcontact_slider_btn_on = 2130838175;
	public static final int qa_quickcontact_slider_btn_pressed = 2130838176;
	public static final int qa_quickcontact_slider_btn_selected = 2130838177;
	public static final int qa_quickcontact_slider_grip_left = 2130838178;
	public static final int qa_quickcontact_slider_grip_right = 2130838179;
	public static final int qa_quickcontact_top_frame = 2130838180;
	public static final int qa_separate_item = 2130838181;

	static {
		// A value assigned here is read when the class initializes, not inlined into other
		// classes.
		qa_icon_default_item = 2130838167;
	}
}
