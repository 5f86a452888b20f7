/*
 * Reads data from content providers and builds resource URIs: display names, contact photos, media
 * bitmaps, and row ids and a version number from provider contracts. Each query method closes its
 * cursor in a finally block. The row-id, version and emulation lookups catch SQL, security and
 * illegal-argument errors and return default values instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public final class ContentUtils {

	public static String getResourceUri(Context context, int resourceId) {
		if (context == null) {
			throw new IllegalArgumentException("context == null");
		} else {
			return new Uri.Builder().scheme("android.resource").authority(context.getPackageName())
					.appendPath(Integer.toString(resourceId)).toString();
		}
	}

	public static String getDisplayName(Context context, Uri uri) {
		String displayName = null;
		Cursor cursor = null;
		try {
			if (uri != null) {
				cursor = context.getContentResolver().query(uri, new String[] { "display_name" }, null, null,
						null);
				// A null uri, a null cursor or an empty result leaves the name null;
				// getColumnIndexOrThrow throws if the row has no display_name column.
				if (cursor != null && cursor.moveToFirst()) {
					displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
				}
			}
			return displayName;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Returns null when the URI is null or the contact has no photo stream; a failure to close the
	 * stream is ignored after decoding.
	 */
	public static Bitmap openContactPhoto(Context context, Uri contactUri) {
		Bitmap photo = null;
		if (contactUri != null) {
			InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
					contactUri);
			if (input != null) {
				photo = BitmapFactory.decodeStream(input);
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return photo;
	}

	public static Bitmap getBitmapFromUri(Context context, String uriString) {
		Uri uri;
		Bitmap photo = null;
		if (uriString != null && (uri = Uri.parse(uriString)) != null) {
			try {
				photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
				if (photo != null) {
					// 160 is the baseline density, so drawing scales the bitmap to the screen
					// density; an IOException leaves the result null.
					photo.setDensity(160);
				}
			} catch (IOException e) {
			}
		}
		return photo;
	}

	public static long getPackageRowId(Context context) {
		long rowId = -1;
		Cursor cursor = null;
		try {
			// Looks up this app's row by its package name; -1 means no row or a failed query.
			cursor = context.getContentResolver().query(PackageContract.contentUri, null, "packageName = ?",
					new String[] { context.getPackageName() }, null);
			if (cursor != null && cursor.moveToFirst()) {
				rowId = cursor.getLong(cursor.getColumnIndex("_id"));
			}
			return rowId;
		} catch (SQLException e) {
			return -1;
		} catch (SecurityException e) {
			return -1;
		} catch (IllegalArgumentException e) {
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static long getExtensionRowId(Context context, String hostAppPackage, long extensionId) {
		long rowId = -1;
		Cursor cursor = null;
		try {
			// Matches both the host app package and the extension id, which is passed as text for
			// the selection argument.
			cursor = context.getContentResolver().query(ExtensionContract.contentUri, null,
					"hostAppPackageName = ? AND extensionId = ?",
					new String[] { hostAppPackage, Long.toString(extensionId) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				rowId = cursor.getLong(cursor.getColumnIndex("_id"));
			}
			return rowId;
		} catch (SQLException e) {
			return -1;
		} catch (SecurityException e) {
			return -1;
		} catch (IllegalArgumentException e) {
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static int getVersion(Context context) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(VersionContract.contentUri, null, null, null, null);
			// A provider that returns no row reports version 1.
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(cursor.getColumnIndexOrThrow("version"));
			} else {
				return 1;
			}
		} catch (SQLException e) {
			// version 2 if the display table reports the isEmulated column, else version 1
			return isEmulated(context) ? 2 : 1;
		} catch (SecurityException e) {
			return 1;
		} catch (IllegalArgumentException e) {
			return 1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private static boolean isEmulated(Context context) {
		boolean isEmulated = false;
		Cursor cursor = null;
		try {
			// Returns false when the query fails or returns no cursor.
			cursor = context.getContentResolver().query(DisplayContract.displayUri, null, null, null, null);
			if (cursor != null) {
				// Only the presence of the isEmulated column matters; no row is read.
				isEmulated = cursor.getColumnIndex("isEmulated") != -1;
			}
			return isEmulated;
		} catch (SQLException e) {
			return false;
		} catch (SecurityException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
}
