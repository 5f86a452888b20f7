/*
 * Snapshot of a throwable: localized message, class name, a stack trace passed through the given
 * filter, and the cause chain converted the same way.
 */
package unnamed;

final class ThrowableInfo
{
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable throwable, StackTraceFilter filter)
    {
        message = throwable.getLocalizedMessage();
        className = throwable.getClass().getName();
        stackTrace = filter.filter(throwable.getStackTrace());
        // Recursion stops at the first throwable with no cause, whose cause field stays null.
        Throwable throwable1 = throwable.getCause();
        if(throwable1 != null)
        {
            cause = new ThrowableInfo(throwable1, filter);
        } else
        {
            cause = null;
        }

    }
}
