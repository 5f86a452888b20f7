package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Asks for a set of permissions on behalf of an activity or fragment (the caller, which gets the
 * PermissionCallbacks answer). Ordinary permissions go through Android's permission dialog;
 * overlay and write-settings access have their own settings pages, whose return is checked in
 * handleActivityResult.
 */
public final class PermissionRequest {
	private static final String OVERLAY = "android.permission.SYSTEM_ALERT_WINDOW";
	private static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";

	public Object caller;
	public int mode;
	public int requestCode;
	public String[] permissions;
	public boolean showRationale;
	public final HashSet<String> grantedPermissions = new HashSet<String>();

	public static Activity activityOf(Object caller) {
		if (caller instanceof Activity)
			return (Activity) caller;
		if (caller instanceof Fragment)
			return ((Fragment) caller).getActivity();
		return null;
	}

	public boolean allGranted() {
		Activity activity = activityOf(caller);
		if (activity == null)
			return false;
		return PermissionUtils.hasPermissions(activity, permissions);
	}

	/**
	 * The special permissions open their settings page (one at a time, each answer coming back
	 * under requestCode); the others are asked for together.
	 */
	public static void request(Object caller, String[] permissions, int requestCode) {
		Activity activity = activityOf(caller);
		ArrayList<String> normal = new ArrayList<String>();
		for (String perm : permissions) {
			if (PermissionUtils.hasPermissions(activity, perm))
				continue;
			if (OVERLAY.equals(perm) || WRITE_SETTINGS.equals(perm)) {
				Intent intent = new Intent(OVERLAY.equals(perm) ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
						: Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
				activity.startActivityForResult(intent, requestCode);
				return;
			}
			normal.add(perm);
		}
		if (!normal.isEmpty())
			ActivityCompat.requestPermissions(activity, normal.toArray(new String[normal.size()]), requestCode);
	}

	/**
	 * A settings page came back: all held runs the caller's granted methods, a special
	 * permission still missing is a denial, and anything else is asked for next. False when the
	 * result is not this request's.
	 */
	public boolean handleActivityResult(int code) {
		if (code != requestCode)
			return false;
		if (allGranted()) {
			runGrantedCallbacks(caller, requestCode);
			return true;
		}
		Activity activity = activityOf(caller);
		ArrayList<String> denied = new ArrayList<String>();
		for (String perm : permissions) {
			if ((OVERLAY.equals(perm) || WRITE_SETTINGS.equals(perm))
					&& !PermissionUtils.hasPermissions(activity, perm))
				denied.add(perm);
		}
		if (denied.isEmpty())
			request(caller, permissions, requestCode);
		else
			onDenied(denied);
		return true;
	}

	public void onGranted(List<String> perms) {
		if (caller instanceof PermissionCallbacks)
			((PermissionCallbacks) caller).onPermissionsGranted(perms);
	}

	public void onDenied(List<String> perms) {
		if (caller instanceof PermissionCallbacks)
			((PermissionCallbacks) caller).onPermissionsDenied(perms);
	}

	/** Runs the caller's methods marked for this request code (or for any, -1). */
	public static void runGrantedCallbacks(Object caller, int requestCode) {
		for (Method method : caller.getClass().getDeclaredMethods()) {
			RunAfterPermissionsGranted mark = method.getAnnotation(RunAfterPermissionsGranted.class);
			if (mark == null || (mark.requestCode() != -1 && mark.requestCode() != requestCode))
				continue;
			try {
				method.setAccessible(true);
				method.invoke(caller);
			} catch (Exception e) {
				Logger.log(AppContext.getInstance(), "permission callback", e);
			}
		}
	}
}
