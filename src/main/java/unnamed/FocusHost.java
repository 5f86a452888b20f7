/*
 * Binds a framework preference hierarchy into a ListView from a support fragment. onCreate makes
 * the PreferenceManager, onCreateView supplies the list, and onActivityCreated keeps it.
 * setPreferenceScreen and addPreferencesFromResource feed screens in, and the fragment's results,
 * stop and destroy are passed on to the manager. The manager's non-public methods are reached
 * through call(), so they only work after onCreate.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Method;

/**
 * A support-library fragment that shows a framework preference hierarchy in a ListView: it owns a
 * PreferenceManager, inflates preference XML into it, binds the screen to its list (message 1 of
 * RefreshHandler) and hands the activity's results, stop and destroy on to the preferences.
 */
public abstract class FocusHost extends Fragment {
    PreferenceManager preferenceManager;
    ListView listView;
    private final Handler handler = new RefreshHandler(this);
    private final Runnable requestFocus = new FocusableViewRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(getActivity(), 100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) getView();
        // A screen set before the view existed is bound here; otherwise binding waits for the
        // message that setPreferenceScreen posts.
        if (getPreferenceScreen() != null) {
            refreshFocus();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        call("dispatchActivityStop", new Class<?>[0]);
    }

    @Override
    public void onDestroyView() {
        // Drops a pending bind and focus request so neither runs after the list reference is
        // cleared below.
        handler.removeMessages(1);
        handler.removeCallbacks(requestFocus);
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        call("dispatchActivityDestroy", new Class<?>[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        call("dispatchActivityResult", new Class<?>[] { int.class, int.class, Intent.class },
                requestCode, resultCode, data);
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public PreferenceScreen getPreferenceScreen() {
        return (PreferenceScreen) call("getPreferenceScreen", new Class<?>[0]);
    }

    /** Shows the screen; the list is bound on the next message loop, as often as it changes. */
    public void setPreferenceScreen(PreferenceScreen screen) {
        // A null result from call (no manager yet) or a false one sends nothing, and hasMessages
        // folds repeated calls into one bind. For example, three resources added in a row post one
        // message.
        if (Boolean.TRUE.equals(call("setPreferences", new Class<?>[] { PreferenceScreen.class }, screen))
                && screen != null && !handler.hasMessages(1)) {
            handler.sendEmptyMessage(1);
        }
    }

    public void addPreferencesFromResource(int preferencesResId) {
        Activity activity = getActivity();
        // Passing the current screen makes each inflation add to the same root; the first call
        // passes null and gets a new screen.
        setPreferenceScreen(preferenceManager.inflateFromResource(activity, preferencesResId,
                getPreferenceScreen()));
    }

    public Preference findPreference(CharSequence key) {
        return preferenceManager == null ? null : preferenceManager.findPreference(key);
    }

    /** Binds the current screen to the list and lets the list take the focus. */
    final void refreshFocus() {
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null && listView != null) {
            screen.bind(listView);
            // Posted rather than run, so the focus request happens on a later pass of the message
            // loop, after the bind.
            handler.post(requestFocus);
        }
    }

    private Object call(String name, Class<?>[] types, Object... args) {
        if (preferenceManager == null) {
            return null;
        }
        try {
            // getDeclaredMethod finds only methods PreferenceManager declares itself, matched on
            // exact parameter types. Any failure, including an exception thrown inside the invoked
            // method, surfaces as IllegalStateException.
            Method m = PreferenceManager.class.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(preferenceManager, args);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
