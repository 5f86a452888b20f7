package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A {@link ViewProvider} for views in a {@code Fragment}.
 */
public final class FragmentViewProvider extends ViewProvider {
    final Fragment fragment;

    /**
     * Creates a new {@code ViewProvider} for views in a {@code Fragment}.
     *
     * @param fragment that views will be drawn from
     */
    public FragmentViewProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Throws IllegalStateException when fragment.艫 is null, so callers should check hasView()
     * first. Otherwise the lookup runs on fragment.艫.
     */
    @Override
    public final View findView(int index) {
        if (fragment.艫 == null) {
            throw new IllegalStateException("Fragment does not have a view");
        }
        return fragment.艫.findViewById(index);
    }

    /**
     * True exactly when findView would not throw.
     */
    @Override
    public final boolean hasView() {
        return fragment.艫 != null;
    }
}
