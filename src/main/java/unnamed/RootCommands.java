package unnamed;

/**
 * Shell commands that RootChecker runs (without su) to probe the system.
 */
final class RootCommands {
	private RootCommands() {
	}

	/** Prints the path of su when it is on the PATH. */
	static final String[] CHECK_SU_BINARY1 = {"which", "su"};
	/** The same through busybox's which, for systems without one of their own. */
	static final String[] CHECK_SU_BINARY2 = {"/system/xbin/which", "su"};
	/** Busybox without arguments prints "BusyBox v1.22.1 (...)" first. */
	static final String[] BUSYBOX_VERSION = {"busybox"};
	static final String[] TOYBOX_VERSION = {"toybox", "--version"};
}
