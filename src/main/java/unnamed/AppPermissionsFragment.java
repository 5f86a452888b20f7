package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lorsaza.gphone.base.gab.PermissionMgr.ManageAppPermissionsWnd;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.M)
public final class AppPermissionsFragment extends EmptyListFragment {
    private ArrayList permissionList;

    public static ArrayList getPermissionList(AppPermissionsFragment frg) {
        return frg.permissionList;
    }

    public static AppPermissionsFragment getOrAddFragment(ActivityHost activity, int contentId) {
        final DialogHost dlgHost = activity.getDialogHost();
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

        permissionList = PermissionUtil.getAppPermissions(getHostActivity());
        ManageAppPermissionsWnd.refresh((ManageAppPermissionsWnd) getHostActivity());
        setListAdapter(new PermissionListAdapter(this, getHostActivity()));
        setListShown(true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10) {
            permissionList.clear();
            permissionList.addAll(PermissionUtil.getAppPermissions(getHostActivity()));
            ManageAppPermissionsWnd.refresh((ManageAppPermissionsWnd) getHostActivity());
            ((PermissionListAdapter) getListView().getAdapter()).notifyDataSetChanged();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (permissionList == null || position < 0 || position >= permissionList.size())
            return;

        final Context ctx = getHostActivity();
        final PermissionEntry item = (PermissionEntry) permissionList.get(position);

        if (item.permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            try {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + ctx.getPackageName())), 10);
            } catch (Exception ign) {
                ConfirmDialogFragment.show(this, getString(BabStrings.bl_error),
                        getString(BabStrings.bl_no_app_found));
                Logger2.log(ctx, "failed to launch ACTION_MANAGE_OVERLAY_PERMISSION wnd!", ign);
            }

            return;
        }

        if (item.permission.equals(Manifest.permission.WRITE_SETTINGS)) {
            try {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + ctx.getPackageName())), 10);
            } catch (Exception ign) {
                ConfirmDialogFragment.show(this, getString(BabStrings.bl_error),
                        getString(BabStrings.bl_no_app_found));
                Logger2.log(ctx, "failed to launch ACTION_MANAGE_WRITE_SETTINGS wnd!", ign);
            }

            return;
        }
    }
}
