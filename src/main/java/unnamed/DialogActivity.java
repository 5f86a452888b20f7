package unnamed;

/**
 * Base of the screens shown as a dialog with a title; ThemeResolver gives them their theme.
 */
public abstract class DialogActivity extends ActivityChecks {
}
