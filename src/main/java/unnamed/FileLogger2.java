/*
 * Appends timestamped lines to a named file in the app's private "log" directory through a
 * RotatingLogFile, and drops the oldest lines so the count stays at maxLines. Every public method
 * is synchronized and shares one StringBuffer, one Date and the cached formats, so calls run one
 * at a time. info and flush both go through appendLine, and logException turns a throwable into
 * one or more such lines. readLog and exportToFile read the file back through a separate
 * RotatingLogFile. configure sets the name and the line limit, and closes any open file so the
 * next write reopens it under the new name.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes timestamped lines to a log file that keeps at most a given number of lines.
 */
public class FileLogger2 {

  /**
   * These defaults apply until configure is called; textFileName is the file that exportToFile
   * writes.
   */
  private String fileName = "_run.log";
  private String textFileName = "_run.log.txt";
  private int maxLines = 200;
  private boolean withYear = true;
  /**
   * When true, appendLine and flush do nothing and report success; logException clears it for the
   * duration of its own writes.
   */
  private boolean disabled;
  /**
   * Opened lazily by openLogFile and kept open between writes; it is null after configure or when
   * opening failed.
   */
  private RotatingLogFile logFile;
  private Date date = new Date();
  private Calendar calendar;
  private Calendar otherCalendar;
  /**
   * Reused by appendLine and logException to build each line; sharing it works because every
   * method that touches it is synchronized.
   */
  private StringBuffer buffer = new StringBuffer(256);
  private SimpleDateFormat headerFormat;
  private SimpleDateFormat dateFormat;
  private SimpleDateFormat shortDateFormat;
  private SimpleDateFormat timeFormat;
  private TimeZone timeZone;
  private String lastError;

  public FileLogger2() {}

  /**
   * Example: "app.log" gives the export name "app.log.txt", while "app.txt" gives "ext_app.txt".
   */
  public final synchronized void configure(String file_name, int maxLines) {
    fileName = file_name;
    if (file_name.endsWith(".txt")) {
      textFileName = "ext_" + file_name;
    } else {
      textFileName = file_name + ".txt";
    }
    this.maxLines = maxLines;
    // After configure, line headers drop the year and use MM/dd HH:mm:ss.
    withYear = false;
    initFormats();

    // Closing and dropping the open file makes the next write reopen it under the new name; errors
    // from close are ignored.
    if (logFile != null) {
      try {
        logFile.close();
      } catch (Throwable e) {

      }
      logFile = null;
    }
  }

  public final synchronized void setEnabled(boolean enabled) {
    disabled = !enabled;
  }

  /**
   * Returns false only when context is null; write failures are absorbed and still return true. A
   * nonzero lastMillis appends a second time after a dash.
   */
  public final synchronized boolean appendLine(Context context, String msg, long lastMillis) {
    if (disabled)
      return true;

    // Rebuilds the formats whenever the device time zone changes, so headers follow local time.
    if (timeZone == null ||
      !TimeZone.getDefault().equals(timeZone)) {
      initFormats();
    }

    long now = System.currentTimeMillis();
    buffer.setLength(0);
    date.setTime(now);
    buffer.append(headerFormat.format(date));
    buffer.append(" ").append(msg);

    // The second time is shortened to what differs from now: another year prints yy/M/d H:mm:ss,
    // another day prints M/d H:mm:ss, and the same day prints H:mm:ss only.
    if (lastMillis != 0) {
      if (calendar == null) {
        calendar = Calendar.getInstance();
      }
      if (otherCalendar == null) {
        otherCalendar = Calendar.getInstance();
      }
      calendar.setTimeInMillis(now);
      otherCalendar.setTimeInMillis(lastMillis);
      buffer.append("-");
      date.setTime(lastMillis);
      if (calendar.get(Calendar.YEAR) !=
        otherCalendar.get(Calendar.YEAR)) {
        buffer.append(dateFormat.format(date));
      } else if (calendar.get(Calendar.DAY_OF_YEAR) !=
        otherCalendar.get(Calendar.DAY_OF_YEAR)) {
        buffer.append(shortDateFormat.format(date));
      } else {
        buffer.append(timeFormat.format(date));
      }
    }

    boolean ok = true;
    String line = buffer.toString();

    if (context == null) {
      ok = false;
    } else {
      lastError = null;
      openLogFile(context);
      if (logFile != null) {
        int size = logFile.size();
        // Trims so the new line lands exactly at the limit. With maxLines 200 and size 200,
        // overlimit is 1, leaving 199 lines before the append. A failed removal stops the
        // trimming.
        if (size >= maxLines) {
          int overlimit = size - maxLines + 1;
          while (overlimit > 0) {
            try {
              logFile.removeOldest();
              --overlimit;
            } catch (Throwable e) {
              break;
            }
          }
        }

        try {
          logFile.append(line.getBytes(), line.getBytes().length);
        } catch (Throwable e) {
          // recover
          resetOnError(context);

          try {
            logFile.append("something wrong, reset the log file".getBytes(),
              "something wrong, reset the log file".getBytes().length);
            logFile.append(line.getBytes(), line.getBytes().length);
          } catch (Throwable e1) {
            // ignore
          }
        }
      }
    }

    if (ok) {
      return true;
    } else {
      return false;
    }
  }

  private synchronized boolean flushLog(Context context, String msg) {
    if (disabled)
      return true;

    // Flushes only if the append reported success; a flush failure is logged as a line without a
    // stack trace.
    boolean ok = appendLine(context, msg, 0);
    if (ok) {
      if (logFile != null) {
        try {
          logFile.flush();
        } catch (Throwable e) {
          logException(context, "", e, false);
        }
      }
    }
    return ok;
  }

  public final synchronized boolean info(Context ctx, String msg) {
    return appendLine(ctx, msg, 0);
  }

  public final synchronized boolean flush(Context ctx, String msg) {
    return flushLog(ctx, msg);
  }

  public final synchronized boolean logException(Context ctx, String msg, Throwable e, boolean writeStackTrace) {
    if (e == null)
      return info(ctx, msg);

    // Forces logging on for these lines even while the logger is disabled, then restores the
    // previous setting.
    boolean prev = disabled;
    disabled = false;

    buffer.setLength(0);
    buffer.append(msg).append(", e=").append(e.toString());
    info(ctx, buffer.toString());

    Throwable cause;
    // For an InvocationTargetException, the wrapped target is logged on its own line and used for
    // the stack trace.
    if (e instanceof InvocationTargetException &&
      ((cause = ((InvocationTargetException) e).getTargetException()) != null)) {
      buffer.setLength(0);
      buffer.append("target e=").append(cause.toString());
      info(ctx, buffer.toString());
    } else {
      cause = e;
    }
    if (writeStackTrace) {
      boolean netErr = false;
      if (cause != null) {
        // Walks the cause chain; if any link is an UnknownHostException, an empty line is written
        // instead of the stack trace.
        for (Throwable ee = cause;;) {
          if (ee == null)
            break;
          if (ee instanceof UnknownHostException) {
            netErr = true;
            break;
          }
          ee = ee.getCause();
        }
      }
      String stackTrace = "";
      if (cause != null && !netErr) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        cause.printStackTrace(pw);
        stackTrace = sw.toString();
      }
      info(ctx, stackTrace);
    }
    disabled = prev;
    // Always reports success, even when writes inside it failed.
    return true;
  }

  /**
   * On log file error.
   */
  private synchronized void resetOnError(Context context) {
    resetFile(context);
  }

  private synchronized void resetFile(Context cx) {
    lastError = null;
    deleteLogFile(cx);
    logFile = null;
    openLogFile(cx);
  }

  public final synchronized String readLog(Context cx) {
    lastError = null;
    // Reads through a fresh RotatingLogFile, not the one used for writing; returns an empty string
    // when the directory cannot be used.
    RotatingLogFile writer = createLogWriter(cx);
    if (writer == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer(8192);

    try {
      byte[] buffer = new byte[1024];
      writer.read(new ProcessOutputReader(this, buffer, sb));
    } catch (Throwable e) {
      logException(cx, "", e, false);
    }

    try {
      writer.close();
    } catch (Throwable e) {
      // ignore
    }
    String result = sb.toString();
    sb.setLength(0);
    return result;
  }

  public final synchronized File exportToFile(Context cx) {
    // Copies the readLog output plus a separator line into textFileName in the same directory;
    // returns null if the directory is unusable or any write fails.
    File file = resolveFile(cx, textFileName);
    if (file == null) {
      return null;
    }
    try {
      BufferedOutputStream out = null;
      try {
        out = new BufferedOutputStream(new FileOutputStream(file), 2048);
        out.write(readLog(cx).getBytes());
        out.write("==============================".getBytes());
        out.close();
        out = null;
      } finally {
        if (out != null) {
          try {
            out.close();
          } catch (Throwable e) {
            // ignore
          }
        }
      }
    } catch (Throwable e) {
      file = null;
    }
    return file;
  }

  private void openLogFile(Context cx) {
    if (logFile == null) {
      logFile = createLogWriter(cx);
    }
  }

  private boolean deleteLogFile(Context cx) {
    boolean rc = false;
    try {
      File file = resolveFile(cx, fileName);
      if (file != null) {
        rc = file.delete();
      }
    } catch (Throwable e) {
      // ignore
    }
    return rc;
  }

  /**
   * Construction failures are swallowed, so callers get null and appendLine skips the write
   * without error.
   */
  private RotatingLogFile createLogWriter(Context cx) {
    RotatingLogFile writer = null;
    File file = resolveFile(cx, fileName);
    if (file != null) {
      try {
        writer = new RotatingLogFile(file);
      } catch (Throwable e) {
        // ignore
      }
    }
    return writer;
  }

  /**
   * Returns null when the private "log" directory is missing or not writable, and records the
   * reason in lastError.
   */
  private File resolveFile(Context cx, String fileName) {
    File dir = cx.getDir("log", Context.MODE_PRIVATE);
    if (dir == null) {
      lastError = "Failed to create the log directory!";
    } else {
      if (!dir.canWrite()) {
        lastError = "Failed to write data to " + dir.getAbsolutePath() + " directory.";
      } else {
        File file = new File(dir, fileName);
        return file;
      }
    }
    return null;
  }

  private void initFormats() {
    timeZone = TimeZone.getDefault();
    if (withYear) {
      headerFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.US);
    } else {
      headerFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);
    }
    dateFormat = new SimpleDateFormat("yy/M/d H:mm:ss", Locale.US);
    shortDateFormat = new SimpleDateFormat("M/d H:mm:ss", Locale.US);
    timeFormat = new SimpleDateFormat("H:mm:ss", Locale.US); // time only, used when the day is the same
    // Calendars are created lazily in appendLine; only those already created are replaced here.
    if (calendar != null) {
      calendar = Calendar.getInstance();
    }
    if (otherCalendar != null) {
      otherCalendar = Calendar.getInstance();
    }
  }
}
