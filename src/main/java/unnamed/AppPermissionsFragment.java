/*
 * Lists the app's permissions and lets the user open the system settings screens for the overlay
 * and write-settings permissions. onCreate loads the list and hands it to the adapter. Each
 * settings screen is started with request code 10, and a result with that code makes
 * onActivityResult reload the list in place, refresh the host window and redraw. The host activity
 * must be a ManageAppPermissionsWnd, because both onCreate and onActivityResult cast to it.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.base.gab.PermissionMgr.ManageAppPermissionsWnd;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.M)
public final class AppPermissionsFragment extends EmptyListFragment {
    private ArrayList permissionList;

    /**
     * Static accessor that returns the fragment's own list object, so callers see the in-place
     * reloads done in onActivityResult.
     */
    public static ArrayList getPermissionList(AppPermissionsFragment frg) {
        return frg.permissionList;
    }

    /**
     * Reuses the fragment already registered under the tag, or adds a new one into contentId.
     * Because commit runs asynchronously, a newly created fragment may not be attached yet when it
     * is returned.
     */
    public static AppPermissionsFragment getOrAddFragment(FragmentActivity activity, int contentId) {
        final FragmentManager dlgHost = activity.getSupportFragmentManager();
        AppPermissionsFragment frg = (AppPermissionsFragment) dlgHost
                .findFragmentByTag("MyListFrg");

        if (null == frg) {
            frg = new AppPermissionsFragment();
            dlgHost.beginTransaction()
                    .add(contentId, frg, "MyListFrg")
                    .commit();
        }

        return frg;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        permissionList = PermissionUtils.getAppPermissions(getActivity());
        ManageAppPermissionsWnd.refresh((ManageAppPermissionsWnd) getActivity());
        setListAdapter(new PermissionListAdapter(this, getActivity()));
        setListShown(true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10) {
            // Clearing and refilling keeps the same list object, so anything holding the reference
            // from getPermissionList sees the new entries.
            permissionList.clear();
            permissionList.addAll(PermissionUtils.getAppPermissions(getActivity()));
            ManageAppPermissionsWnd.refresh((ManageAppPermissionsWnd) getActivity());
            ((PermissionListAdapter) getListView().getAdapter()).notifyDataSetChanged();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Ignores clicks that arrive before the list is loaded or fall outside its bounds.
        if (permissionList == null || position < 0 || position >= permissionList.size())
            return;

        final Context ctx = getActivity();
        final PermissionEntry item = (PermissionEntry) permissionList.get(position);

        // Only these two permissions are handled; a click on any other entry does nothing.
        if (item.permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            try {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + ctx.getPackageName())), 10);
            } catch (Exception ign) {
                // The launch can fail, for example when no activity handles the intent. In that
                // case the user sees an error dialog and the failure is logged.
                ConfirmDialogFragment.show(this, getString(R.string.bl_error),
                        getString(R.string.bl_no_app_found));
                Logger.log(ctx, "failed to launch ACTION_MANAGE_OVERLAY_PERMISSION wnd!", ign);
            }

            return;
        }

        if (item.permission.equals(Manifest.permission.WRITE_SETTINGS)) {
            try {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + ctx.getPackageName())), 10);
            } catch (Exception ign) {
                ConfirmDialogFragment.show(this, getString(R.string.bl_error),
                        getString(R.string.bl_no_app_found));
                Logger.log(ctx, "failed to launch ACTION_MANAGE_WRITE_SETTINGS wnd!", ign);
            }

            return;
        }
    }
}
