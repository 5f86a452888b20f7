/*
 * Each int array lists the attribute resource ids of one styleable group, and the named constants
 * give positions in that array or in values read with it; e.g. SignInButton_scopeUris is 2, the
 * third entry of SignInButton.
 */
package unnamed;

/** Indices for the styleable attributes. */
public final class StyleableAttrs {

    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;

    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;

    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;

    /**
     * Order in each array must match the index constants above.
     */
    public static final int[] AdsAttrs = {
        2130772021, 2130772022, 2130772023
    };

    public static final int[] LoadingImageView = {
        2130772241, 2130772242, 2130772243
    };

    public static final int[] SignInButton = {
        2130772280, 2130772281, 2130772282
    };
}
