/*
 * Checks that the created backup agent registers a preferences helper under "prefs" that covers
 * the default preferences file and the "advise", "white_apps", "black_apps" and "screen_filter"
 * files, in that order.
 */
package com.lorsaza.gphone.aDataOnOff;

import static org.junit.Assert.assertEquals;

import android.app.backup.BackupHelper;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyBackupAgentTest {

	@Test
	public void backsUpThePreferencesFilesTheAppWrites() {
		MyBackupAgent agent = Robolectric.buildBackupAgent(MyBackupAgent.class).create().get();
		// The dispatcher's helper map and the helper's file list are private fields of the
		// platform classes, so they are read by reflection under their framework names.
		Map<String, BackupHelper> helpers = ReflectionHelpers.getField(agent.getDispatcher(), "mHelpers");
		String[] files = ReflectionHelpers.getField(helpers.get("prefs"), "mPrefGroups");
		assertEquals(Arrays.asList(PreferenceManager.getDefaultSharedPreferencesName(agent), "advise", "white_apps",
				"black_apps", "screen_filter"), Arrays.asList(files));
	}
}
