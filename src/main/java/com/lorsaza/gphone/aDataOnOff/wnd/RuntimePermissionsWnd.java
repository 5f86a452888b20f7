/*
 * Asks the user for a set of Android permissions passed in by a caller, and reports the outcome
 * back to that caller through the activity result. The static request methods first check whether
 * the permissions are already held and start this window only when they are not. onCreate reads
 * the list and encodes which known permissions it contains as bit flags. It presets a canceled
 * result, builds a single PermissionRequest, and then either runs the granted callbacks or asks
 * the system. Replies arrive through onRequestPermissionsResult or onResultReceived, and the
 * window ends in onPermissionsDenied with a canceled result or in OnRequiredPermissionsGranted
 * with RESULT_OK.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArraySet;
import android.widget.FrameLayout;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetProviderScreenFilter;
import com.lorsaza.gphone.aDataOnOff.widget41.WidgetQuickButtonsProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContext;
import unnamed.Logger;
import unnamed.FragmentDialogs;
import unnamed.PermissionCallbacks;
import unnamed.PermissionRequest;
import unnamed.PermissionUtils;
import unnamed.PhoneStateUtils;
import unnamed.ResultDelayHandler;
import unnamed.RunAfterPermissionsGranted;
import unnamed.ScreenFilterPrefs;
import unnamed.AdLifecycle;
import unnamed.ActivityChecks;

public final class RuntimePermissionsWnd extends ActivityChecks implements PermissionCallbacks {
	static private final String CLASS_NAME = RuntimePermissionsWnd.class.getName();
	/**
	 * The extra keys start with the fully qualified class name, so they cannot collide with the
	 * extras of other components.
	 */
	static private final String EXTRA_PERMISSIONS = CLASS_NAME + ".ps";
	static private final String EXTRA_BUNDLE = CLASS_NAME + ".cd";
	static private final String EXTRA_FLAGS = CLASS_NAME + ".pc";
	/**
	 * One bit per known permission, OR-ed into permissionFlags and returned under EXTRA_FLAGS; a
	 * request naming both overlay and phone state yields 0x5.
	 */
	static private final int PERM_OVERLAY = 0x00000001;
	static private final int PERM_WRITE_SETTINGS = 0x00000002;
	static private final int PERM_PHONE_STATE = 0x00000004;
	/**
	 * Delays result delivery on Android 8.0+ and owns the dialog fragment key; it is released in
	 * onDestroy.
	 */
	private ResultDelayHandler handler;
	private String[] permissions;
	private int permissionFlags;
	private Bundle callbackBundle;
	/**
	 * Built once in onCreate, with requestCode equal to permissionFlags.
	 */
	private PermissionRequest helper;

	static public PermissionRequest getHelper(RuntimePermissionsWnd wnd) {
		return wnd.helper;
	}

	@Override
	public AdLifecycle createDelegate() {
		return null;
	}

	@Override
	public String getScreenPath() {
		return "/RuntimePermissions";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
		// Set before anything else, so an early finish on an empty list still reports canceled,
		// with no extras.
		setResult(RESULT_CANCELED);
		handler = new ResultDelayHandler(this);
		permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
		if (permissions == null || permissions.length == 0) {
			finish();
			return;
		}
		callbackBundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
		// For example, a request holding only WRITE_SETTINGS gives flags 0x2, because each subset
		// check here uses a one-element array.
		permissionFlags = 0;
		if (isSubsetOfRequested(overlayPermissions()))
			permissionFlags |= PERM_OVERLAY;
		if (isSubsetOfRequested(writeSettingsPermissions()))
			permissionFlags |= PERM_WRITE_SETTINGS;
		if (isSubsetOfRequested(phoneStatePermissions()))
			permissionFlags |= PERM_PHONE_STATE;
		final Intent intent = new Intent();
		intent.putExtra(EXTRA_FLAGS, permissionFlags);
		intent.putExtra(EXTRA_BUNDLE, callbackBundle);
		// Preset so that any finish that does not go through the granted callback still returns
		// the flags and the caller's bundle.
		setResult(RESULT_CANCELED, intent);
		if (null == helper) {
			final int permissionFlags = RuntimePermissionsWnd.this.permissionFlags;
			final String[] permissions = RuntimePermissionsWnd.this.permissions;
			final boolean isActivity = this instanceof Activity;
			final boolean isSupportFragment = ((Object) this) instanceof Fragment;
			final boolean supportsPermissions = Build.VERSION.SDK_INT >= 23;
			final boolean isFrameworkFragment;
			if (Build.VERSION.SDK_INT >= 11) {
				isFrameworkFragment = ((Object) this) instanceof android.app.Fragment;
			} else {
				isFrameworkFragment = false;
			}
			// The caller must be an Activity, a support Fragment, or a framework Fragment on API
			// 23 and above; anything else throws.
			if (!isSupportFragment && !isActivity && !(isFrameworkFragment && supportsPermissions)) {
				if (isFrameworkFragment) {
					throw new IllegalArgumentException(
							"Target Android needs to be greater than 23 if caller is android.app.Fragment");
				} else {
					throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
				}
			}
			// The class declares PermissionCallbacks, so this branch builds the request.
			if (this instanceof PermissionCallbacks) {
				final PermissionRequest request = new PermissionRequest();
				request.caller = this;
				request.mode = 80;
				// The request code is the flag value, which onRequestPermissionsResult later
				// compares against.
				request.requestCode = permissionFlags;
				request.permissions = permissions;
				request.showRationale = true;
				helper = request;
			} else {
				throw new IllegalArgumentException("Caller must implement PermissionCallbacks.");
			}
		}
		final PermissionRequest pending = helper;
		// When everything is already granted, the callbacks run at once and no system prompt
		// appears; when no Activity can be resolved from the caller, nothing is requested and the
		// canceled result stays.
		if (pending.allGranted()) {
			PermissionRequest.runGrantedCallbacks(pending.caller, pending.requestCode);
		} else if (PermissionRequest.activityOf(pending.caller) != null) {
			PermissionRequest.request(pending.caller, pending.permissions, pending.requestCode);
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null)
			handler.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		/* Prevent finishing this activity */
	}

	@Override
	public void onResultReceived(int requestCode, int resultCode, final Intent data) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			// Below Android 8.0 the result goes to the helper first and falls through to super
			// only when there is no helper or it did not handle the result.
			if (helper == null || helper.handleActivityResult(requestCode) == false)
				super.onResultReceived(requestCode, resultCode, data);
			return;
		}
		/* On Android 8.0+ a dialog is shown and the result is delivered after a short delay */
		final ResultDelayHandler handler = this.handler;
		final RuntimePermissionsWnd root = ((RuntimePermissionsWnd) handler.getOwner());
		// Nothing is delivered when the handler no longer has an owner.
		if (root == null)
			return;
		// The dialog is shown only if none is found already, and its tag is stored so that later
		// calls can find it.
		if (null == handler.findFragment(root)) {
			final Fragment fragment = FragmentDialogs.show(root, null, root.getString(2131230864));
			if (fragment != null) {
				handler.fragmentKey = fragment.getTag();
			} else {
				handler.fragmentKey = null;
			}
		}
		// Any pending message is removed first, so results arriving within 800 ms collapse into
		// one delayed delivery carrying the latest codes and data.
		handler.removeMessages(100);
		handler.sendMessageDelayed(Message.obtain(handler, 100, requestCode, resultCode, data), 800);
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		if (helper != null) {
			boolean handled = false;
			final PermissionRequest request = helper;
			if (request.requestCode == requestCode) {
				final ArrayList<String> granted = new ArrayList<>();
				final ArrayList<String> denied = new ArrayList<>();
				for (int i = 0; i < permissions.length; i++) {
					final String perm = permissions[i];
					// With an Activity available, the actual permission state is re-checked
					// instead of trusting grantResults, and grantedPermissions is kept in step
					// with it.
					final Activity activity = PermissionRequest.activityOf(request.caller);
					if (activity != null ? PermissionUtils.hasPermissions(activity, perm)
							: grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						granted.add(perm);
						request.grantedPermissions.add(perm);
					} else {
						denied.add(perm);
						request.grantedPermissions.remove(perm);
					}
				}
				if (!granted.isEmpty())
					request.onGranted(granted);
				if (!denied.isEmpty())
					request.onDenied(denied);
				// The granted callbacks run only when at least one permission was granted and none
				// was denied; a mixed reply calls both onGranted and onDenied but not the
				// callbacks.
				if (!granted.isEmpty() && denied.isEmpty())
					PermissionRequest.runGrantedCallbacks(request.caller, request.requestCode);
				handled = true;
			}
			if (handled)
				return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onPermissionsGranted(List<String> perms) {
		Logger.log(this, "granted permissions:" + perms);
	}

	@Override
	public void onPermissionsDenied(List<String> perms) {
		Logger.log(this, "denied permissions:" + perms);
		// Ends the window with a canceled result that still carries the flags and bundle, so the
		// caller can tell which request failed.
		final Intent intent = new Intent();
		intent.putExtra(EXTRA_FLAGS, permissionFlags);
		intent.putExtra(EXTRA_BUNDLE, callbackBundle);
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	@RunAfterPermissionsGranted(requestCode = -1)
	final void OnRequiredPermissionsGranted() {
		Logger.log(this, permissions.length + " permissions granted");
		final Intent intent = new Intent();
		intent.putExtra(EXTRA_FLAGS, permissionFlags);
		intent.putExtra(EXTRA_BUNDLE, callbackBundle);
		// RESULT_OK is the only success path; every other exit leaves the preset canceled result.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	static public boolean requestAllPermissions(Activity activity) {
		// An ArraySet drops duplicates when several conditions need the same permission.
		final ArraySet<String> permissions = new ArraySet<String>();
		final AppContext pref = AppContext.getInstance();
		if (PrefWnd.isNotiActionBtnsEnabled(pref) || WidgetQuickButtonsProvider.hasWidgets(pref))
			Collections.addAll(permissions, writeSettingsPermissions());
		if (PrefWnd.isAppEnabled(pref) && PhoneStateUtils.isRequired(pref))
			Collections.addAll(permissions, phoneStatePermissions());
		// Overlay is needed when the app is enabled and any of these holds: screen filter pref 1
		// is on, day mode with the day filter, night mode with the night filter, screen-filter
		// widgets exist, or notification buttons or quick-button widgets are in use.
		if (PrefWnd.isAppEnabled(pref)) {
			boolean grantOverlay = ScreenFilterPrefs.isEnabled(pref, 1);
			if (!grantOverlay && ((PrefWnd.isDayMode(pref) && PrefWnd.isScreenFilterDay(pref)) || (PrefWnd.isNightMode(pref) && PrefWnd.isScreenFilterNight(pref))))
				grantOverlay = true;
			if (!grantOverlay)
				grantOverlay = WidgetProviderScreenFilter.hasWidgets(pref);
			if (!grantOverlay)
				grantOverlay = PrefWnd.isNotiActionBtnsEnabled(pref) || WidgetQuickButtonsProvider.hasWidgets(pref);
			if (grantOverlay)
				Collections.addAll(permissions, overlayPermissions());
		}
		// Request code 101 identifies this combined request in the caller's activity result.
		return startPermissionRequest(activity, 101, permissions.toArray(new String[permissions.size()]));
	}

	static public boolean requestOverlayPermission(Activity activity, int requestCode) {
		return startPermissionRequest(activity, requestCode, overlayPermissions());
	}

	static public boolean requestWriteSettingsPermission(Activity activity, int requestCode) {
		return startPermissionRequest(activity, requestCode, writeSettingsPermissions());
	}

	static public boolean hasOverlayPermission(Context context) {
		return PermissionUtils.hasPermissions(context, overlayPermissions());
	}

	static public boolean hasWriteSettingsPermission(Context context) {
		return PermissionUtils.hasPermissions(context, writeSettingsPermissions());
	}

	/**
	 * Returns true without starting anything when all permissions are held; otherwise it launches
	 * this window and returns false, and the outcome reaches the caller's activity result with the
	 * given requestCode.
	 */
	static private boolean startPermissionRequest(Activity activity, int requestCode, String[] permissions) {
		if (PermissionUtils.hasPermissions(activity, permissions)) {
			return true;
		} else {
			final Intent intent = new Intent(activity, RuntimePermissionsWnd.class);
			intent.putExtra(RuntimePermissionsWnd.EXTRA_PERMISSIONS, permissions);
			activity.startActivityForResult(intent, requestCode);
			return false;
		}
	}

	static private String[] overlayPermissions() {
		return new String[]{"android.permission.SYSTEM_ALERT_WINDOW"};
	}

	static private String[] writeSettingsPermissions() {
		return new String[]{"android.permission.WRITE_SETTINGS"};
	}

	static private String[] phoneStatePermissions() {
		return new String[]{"android.permission.READ_PHONE_STATE"};
	}

	/**
	 * Returns true when every entry of subset appears in the requested permissions, so an empty
	 * subset gives true; with the request {READ_PHONE_STATE}, the overlay subset gives false.
	 */
	private boolean isSubsetOfRequested(String[] subset) {
		for (String s : subset) {
			boolean found = false;
			for (String s2 : permissions) {
				if (s.equals(s2)) {
					found = true;
					break;
				}
			}
			if (!found)
				return false;
		}
		return true;
	}
}
