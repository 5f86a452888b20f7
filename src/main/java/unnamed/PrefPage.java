package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * A settings page shown in a plain activity: it inflates a preference XML into its own
 * PreferenceManager, shows the screen (or one nested screen of it) in the layout's
 * android.R.id.list, follows the activity's resume, pause, stop and destroy, and hands the
 * activity's results on to the preferences.
 */
public abstract class PrefPage {
	private final Activity activity;
	private PreferenceManager preferenceManager;
	private PreferenceScreen preferenceScreen;
	private Application.ActivityLifecycleCallbacks callbacks;

	protected PrefPage(Activity activity) {
		this.activity = activity;
	}

	public final Activity getActivity() {
		return activity;
	}

	public final PreferenceManager getPreferenceManager() {
		return preferenceManager;
	}

	public final PreferenceScreen getPreferenceScreen() {
		return preferenceScreen;
	}

	/** Loads the preference XML (onCreate calls loadPrefXml). */
	public abstract void onCreate();

	/** Sets the summaries and listeners of the loaded preferences. */
	public abstract void setupPrefs();

	public abstract void registerListener();

	public abstract void unregisterListener();

	/** Acts on the changes made while the page was shown; runs each time the page pauses. */
	public abstract void applyChanges();

	public void onPause() {
	}

	/** Runs each time the page comes to the front, before the listener is registered. */
	public void updateScreenFilterPrefs() {
	}

	/**
	 * Inflates xmlResId; with a key, the nested PreferenceScreen of that key is the page, and the
	 * activity takes its title.
	 */
	protected final void loadPrefXml(int xmlResId, String key) {
		try {
			PreferenceScreen screen = (PreferenceScreen) PreferenceManager.class
					.getMethod("inflateFromResource", Context.class, int.class, PreferenceScreen.class)
					.invoke(preferenceManager, activity, xmlResId, preferenceScreen);
			if (key != null) {
				Preference pref = screen.findPreference(key);
				if (!(pref instanceof PreferenceScreen)) {
					throw new IllegalArgumentException(key + " is not a PreferenceScreen");
				}
				pref.setDependency(null);
				screen = (PreferenceScreen) pref;
				activity.setTitle(screen.getTitle());
			}
			call("setPreferences", new Class<?>[] { PreferenceScreen.class }, screen);
			preferenceScreen = screen;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * Builds the page once the activity's content view is set: loads it, sets it up, shows it in
	 * android.R.id.list and from then on follows the activity.
	 */
	public final void initialize() {
		try {
			Constructor<PreferenceManager> ctor = PreferenceManager.class
					.getDeclaredConstructor(Activity.class, int.class);
			ctor.setAccessible(true);
			preferenceManager = ctor.newInstance(activity, 100);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
		onCreate();
		setupPrefs();
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		if (list != null && preferenceScreen != null) {
			preferenceScreen.bind(list);
		}
		callbacks = new PageLifecycle(this);
		activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
	}

	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		call("dispatchActivityResult", new Class<?>[] { int.class, int.class, Intent.class },
				requestCode, resultCode, data);
	}

	final void onActivityEvent(int event) {
		switch (event) {
		case PageLifecycle.RESUMED:
			updateScreenFilterPrefs();
			registerListener();
			break;
		case PageLifecycle.PAUSED:
			unregisterListener();
			onPause();
			applyChanges();
			break;
		case PageLifecycle.STOPPED:
			call("dispatchActivityStop", new Class<?>[0]);
			break;
		default:
			call("dispatchActivityDestroy", new Class<?>[0]);
			activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
			break;
		}
	}

	private void call(String name, Class<?>[] types, Object... args) {
		if (preferenceManager == null) {
			return;
		}
		try {
			Method m = PreferenceManager.class.getDeclaredMethod(name, types);
			m.setAccessible(true);
			m.invoke(preferenceManager, args);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** Hands the events of the page's own activity to the page. */
	static final class PageLifecycle implements Application.ActivityLifecycleCallbacks {
		static final int RESUMED = 0, PAUSED = 1, STOPPED = 2, DESTROYED = 3;
		final PrefPage page;

		PageLifecycle(PrefPage page) {
			this.page = page;
		}

		private void post(Activity a, int event) {
			if (a == page.activity) {
				page.onActivityEvent(event);
			}
		}

		@Override public void onActivityCreated(Activity a, Bundle b) { }
		@Override public void onActivityStarted(Activity a) { }
		@Override public void onActivityResumed(Activity a) { post(a, RESUMED); }
		@Override public void onActivityPaused(Activity a) { post(a, PAUSED); }
		@Override public void onActivityStopped(Activity a) { post(a, STOPPED); }
		@Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
		@Override public void onActivityDestroyed(Activity a) { post(a, DESTROYED); }
	}
}
