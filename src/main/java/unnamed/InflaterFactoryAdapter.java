/*
 * Hooks into the platform's LayoutInflater.Factory2: each parent-aware view creation request is
 * passed unchanged to createView on the inflater held by the base class, and its result is
 * returned.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

final class InflaterFactoryAdapter extends LayoutInflaterBase implements LayoutInflater.Factory2
{
    InflaterFactoryAdapter(final InflaterDelegate inflaterHost)
    {
        super(inflaterHost);
    }

    @Override
    public final View onCreateView(final View parent, final String name, final Context context, final AttributeSet attrs)
    {
        return inflater.createView(parent, name, context, attrs);
    }
}
