/*
 * Checks that MsgDlgWnd shows the text from the "msg" extra and finishes on its own once the main
 * looper has advanced by the adjust_brightness_dlg_short_timeout integer, read as milliseconds.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MsgDlgWndTest {

	@Test
	public void showsTheMessageAndClosesByItself() {
		MsgDlgWnd wnd = Robolectric.buildActivity(MsgDlgWnd.class, new Intent().putExtra("msg", "Hello"))
				.setup().get();
		assertEquals("Hello", ((TextView) wnd.findViewById(R.id.msg)).getText().toString());
		assertFalse(wnd.isFinishing());
		// The screen is still open before this advance and finishing after it, so exactly that
		// timeout is enough to close it.
		ShadowLooper.idleMainLooper(wnd.getResources().getInteger(
				R.integer.adjust_brightness_dlg_short_timeout), TimeUnit.MILLISECONDS);
		assertTrue(wnd.isFinishing());
	}
}
