// Stand-in for the internal logger of the bundled library code (Play services, the crash
// reporter). The build the code comes from dropped the messages, so the calls carry none; this
// logs nothing.
package unnamed;

final class LibraryLog {
    private LibraryLog() {
    }

    static void log() {
    }

    static void logError() {
    }

    static void flush() {
    }

    static void ensureInitialized() {
    }
}
