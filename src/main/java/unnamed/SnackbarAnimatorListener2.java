/*
 * Animation callbacks for a Snackbar. onViewClicked fades in the message text, and the action when
 * visible, from transparent over 180 ms after a 70 ms delay. onViewDetached calls
 * snackbar.onViewShown.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public final class SnackbarAnimatorListener2 extends AnimationEndListener {

    public SnackbarAnimatorListener2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onViewClicked(View view) {
        Snackbar.SnackbarLayout snackbarLayout = this.snackbar.mView;

        // Setting alpha to 0 first makes the fade always start from fully transparent, whatever
        // the alpha was before.
        ViewCompat.setAlpha(snackbarLayout.mMessageView, 0.0f);
        ViewCompat.animate(snackbarLayout.mMessageView).alpha(1.0f).setDuration(180).setStartDelay(70).start();

        // An action view that is not visible is left untouched.
        if (snackbarLayout.mActionView.getVisibility() == View.VISIBLE) {
            ViewCompat.setAlpha(snackbarLayout.mActionView, 0.0f);
            ViewCompat.animate(snackbarLayout.mActionView).alpha(1.0f).setDuration(180).setStartDelay(70).start();
        }
    }

    @Override
    public final void onViewDetached(View view) {
        this.snackbar.onViewShown();
    }

    final Snackbar snackbar;

}
