/*
 * Holds int id constants for the default sizes of circle, line and title indicators. The values
 * are consecutive, starting at the circle radius.
 */
package unnamed;

public final class IndicatorDimenIds {

    /**
     * Default radius of the circle.
     *
     * Value: 2131361910 = 0x7f0a0076
     */
    public static final int default_circle_indicator_radius;

    /**
     * Default stroke width of the circle.
     *
     * Value: 2131361911 = 0x7f0a0077
     */
    public static final int default_circle_indicator_stroke_width;

    /**
     * These fields have initializers, so they are compile-time constants and their values are
     * inlined into code that uses them.
     */
    public static final int default_line_indicator_gap_width = 2131361912; // 0x7f0a0078
    public static final int default_line_indicator_line_width = 2131361913; // 0x7f0a0079
    public static final int default_line_indicator_stroke_width = 2131361914; // 0x7f0a007a
    public static final int default_title_indicator_clip_padding = 2131361915; // 0x7f0a007b
    public static final int default_title_indicator_footer_indicator_height = 2131361916; // 0x7f0a007c
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131361917; // 0x7f0a007d
    public static final int default_title_indicator_footer_line_height = 2131361918; // 0x7f0a007e
    public static final int default_title_indicator_footer_padding = 2131361919; // 0x7f0a007f
    public static final int default_title_indicator_text_size = 2131361920; // 0x7f0a0080
    public static final int default_title_indicator_title_padding = 2131361921; // 0x7f0a0081
    public static final int default_title_indicator_top_padding = 2131361922; // 0x7f0a0082

    static {
        // Because they are assigned here, the two circle ids are not compile-time constants. They
        // are read at runtime and cannot serve as switch case labels.
        default_circle_indicator_radius = 2131361910;
        default_circle_indicator_stroke_width = 2131361911;
    }

}
