package unnamed;

import android.support.design.widget.TextInputLayout;
import android.view.View;

// Animation end listener that puts the given text into the layout's text view and then
// makes the animated view invisible.
public final class TextInputErrorHider extends AnimationEndListener {

    final TextInputLayout layout;
    final CharSequence text;

    public TextInputErrorHider(TextInputLayout layout, CharSequence errorText) {
        this.layout = layout;
        text = errorText;
    }

    @Override
    public final void onAnimationEnd(View view) {
        // The text changes only once the animation has ended, not while the view is still
        // animating.
        layout.齰.setText(text);
        // INVISIBLE, not GONE, so the view keeps its space and the layout does not shift.
        view.setVisibility(View.INVISIBLE);
    }
}
