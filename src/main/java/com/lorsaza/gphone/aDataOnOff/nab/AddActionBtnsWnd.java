/*
 * Hosts the screen for adding notification action buttons. onCreate builds the layout, creates a
 * ListAdapterState only if none exists yet, and attaches the helper fragment. It then wires the OK
 * button to an OkClickListener and shows an ad unless noAds is set. The static getters give
 * listener classes the private helper and button.
 */
package com.lorsaza.gphone.aDataOnOff.nab;

import android.os.Bundle;
import android.widget.Button;

import com.lorsaza.gphone.aDataOnOff.R;

import unnamed.ActivityChecks;
import unnamed.AddActionBtnsFragment;
import unnamed.ListAdapterState;
import unnamed.OkClickListener;

public class AddActionBtnsWnd extends ActivityChecks {

    private AddActionBtnsFragment actionHelper;
    public ListAdapterState adapter;
    private Button okButton;
    public boolean noAds = false;

    public static AddActionBtnsFragment getActionHelper(AddActionBtnsWnd wnd) {
        return wnd.actionHelper;
    }

    public static Button getOkButton(AddActionBtnsWnd wnd) {
        return wnd.okButton;
    }

    @Override
    public String getScreenPath() {
        return "/ActionBtn/Add";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_action_btns_wnd);
        setToolbar(R.id.toolbar_top);

        // adapter is public, so a value assigned before onCreate, for example by a subclass, is
        // kept; only a null adapter is replaced.
        if (adapter == null) {
            adapter = new ListAdapterState(this);
        }

        actionHelper = AddActionBtnsFragment.attach(this);

        okButton = (Button) findView(R.id.ok);
        okButton.setOnClickListener(new OkClickListener(this));
        if (!noAds) {
            showAd("/Ad/ActionBtn/Add");
        }
    }
}
