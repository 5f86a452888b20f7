/*
 * Preference fragment that forwards its lifecycle to a presenter taken lazily from the host
 * activity, and exposes preference access through PreferenceHost. The presenter is called after
 * super for onCreate, onStart and onResume, and before super for onActivityCreated, onPause,
 * onStop and onDestroy. Each forward is skipped when the activity's component is null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

@TargetApi(14)
public final class SettingsFragment extends BasePreferenceFragment
    implements PreferenceHost
{

    private SettingsPresenter presenter;

    /**
     * Reuses the fragment already in container i when it is a SettingsFragment; otherwise returns
     * a new, unattached instance that attachToActivity must add.
     */
    static SettingsFragment findOrCreate(Activity activity, int i)
    {
        Fragment fragment = activity.getFragmentManager().findFragmentById(i);
        if (fragment != null && (fragment instanceof SettingsFragment))
        {
            return (SettingsFragment)fragment;
        } else
        {
            return new SettingsFragment();
        }
    }

    private SettingsPresenter getPresenter()
    {
        // Cached after the first non-null lookup; a null result is retried on the next call. The
        // host activity must implement PresenterProvider or the cast fails.
        if (presenter == null)
        {
            presenter = ((PresenterProvider)getActivity()).getComponent();
        }
        return presenter;
    }

    public final void applyStringResource(int i, String s)
    {
        setPreferenceString(i, s);
    }

    public final void attachToActivity(Activity activity, int i)
    {
        FragmentManager fragmentmanager = activity.getFragmentManager();
        // Adds only into an empty container, so a second call, or one after the framework restored
        // a fragment there, does nothing.
        if (fragmentmanager.findFragmentById(i) == null)
        {
            fragmentmanager.beginTransaction().add(i, this).commit();
        }
    }

    public final Activity hostActivity()
    {
        return getActivity();
    }

    public final void onActivityCreated(Bundle bundle)
    {
        SettingsPresenter presenter1 = getPresenter();
        if (presenter1 != null)
        {
            presenter1.onActivityCreated();
        }
        super.onActivityCreated(bundle);
    }

    /**
     * Does nothing; activity results are not handled.
     */
    public final void handleActivityResult(int i, int j, Intent intent)
    {
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        SettingsPresenter presenter1 = getPresenter();
        if (presenter1 != null)
        {
            presenter1.onCreate();
        }
    }

    public final void onDestroy()
    {
        SettingsPresenter presenter1 = getPresenter();
        if (presenter1 != null)
        {
            presenter1.onDestroy();
        }
        super.onDestroy();
    }

    public final void onPause()
    {
        SettingsPresenter presenter1 = getPresenter();
        if (presenter1 != null)
        {
            presenter1.onPause();
        }
        super.onPause();
    }

    public final void onResume()
    {
        super.onResume();
        SettingsPresenter presenter1 = getPresenter();
        if (presenter1 != null)
        {
            presenter1.onResume();
        }
    }

    public final void onStart()
    {
        super.onStart();
        SettingsPresenter presenter1 = getPresenter();
        if (presenter1 != null)
        {
            presenter1.onStart();
        }
    }

    public final void onStop()
    {
        SettingsPresenter presenter1 = getPresenter();
        if (presenter1 != null)
        {
            presenter1.onStop();
        }
        super.onStop();
    }

    /**
     * These accessors expose the fragment's preference manager and screen through PreferenceHost.
     */
    public final PreferenceManager prefManager()
    {
        return getPreferenceManager();
    }

    public final PreferenceScreen prefScreen()
    {
        return getPreferenceScreen();
    }
}
