package unnamed;

import android.view.ViewConfiguration;

/**
 * Reports support for every configuration.
 */
class ViewConfigPolicy implements ViewPolicy
{
    ViewConfigPolicy()
    {
    }

    /**
     * <p>Returns whether the delegate is supported.</p>
     */
    @Override
    public boolean isSupported(final ViewConfiguration configuration)
    {
        return true;
    }
}
