/*
 * Batches settings writes for a RateStore. When the store has SharedPreferences, writes go to its
 * editor and commit applies them. Otherwise they collect in ContentValues, and commit inserts them
 * through the content resolver at a provider URI built from the store's authority. Each commit
 * ends by notifying a change on a third URI of that authority.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;

public final class ContentSettingsEditor {
    private RateStore settings;
    private SharedPreferences.Editor editor;
    private ContentValues values;
    private boolean pendingDelete;

    /**
     * The backend is chosen once here and fixed for the editor's life; values is created only for
     * the provider path.
     */
    private ContentSettingsEditor(RateStore settings) {
        synchronized (this) {
            this.settings = settings;
            pendingDelete = false;
            if (settings.prefs != null) {
                editor = settings.prefs.edit();
            } else {
                editor = null;
                values = new ContentValues();
            }
        }
    }

    public final ContentSettingsEditor putLong(String key, long val) {
        if (this.editor != null) {
            this.editor.putLong(key, val);
        } else {
            synchronized (this) {
                values.put(key, val);
            }
        }

        return this;
    }

    public final ContentSettingsEditor putFlag(String key) {
        if (this.editor != null) {
            this.editor.putBoolean(key, true);
        } else {
            synchronized (this) {
                values.put(key, true);
            }
        }

        return this;
    }

    public final void commit() {
        if (this.editor != null) {
            Editors.apply(this.editor);
        } else {
            // Any exception from the delete or insert is caught here, so commit does not throw
            // from them and the notification below still runs. When insert fails, clear is skipped
            // and the values stay in the batch.
            try {
                synchronized (this) {
                    final ContentResolver resolver = this.settings.context.getContentResolver();
                    if (this.pendingDelete) {
                        resolver.delete(MultiProcessPrefsProvider.buildUri(this.settings.authority, "key", "cc"), null, null);
                        this.pendingDelete = false;
                    }

                    resolver.insert(MultiProcessPrefsProvider.buildUri(this.settings.authority, "key", "cs"), this.values);
                    this.values.clear();
                }
            } catch (Exception e) {
                // ignore
            }
        }

        this.settings.context.getContentResolver().notifyChange(
                MultiProcessPrefsProvider.buildUri(this.settings.authority, "key", "cec"), null);
    }

    ContentSettingsEditor(RateStore store, byte marker) {
        this(store);
    }
}
