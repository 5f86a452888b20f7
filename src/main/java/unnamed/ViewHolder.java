/*
 * View holder adding nothing beyond its base class for the given view.
 */
package unnamed;

import android.view.View;

final class ViewHolder extends BaseViewHolder
{
    public ViewHolder(View view)
    {
        super(view);
    }
}
