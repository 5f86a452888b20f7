/*
 * Fragment that shows one round add button. onCreateView inflates the layout, colors the button
 * and attaches an AddonClickListener that holds a reference to this fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.util.CircleButton;

public final class AddonFragment extends Fragment {
    private CircleButton addButton;
    public static AddonFragment newInstance() {
        return new AddonFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.get_more_addon_frg, container, false);
        // The cast assumes the view with id add in this layout is a CircleButton; any other type
        // fails with ClassCastException.
        addButton = (CircleButton) ViewFinder.findView(v, R.id.add);
        // ARGB literal; the leading FF alpha byte makes the color fully opaque.
        addButton.setColor(0xFF33B5E5);
        addButton.setOnClickListener(new AddonClickListener(this));
        return v;
    }
}
