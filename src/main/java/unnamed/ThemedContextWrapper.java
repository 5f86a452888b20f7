/*
 * Wraps a Context with its own theme and layout inflater, and builds both lazily. getTheme and
 * setTheme both go through initializeTheme. That method creates the Theme once, seeds it from the
 * base context's theme and then applies the chosen style on top. getSystemService hands out a
 * cached inflater cloned for this wrapper.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.lorsaza.gphone.aDataOnOff.R;

public final class ThemedContextWrapper extends ContextWrapper {
  private LayoutInflater inflater;
  private Resources.Theme theme;
  public int themeResId;

  public ThemedContextWrapper(Context base, int themeResId) {
    super(base);
    this.themeResId = themeResId;
  }

  @Override
  public final void setTheme(int resid) {
    // An unchanged id is skipped, so the same style is not applied twice. A changed id is layered
    // onto the existing theme rather than built from scratch.
    if (this.themeResId != resid) {
      this.themeResId = resid;
      initializeTheme();
    }
  }

  @Override
  public final Resources.Theme getTheme() {
    if (theme != null) {
      return theme;
    }

    if (themeResId == 0) {
      // If the provided theme is 0, then retrieve the default theme
      themeResId = R.style.Theme_AppCompat_Light;
    }
    initializeTheme();

    return theme;
  }

  @Override
  public final Object getSystemService(String name) {
    if (LAYOUT_INFLATER_SERVICE.equals(name)) {
      if (inflater == null) {
        // Cloning in this context makes inflated views resolve their attributes through this
        // wrapper's theme.
        inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
      }
      return inflater;
    }
    return getBaseContext().getSystemService(name);
  }

  private void initializeTheme() {
    final boolean first = theme == null;
    if (first) {
      theme = getResources().newTheme();
      Resources.Theme theme = getBaseContext().getTheme();
      if (theme != null) {
        this.theme.setTo(theme);
      }
    }

    theme.applyStyle(themeResId, true);
  }
}
