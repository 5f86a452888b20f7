/*
 * A content provider that serves battery icons as PNG files, one per level from 0 to 100, through
 * openFile(). It also keeps a static battery-state URI that observers are notified on. An icon is
 * looked up first in an in-memory cache, then as dc_<level>.png in the cache directory, and only
 * then drawn and saved, in the style chosen by the icon theme. The table methods serve no data.
 * The URI matcher accepts the same paths under two authorities.
 */
package com.lorsaza.gphone.aDataOnOff.srvc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.lorsaza.gphone.aDataOnOff.dc.DashClockPrefWnd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import unnamed.CrashReportingInitializer;
import unnamed.DcFileFilter;
import unnamed.Logger;
import unnamed.MemoryCache;
import unnamed.NotificationHelper2;

public class DataProvider extends ContentProvider {
	public static final Uri getBatteryIconUri(Context ctx, int level) {
		return Uri.parse("content://" + ctx.getPackageName() + "/"
			+ DATA_BATTERY_ICON + "/" + level);
	}

	/**
	 * Builds the battery state URI once; read it with getBatteryStateUri().
	 */
	public static final void initBatteryStateUri(Context ctx) {
		// Only the first call builds the URI. Until then getBatteryStateUri() returns null and
		// notifyBatteryStateChanged() does nothing.
		if (null == batteryStateUri) {
			batteryStateUri = Uri.parse("content://" + ctx.getPackageName() + "/"
				+ DATA_BATTERY_STATE);
		}
	}

	public static final Uri getBatteryStateUri() {
		return batteryStateUri;
	}

	public static final void notifyBatteryStateChanged(Context ctx) {
		if (null != batteryStateUri) {
			ctx.getContentResolver().notifyChange(batteryStateUri, null);
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
		throws FileNotFoundException {
		final Context context = getContext();
		ParcelFileDescriptor pfd = null;

		// Only the icon code is served; the battery-state code and unmatched URIs fall to default
		// and return null.
		switch (URI_MATCHER.match(uri)) {
		case CODE_BATTERY_ICON:
			int level;
			final int density = 48;

			try {
				// The range check returns null for numbers outside 0..100, e.g. .../101; a
				// non-numeric segment is logged and also gives null.
				level = Integer.parseInt(uri.getPathSegments().get(1));
				if ((level < 0) || (level > 100)) {
					Logger.logImportant(context, "illegal battery level: " + level);
					break;
				}
			} catch (NumberFormatException e) {
				Logger.log(context, "illegal battery level: "
					+ uri.getPathSegments().get(1), e);
				break;
			}

			// Lazy creation under the instance lock means concurrent calls create a single cache.
			synchronized (this) {
				if (null == iconCache) {
					iconCache = new MemoryCache();
				}
			}

			MemoryCache iconCache = this.iconCache;
			File file;

			// Holding the cache lock through lookup, drawing and saving means the same level is
			// not drawn twice at once.
			synchronized (iconCache.lock) {
				file = (File) iconCache.get(Integer.valueOf(level));

				// A remembered file that was deleted, for example by clearCache(), or that became
				// unreadable is dropped and looked up again.
				if ((file != null) && !(file.exists() && file.canRead())) {
					file = null;
				}

				if (null == file) {
					/**
					 * search the cache directory
					 */
					file = new File(context.getCacheDir(), getIconFileName(level));
					if (!file.exists() || !file.canRead()) {
						file = null;
					}

					if (null == file) {
						// A 48 dp square, converted to pixels, gives the bitmap size.
						final int pxDensity = CrashReportingInitializer.dpToPxRounded(density);
						Bitmap bitmap = Bitmap.createBitmap(pxDensity, pxDensity,
							Bitmap.Config.ARGB_8888);
						int iconTheme = DashClockPrefWnd.getIconThemeIndex(context);
						Canvas canvas = new Canvas(bitmap);

						// Theme index 2 draws the level as a number; any other index draws the
						// battery graphic.
						if (iconTheme == 2) {
							context.getResources();
							NotificationHelper2.drawNumber(canvas, pxDensity, level);
						} else {
							NotificationHelper2.drawBattery(context.getResources(), canvas, pxDensity, level);
						}

						/**
						 * save to the cache directory
						 */
						file = saveIconToCache(context, bitmap, level);
						// On a failed save nothing is cached, so the next request tries again and
						// this one returns null.
						if (null == file) {
							// don't open nonexistent file
							break;
						}
					}

					// An entry goes into memory only once a readable file backs it.
					iconCache.put(Integer.valueOf(level), file);
				}
			}
			// The descriptor is read-only, and the world-readable flag lets other processes read
			// it.
			pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY
				| ParcelFileDescriptor.MODE_WORLD_READABLE);
			break;

		default:
			Logger.logImportant(context, "not handled uri=" + uri);
			break;
		}
		return pfd;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
		String[] selectionArgs, String sortOrder) {
		// No tabular data is served: query and getType return null, insert returns null, and
		// delete and update report 0 rows.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
		String[] selectionArgs) {
		return 0;
	}

	/**
	 * Deletes the cached icon files.
	 */
	public static void clearCache(Context ctx) {
		// Deletes every cache-directory file that DcFileFilter accepts; listFiles returns null if
		// the directory cannot be read.
		File inst[] = ctx.getCacheDir().listFiles(new DcFileFilter());
		if (null != inst) {
			for (File i : inst) {
				i.delete();
			}
		}
	}

	// internal:

	private static final File saveIconToCache(Context ctx, Bitmap bitmap, int level) {
		// Writes to the same name that openFile() looks up, replacing any earlier file; any
		// exception during write or close yields null.
		File file = new File(ctx.getCacheDir(), getIconFileName(level));
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (Exception e) {
			file = null;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e2) {
				file = null;
			}
		}
		return file;
	}

	/**
	 * For example, level 7 gives "dc_7.png".
	 */
	private static String getIconFileName(int level) {
		return "dc_" + level + ".png";
	}

	private static final String DATA_BATTERY_ICON = "dc_battery_icon";
	private static final String DATA_BATTERY_STATE = "battery_state";

	private static final int CODE_BATTERY_ICON = 100;
	private static final int CODE_BATTERY_STATE = 1;

	/**
	 * Set once by initBatteryStateUri() and shared by all callers.
	 */
	private static Uri batteryStateUri;
	private static final UriMatcher URI_MATCHER;
	/**
	 * Per-instance map from level to its cached file, created on first icon request.
	 */
	private MemoryCache iconCache;

	static {
		// Registering each path under both authorities lets either package variant's URIs match;
		// anything else maps to NO_MATCH.
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

		URI_MATCHER.addURI("com.lorsaza.gphone.aDataOnOff",
			DATA_BATTERY_ICON + "/#", CODE_BATTERY_ICON);

		URI_MATCHER.addURI("com.lorsaza.gphone.aDataOnOff.pro",
			DATA_BATTERY_ICON + "/#", CODE_BATTERY_ICON);

		URI_MATCHER.addURI("com.lorsaza.gphone.aDataOnOff",
			DATA_BATTERY_STATE, CODE_BATTERY_STATE);

		URI_MATCHER.addURI("com.lorsaza.gphone.aDataOnOff.pro",
			DATA_BATTERY_STATE, CODE_BATTERY_STATE);
	}
}
