package unnamed;

/**
 * Combines the report text and the causing exception into one report string.
 */
public interface CrashFormatter {

    /**
     * Formats a crash report.
     *
     * @param info Report information.
     * @param e Exception that raised this Crash event.
     * @return The formatted report.
     */
    String format(String info, Throwable e);

}
