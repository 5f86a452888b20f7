package unnamed;

/**
 * How a ShowcaseView shows and behaves. type 1 shows it only once per id (remembered in the
 * "widgetShowcaseLite" preferences); containerType 0 attaches it to the window's decor view, 1 to
 * the content view, whose child coordinates then place the circle.
 */
public final class ShowcaseConfig {
    public int type;
    public String id;
    public int containerType;
    public boolean noButton;
    public boolean hideOnTouchOutside;
    public boolean consumeTouches;
    public boolean passTouchesInside;
}
