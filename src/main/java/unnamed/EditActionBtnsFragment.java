/*
 * Fragment that shows the activity's buttons as a drag-to-reorder list. onCreateView builds the
 * SlidingPanel with its float manager and drop listener. onActivityCreated runs once the host
 * activity exists and adds the drag controller, scroll and touch listeners, and a ListModel backed
 * by the activity's ListAdapterState. The static helpers let those listeners save, reload or
 * enable the list, and each one ends in applyChanges, which refreshes status receivers and the
 * connection unless the activity's noAds flag is set.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.nab.EditActionBtnsWnd;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;

public final class EditActionBtnsFragment extends Fragment {
    SlidingPanel listView;
    ListModel adapter;
    AnimHost dragController;
    FloatManager floatManager;

    /**
     * Passing true saves the shared button model before refreshing receivers.
     */
    static void saveAndApply(EditActionBtnsFragment fragment) {
        fragment.applyChanges(true);
    }

    /**
     * Copies the current items from the shared state into the adapter and redraws, then refreshes
     * without saving.
     */
    public static void reloadAdapter(EditActionBtnsFragment fragment) {
        final ListModel listModel = fragment.adapter;
        listModel.items = listModel.state.getItems();
        fragment.adapter.notifyDataSetChanged();
        // ensures change is applied asap
        fragment.applyChanges(false);
    }

    static void enableList(EditActionBtnsFragment fragment, boolean enabled) {
        fragment.setListEnabled(enabled, true);
    }

    /**
     * Reuses a fragment already registered under the tag, so a recreated activity doesn't get a
     * second copy. commit is asynchronous, so a newly added fragment has no views yet when this
     * returns.
     */
    public static EditActionBtnsFragment findOrAdd(FragmentActivity activity) {
        final FragmentManager host = activity.getSupportFragmentManager();
        EditActionBtnsFragment frag = (EditActionBtnsFragment) host.findFragmentByTag("EditActionBtnsFrg");
        if(frag == null) {
            frag = new EditActionBtnsFragment();
            host.beginTransaction().add(R.id.container, frag,
                    "EditActionBtnsFrg").commit();
        }
        return frag;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context ctx = inflater.getContext();
        final SlidingPanel lv = new SlidingPanel(ctx);
        lv.setFloatAlpha(0.8f);
        lv.setDivider(null);
        listView = lv;

        floatManager = new ListFloatManager(this, ctx);
        lv.setFloatViewManager(floatManager);
        lv.setDropListener(new ReorderListener(this));

        return lv;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dragController = new AnimHost(listView, new RemovableListCallback(this));
        listView.setOnScrollListener(new ListScrollListener(dragController));
        listView.setOnTouchListener(new ListTouchListener(this));

        // The cast requires the host to be an EditActionBtnsWnd, and any other activity throws
        // ClassCastException. getButtonModel and applyChanges make the same cast.
        EditActionBtnsWnd wnd = (EditActionBtnsWnd) getActivity();
        adapter = new ListModel(wnd, getButtonModel());
        listView.setAdapter(adapter);

        // With noAds set, the list is always enabled. Otherwise it follows the preference. Passing
        // false skips applyChanges because nothing has changed yet.
        if(wnd.noAds) {
            setListEnabled(true, false);
        } else {
            setListEnabled(PrefWnd.isNotiActionBtnsEnabled(getActivity()), false);
        }
    }

    private ListAdapterState getButtonModel() {
        return ((EditActionBtnsWnd) getActivity()).adapter;
    }

    private void setListEnabled(boolean bListEnabled, boolean bSaveSettings) {
        listView.setEnabled(bListEnabled);
        // A disabled list stays visible but is drawn at half opacity.
        ViewAnimationHelper.setAlpha(listView, bListEnabled ? 1.0f : 0.5f);
        if(bSaveSettings) {
            applyChanges(false);
        }
    }

    /**
     * A true argument saves the model before the refresh. A false argument only refreshes
     * receivers and the connection.
     */
    private void applyChanges(boolean reloadState) {
        if(reloadState) {
            getButtonModel().save();
        }
        EditActionBtnsWnd wnd = (EditActionBtnsWnd) getActivity();
        if(!wnd.noAds) {
            StatusReceiverManager.getInstance().updateReceivers(wnd);
            MainRecv.updateConnection(wnd, true);
        }
    }
}
