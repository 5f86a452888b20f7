package unnamed;

/**
 * Hit parameters for a screen view.
 */
public final class ScreenViewParams extends cvb {
    public ScreenViewParams() {
        鷛("&t", "screenview");
    }
}
