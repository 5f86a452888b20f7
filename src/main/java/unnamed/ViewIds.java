/*
 * Static table of named int constants, with no behaviour beyond a public no-argument constructor;
 * no two of its constants share a value. The twenty-three names it shares with ShowcaseIds carry
 * equal values in both classes, so an edit to one of those values must be made in both to keep
 * them consistent.
 */
package unnamed;

public final class ViewIds {
  public static final int auto = 2131689514;
  public static final int bottom = 2131689515;
  public static final int center = 2131689516;
  public static final int center_horizontal = 2131689517;
  public static final int center_vertical = 2131689518;
  public static final int left = 2131689521;
  public static final int right = 2131689522;
  public static final int top = 2131689524;
  public static final int fill_vertical = 2131689520;
  public static final int fill = 2131689529;
  public static final int fill_horizontal = 2131689530;
  public static final int clip_vertical = 2131689528;
  public static final int clip_horizontal = 2131689527;
  public static final int adjust_height = 2131689540;
  public static final int adjust_width = 2131689541;
  public static final int standard = 2131689548;
  public static final int wide = 2131689549;
  public static final int dark = 2131689550;
  public static final int light = 2131689551;
  public static final int icon_only = 2131689547;
  /**
   * scroll and the nine constants from header_container to scroller exist only in this class and
   * have no counterpart in ShowcaseIds.
   */
  public static final int scroll = 2131689505;
  public static final int none = 2131689497;
  public static final int btnConfirm = 2131689673;
  public static final int btnCancel = 2131689672;
  /**
   * Declaration order does not follow value order here (arrow_up's value lies between header and
   * tracks), so code must not treat these constants as a contiguous range.
   */
  public static final int header_container = 2131689775;
  public static final int header = 2131689776;
  public static final int footer_container = 2131689779;
  public static final int arrow_up = 2131689777;
  public static final int arrow_down = 2131689780;
  public static final int icon = 2131689594;
  public static final int title = 2131689595;
  public static final int tracks = 2131689778;
  public static final int scroller = 2131689648;

  public ViewIds() {
  }
}
