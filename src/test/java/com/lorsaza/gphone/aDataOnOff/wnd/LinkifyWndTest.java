package com.lorsaza.gphone.aDataOnOff.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lorsaza.gphone.aDataOnOff.wa.WhiteAppWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkifyWndTest {

	@Test
	public void aHelpLinkOpensItsTarget() {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("adataonoff://open?q=whitelist"));
		view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// the manifest routes the link here
		assertEquals(LinkifyWnd.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(view, 0).activityInfo.name);
		// setup runs create, start and resume, and both the start of WhiteAppWnd and the finish
		// happen within it.
		LinkifyWnd wnd = Robolectric.buildActivity(LinkifyWnd.class, view).setup().get();
		assertEquals(WhiteAppWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
		assertTrue(wnd.isFinishing());
	}
}
