package unnamed;

import android.view.View;

final class InsetsListenerAdapter implements InsetsListener {
    final InsetsHost owner;
    final InsetsApplier listener;

    InsetsListenerAdapter(InsetsHost owner, InsetsApplier listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final Object onApplyWindowInsets(View v, Object insets) {
        // The listener works on wrapped insets, and its result is unwrapped back to the raw
        // object.
        return InsetsCompat.unwrap(listener.apply(v, InsetsCompat.wrap(insets)));
    }
}
