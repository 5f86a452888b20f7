package com.lorsaza.gphone.base.gab.PermissionMgr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.AdLifecycle;
import unnamed.AppPermissionsFragment;
import unnamed.BaseActivity;
import unnamed.PermissionEntry;

/**
 * Lists the permissions the app asks for and whether each is granted; BaseActivity opens it when
 * one is missing. Once all of them are granted the window closes.
 */
public class ManageAppPermissionsWnd extends BaseActivity {
    private AppPermissionsFragment listFragment;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ManageAppPermissionsWnd.class));
    }

    /**
     * Called by the list each time it has loaded the permissions.
     */
    public static void refresh(ManageAppPermissionsWnd wnd) {
        // A list restored with the window reports before the window holds it.
        final ArrayList list = wnd.listFragment == null ? null
                : AppPermissionsFragment.getPermissionList(wnd.listFragment);
        if (list == null) {
            return;
        }
        for (Object entry : list) {
            if (!((PermissionEntry) entry).granted) {
                return;
            }
        }
        wnd.finish();
    }

    @Override
    public AdLifecycle createDelegate() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listFragment = AppPermissionsFragment.getOrAddFragment(this, android.R.id.content);
    }
}
