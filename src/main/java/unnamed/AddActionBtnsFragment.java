/*
 * Shows a selectable list of actions inside the host activity's container and keeps that
 * activity's OK button enabled only while at least one action is selected. The fragment is
 * attached once by tag, builds its list adapter from the host activity's own adapter, and saves
 * and restores the selection across state changes. Each tap flips the selection of one action and
 * refreshes both the list and the button.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.nab.AddActionBtnsWnd;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

public final class AddActionBtnsFragment extends BaseListFragment implements DialogResultListener {
  /**
   * Reuses the fragment already registered under the tag, so repeated calls add only one instance
   * to the container.
   */
  public static AddActionBtnsFragment attach(FragmentActivity act) {
    FragmentManager mgr = act.getSupportFragmentManager();
    AddActionBtnsFragment f = (AddActionBtnsFragment)
        mgr.findFragmentByTag("AddActionBtnsFrg");
    if (f == null) {
      f = new AddActionBtnsFragment();
      mgr.beginTransaction().add(R.id.container, f,
          "AddActionBtnsFrg").commit();
    }
    return f;
  }

  private ActionListAdapter adapter;

  static ActionListAdapter getAdapter(AddActionBtnsFragment fragment) {
    return fragment.adapter;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getListView().setDivider(null);
    AddActionBtnsWnd act = (AddActionBtnsWnd) getActivity();
    // The host activity's adapter is wrapped here, which only works when the host is an
    // AddActionBtnsWnd; the cast fails for any other activity.
    adapter = new ActionListAdapter(act, act.adapter);
    setListAdapter(adapter);

    // The selection is put back only after the adapter exists, because the restore writes into
    // that adapter.
    if (savedInstanceState != null) {
      adapter.restoreSelection(savedInstanceState);
    }

    super.setListShown(true, true);
    // The OK button is enabled only with a non-empty selection. With zero keys it stays disabled,
    // so a freshly created list cannot be confirmed.
    AddActionBtnsWnd.getOkButton(
        (AddActionBtnsWnd) getActivity()).setEnabled(
        adapter.selectedKeys.size() > 0);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The selection can only be saved when onActivityCreated has already built the adapter.
    if (adapter != null) {
      adapter.saveSelection(outState);
    }
  }

  @Override
  public final void onItemClick(int idx) {
    ActionListAdapter adt = adapter;
    // The action's id is the selection key. Tapping an item twice selects it and then clears it
    // again.
    String pkgName = adt.getAction(idx).id;
    adt.setSelected(pkgName,
        !adt.isSelected(pkgName));
    adt.notifyDataSetChanged();
    AddActionBtnsWnd.getOkButton(
        (AddActionBtnsWnd) getActivity()).setEnabled(
        adapter.selectedKeys.size() > 0);
  }

  @Override
  public final void onDialogResult(String tag) {
    Intent i = new Intent(getActivity(),
        StatusWnd.class);
    i.putExtra(BaseStartActivity.EXTRA_SWITCH, 1);
    startActivity(i);
  }
}
