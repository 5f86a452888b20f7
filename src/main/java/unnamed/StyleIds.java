package unnamed;

/**
 * Style resource ids for this app. Each value must equal the id assigned to that style in the
 * resources. A stale value makes a lookup resolve to another style or fail.
 */
public final class StyleIds {

    public static final int BaseText = 0x7f0c003c;
    public static final int BaseText_Large = 0x7f0c00ed;
    public static final int BaseText_Large_Inverse = 0x7f0c00ee;
    public static final int BaseText_Large_Title = 0x7f0c003d;
    public static final int BaseText_Large_TitleSummary = 0x7f0c003e;
    public static final int BaseText_Large_TitleSummary_Inverse = 0x7f0c003f;
    public static final int BaseText_Large_Title_Inverse = 0x7f0c00ef;
    public static final int BaseText_Medium = 0x7f0c00f0;
    public static final int BaseText_Medium_Inverse = 0x7f0c00f1;
    public static final int BaseText_Medium_Title = 0x7f0c0040;
    public static final int BaseText_Medium_TitleSummary = 0x7f0c0041;
    public static final int BaseText_Medium_TitleSummary_Inverse = 0x7f0c0042;
    public static final int BaseText_Medium_Title_Inverse = 0x7f0c00f2;
    public static final int BaseText_Small = 0x7f0c00f3;
    public static final int BaseText_Small_Inverse = 0x7f0c00f4;
    public static final int Base_TextAppearance_Notification = 0x7f0c003a;
    public static final int Base_TextAppearance_Notification_Title = 0x7f0c003b;
    public static final int ShowcaseButton = 0x7f0c010b;
    public static final int ShowcaseText = 0x7f0c010c;
    public static final int ShowcaseTitleText = 0x7f0c010d;
    public static final int ShowcaseView = 0x7f0c010e;
    public static final int ShowcaseView_Light = 0x7f0c010f;
    public static final int Theme_IAPTheme = 0x7f0c018e;
}
