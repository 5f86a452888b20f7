package unnamed;

/**
 * Base of the screens shown as a dialog without a title; ThemeResolver gives them their theme.
 */
public abstract class BaseDialogActivity extends ActivityChecks {
}
