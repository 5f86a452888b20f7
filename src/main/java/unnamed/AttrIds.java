/*
 * Pairs each int array of attribute resource ids with int constants that are positions in that
 * array, so code holding one of these arrays can find an attribute's slot by name. Each constant
 * carries its array's name as a prefix.
 */
package unnamed;

public final class AttrIds {
   public static final int[] AdsAttrs = new int[]{
      2130772021, 2130772022, 2130772023
   };
   public static final int AdsAttrs_adSize = 0;
   public static final int AdsAttrs_adSizes = 1;
   public static final int AdsAttrs_adUnitId = 2;
   /**
    * A one-element array has only index 0, which AutoTextSizeTextView_minTextSize uses.
    */
   public static final int[] AutoTextSizeTextView = new int[]{
      2130772152
   };
   public static final int AutoTextSizeTextView_minTextSize = 0;
   public static final int[] BoundedView = new int[]{
      2130772156, 2130772157
   };
   /**
    * Positions follow the array, not declaration order: boundedWidth is 0, so it picks 2130772156,
    * and boundedHeight is 1, picking 2130772157.
    */
   public static final int BoundedView_boundedHeight = 1;
   public static final int BoundedView_boundedWidth = 0;
   public static final int[] CustomTheme = new int[]{
      2130772198, 2130772199
   };
   /**
    * Here too the lower index, 0, belongs to showcaseViewStyle, declared second.
    */
   public static final int CustomTheme_showcaseButtonStyle = 1;
   public static final int CustomTheme_showcaseViewStyle = 0;
   public static final int[] LoadingImageView = new int[]{
      2130772241, 2130772242, 2130772243
   };
   public static final int LoadingImageView_circleCrop = 2;
   public static final int LoadingImageView_imageAspectRatio = 1;
   public static final int LoadingImageView_imageAspectRatioAdjust = 0;
   public static final int[] ShowcaseView = new int[]{
      2130772277, 2130772278, 2130772279
   };
   public static final int ShowcaseView_showcase_backgroundColor = 0;
   public static final int ShowcaseView_showcase_detailTextColor = 1;
   public static final int ShowcaseView_showcase_titleTextColor = 2;
   public static final int[] SignInButton = new int[]{
      2130772280, 2130772281, 2130772282
   };
   public static final int SignInButton_buttonSize = 0;
   public static final int SignInButton_colorScheme = 1;
   public static final int SignInButton_scopeUris = 2;
   public static final int[] TintWidgets = new int[]{
      2130772332
   };
   public static final int TintWidgets_bl_tint = 0;
   public static final int[] bl_ForegroundLinearLayout = new int[]{
      2130772375, 2130772376, 2130772377
   };
   public static final int bl_ForegroundLinearLayout_bl_foreground = 0;
   /**
    * Gravity takes the last slot, 2, while insidePadding sits at 1 between it and foreground at 0.
    */
   public static final int bl_ForegroundLinearLayout_bl_foregroundGravity = 2;
   public static final int bl_ForegroundLinearLayout_bl_foregroundInsidePadding = 1;
}
