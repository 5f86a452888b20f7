/*
 * A list fragment whose list is a FastScrollListView and whose view gains a centered 18sp
 * TextView, added only when the view found by numeric id 16711682 is a LinearLayout.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class EmptyListFragment extends BaseListFragment
{
    /**
     * Assigned only in onCreateView when that LinearLayout exists; stays null otherwise.
     */
    private TextView emptyTextView;

    public EmptyListFragment()
    {
    }

    @Override
    public final ListView createListView()
    {
        return new FastScrollListView(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        // If this lookup returns null or a different view type, the instanceof test fails and no
        // text view is added.
        View view2 = view.findViewById(16711682);
        if(view2 instanceof LinearLayout)
        {
            FragmentActivity activityhost = getActivity();
            LinearLayout linearlayout = (LinearLayout)view2;
            TextView textview = new TextView(activityhost);
            // Wrap-content size, 8dp top margin, and it starts GONE.
            textview.setGravity(Gravity.CENTER);
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(-2, -2);
            // The 8dp top margin is converted to pixels and rounded so the spacing matches across
            // screen densities.
            layoutparams.setMargins(0, CrashReportingInitializer.dpToPxRounded(8F), 0, 0);
            linearlayout.addView(textview, layoutparams);
            emptyTextView = textview;
            if(emptyTextView != null)
                emptyTextView.setVisibility(8);
        }
        return view;
    }

}
