/*
 * Checks Logger's two logs. Lines written on the main thread go to a capped main log that keeps
 * the newest records, and a line from another thread goes only to the background log.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void logLinesAreReadBackNewestKeptPerThread() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // The worker writes and is joined before the main thread logs, so its line is already
        // stored when the main log fills.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.logImportant(context, "from worker");
            }
        });
        worker.start();
        worker.join();

        // 2102 records (the exception adds its line and its stack trace) into a 1024-line log
        for (int i = 0; i < 2100; i++) {
            Logger.log(context, "line " + i);
        }
        Logger.log(context, "failed", new IllegalStateException("boom"));

        String main = Logger.getMainLog(context);
        String[] lines = main.split("\n");
        assertTrue(lines[0].endsWith(" line 1078"));
        assertTrue(lines[1].endsWith(" line 1079"));
        assertFalse(main.contains(" line 1077\n"));
        assertTrue(lines[1021].endsWith(" line 2099"));
        assertTrue(lines[1022].endsWith(" failed, e=java.lang.IllegalStateException: boom"));
        assertTrue(lines[1023].endsWith(" java.lang.IllegalStateException: boom"));
        // The worker thread's line does not appear in the main log.
        assertFalse(main.contains("from worker"));

        // The background log ends with the worker's line and has none of the main thread's lines.
        assertTrue(Logger.getBgLog(context).endsWith(" from worker\n"));
        assertFalse(Logger.getBgLog(context).contains("line 0"));
    }
}
