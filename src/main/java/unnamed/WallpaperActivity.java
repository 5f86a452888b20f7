package unnamed;

/**
 * Base of the screens shown over the wallpaper; ThemeResolver gives them their theme.
 */
public abstract class WallpaperActivity extends ActivityChecks {
}
