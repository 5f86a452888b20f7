/*
 * Backs up and restores the app's default preferences and four more preference files through one
 * shared-preferences helper. Backup and restore are serialized on a static lock. After a restore,
 * the whitelist is reset and the black-app state reloaded. requestBackup lets any caller mark the
 * data as changed.
 */
package com.lorsaza.gphone.aDataOnOff;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupManager;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.lorsaza.gphone.aDataOnOff.st.AdviseWnd;

import java.io.IOException;

import unnamed.BlackAppsState;
import unnamed.AppWhitelist;
import unnamed.Logger;

public class MyBackupAgent extends BackupAgentHelper {

	/**
	 * This only tells the backup manager that data changed, and the system calls onBackup later.
	 * Any exception is swallowed, so callers never fail because of it.
	 */
	public static void requestBackup(Context context) {
		try {
			new BackupManager(context).dataChanged();
		} catch (Exception ex) {
		}
	}

	@Override
	public void onCreate() {
		// Each file is listed by its preference name, and the default file is the package name
		// plus "_preferences".
		SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this,
				this.getPackageName() + "_preferences",
				AdviseWnd.getPrefName(),
				AppWhitelist.getPrefsName(),
				BlackAppsState.getPrefName(),
				"screen_filter");
		// The "prefs" key prefixes every stored entity, so it must stay the same for data written
		// by earlier backups to match on restore.
		addHelper("prefs", helper);
	}

	/**
	 * A zero-length array serves only as a monitor object.
	 */
	private final static Object[] backupLock = new Object[0];

	/**
	 * Backup and restore share one lock so they never run at the same time.
	 */

	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
		Logger.log(this, "settings backuped");
		synchronized (backupLock) {
			super.onBackup(oldState, data, newState);
		}
	}

	@Override
	public void onRestore(BackupDataInput data, int appVersionCode,	ParcelFileDescriptor newState) throws IOException {
		Logger.log(this, "settings restored from " + appVersionCode);
		synchronized (backupLock) {
			super.onRestore(data, appVersionCode, newState);
		}
		// This runs after the restored files are written and outside the lock, so anything these
		// calls read from the preference files sees the restored values.
		AppWhitelist.reset(); 
		BlackAppsState.reload();
	}

}
