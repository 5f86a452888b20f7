/*
 * Dismisses the popup it was built with on any click of the view it is set on; the fragment is
 * only stored beside it.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.st.BigBatteryInfoFrg;

/**
 * A tap on the battery tip closes its popup.
 */
public final class TipClickListener implements View.OnClickListener {
    final BigBatteryInfoFrg frg;
    final QuickActionPopup popup;

    public TipClickListener(BigBatteryInfoFrg frg, QuickActionPopup popup) {
        this.frg = frg;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}
