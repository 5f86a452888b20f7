/*
 * Keeps a rolling history of connectivity and battery samples in three parallel lists (timestamp,
 * state flags, level), mirrored to a rotating file of 16-byte records. Construction migrates the
 * legacy file, then reloads the rotating file into the lists. Each recordState or addEntry call
 * appends a sample and trims entries older than seven days or beyond 2048. It removes the same
 * number of oldest records from the file before appending. The verbose report, the battery life
 * estimate and the daily summaries read these lists. Public methods synchronize on the instance to
 * keep the three lists in step.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class OnOffHistory
{
    private Context context;
    private RotatingLogFile storage;
    /**
     * Parallel lists read together: Long timestamps, Integer state flags and Float levels, where
     * index i of each describes one sample.
     */
    LinkedList timestamps;
    LinkedList states;
    LinkedList levels;
    /**
     * Its length, 16, is the record size used when appending to the rotating file and when reading
     * it back.
     */
    byte[] buffer; // Reusable record buffer.

    /**
     * Initializes a newly created OnOffHistory instance. Migrates the legacy file and loads the storage.
     * @param context The context to use
     */
    public OnOffHistory(Context context)
    {
        this.context = context.getApplicationContext();
        timestamps = new LinkedList();
        states = new LinkedList();
        levels = new LinkedList();
        buffer = new byte[16];
        // Migration must run before loading, because it rewrites the file that loadStorage then
        // reads.
        migrateLegacyFile();
    	loadStorage();
    }

    /**
     * Returns the number of entries in the history.
     * @return Size of history.
     */
    public synchronized int size()
    {
        return timestamps.size();
    }

    /**
     * Copies the history into the caller's lists and appends one live sample for now, so the last
     * interval ends at the present. Levels are not copied.
     */
    public synchronized void appendEntriesTo(Context context, List timestamps, List state)
    {
        timestamps.addAll(this.timestamps);
        state.addAll(states);
        timestamps.add(new Long(System.currentTimeMillis()));
        state.add(new Integer(computeStateFlags(context)));
    }
    
    /**
     * Builds a report of the recorded history.
     * @return Summary string.
     */
    public synchronized String buildReport(boolean verbose)
    {
        StringBuilder builder = new StringBuilder(1024);
        long now = System.currentTimeMillis();
        long timestamp;
        int state;
        float level;
        int size;

        // Without verbose, only the battery life estimate is written.
        if (verbose)
        {
            size = timestamps.size();
            // The array gives indexed access to the next timestamp, which the linked list does not
            // offer cheaply.
            Long[] times = (Long[]) timestamps.toArray(new Long[size]);
            Iterator t = timestamps.iterator();
            Iterator s = states.iterator();
            Iterator l = levels.iterator();
            builder.append("=============================================\n");
            
            for (int i = 0; i < size; i++)
            {
                timestamp = (Long) t.next();
                state = (Integer) s.next();
                level = (Float) l.next();
                long formatTime = timestamp;
                // Each sample lasts until the next one, and the last lasts until now. For example,
                // samples at 10:00 and 10:05 with now at 10:12 show durations 5:00 and 7:00.
                long formatDuration = i < size - 1 ? times[i + 1] - timestamp : now - timestamp;
                appendTimeRange(builder, formatTime, formatTime + formatDuration);

                // Bits 0x008 and 0x010 mark reboot and shutdown entries, which print no flags. An
                // entry with both set matches no case and prints only its time.
                switch (state & 0x018)
                {
                    case 0:
                        appendStateFlags(builder, (state & 0x01) == 0x01, (state & 0x02) == 0x02, (state & 0x40) == 0x40, state & 0x700);
                        appendScreenFlag(builder, (state & 0x20) == 0x20);
                        appendBatteryPercent(builder, level, (state & 0x04) == 0x04);
                        break;
                    case 0x008:
                        builder.append("reboot");
                        break;
                    case 0x010:
                        builder.append("shutdown");
                        break;
                }

                builder.append("\n");
            }

            // The final line shows the live state now, with zero duration, built from live checks
            // rather than a stored entry.
            long formatTime = now;
            long formatDuration = now - now;
            appendTimeRange(builder, formatTime, formatTime + formatDuration);

            boolean isDeviceActive = VpnState.isVpnActive();
            // With Wi-Fi management on, the connection check uses isNetworkConnected and NFC joins
            // the radio check.
            if (PrefWnd.isManageWifi(context))
            {
                appendStateFlags(builder, ConnectivityToggles.isNetworkConnected() && !isDeviceActive,
                    ConnectivityToggles.isWifiEnabled2() || ConnectivityToggles.isBluetoothEnabled() || 
                    ConnectivityToggles.isNfcEnabled() || isDeviceActive || ConnectivityToggles.isGpsEnabled(),
                    ConnectivityToggles.isMobileDataEnabled(), getConnectionMode());
            }
            else
            {
                appendStateFlags(builder, ConnectivityToggles.isWifiOrMobileConnected() && !isDeviceActive, 
                    ConnectivityToggles.isWifiEnabled2() || ConnectivityToggles.isBluetoothEnabled() || isDeviceActive || ConnectivityToggles.isGpsEnabled(),
                    ConnectivityToggles.isMobileDataEnabled(), getConnectionMode());
            }

            appendScreenFlag(builder, DeviceStateHelper.isScreenOn());
            appendBatteryPercent(builder, BatteryUtil.getBatteryLevel(), BatteryUtil.isCharging());
            builder.append("\n");
        }

        estimateBatteryLife(builder);
        return builder.toString();
    }

    private static int getConnectionMode()
    {
        // Maps live state to the 0x100-0x300 mode values. Airplane mode wins over a Wi-Fi
        // connection, which wins over any other connection; otherwise the value is 0.
        return ConnectivityToggles.isAirplaneModeOn() ? 0x300 : ConnectivityToggles.isWifiConnected() ? 0x100 : ConnectivityToggles.isWifiOrMobileConnected() ? 0x200 : 0;
    }

    private static void appendTimeRange(StringBuilder builder, long start, long end)
    {
        builder.append(DateFormat.format("MM/dd kk:mm:ss", start));
        builder.append(" (");
        builder.append(DateUtils.formatElapsedTime((end - start) / 1000));
        builder.append(") ");
    }

    /**
     * Prints CT/CF, then a two-letter mode code, then CFT/CFF and SFT/SFF. Callers pass state &
     * 0x700, so 0x400-0x700 print XX.
     */
    private static void appendStateFlags(StringBuilder builder, boolean state, boolean isWifiOn, boolean cellular, int mode)
    {
        builder.append(state ? "CT" : "CF");
        builder.append(" ");

        switch (mode)
        {
            case 0:
                builder.append("UN");
                break;
            case 0x100:
                builder.append("WF");
                break;
            case 0x200:
                builder.append("MD");
                break;
            case 0x300:
                builder.append("AP");
                break;
            default:
                builder.append("XX");
                break;
        }

        builder.append(" ");
        builder.append(isWifiOn ? "CFT" : "CFF");
        builder.append(" ");
        builder.append(cellular ? "SFT" : "SFF");
        builder.append(" ");
    }

    private static void appendScreenFlag(StringBuilder builder, boolean state)
    {
        builder.append(state ? "ST" : "SF");
        builder.append(" ");
    }

    private static void appendBatteryPercent(StringBuilder builder, float level, boolean isCharging)
    {
        // level is a fraction, so 0.456 prints as 46%.
        builder.append(String.format("%.0f%%", level * 100));
        builder.append(isCharging ? ", charging" : "");
    }

    /**
     * Estimates battery life of device with current usage pattern.
     * @param builder Use the provided builder to summarize estimation details.
     * @return The ratio of extended or decreased battery life.
     */
    public synchronized float estimateBatteryLife(StringBuilder builder)
    {
        // Fewer than two samples give a neutral ratio of 1 and write nothing to builder.
        int size = timestamps.size();

        if (size <= 1)
        {
            return 1;
        }

        ListIterator timestamps = this.timestamps.listIterator(size);
        ListIterator states = this.states.listIterator(size);
        // Walks newest first from an end point. The end point is now when currently connected.
        // Otherwise it is the newest sample's time, and that sample is consumed so its open
        // interval is not counted.
        long cellularLastOffTime = Long.MIN_VALUE;

        // The end point uses the same connection check as the report's live line.
        if (PrefWnd.isManageWifi(AppContext.get()))
        {
            if (ConnectivityToggles.isNetworkConnected() && !VpnState.isVpnActive())
            {
                cellularLastOffTime = System.currentTimeMillis();
            }
        }
        else
        {
            if (ConnectivityToggles.isWifiOrMobileConnected() && !VpnState.isVpnActive())
            {
                cellularLastOffTime = System.currentTimeMillis();
            }
        }

        if (cellularLastOffTime == Long.MIN_VALUE)
        {
            cellularLastOffTime = (Long) timestamps.previous();
            states.previous();
        }

        long timestamp;
        int state;
        long previousStart = cellularLastOffTime;
        long cellularOnDuration = 0;
        long cellularOffDuration = 0;
        long cellularSyncOffDuration = 0;
        long cellularForceOffDuration = 0;

        while (timestamps.hasPrevious())
        {
            timestamp = (Long) timestamps.previous();
            state = (Integer) states.previous();

            // A reboot or shutdown entry ends the walk, so intervals before it are not counted.
            if ((state & 0x018) == 0x008)
            {
                break;
            }
            else if ((state & 0x018) == 0x010)
            {
                break;
            }

            boolean isRadioOn = (state & 0x01) == 0x01;
            boolean isWifiOn = (state & 0x02) == 0x02;
            boolean areBackgroundTasksAllowed = (state & 0x40) == 0x40;
            // Each sample's interval runs up to the start of the newer one. Out-of-order times
            // count as zero.
            long duration = previousStart - timestamp > 0 ? previousStart - timestamp : 0;
            
            // A charging interval longer than one minute is excluded, and one longer than ten
            // minutes ends the walk. Charging intervals of a minute or less are counted like any
            // other.
            if ((state & 0x04) == 0x04 && duration > 60000)
            {
                if (duration > 600000)
                {
                    break;
                }
            }
            else
            {
                // A sample that is not connected is split by bit 0x02: set adds to force-off time,
                // clear adds to off time. Bit 0x40 adds to sync-off time on top of that, whatever
                // the connection state.
                if (!isRadioOn)
                {
                    if (isWifiOn)
                    {
                        cellularForceOffDuration += duration;
                    }
                    else
                    {
                        cellularOffDuration += duration;
                    }
                }
                else
                {
                    cellularOnDuration += duration;
                }

                if (areBackgroundTasksAllowed)
                {
                    cellularSyncOffDuration += duration;
                }
            }

            // The walk also stops once it reaches eight hours before the end point. The interval
            // that crosses that mark is still counted.
            if (cellularLastOffTime - timestamp > 8 * 3600 * 1000)
            {
                break;
            }

            previousStart = timestamp;
        }

        float factor = 1.9f;
        float syncOffFactor = 1.6f;
        float offFactor = 1.1f;
        // consumption1 weights force-off time as if connected. consumption2 weights it as off and
        // gives sync-off time a lower weight. Their ratio is returned. For example, 1 h on, 1 h
        // off, 1 h force-off and no sync-off give (1.1+3.8)/(2.2+1.9) = 4.9/4.1 ≈ 1.20.
        float consumption1 = cellularOffDuration * offFactor + (cellularOnDuration + cellularForceOffDuration) * factor;
        float consumption2 = (cellularOffDuration + cellularForceOffDuration) * offFactor + ((cellularOnDuration - cellularSyncOffDuration) * factor + cellularSyncOffDuration * syncOffFactor);
        float batteryLifeExtended;

        // Either weighted sum being zero falls back to 1 rather than dividing by zero.
        if (consumption1 == 0)
        {
            batteryLifeExtended = 1;
        }
        else if (consumption2 == 0)
        {
            batteryLifeExtended = 1;
        }
        else
        {
            batteryLifeExtended = consumption1 / consumption2;
        }

        if (builder != null)
        {
            builder.append("conn  on ").append(DateUtils.formatElapsedTime(cellularOnDuration / 1000)).append("\n");
            builder.append("  auto-sync off by app ").append(DateUtils.formatElapsedTime(cellularSyncOffDuration / 1000)).append("\n");
            builder.append("conn off ").append(DateUtils.formatElapsedTime(cellularOffDuration / 1000)).append("\n");
            builder.append("  by app ").append(DateUtils.formatElapsedTime(cellularForceOffDuration / 1000)).append("\n");
            // Durations are in milliseconds, so dividing by 1000 prints the weighted sums in
            // weighted seconds.
            builder.append("power1 ").append(String.format("%.3f", consumption1 / 1000)).append("\n");
            builder.append("power2 ").append(String.format("%.3f", consumption2 / 1000)).append("\n");
            builder.append("battery life extended ").append(String.format("%.2fX", batteryLifeExtended)).append("\n");
        }

        return batteryLifeExtended;
    }
    
    /**
     * Builds a DailySummary from this history for the given day and formats its connected,
     * auto-sync-off, disconnected and by-app times into a localized string under a date title.
     */
    public synchronized String getDailySummary(Context context, long date)
    {
        String title = DateUtils.formatDateTime(context, date, 
            DateUtils.FORMAT_SHOW_DATE | 
            DateUtils.FORMAT_SHOW_YEAR);
        DailySummary summary = new DailySummary(this, date);
        return context.getString(R.string.daily_conn_summary, title, 
            DurationFormatter.formatDuration(summary.connectedTime, 2),
            DurationFormatter.formatDuration(summary.autoSyncOffTime, 2),
            DurationFormatter.formatDuration(summary.disconnectedTime, 2),
            DurationFormatter.formatDuration(summary.byAppTime, 2));
    }

    public synchronized void recordState(Context context)
    {
        // Samples live device state and battery level and stores them as a new entry.
        addEntry(computeStateFlags(context), BatteryUtil.getBatteryLevel());
    }

    /**
     * Packs live state into flags. 0x01 is set when connected (Wi-Fi or otherwise); otherwise 0x02
     * is set when any checked radio is on. One mode value follows: 0x100 for Wi-Fi, 0x200 for
     * another connection, 0x300 for airplane mode. Then 0x40 marks mobile data, 0x04 charging and
     * 0x20 screen on. An active VpnState counts as not connected and as radios on.
     */
    private static int computeStateFlags(Context context)
    {
        int flags = 0;
        boolean isDeviceActive = VpnState.isVpnActive();
        boolean manageWifi = PrefWnd.isManageWifi(context);

        boolean isConnected = ConnectivityToggles.isWifiOrMobileConnected() && !isDeviceActive;
        boolean isWifiOn = ConnectivityToggles.isWifiEnabled2() || ConnectivityToggles.isBluetoothEnabled() || isDeviceActive;
        boolean isWifiConnected = ConnectivityToggles.isWifiConnected() && !isDeviceActive;
        boolean isNfcOn = ConnectivityToggles.isNfcEnabled() || isDeviceActive;
        boolean isCellularOn = ConnectivityToggles.isMobileDataEnabled();
        boolean isAirplaneModeOn = ConnectivityToggles.isAirplaneModeOn();
        boolean isGpsOn = ConnectivityToggles.isGpsEnabled();
        boolean isCharging = BatteryUtil.isCharging();
        boolean isScreenOn = DeviceStateHelper.isScreenOn();

        if (isConnected || isWifiConnected)
        {
            flags |= 0x01;
        }
        else
        {
            // With Wi-Fi management on, NFC also counts toward 0x02.
            if (manageWifi)
            {
                if (isWifiOn || isNfcOn || isGpsOn)
                {
                    flags |= 0x02;
                }
            }
            else
            {
                if (isWifiOn || isGpsOn)
                {
                    flags |= 0x02;
                }
            }
        }

        if (isWifiConnected)
        {
            flags |= 0x100;
        }
        else if (isConnected)
        {
            flags |= 0x200;
        }
        else if (isAirplaneModeOn)
        {
            flags |= 0x300;
        }

        if (isCellularOn)
        {
            flags |= 0x40;
        }

        if (isCharging)
        {
            flags |= 0x04;
        }

        if (isScreenOn)
        {
            flags |= 0x20;
        }
        
        return flags;
    }
    
    /**
     * Add an entry to the history.
     * @param state Flags to indicate battery state and toggle states of various hardware devices.
     * @param level Battery remaining ranged in [0.0, 1.0].
     */
    public synchronized void addEntry(int state, float level)
    {
        // Entries older than seven days, measured from this one, are dropped from the front, and
        // then the oldest beyond 2048 entries. For example, 2050 recent entries lose 2.
        long timestamp = System.currentTimeMillis();
        timestamps.add(timestamp);
        states.add(state);
        levels.add(level);
        int removed = 0;

        long first = (Long) timestamps.peek();
        while (timestamp - first > 7 * 24 * 3600 * 1000)
        {
            timestamps.remove();
            states.remove();
            levels.remove();
            ++removed;
            
            if (timestamps.isEmpty())
            {
                break;
            }

            first = (Long) timestamps.peek();
        }

        int excess = timestamps.size() - 2048;

        if (excess > 0)
        {
            for (int i = 0; i < excess; ++i)
            {
                timestamps.remove();
                states.remove();
                levels.remove();
                ++removed;
            }
        }
        
        // The file drops as many oldest records as the lists did, keeping both in step. A failed
        // removal stops further removals, but the append is still attempted.
        if (storage != null)
        {
            for (int i = 0; i < removed; ++i)
            {
                try
                {
                    storage.removeOldest();
                }
                catch (Throwable t)
                {
                	Logger.log(context, "", t);
                    break;
                }
            }

            try
            {
                DataWriter.writeLong(timestamp, buffer);
                DataWriter.writeInt(state, buffer);
                DataWriter.writeFloat(level, buffer);
                storage.append(buffer, buffer.length);
            }
            catch (Throwable t)
            {
            	Logger.log(context, "", t);
            }
        }
    }

    private synchronized void clearLists()
    {
        timestamps.clear();
        states.clear();
        levels.clear();
    }

    /**
     * Any failure to open or read the file is logged and leaves the history empty. storage stays
     * set if the file opened but reading failed, so later appends still go to it.
     */
    private synchronized void loadStorage()
    {
    	clearLists();
        File file = context.getFileStreamPath("on_off2.dat");

        try
        {
            storage = new RotatingLogFile(file);
            // The reader is given this instance and the record length to refill the lists.
            storage.read(new RecordReader(this, buffer.length));
        }
        catch (Throwable t)
        {
        	Logger.log(context, "", t);
        	clearLists();
        }
    }

    /**
     * Copies each legacy record into a fresh file. The legacy file is deleted only after a full
     * copy. A truncated legacy file is dropped after its readable records are copied. Any other
     * exception keeps it, so the next construction retries.
     */
    private void migrateLegacyFile()
    {
        Context context = this.context;
        File legacyFile = context.getFileStreamPath("on_off.dat");

        if (legacyFile.exists())
        {
            // Open old file.
            DataInputStream ds = null;
            RotatingLogFile storage = null;

            try
            {
                File file2_f = context.getFileStreamPath("on_off2.dat");
                // Any existing new-format file is deleted first, so a retried migration starts
                // over rather than appending duplicates.
                if (file2_f.exists())
                    file2_f.delete();
                storage = new RotatingLogFile(file2_f);
                ds = new DataInputStream(new BufferedInputStream(context.openFileInput("on_off.dat"), 8192));
                // The legacy layout is a record count followed by that many time, state and level
                // values.
                int count = ds.readInt();

                for (int i = 0; i < count; ++i)
                {
                    long timestamp = ds.readLong();
                    int state = ds.readInt();
                    float level = ds.readFloat();
                    DataWriter.writeLong(timestamp, buffer);
                    DataWriter.writeInt(state, buffer);
                    DataWriter.writeFloat(level, buffer);
                    storage.append(buffer, buffer.length);
                }
            
                // Streams are closed and nulled before the delete, so the finally block skips
                // them.
                ds.close();
                ds = null;
                storage.close();
                storage = null;
                legacyFile.delete();
            }
            catch (EOFException e)
            {
                Logger.log(context, "", e);
                legacyFile.delete();
            }
            catch (Exception e)
            {
                Logger.log(context, "", e);
            }
            finally
            {
            	// Closes whatever is still open after a failure, ignoring errors from close.
            	if (ds != null)
            	{
            		try
            		{
            			ds.close();
            		}
            		catch (Exception e)
            		{
            		}
            	}
            	if (storage != null)
            	{
            		try
            		{
            			storage.close();
            		}
            		catch (Exception e) {}
            	}
            }
        }
    }
}
