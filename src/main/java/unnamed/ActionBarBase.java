/*
 * Defines the action bar contract. Abstract methods cover the custom view, display options,
 * showing and hiding, and navigation and tab mode, and a concrete subclass must supply all of
 * them. The optional hooks default to doing nothing or returning false or null, so a subclass
 * overrides only what it supports.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SpinnerAdapter;

public abstract class ActionBarBase {
  public abstract View getCustomView();

  @Deprecated
  public abstract int getNavigationMode();

  public abstract int getDisplayOptions();

  public void dismissPopups() {
  }

  /**
   * Package-private, so only subclasses in this package can override it to report a split bar.
   */
  boolean isSplitActionBarEnabled() {
    return false;
  }

  public abstract void setCustomViewResource(int layoutResId);

  public abstract void show();

  public abstract void hide();

  @Deprecated
  public abstract void setNavigationMode(int mode);

  public abstract void setIcon(Drawable icon);

  @Deprecated
  public abstract void setListNavigationCallbacks(SpinnerAdapter adapter, ActionBar.OnNavigationListener callback);

  public abstract void setHasEmbeddedTabs(boolean hasEmbeddedTabs);

  public abstract boolean isShowing();

  public boolean hasLogo() {
    return false;
  }

  public boolean onKeyShortcut(int keyCode, KeyEvent event) {
    return false;
  }

  public void onConfigurationChanged(Configuration config) {
  }

  public void setWindowTitle(CharSequence title) {
  }

  public void setDisplayUseLogoEnabled(boolean useLogo) {
  }

  public void setSplitBackground(Drawable drawable) {
  }

  public void setSplitHeight(int height) {
  }

  /**
   * The default returns null, so callers must handle a bar that cannot start an action mode.
   */
  public ActionMode startActionMode(ActionModeCallback callback) {
    return null;
  }

  public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
  }

  public void setHomeButtonEnabled(boolean enabled) {
  }

  public void setStackedBackground(Drawable drawable) {
  }

  public boolean hasExpandedActionView() {
    return false;
  }

  /**
   * The default is null, so a caller needs a fallback context unless the subclass overrides this.
   */
  public Context getThemedContext() {
    return null;
  }

  @Deprecated
  public abstract void setTabMode(int navigationMode);
}
