package unnamed;

import android.os.storage.StorageManager;

import java.util.Collections;
import java.util.List;

/**
 * The storage volumes and disks (Marshmallow on) for the diagnostic report; empty when the system
 * doesn't tell them.
 */
public final class VolumeReader {
	private VolumeReader() {
	}

	public static List<?> getVolumes(StorageManager sm) {
		try {
			return sm.getVolumes();
		} catch (Throwable e) {
			return Collections.emptyList();
		}
	}

	public static List<?> getDisks(StorageManager sm) {
		try {
			return sm.getDisks();
		} catch (Throwable e) {
			return Collections.emptyList();
		}
	}
}
