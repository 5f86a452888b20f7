/*
 * Checks that tapping the colour control on ScreenFilterWnd in the free build shows
 * LockedFeatureDialog. The dialog's Yes button must open StatusWnd on its PRO page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockedFeatureDialogTest {
    @Test
    public void freeBuildLimitShowsFree2ProAndYesOpensThePurchasePage() {
        ScreenFilterWnd w = Robolectric.buildActivity(ScreenFilterWnd.class).setup().get();
        // In the free build this tap reaches the limit and adds the dialog fragment; idling lets
        // the fragment transaction run.
        w.findViewById(R.id.color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found under its class name used as the tag.
        LockedFeatureDialog d = (LockedFeatureDialog) w.getSupportFragmentManager()
                .findFragmentByTag("LockedFeatureDialog");
        ((AlertDialog) d.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's start go through before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(StatusWnd.class.getName(), next.getComponent().getClassName());
        // A switch value of 1 opens the status window on the purchase page.
        assertEquals(1, next.getIntExtra(BaseStartActivity.EXTRA_SWITCH, 0));
    }
}
