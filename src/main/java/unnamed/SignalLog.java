/*
 * Keeps a rolling history of signal readings as two parallel in-memory lists, mirrored in the file
 * signal2.dat as 12-byte records. Construction first copies any old signal.dat into signal2.dat,
 * then loads signal2.dat into the lists, seeding one reading if none load. addSignal appends a
 * reading, trims entries older than seven days or beyond 2048, removes as many records from the
 * file, then appends the new record. All public methods are synchronized on the instance, so
 * readers see both lists at the same length.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class SignalLog {
   private Context appContext;
   // one record: 8-byte timestamp followed by a 4-byte value
   byte[] buffer;
   private RotatingLogFile signalFile;
   /**
    * Parallel to values: index i of each list describes the same reading, oldest first.
    */
   LinkedList timestamps;
   LinkedList values;

   public SignalLog(Context context) {
      this.appContext = context.getApplicationContext();
      this.timestamps = new LinkedList();
      this.values = new LinkedList();
      this.buffer = new byte[12];
      // Must run before load so that load sees the copied legacy records.
      this.migrateLegacy();
      this.load();
   }

   public final synchronized int getSize() {
      return this.timestamps.size();
   }

   public final synchronized void copyInto(List timestampList, List valueList) {
      timestampList.addAll(this.timestamps);
      valueList.addAll(this.values);
      // The live reading is appended only to the caller's lists, not stored, and only signal[0] is
      // used.
      int[] signal = SignalStrengthHelper.getSignalLevelAndDbm();
      if(signal != null) {
         timestampList.add(Long.valueOf(System.currentTimeMillis()));
         valueList.add(Integer.valueOf(signal[0]));
      }
   }

   public final synchronized String dumpLog() {
      StringBuilder builder = new StringBuilder(1024);
      long now = System.currentTimeMillis();
      int count = this.timestamps.size();
      // An array copy gives index access to the next timestamp while the two iterators walk both
      // lists in step.
      Long[] stamps = (Long[])this.timestamps.toArray(new Long[count]);
      Iterator stampIterator = this.timestamps.iterator();
      Iterator valueIterator = this.values.iterator();
      builder.append("===================================\n");

      for(int i = 0; i < count; ++i) {
         long start = ((Long)stampIterator.next()).longValue();
         int value = ((Integer)valueIterator.next()).intValue();
         long end;
         // A reading lasts until the next reading's time, the last one until now: readings at
         // 10:00:00 and 10:05:00 with now 10:07:30 print durations 05:00 and 02:30.
         if(i < count - 1) {
            end = stamps[i + 1].longValue();
         } else {
            end = now;
         }

         builder.append(DateFormat.format("MM/dd kk:mm:ss", start));
         builder.append(" (");
         builder.append(DateUtils.formatElapsedTime((end - start) / 1000L));
         builder.append(") ");
         builder.append(value);
         builder.append("\n");
      }

      return builder.toString();
   }

   public final synchronized void addSignal(int value, boolean flush) {
      long now = System.currentTimeMillis();
      // The new reading is added before trimming, so the first peek never sees an empty list.
      this.timestamps.add(Long.valueOf(now));
      this.values.add(Integer.valueOf(value));
      long oldest = ((Long)this.timestamps.peek()).longValue();
      int removed = 0;

      // drop entries older than seven days
      while(now - oldest > 604800000L) {
         this.timestamps.remove();
         this.values.remove();
         ++removed;
         // Without this check peek on an emptied list would return null and unboxing it would
         // throw NullPointerException.
         if(this.timestamps.isEmpty()) {
            break;
         }

         oldest = ((Long)this.timestamps.peek()).longValue();
      }

      // keep at most 2048 entries
      int size = this.timestamps.size();
      if(size > 2048) {
         // Example: 2050 entries after the age trim gives excess 2, removing the two oldest.
         int excess = size - 2048;

         for(int i = 0; i < excess; ++i) {
            this.timestamps.remove();
            this.values.remove();
            ++removed;
         }
      }

      // signalFile is null only when constructing RotatingLogFile in load threw; the log then
      // lives in memory only.
      if(this.signalFile != null) {
         int toRemove = removed;

         // One oldest record is removed from the file per entry dropped from the lists, so file
         // and lists shrink together; the first failure stops further removals.
         for(int i = 0; i < toRemove; ++i) {
            try {
               this.signalFile.removeOldest();
            } catch (Throwable e) {
               Logger.log(this.appContext, "", e);
               break;
            }
         }

         try {
            // The buffer is overwritten for every record, so its contents are meaningful only
            // right before the append.
            DataWriter.writeLong(now, this.buffer);
            DataWriter.writeInt(value, this.buffer);
            RotatingLogFile file = this.signalFile;
            byte[] record = this.buffer;
            file.append(record, record.length);
            // recordCurrentSignal passes false, so only callers asking for it force a flush.
            if(flush) {
               this.signalFile.flush();
            }
         } catch (Throwable e) {
            Logger.log(this.appContext, "", e);
         }
      }

   }

   public final synchronized void recordCurrentSignal() {
      int[] signal = SignalStrengthHelper.getSignalLevelAndDbm();
      // A null reading means no signal level is available, and nothing is recorded.
      if(signal != null) {
         this.addSignal(signal[0], false);
      }

   }

   private synchronized void clearAll() {
      this.timestamps.clear();
      this.values.clear();
   }

   private synchronized void load() {
      // Lists are emptied before reading so only records from the file end up in them.
      this.clearAll();
      File file = this.appContext.getFileStreamPath("signal2.dat");

      try {
         this.signalFile = new RotatingLogFile(file);
         int recordSize = this.buffer.length;
         // SignalRecordReader is given this log and the 12-byte record size for reading the file.
         this.signalFile.read(new SignalRecordReader(this, recordSize));
      } catch (Throwable e) {
         Logger.log(this.appContext, "", e);
         // Any failure discards whatever was read, leaving the log empty rather than partial.
         this.clearAll();
      }

      // An empty log is seeded with the current reading when one is available.
      if(this.timestamps.size() == 0) {
         this.recordCurrentSignal();
      }

   }

   // Copies the records of the old signal.dat into signal2.dat and deletes the old file.
   private void migrateLegacy() {
      DataInputStream unclosedInput = null;
      Context context = this.appContext;
      File legacyFile = context.getFileStreamPath("signal.dat");
      // Nothing happens when no legacy file exists, so later constructions skip migration.
      if(legacyFile.exists()) {
         RotatingLogFile target;

         cleanup: {
            noTarget: {
               try {
                  File targetFile = context.getFileStreamPath("signal2.dat");
                  // A leftover signal2.dat, such as one from an earlier failed attempt, is deleted
                  // so records are not copied twice.
                  if(targetFile.exists()) {
                     targetFile.delete();
                  }

                  target = new RotatingLogFile(targetFile);
               } catch (Exception e) {
                  // Without a target nothing is open, so control skips to setting target null and
                  // the final closes do nothing.
                  break noTarget;
               }

               DataInputStream input;
               try {
                  input = new DataInputStream(new BufferedInputStream(context.openFileInput("signal.dat"), 8192));
               } catch (Exception e) {
                  // The target stays open here and is closed by the cleanup below.
                  break cleanup;
               }

               try {
                  // Legacy layout: an int count followed by count pairs of a long time and an int
                  // value.
                  int count = input.readInt();

                  for(int i = 0; i < count; ++i) {
                     long time = input.readLong();
                     int value = input.readInt();
                     DataWriter.writeLong(time, this.buffer);
                     DataWriter.writeInt(value, this.buffer);
                     byte[] record = this.buffer;
                     target.append(record, record.length);
                  }

                  input.close();
               } catch (Exception e) {
                  unclosedInput = input;
                  // A truncated legacy file can never be read in full, so the records copied so far
                  // are kept and the legacy file is removed.
                  if(e instanceof EOFException) {
                     legacyFile.delete();
                  }
                  break cleanup;
               }

               try {
                  target.close();
               } catch (Exception e) {
                  break cleanup;
               }

               // The legacy file is deleted only after every record is copied and the target is
               // closed. Any earlier failure other than a truncated legacy file leaves signal.dat,
               // so the next construction retries.
               try {
                  legacyFile.delete();
                  return;
               } catch (Exception e) {
                  // the target file is already closed at this point
               }
            }

            target = null;
         }

         // Reached on any failure: closes whatever the failing step left open, ignoring errors
         // from closing.
         if(unclosedInput != null) {
            try {
               unclosedInput.close();
            } catch (Exception ignored) {
            }
         }

         if(target != null) {
            try {
               target.close();
            } catch (Exception ignored) {
            }
         }
      }

   }
}
