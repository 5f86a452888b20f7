package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Storage facts for the diagnostic report, read from the environment the system sets up.
 */
public final class StorageUtils {
	private StorageUtils() {
	}

	public static File getExternalFilesDir(Context context, String type) {
		return context.getExternalFilesDir(type);
	}

	/** The secondary storages the system names in SECONDARY_STORAGE, or null when it names none. */
	public static String[] getSecondaryStoragePaths() {
		final String paths = System.getenv("SECONDARY_STORAGE");
		return TextUtils.isEmpty(paths) ? null : paths.split(File.pathSeparator);
	}

	/** {whether ASEC_MOUNTPOINT is set, its path}. */
	public static Object[] getAsecInfo() {
		final String path = System.getenv("ASEC_MOUNTPOINT");
		return new Object[] { path != null, path };
	}

	/** The mount state of the storage that holds file (KitKat on), else of the primary storage. */
	public static String getMountState(File file) {
		try {
			if (Build.VERSION.SDK_INT >= 21) {
				return Environment.getExternalStorageState(file);
			} else if (Build.VERSION.SDK_INT >= 19) {
				return Environment.getStorageState(file);
			}
			return Environment.getExternalStorageState();
		} catch (Exception e) {
			return Environment.MEDIA_UNKNOWN;
		}
	}
}
