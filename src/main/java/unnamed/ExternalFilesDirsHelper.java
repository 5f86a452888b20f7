package unnamed;

import android.annotation.TargetApi;
import android.content.Context;

import java.io.File;

/**
 * KitKat (API 19) storage call for the diagnostic report.
 */
@TargetApi(19)
public final class ExternalFilesDirsHelper {
	private static final ExternalFilesDirsHelper instance = new ExternalFilesDirsHelper();

	private ExternalFilesDirsHelper() {
	}

	public static ExternalFilesDirsHelper getInstance() {
		return instance;
	}

	/** The app's files directory on each external storage; an entry is null while its storage is away. */
	public File[] getExternalFilesDirs(Context context) {
		return context.getExternalFilesDirs(null);
	}
}
