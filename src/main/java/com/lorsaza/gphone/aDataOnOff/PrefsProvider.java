package com.lorsaza.gphone.aDataOnOff;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import unnamed.Editors;
import unnamed.MultiProcessPrefsProvider;

/**
 * The app's preferences for its other processes, at content://(package).MultiProcessPreferencesProvider
 * /(preferences file)/(key)/(what): query "b" a boolean (1 or 0), "c" whether the key is there,
 * "l" a long; insert "cs" stores the values; delete "cc" empties the file.
 */
public class PrefsProvider extends MultiProcessPrefsProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	private SharedPreferences prefsOf(Uri uri) {
		return getContext().getSharedPreferences(uri.getPathSegments().get(0), Context.MODE_PRIVATE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		List<String> path = uri.getPathSegments();
		if (path.size() != 3) {
			return null;
		}
		SharedPreferences prefs = prefsOf(uri);
		String key = path.get(1);
		long value;
		switch (path.get(2)) {
		case "b":
			value = prefs.getBoolean(key, false) ? 1 : 0;
			break;
		case "c":
			value = prefs.contains(key) ? 1 : 0;
			break;
		case "l":
			value = prefs.getLong(key, 0L);
			break;
		default:
			return null;
		}
		MatrixCursor cursor = new MatrixCursor(new String[] { "value" }, 1);
		cursor.addRow(new Object[] { value });
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		List<String> path = uri.getPathSegments();
		if (path.size() != 3 || !"cs".equals(path.get(2)) || values == null) {
			return null;
		}
		SharedPreferences.Editor edit = prefsOf(uri).edit();
		for (Map.Entry<String, Object> e : values.valueSet()) {
			Object v = e.getValue();
			if (v instanceof Boolean) {
				edit.putBoolean(e.getKey(), (Boolean) v);
			} else if (v instanceof Long) {
				edit.putLong(e.getKey(), (Long) v);
			} else if (v instanceof Integer) {
				edit.putInt(e.getKey(), (Integer) v);
			} else if (v instanceof Float) {
				edit.putFloat(e.getKey(), (Float) v);
			} else if (v != null) {
				edit.putString(e.getKey(), v.toString());
			}
		}
		Editors.commit(edit);
		return uri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		List<String> path = uri.getPathSegments();
		if (path.size() != 3 || !"cc".equals(path.get(2))) {
			return 0;
		}
		Editors.commit(prefsOf(uri).edit().clear());
		return 1;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
