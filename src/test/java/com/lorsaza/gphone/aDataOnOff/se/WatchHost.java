/*
 * Stands in for the watch host app in tests. It is one ContentProvider registered under both the
 * registration and notification authorities, so writes through either authority land in the same
 * tables, keyed by the URI's last path segment. Tests seed rows with addHost and rows, push
 * intents into the service with send, and read back the app's broadcasts with sent. Rows the app
 * inserts get ids counting up from 100, while seeded rows keep the ids the test gives them.
 */
package com.lorsaza.gphone.aDataOnOff.se;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The watch host app's registration and notification providers, in memory: one table per path,
 * selections of "column = value" joined with AND, values given or as "?".
 */
public class WatchHost extends ContentProvider {
    final Map<String, List<ContentValues>> tables = new HashMap<>();
    /**
     * Inserted ids start at 100 so they stay apart from the low ids tests give seeded rows; a
     * seeded id of 100 or more could repeat an inserted one.
     */
    private long nextId = 100;

    static WatchHost install() {
        // setupContentProvider creates the provider and binds it to the registration authority;
        // the next line hands the same instance to the notification authority.
        WatchHost host = Robolectric.setupContentProvider(WatchHost.class,
                "com.sonyericsson.extras.liveware.aef.registration");
        ShadowContentResolver.registerProviderInternal("com.sonyericsson.extras.liveware.aef.notification", host);
        return host;
    }

    private SmartExtSrvc service;

    /** The host starts the extension service with an intent, as Android hands it on. */
    void send(Intent intent) {
        // The service is built on the first send and kept, so later intents reach the same
        // instance and its state.
        if (service == null) {
            service = Robolectric.buildService(SmartExtSrvc.class).create().get();
        }
        // Every call passes flags 0 and start id 1; idling afterwards runs whatever the service
        // posted to the main looper.
        service.onStartCommand(intent, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The broadcasts of this action the app sent. */
    static List<Intent> sent(String action) {
        List<Intent> found = new ArrayList<>();
        // Reads every broadcast the application has sent so far, so the results pile up across
        // calls within one test.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                found.add(i);
            }
        }
        return found;
    }

    /** A host app with one device (with a vibrator) and one display of this size. */
    void addHost(long id, String pkg, int controlApi, int widgetApi, int width, int height) {
        // The ids chain: the device row gets id+1 and points at the host through hostAppId, and
        // the display gets id+2 and points at the device, so addHost(1, ...) makes rows 1, 2 and
        // 3.
        ContentValues app = row(id);
        app.put("packageName", pkg);
        app.put("controlApiVersion", controlApi);
        app.put("widgetApiVersion", widgetApi);
        rows("host_application").add(app);
        ContentValues device = row(id + 1);
        device.put("hostAppId", id);
        device.put("vibrator", 1);
        rows("device").add(device);
        ContentValues display = row(id + 2);
        display.put("deviceId", id + 1);
        display.put("width", width);
        display.put("height", height);
        for (String c : new String[] {"colors", "refreshRate", "latency", "tapTouch", "motionTouch"}) {
            display.put(c, 1);
        }
        rows("display").add(display);
    }

    /**
     * A first lookup creates and stores an empty table, so a query on an unknown path returns an
     * empty cursor.
     */
    List<ContentValues> rows(String table) {
        List<ContentValues> rows = tables.get(table);
        if (rows == null) {
            tables.put(table, rows = new ArrayList<>());
        }
        return rows;
    }

    private static ContentValues row(long id) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        return v;
    }

    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        int arg = 0;
        // Only the exact " AND " and " = " separators are understood. Each "?" takes the next
        // argument in order, and values are compared as strings, so an _id of 9 matches "9".
        for (String term : selection.split(" AND ")) {
            String[] kv = term.split(" = ");
            String want = "?".equals(kv[1].trim()) ? args[arg++] : kv[1].trim();
            if (!want.equals(row.getAsString(kv[0].trim()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The columns are the union of keys over all rows, in first-seen order, and a row without
        // a key gives null in that column; projection and sortOrder are not used.
        List<ContentValues> rows = rows(uri.getLastPathSegment());
        List<String> cols = new ArrayList<>();
        for (ContentValues r : rows) {
            for (String k : r.keySet()) {
                if (!cols.contains(k)) {
                    cols.add(k);
                }
            }
        }
        MatrixCursor c = new MatrixCursor(cols.toArray(new String[0]));
        for (ContentValues r : rows) {
            if (matches(r, selection, args)) {
                Object[] values = new Object[cols.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = r.get(cols.get(i));
                }
                c.addRow(values);
            }
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copying the values keeps the caller's object out of the table, and any _id in the values
        // is overwritten with the counter, so the first insert gets id 100.
        ContentValues r = new ContentValues(values);
        r.put("_id", nextId);
        rows(uri.getLastPathSegment()).add(r);
        return ContentUris.withAppendedId(uri, nextId++);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int n = 0;
        for (ContentValues r : rows(uri.getLastPathSegment())) {
            if (matches(r, selection, args)) {
                // putAll adds or overwrites columns; a null selection matches every row.
                r.putAll(values);
                n++;
            }
        }
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int n = 0;
        // Rows are removed through the iterator so the list can shrink while it is being scanned.
        for (Iterator<ContentValues> it = rows(uri.getLastPathSegment()).iterator(); it.hasNext();) {
            if (matches(it.next(), selection, args)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
