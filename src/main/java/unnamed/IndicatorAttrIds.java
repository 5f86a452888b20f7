/*
 * Holds int id constants for default indicator attributes.
 */
package unnamed;

public final class IndicatorAttrIds {

    /**
     * Default value for orientation.
     *
     * Value: 2131558409 = 0x7f0d0009
     */
    public static final int default_circle_indicator_orientation;

    public static final int default_title_indicator_footer_indicator_style = 2131558410; // 0x7f0d000a
    public static final int default_title_indicator_line_position = 2131558411; // 0x7f0d000b
    public static final int default_underline_indicator_fade_delay = 2131558412; // 0x7f0d000c
    public static final int default_underline_indicator_fade_length = 2131558413; // 0x7f0d000d

    static {
        // This field is assigned here, not where it is declared, so it is not a compile-time
        // constant. It is read at runtime instead of being inlined, and it cannot be a switch case
        // label.
        default_circle_indicator_orientation = 2131558409;
    }

}
