/*
 * Loads a device's displays and sensors from content providers, selecting rows by deviceId.
 * getDisplays and getSensors each query once, build one model object per row and cache the list in
 * a field, so later calls return that same list without querying again. Each sensor row triggers a
 * further query through getSensorType to resolve its type. Caught query errors end the read
 * quietly and keep the rows built before the failure.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

final public class DeviceDataLoader {
    private final Context context;
    private final long deviceId;
    private final int maxRows;
    /**
     * Null until the first getDisplays call; after that it holds the cached result, even when that
     * result is empty.
     */
    private List displays;
    final private boolean filterEnabled;
    private final String deviceName;
    private List sensors;
    private final int pageSize;
    private List cachedTypes;
    private List cachedExtras;
    public DeviceDataLoader(Context context, String deviceName, long deviceId, int maxRows, int pageSize, boolean filterEnabled) {
        super();
        this.displays = null;
        this.sensors = null;
        this.cachedTypes = null;
        this.cachedExtras = null;
        this.context = context;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.maxRows = maxRows;
        this.pageSize = pageSize;
        this.filterEnabled = filterEnabled;
        return;
    }

    final public List getDisplays() {
        List result;
        // A non-null cache returns at once, so an empty or partial list from a failed first query
        // is never retried.
        if(this.displays != null) {
            result = this.displays;
        }
        else {
            // The list is assigned before querying, so the cache exists even when the query
            // throws.
            this.displays = new ArrayList();
            Cursor cursor = null;
            try {
                // The selection joins in the numeric id; for example, deviceId 42 gives the clause
                // deviceId = 42.
                cursor = this.context.getContentResolver().query(DisplayContract.displayUri, null, "deviceId = " + this.deviceId, null, null);
                // A null cursor from the resolver yields an empty list.
                while((cursor != null) && (cursor.moveToNext())) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    int colors = cursor.getInt(cursor.getColumnIndexOrThrow("colors"));
                    int refreshRate = cursor.getInt(cursor.getColumnIndexOrThrow("refreshRate"));
                    int latency = cursor.getInt(cursor.getColumnIndexOrThrow("latency"));
                    // Only the value 1 counts as true; any other integer, such as 0 or 2, is
                    // false.
                    boolean tapTouch = cursor.getInt(cursor.getColumnIndexOrThrow("tapTouch")) == 1 ? true : false;
                    boolean motionTouch = cursor.getInt(cursor.getColumnIndexOrThrow("motionTouch")) == 1;
                    DisplayCellLoader display = new DisplayCellLoader(this.context, id, width, height, colors, refreshRate, latency, tapTouch, motionTouch);
                    this.displays.add(display);
                }
            }
            catch(SQLException e) {
                // A failed query keeps the rows read so far
            }
            catch(SecurityException e) {
            }
            catch(IllegalArgumentException e) {
            }
            finally {
                // Runs both on success and after each caught error, so the cursor is always closed
                // once opened.
                if(cursor != null) {
                    cursor.close();
                }
            }
            result = this.displays;
        }
        return result;
    }

    final public List getSensors() {
        List result;
        if(this.sensors != null) {
            result = this.sensors;
        }
        else {
            this.sensors = new ArrayList();
            Cursor cursor = null;
            try {
                // Here the deviceId is passed as a bound selection argument and not joined into
                // the clause.
                cursor = this.context.getContentResolver().query(SensorContract.sensorUri, null, "deviceId = ?", new String[]{Long.toString(this.deviceId)}, null);
                while((cursor != null) && (cursor.moveToNext())) {
                    int sensorId = cursor.getInt(cursor.getColumnIndexOrThrow("sensorId"));
                    boolean interrupt = cursor.getInt(cursor.getColumnIndexOrThrow("sensorInterrupt")) == 1 ? true : false;
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    int resolution = cursor.getInt(cursor.getColumnIndexOrThrow("resolution"));
                    int minimumDelay = cursor.getInt(cursor.getColumnIndexOrThrow("minimumDelay"));
                    int maximumRange = cursor.getInt(cursor.getColumnIndexOrThrow("maximumRange"));
                    // This runs one extra query per sensor row; a missing or failed type lookup
                    // gives the sensor a null type and does not drop the row.
                    SensorType sensorType = this.getSensorType(cursor.getInt(cursor.getColumnIndexOrThrow("sensorTypeId")));
                    // Each sensor is tagged with deviceName, which the display objects do not
                    // receive.
                    SensorInfo sensor = new SensorInfo(this.context, this.deviceName, sensorId, sensorType, interrupt, name, resolution, minimumDelay, maximumRange);
                    this.sensors.add(sensor);
                }
            }
            catch(SQLException e) {
                // A failed query keeps the rows read so far
            }
            catch(SecurityException e) {
            }
            catch(IllegalArgumentException e) {
            }
            finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
            result = this.sensors;
        }
        return result;
    }

    private SensorType getSensorType(int typeId) {
        SensorType sensorType;
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(SensorTypeContract.sensorTypeUri, null, "_id = ?", new String[]{Integer.toString(typeId)}, null);
            // Only the first matching row is used; no row, or a null cursor, returns null.
            if((cursor == null) || (!cursor.moveToFirst())) {
                sensorType = null;
            }
            else {
                boolean delicate;
                if(cursor.getInt(cursor.getColumnIndexOrThrow("delicate_data")) == 1) {
                    delicate = true;
                }
                else {
                    delicate = false;
                }
                String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                sensorType = new SensorType(type, delicate, typeId);
            }
        }
        catch(SQLException e) {
            // Returning from a catch block still runs finally, so the cursor is closed before null
            // is returned.
            return null;
        }
        catch(SecurityException e) {
            return null;
        }
        catch(IllegalArgumentException e) {
            return null;
        }
        finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return sensorType;
    }
}
