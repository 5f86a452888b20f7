/*
 * Integer resource identifier constants, grouped under quick-action names and one bar name. Each
 * value must match the resource it refers to.
 */
package unnamed;

public final class ResourceIds2 {
    public static final int qa_action_item = 2130968703;
    public static final int qa_badge_action_item = 2130968704;
    public static final int qa_badge_quickaction = 2130968705;
    public static final int qa_popup = 2130968706;
    public static final int qa_separate_item = 2130968707;
    
    public static final int bl_ok_cancel_bar = 2130968621;
}
