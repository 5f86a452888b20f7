/*
 * Holds fixed integer resource ids for the common sign-in button drawables and the Play services
 * drawables, so other code can refer to them by name.
 */
package unnamed;

public final class GmsDrawableIds {
	public static final int common_full_open_on_phone;

	static {
		// These two ids are assigned in the static initializer instead of at declaration. Unlike
		// the other fields, they are not compile-time constants, so callers read them from this
		// class at run time instead of inlining the values.
		common_full_open_on_phone = 2130838025;
		common_ic_googleplayservices = 2130838046;
	}

	/**
	 * The sign-in ids run in sequence, five per group: the plain name, then its disabled, focused,
	 * normal and pressed variants. The groups come in icon-dark, icon-light, text-dark, text-light
	 * order.
	 */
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
	public static final int common_ic_googleplayservices;
}
