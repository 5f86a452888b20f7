/*
 * When notified of a state change, passes the animator's current animated value to a member of the
 * wrapped TextInputLayout.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;

public final class TextInputErrorListener implements TextInputListener {
    final TextInputLayout inputLayout;

    public TextInputErrorListener(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void onStateChanged(AnimatorWrapper animatorWrapper) {
        this.inputLayout.囆.鷛(animatorWrapper.animator.getAnimatedValue());
    }
}
