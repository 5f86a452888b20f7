package unnamed;

import android.support.design.widget.Snackbar;

public final class SnackbarDismissAction implements Callback {
    final Snackbar snackbar;

    SnackbarDismissAction(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onUpdate() {
        Snackbar snackbar = this.snackbar;
        // Acts only while this snackbar is still current, and posts the dismissal instead of
        // running it inline.
        if (SnackbarManager.getInstance().isCurrent(snackbar.瓕)) {
            Snackbar.鷛.post(new DismissRunnable(this));
        }
    }
}
