/*
 * Lists integer resource id constants, one per named resource, all within 0x7F0A0000 to
 * 0x7F0AFFFF. Most are assigned inline, so javac copies their values into any class that uses
 * them. Eight are blank finals given values in the static block instead. Those are not
 * compile-time constants: users read them from this class when it is initialized, and they cannot
 * serve as switch case labels.
 */
package unnamed;

public final class SupportResourceIds {
    public static final int abc_action_bar_content_inset_material = 0x7F0A0015;
    public static final int abc_action_bar_content_inset_with_nav = 0x7F0A0016;
    public static final int abc_action_bar_default_height_material = 0x7F0A0004;
    public static final int abc_action_bar_default_padding_end_material = 0x7F0A0017;
    public static final int abc_action_bar_default_padding_start_material = 0x7F0A0018;
    public static final int abc_action_bar_elevation_material = 0x7F0A003F;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7F0A0040;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7F0A0041;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7F0A0042;
    public static final int abc_action_bar_progress_bar_size = 0x7F0A0005;
    /**
     * Assigned in the static block, so it is not a compile-time constant and is read at run time.
     */
    public static final int abc_action_bar_stacked_max_height;
    /**
     * Like the field above, set only in the static block and not usable as a case label.
     */
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7F0A0045;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7F0A0046;
    public static final int abc_action_button_min_height_material = 0x7F0A0047;
    public static final int abc_action_button_min_width_material = 0x7F0A0048;
    public static final int abc_action_button_min_width_overflow_material = 0x7F0A0049;
    public static final int abc_alert_dialog_button_bar_height = 0x7F0A0001;
    public static final int abc_button_inset_horizontal_material = 0x7F0A004A;
    public static final int abc_button_inset_vertical_material = 0x7F0A004B;
    public static final int abc_button_padding_horizontal_material = 0x7F0A004C;
    public static final int abc_button_padding_vertical_material = 0x7F0A004D;
    /**
     * Blank final; its value comes from the static block, not from an inline constant.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    /**
     * Also set in the static block, so users load it at run time instead of inlining it.
     */
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 0x7F0A004F;
    public static final int abc_control_inset_material = 0x7F0A0050;
    public static final int abc_control_padding_material = 0x7F0A0051;
    public static final int abc_dialog_fixed_height_major = 0x7F0A000B;
    public static final int abc_dialog_fixed_height_minor = 0x7F0A000C;
    public static final int abc_dialog_fixed_width_major = 0x7F0A000D;
    public static final int abc_dialog_fixed_width_minor = 0x7F0A000E;
    public static final int abc_dialog_list_padding_vertical_material = 0x7F0A0052;
    public static final int abc_dialog_min_width_major = 0x7F0A000F;
    public static final int abc_dialog_min_width_minor = 0x7F0A0010;
    public static final int abc_dialog_padding_material = 0x7F0A0053;
    public static final int abc_dialog_padding_top_material = 0x7F0A0054;
    public static final int abc_disabled_alpha_material_dark = 0x7F0A0055;
    public static final int abc_disabled_alpha_material_light = 0x7F0A0056;
    /**
     * Blank final given its value during class initialization.
     */
    public static final int abc_dropdownitem_icon_width;
    /**
     * Like the icon width above, assigned in the static block.
     */
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 0x7F0A0059;
    public static final int abc_edit_text_inset_bottom_material = 0x7F0A005A;
    public static final int abc_edit_text_inset_horizontal_material = 0x7F0A005B;
    public static final int abc_edit_text_inset_top_material = 0x7F0A005C;
    public static final int abc_floating_window_z = 0x7F0A005D;
    public static final int abc_list_item_padding_horizontal_material = 0x7F0A005E;
    public static final int abc_panel_menu_list_width = 0x7F0A005F;
    public static final int abc_progress_bar_height_material = 0x7F0A0060;
    /**
     * Both search view sizes are blank finals filled in by the static block.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 0x7F0A0063;
    public static final int abc_seekbar_track_progress_height_material = 0x7F0A0064;
    public static final int abc_select_dialog_padding_start_material = 0x7F0A0065;
    public static final int abc_switch_padding = 0x7F0A0035;
    public static final int abc_text_size_body_1_material = 0x7F0A0066;
    public static final int abc_text_size_body_2_material = 0x7F0A0067;
    public static final int abc_text_size_button_material = 0x7F0A0068;
    public static final int abc_text_size_caption_material = 0x7F0A0069;
    public static final int abc_text_size_display_1_material = 0x7F0A006A;
    public static final int abc_text_size_display_2_material = 0x7F0A006B;
    public static final int abc_text_size_display_3_material = 0x7F0A006C;
    public static final int abc_text_size_display_4_material = 0x7F0A006D;
    public static final int abc_text_size_headline_material = 0x7F0A006E;
    public static final int abc_text_size_large_material = 0x7F0A006F;
    public static final int abc_text_size_medium_material = 0x7F0A0070;
    public static final int abc_text_size_menu_header_material = 0x7F0A0071;
    public static final int abc_text_size_menu_material = 0x7F0A0072;
    public static final int abc_text_size_small_material = 0x7F0A0073;
    public static final int abc_text_size_subhead_material = 0x7F0A0074;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7F0A0006;
    public static final int abc_text_size_title_material = 0x7F0A0075;
    public static final int abc_text_size_title_material_toolbar = 0x7F0A0007;
    /**
     * From here on the names drop the abc_ prefix; the values stay in the same 0x7F0A range.
     */
    public static final int disabled_alpha_material_dark = 0x7F0A009E;
    public static final int disabled_alpha_material_light = 0x7F0A009F;
    public static final int highlight_alpha_material_colored = 0x7F0A00A6;
    public static final int highlight_alpha_material_dark = 0x7F0A00A7;
    public static final int highlight_alpha_material_light = 0x7F0A00A8;
    public static final int notification_large_icon_height = 0x7F0A002F;
    public static final int notification_large_icon_width = 0x7F0A0030;
    public static final int notification_subtext_size = 0x7F0A00AC;

    static {
        abc_action_bar_stacked_max_height = 0x7F0A0043;
        abc_action_bar_stacked_tab_max_width = 0x7F0A0044;
        abc_cascading_menus_min_smallest_width = 0x7F0A004E;
        abc_config_prefDialogWidth = 0x7F0A000A;
        abc_dropdownitem_icon_width = 0x7F0A0057;
        abc_dropdownitem_text_padding_left = 0x7F0A0058;
        abc_search_view_preferred_height = 0x7F0A0061;
        abc_search_view_preferred_width = 0x7F0A0062;
    }

    /**
     * All members are static, so instances carry no state.
     */
    public SupportResourceIds() {
        super();
    }
}
