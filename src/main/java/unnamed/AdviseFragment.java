/*
 * Puts a single advice fragment into the container of an AdviseWnd activity. The fragment takes
 * its view from that activity's layout and asks the activity to show an ad once the activity is
 * created.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.st.AdviseWnd;

public final class AdviseFragment extends Fragment {
  private static final String TAG = AdviseFragment.class.getName();

  public static void show(AdviseWnd act) {
    FragmentManager mgr = act.getSupportFragmentManager();
    // The tag lookup makes repeated show calls add only one fragment.
    if (null == mgr.findFragmentByTag(TAG)) {
      // commitAllowingStateLoss lets this run after the activity has saved its state, although the
      // add can then be lost on restore.
      mgr.beginTransaction().add(R.id.container,
          new AdviseFragment(), TAG).commitAllowingStateLoss();
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return AdviseWnd.inflateLayout(inflater, container);
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    AdviseWnd act = (AdviseWnd) getActivity();
    // This runs after the activity is created, so the ad request happens only once the host and
    // its view exist.
    act.showAd("/Ad/Advise");
  }
}
