/*
 * Carries a crash's time, thread and throwable. When called, it passes them with its owner to
 * CrashHandler.access$600 and returns null. An IOException from that call reaches whoever runs the
 * task.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

/** Crash report task */
final class CrashReportTask2 implements Callable {
    final CrashHandler owner;
    final Date date;
    final Thread thread;
    final Throwable throwable;

    CrashReportTask2(CrashHandler fileWriter, Date date,
            Thread t, Throwable throwable) {
        this.owner = fileWriter;
        this.date = date;
        this.thread = t;
        this.throwable = throwable;
    }

    @Override
    public final Object call() throws IOException {
        CrashHandler.access$600(this.owner, this.date, this.thread, this.throwable);
        return null;
    }
}
