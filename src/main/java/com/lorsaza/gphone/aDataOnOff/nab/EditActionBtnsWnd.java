/*
 * Manages the list of notification action buttons. A fragment shows the list, an action-bar switch
 * turns the feature on or off, and a menu item opens the add screen for a result. In an unlicensed
 * free build that already holds eight items, the add item instead shows a dialog tagged free2pro,
 * whose result opens StatusWnd. A two-step showcase highlights the drag handle and then the title,
 * and each dismissal advances to the next step. When noAds is set, the switch, the guide item and
 * the ad are left out, and the add item ignores the enable preference.
 */
package com.lorsaza.gphone.aDataOnOff.nab;

import android.support.v7.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;
import com.lorsaza.gphone.base.gab.widget.blSwitch;

import unnamed.ActionBtnsCheckListener;
import unnamed.ActivityChecks;
import unnamed.AppConfig;
import unnamed.BaseStartActivity;
import unnamed.DialogHelper;
import unnamed.DialogResultListener;
import unnamed.EditActionBtnsFragment;
import unnamed.ListAdapterState;
import unnamed.ShowcaseConfig;
import unnamed.ShowcaseEventListener;
import unnamed.ShowcaseView;

public class EditActionBtnsWnd extends ActivityChecks implements ShowcaseEventListener,
        DialogResultListener {

    /**
     * Index of the showcase step to show next: 0 for the drag handle and 1 for the title; any
     * other value stops the sequence.
     */
    private int showcaseStep;
    /**
     * Selects cfg.type for the showcase: 1 when true and 0 when false.
     */
    private boolean hintEnabled;
    private EditActionBtnsFragment manager;
    public ListAdapterState adapter;
    public boolean noAds = false;

    public static EditActionBtnsFragment getManager(EditActionBtnsWnd wnd) {
        return wnd.manager;
    }

    public static void startShowcase(EditActionBtnsWnd wnd) {
        wnd.showShowcase();
    }

    @Override
    public String getScreenPath() {
        return "/ActionBtn/Manage";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_action_btns_wnd);
        setToolbar(R.id.toolbar_top);

        // adapter is public, so one assigned before onCreate is kept; only a null adapter is
        // created here.
        if (adapter == null) {
            adapter = new ListAdapterState(this);
        }

        manager = EditActionBtnsFragment.findOrAdd(this);

        // The switch appears only when ads are allowed, and it starts from the saved enable
        // preference.
        if (!noAds) {
            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                final int linGravity = Gravity.START | Gravity.CENTER_VERTICAL;
                final blSwitch chkEnabled = (blSwitch) inflateWithGravity(ab,
                        R.layout.ab_custom_switch, linGravity);
                chkEnabled.setChecked(PrefWnd.isNotiActionBtnsEnabled(this));
                chkEnabled.setOnCheckedChangeListener(new ActionBtnsCheckListener(this));

                ab.show();
                // Invalidating the menu makes onPrepareOptionsMenu recompute the add item, whose
                // visibility depends on that preference.
                ab.invalidateOptionsMenu();
            }
        }

        // Each creation resets the showcase to step 0 with hints on, but nothing here shows it;
        // startShowcase does.
        showcaseStep = 0;
        hintEnabled = true;
        if (!noAds) {
            showAd("/Ad/ActionBtn/Manage");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 matches the add screen started from onOptionsItemSelected. Only an OK result
        // reloads the adapter, refreshes the fragment's list and rebuilds the menu, because canAdd
        // may have changed.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            adapter.load(EditActionBtnsWnd.this);
            EditActionBtnsFragment.reloadAdapter(manager);
            supportInvalidateOptionsMenu();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_action_btns_wnd, menu);
        if (noAds) {
            menu.findItem(R.id.menu_func_guide).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem itmAdd = menu.findItem(R.id.menu_add);
        if (noAds) {
            // With noAds the add item depends only on canAdd; otherwise the feature must also be
            // enabled in preferences.
            itmAdd.setVisible(adapter.canAdd());
        } else {
            itmAdd.setVisible(PrefWnd.isNotiActionBtnsEnabled(this) && adapter.canAdd());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        final int id = item.getItemId();
        if (id == R.id.menu_add) {
            // Example: an unlicensed free build with 8 items gives 8 >= 8, so the upgrade dialog
            // appears; with 7 items the add screen opens instead.
            if (AppConfig.getInstance().free && !AppConfig.getInstance().licensed &&
                    this.adapter.items.size() >= 8) {
                DialogHelper.show(this, "free2pro",
                        getString(R.string.lic_menu_buy_pro),
                        getString(R.string.quick_setting_num_allowed),
                        getString(R.string.bl_yes),
                        getString(R.string.bl_no));
            } else {
                startActivityForResult(createAddIntent(), 100);
            }
            ret = true;
        } else if (id == R.id.menu_func_guide) {
            // A tour requested from the menu restarts at step 0 with hintEnabled false, so
            // cfg.type becomes 0.
            showcaseStep = 0;
            hintEnabled = false;
            showShowcase();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public final void onDialogResult(String cmd) {
        // Only the free2pro tag is handled and other commands are ignored; cmd must not be null,
        // or equals throws.
        if (cmd.equals("free2pro")) {
            final Intent itt = new Intent(this, StatusWnd.class);
            itt.putExtra(BaseStartActivity.EXTRA_SWITCH, 1);
            startActivity(itt);
        }
    }

    /**
     * Explicit intent for AddActionBtnsWnd, started with request code 100 so onActivityResult can
     * match it.
     */
    public Intent createAddIntent() {
        return new Intent(this, AddActionBtnsWnd.class);
    }

    private void showShowcase() {
        // This check ends the chain, because onShowcaseDismissed increments showcaseStep and calls
        // back in; after step 1 the value 2 stops it.
        if (showcaseStep < 0 || showcaseStep > 1) {
            return;
        }

        // Any exception while building or showing a step is swallowed, which leaves showcaseStep
        // unchanged and ends the sequence.
        try {
            final ShowcaseConfig cfg = new ShowcaseConfig();
            cfg.containerType = 0;
            cfg.type = hintEnabled ? 1 : 0;

            ShowcaseView scv = null;
            if (showcaseStep == 0) {
                cfg.id = "nab_drag";
                scv = ShowcaseView.showForViewId(R.id.drag_handler, this,
                        R.string.scv_move_nab_title, R.string.scv_move_nab_desc, cfg,
                        Gravity.CENTER);
            } else if (showcaseStep == 1) {
                cfg.id = "nab_del";
                scv = ShowcaseView.showForViewId(R.id.title, this, R.string.scv_del_nab_title,
                        R.string.scv_del_nab_desc, cfg, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            if (scv != null) {
                scv.setOnShowcaseEventListener(this);
            } else {
                // When showForViewId returns null, the step is treated as dismissed, which moves
                // straight on to the next step.
                this.onShowcaseDismissed(scv);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onShowcaseDismissed(ShowcaseView showcaseView) {
        if (showcaseView != null) {
            try {
                // The showcase view is removed from the window's decor view; a failure there is
                // ignored and the step still advances.
                final ViewGroup root = (ViewGroup) getWindow().getDecorView();
                root.removeView(showcaseView);
            } catch (Exception e) {
            }
        }
        ++showcaseStep;
        showShowcase();
    }
}
