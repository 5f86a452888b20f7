package unnamed;

/**
 * Marks the places that touch Notification fields added in Android 5.0 (visibility), which
 * callers reach only on that release or later; nothing needs preparing on the releases that
 * have them.
 */
final class LollipopCompat {
	private LollipopCompat() {
	}

	static void prepare() {
	}

	static void prepareVisibility() {
	}
}
