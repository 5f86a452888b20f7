package unnamed;

import android.annotation.TargetApi;
import android.os.Environment;

/**
 * Gingerbread (API 9) storage call for the diagnostic report.
 */
@TargetApi(9)
public final class RemovableStorageChecker {
	private static final RemovableStorageChecker instance = new RemovableStorageChecker();

	private RemovableStorageChecker() {
	}

	public static RemovableStorageChecker getInstance() {
		return instance;
	}

	/** Whether the primary external storage can be taken out; false when it can't be told. */
	public boolean isRemovable() {
		try {
			return Environment.isExternalStorageRemovable();
		} catch (Exception e) {
			return false;
		}
	}
}
