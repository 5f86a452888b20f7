/*
 * Drives MultiProcessPrefsProvider through the content resolver: an insert writes values into the
 * "rate" preferences file, queries read them back by key with a letter in the URI choosing the
 * answer, and after a delete the stored time is gone.
 */
package com.lorsaza.gphone.aDataOnOff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.MultiProcessPrefsProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsProviderTest {

	private static Uri uri(String key, String what) {
		// Every URI here names the "rate" file; the last part picks what the provider does with
		// the key.
		return MultiProcessPrefsProvider.buildUri("rate", key, what);
	}

	@Test
	public void storesAndAnswersThroughTheContentResolver() {
		Application app = RuntimeEnvironment.getApplication();
		// Called first, with the application, so the provider is set up before any URI below is
		// used.
		MultiProcessPrefsProvider.initAuthority(app);
		ContentResolver cr = app.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("rate_us", true);
		values.put("rate_us_time", 1234L);
		// The values carry their own keys, so "key" in the URI is not one of them; the insert
		// answers with the URI it was given.
		assertEquals(uri("key", "cs"), cr.insert(uri("key", "cs"), values));

		// The long lands in the ordinary "rate" file and can be read there directly.
		assertEquals(1234L, app.getSharedPreferences("rate", Context.MODE_PRIVATE).getLong("rate_us_time", 0));
		assertTrue(MultiProcessPrefsProvider.existsInCursor(cr.query(uri("rate_us", "b"), null, null, null, null)));
		assertTrue(MultiProcessPrefsProvider.existsInCursor(cr.query(uri("rate_us_time", "c"), null, null, null, null)));
		Cursor c = cr.query(uri("rate_us_time", "l"), null, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals(1234L, c.getLong(0));
		c.close();
		// An unknown letter gives no cursor at all, not an empty one.
		assertNull(cr.query(uri("rate_us", "x"), null, null, null, null));

		// The delete reports one row.
		assertEquals(1, cr.delete(uri("key", "cc"), null, null));
		assertFalse(MultiProcessPrefsProvider.existsInCursor(cr.query(uri("rate_us_time", "c"), null, null, null, null)));
	}
}
