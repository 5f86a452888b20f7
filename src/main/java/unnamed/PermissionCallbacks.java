package unnamed;

import java.util.List;

/**
 * The answer to a PermissionRequest: the permissions granted and those denied. (DialogResultListener
 * is another thing: the settings dialogs' answer.)
 */
public interface PermissionCallbacks {
	void onPermissionsGranted(List<String> perms);

	void onPermissionsDenied(List<String> perms);
}
