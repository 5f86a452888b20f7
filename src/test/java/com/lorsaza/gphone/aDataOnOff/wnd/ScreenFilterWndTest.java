/*
 * Tests the screen filter editor. startDefault and startNight launch it from a caller, and open
 * builds it from the intent they started. The colour picker, the inc and dec step buttons and the
 * action-bar switch change its colour, alpha and enabled state. Pausing writes these to
 * ScreenFilterPrefs under the mode's number and, while enabled, attaches an OverlayWindowHolder,
 * which resuming removes again. dropOverlay clears the static holder after every test, so one
 * test's overlay is not seen by the next.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.base.gab.widget.blSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ColorPickerDialogFragment;
import unnamed.OverlayWindowHolder;
import unnamed.ScreenFilterPrefs;

@RunWith(RobolectricTestRunner.class)
public class ScreenFilterWndTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void dropOverlay() {
        OverlayWindowHolder.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the editor with the intent that the start method built. */
    private ActivityController<ScreenFilterWnd> open(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<ScreenFilterWnd> c = Robolectric.buildActivity(ScreenFilterWnd.class, intent).setup();
        // Idling lets work posted during setup run before the test reads the screen.
        idle();
        return c;
    }

    /**
     * A down and an up 50 ms apart at the same point, sent as raw touch events, so the button's
     * touch handling runs rather than just its click listener.
     */
    private static void tap(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void colourAndAlphaAreSavedAndTheOverlayShowsThemUntilTurnedOff() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenFilterWnd.startDefault(caller);
        ActivityController<ScreenFilterWnd> c = open(caller);
        ScreenFilterWnd wnd = c.get();

        // The picker is shown directly under the tag "color_picker"; hex FF0000 plus the positive
        // button set colour 0xffff0000.
        ColorPickerDialogFragment.show(wnd, "color_picker", wnd.color, false);
        idle();
        AlertDialog picker = (AlertDialog) ((DialogFragment) wnd.getSupportFragmentManager()
                .findFragmentByTag("color_picker")).getDialog();
        ((EditText) picker.findViewById(R.id.cpv_color_hex)).setText("FF0000");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // the step buttons work while the filter is on
        blSwitch enable = (blSwitch) wnd.getSupportActionBar().getCustomView();
        // Switched on before the tap: the night-mode test shows a tap while off leaves alpha
        // unchanged.
        enable.setChecked(true);
        // One inc step takes the default alpha from 0.85 to 0.86.
        tap(wnd.findViewById(R.id.inc));
        // the mask previews the filter: alpha 0.86 leaves 255 - 219 = 0x24 of the colour
        assertEquals(0x24ff0000, ((ColorDrawable) wnd.findViewById(R.id.mask).getBackground()).getColor());

        // Pause saves to mode 1, the mode startDefault opens, and attaches the overlay with the
        // mask's colour.
        c.pause();
        idle();
        assertEquals(0xffff0000, ScreenFilterPrefs.getColor(app, 1));
        assertEquals(0.86f, ScreenFilterPrefs.getAlpha(app, 1), 1e-5f);
        OverlayWindowHolder holder = OverlayWindowHolder.instance;
        assertTrue(holder.isAttached());
        assertEquals(0x24ff0000, ((ColorDrawable) holder.overlayView.getBackground()).getColor());

        // back in the editor the overlay steps aside for the mask, and comes back when it leaves
        c.resume();
        idle();
        // While the editor is resumed the holder is null and the mask alone previews the filter.
        assertNull(OverlayWindowHolder.instance);
        c.pause();
        idle();
        assertTrue(OverlayWindowHolder.instance.isAttached());

        c.resume();
        // Switched off in the editor, so the next pause leaves no overlay.
        enable.setChecked(false);
        c.pause();
        idle();
        assertNull(OverlayWindowHolder.instance);
    }

    @Test
    public void eachModeKeepsItsOwnSettingsAndTheFreeBuildLocksTheColour() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenFilterWnd.startNight(caller);
        ActivityController<ScreenFilterWnd> c = open(caller);
        ScreenFilterWnd wnd = c.get();
        // Night mode starts at alpha 0.7, a value of its own apart from mode 1's 0.85.
        assertEquals(0.7f, wnd.alpha, 1e-5f);

        // In this build the colour button opens LockedFeatureDialog and no picker.
        wnd.findViewById(R.id.color).performClick();
        idle();
        assertNotNull(wnd.getSupportFragmentManager().findFragmentByTag("LockedFeatureDialog"));
        assertNull(wnd.getSupportFragmentManager().findFragmentByTag("color_picker"));

        // While the filter is off dec changes nothing; once on, one dec step takes 0.7 to 0.69.
        tap(wnd.findViewById(R.id.dec));
        assertEquals(0.7f, wnd.alpha, 1e-5f);
        ((blSwitch) wnd.getSupportActionBar().getCustomView()).setChecked(true);
        tap(wnd.findViewById(R.id.dec));
        c.pause();
        idle();
        // Night mode is stored as mode 3; mode 1 stays off, and modes 1 and 2 keep 0.85.
        assertTrue(ScreenFilterPrefs.isEnabled(app, 3));
        assertFalse(ScreenFilterPrefs.isEnabled(app, 1));
        assertEquals(0.69f, ScreenFilterPrefs.getAlpha(app, 3), 1e-5f);
        assertEquals(0.85f, ScreenFilterPrefs.getAlpha(app, 1), 1e-5f);
        assertEquals(0.85f, ScreenFilterPrefs.getAlpha(app, 2), 1e-5f);
    }
}
