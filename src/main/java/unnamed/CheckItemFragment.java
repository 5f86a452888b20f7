/*
 * Shows one checkable list item (title, message and check box) as a support Fragment and reports
 * check changes to its host activity. newInstance stores the title, message and starting state in
 * the arguments bundle. onCreateView inflates the layout, wires the check box and a separate click
 * area, and fills the views from those arguments. The item is identified by the fragment's tag, so
 * it must be added with a tag. Its activity must implement AdviseItemListener, or onClick throws a
 * ClassCastException.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

public final class CheckItemFragment extends Fragment implements View.OnClickListener {
    public TextView titleView;
    public TextView messageView;
    public CheckBox checkBox;
    View clickArea;
    /** The item's key: the tag it was added under. */
    String itemId;

    /**
     * The values go into the arguments bundle because arguments survive the fragment being
     * re-created. onCreateView reads back the same keys "t", "c" and "ck".
     */
    public static CheckItemFragment newInstance(String title, String msg,
                                                boolean isChecked) {
        CheckItemFragment frag = new CheckItemFragment();
        Bundle args = new Bundle();
        args.putString("t", title); // title
        args.putString("c", msg);
        args.putBoolean("ck", isChecked); // isChecked
        frag.setArguments(args);

        return frag;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.check_item_frg, container, false);
        titleView = (TextView) v.findViewById(R.id.title);
        messageView = (TextView) v.findViewById(R.id.message);
        checkBox = (CheckBox) v.findViewById(R.id.check);
        clickArea = v.findViewById(R.id.click_area);
        checkBox.setOnClickListener(this);
        // The tag exists only once the fragment has been added, so it is read here rather than in
        // newInstance. A fragment added without a tag reports a null itemId.
        itemId = getTag();

        // The root is inflated with attachToRoot false, so its params come from container. This
        // cast therefore needs a LinearLayout container, and a null container leaves no params to
        // cast.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParam.topMargin = CrashReportingInitializer.dpToPxRounded(8.0F);

        checkBox.setBackgroundResource(R.drawable.red_check);
        setEnabledState(true);
        // Taps on the click area go to ItemClickListener, while taps on the box itself come to
        // onClick below.
        clickArea.setOnClickListener(new ItemClickListener(this));

        // In the free build, the shared licensed flag is cleared when no purchased license is
        // found. Nothing here ever sets it back to true.
        if (AppConfig.getInstance().free &&
                LicWnd.findPurchasedLicense(getActivity()) == null) {
            AppConfig.getInstance().licensed = false;
        }

        final Bundle args = getArguments();
        titleView.setText(args.getString("t"));
        messageView.setText(args.getString("c"));
        checkBox.setChecked(args.getBoolean("ck"));

        return v;
    }

    @Override
    public final void onClick(View v) {
        final FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        // A disabled view reports nothing. setEnabledState always switches the box and the click
        // area together, so either one's state speaks for both.
        if (!v.isEnabled()) {
            return;
        }

        // the box's own click has already toggled it
        boolean isChecked = checkBox.isChecked();
        ((AdviseItemListener)context).onItemChecked(itemId, isChecked);
    }

    /**
     * Call this only after onCreateView, because before then both views are still null.
     */
    public final void setEnabledState(boolean enabled) {
        checkBox.setEnabled(enabled);
        clickArea.setEnabled(enabled);
    }
}
