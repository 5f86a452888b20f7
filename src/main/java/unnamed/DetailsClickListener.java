package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.st.RunStatusPanelFrg;

/**
 * A tap on the panel's details button shows or hides the detailed status text.
 */
public final class DetailsClickListener implements View.OnClickListener {
    final RunStatusPanelFrg frg;

    public DetailsClickListener(RunStatusPanelFrg frg) {
        this.frg = frg;
    }

    @Override
    public final void onClick(View v) {
        final View root = frg.getView();
        final View status = (root == null) ? null : root.findViewById(R.id.status);
        if (status != null) {
            status.setVisibility(status.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
