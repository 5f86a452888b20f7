package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

/**
 * Shows a title, a message and a red check box. Each tap toggles the box and reports the new state
 * to the host.
 */
public final class CheckItemFragment extends BaseFragment {

    /**
     * Keys "t", "c" and "ck" must match those read back in onCreateView.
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
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The cast assumes the view carries LinearLayout params; any other params type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParam.topMargin = CrashReportingInitializer.densityDpi(8.0F);

        checkBox.setBackgroundResource(R.drawable.red_check);
        super.setEnabledState(true);
        clickArea.setOnClickListener(new ItemClickListener(this));

        // Clears licensed when a license is required but no purchased license is found.
        if (AppConfig.getInstance().licenseRequired &&
                LicWnd.findPurchasedLicense(getHost()) == null) {
            AppConfig.getInstance().licensed = false;
        }

        final Bundle args = arguments;
        titleView.setText(args.getString("t"));
        messageView.setText(args.getString("c"));
        checkBox.setChecked(args.getBoolean("ck"));

        return v;
    }

    @Override
    public final void onClick(View v) {
        // Taps are ignored while detached or when the view is disabled. The host must implement
        // ItemCheckListener, or the cast throws.
        final ActivityHost context = getHost();
        if (context == null) {
            return;
        }
        if (!v.isEnabled()) {
            return;
        }

        boolean isChecked = !checkBox.isChecked();
        checkBox.setChecked(isChecked);
        ((ItemCheckListener)context).onItemChecked(itemId, isChecked);
    }

    @Override
    public final void setEnabledState(boolean enabled) {
        super.setEnabledState(enabled);
    }
}
