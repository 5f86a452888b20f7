/*
 * Checks that moving the brightness slider writes both the system brightness setting and the
 * window's own brightness, and that the dialog finishes once its short timeout has passed.
 */
package com.lorsaza.gphone.aDataOnOff.nab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.SeekBar;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdjustBrightnessWndTest {

	@Test
	public void theSliderSetsTheBrightnessAndTheDialogThenCloses() throws Exception {
		AdjustBrightnessWnd wnd = Robolectric.buildActivity(AdjustBrightnessWnd.class).setup().get();
		SeekBar bar = (SeekBar) wnd.findViewById(R.id.brightness);
		bar.setProgress(200);
		// setProgress is followed by a direct call to the listener with fromUser true, the way a
		// user drag would report it.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 200, true);
		assertEquals(200, Settings.System.getInt(wnd.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		// The window value is the slider value over 255: 200 gives about 0.784.
		assertEquals(200 / 255f, wnd.getWindow().getAttributes().screenBrightness, 0.001f);
		assertFalse(wnd.isFinishing());
		// Advancing the main looper by the timeout from the resources runs the delayed close.
		ShadowLooper.idleMainLooper(wnd.getResources().getInteger(
				R.integer.adjust_brightness_dlg_short_timeout), TimeUnit.MILLISECONDS);
		assertTrue(wnd.isFinishing());
	}
}
