/*
 * Saves a BlackAppsState to SharedPreferences and loads it back, using the file named by
 * BlackAppsState.getPrefName() in private mode. A save replaces the whole file and then requests a
 * backup. A load rebuilds the state's package set from scratch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsaza.gphone.aDataOnOff.MyBackupAgent;

import java.util.HashSet;

// Stored as a count "n", one "p<index>" entry per package and the enabled flag "e".
final class BlackAppsStorage {
    static void save(Context context, BlackAppsState blackAppsState) {
        HashSet packages = blackAppsState.packages;
        SharedPreferences.Editor editor = context.getSharedPreferences(BlackAppsState.getPrefName(), 0).edit();
        // Clearing first drops the p entries left over from a larger earlier set, so the file
        // holds only what this save writes.
        editor.clear();
        editor.putInt("n", packages.size());
        int i = 0;
        // Indices follow HashSet iteration order, so the stored order is arbitrary. Two packages
        // give n=2 with p0 and p1.
        for (String packageName : (HashSet<String>) packages) {
            editor.putString("p" + i, packageName);
            i++;
        }
        editor.putBoolean("e", blackAppsState.enabled);
        Editors.apply(editor);
        MyBackupAgent.requestBackup(context);
    }

    static void load(Context context, BlackAppsState blackAppsState) {
        // The state is emptied before reading, so it ends up holding only the stored packages.
        BlackAppsState.clearPackages(blackAppsState);
        SharedPreferences sharedPreferences = context.getSharedPreferences(BlackAppsState.getPrefName(), 0);
        int i = sharedPreferences.getInt("n", 0);
        for (int i2 = 0; i2 < i; i2++) {
            String string = sharedPreferences.getString("p" + i2, null);
            // A missing p entry is skipped rather than added as null.
            if (string != null) {
                BlackAppsState.addPackage(blackAppsState, string);
            }
        }
        // With nothing stored, the list is disabled by default.
        blackAppsState.enabled = sharedPreferences.getBoolean("e", false);
    }
}
