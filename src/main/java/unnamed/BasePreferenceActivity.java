/*
 * Base for preference screens that adds shared lifecycle handling. The base context is passed
 * through LocaleManager.unwrap before attaching. onCreate starts crash reporting and builds the
 * AdLifecycle delegate the subclass supplies. Pause, resume and destroy are forwarded to that
 * delegate. Create, save-state and destroy are reported to ActivityTracker, and key events are
 * guarded against a destroyed activity.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

public abstract class BasePreferenceActivity extends PreferenceActivity {

    /**
     * Set only after super.onDestroy has returned.
     */
    boolean destroyed;
    /**
     * Cleared at each onCreate and set when the old instance is retained across a configuration
     * change.
     */
    private boolean inConfigChange;
    private boolean resumed;
    private AdLifecycle delegate;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.unwrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so a recreated activity starts out not in a configuration
        // change.
        inConfigChange = false;
        super.onCreate(savedInstanceState);
        CrashReportingInitializer.initialize(this);
        // createDelegate may return null, and every later use checks for that.
        delegate = createDelegate();
        ActivityTracker.onCreate(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        ActivityTracker.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The delegate is destroyed and dropped before super.onDestroy, so it never outlives the
        // activity.
        if (delegate != null) {
            delegate.destroy();
            delegate = null;
        }
        super.onDestroy();
        destroyed = true;
        ActivityTracker.onDestroy(this);
    }

    @Deprecated
    @Override
    public Object onRetainNonConfigurationInstance() {
        inConfigChange = true;
        return super.onRetainNonConfigurationInstance();
    }

    @Override
    protected void onPause() {
        // The flag is cleared and the delegate paused before super.onPause runs, which mirrors
        // onResume, where they follow super.
        resumed = false;
        if (delegate != null) {
            delegate.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (delegate != null) {
            delegate.resume();
        }
    }

    protected abstract AdLifecycle createDelegate();

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Once destroyed, the key is reported as not handled and super is never reached.
        if (BaseActivity.isDestroyedCompat(this)) {
            return false;
        }
        boolean result = true;
        try {
            result = super.onKeyUp(keyCode, event);
        }
        catch (IllegalStateException ignore) {
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (BaseActivity.isDestroyedCompat(this)) {
            return false;
        }
        boolean result = true;
        try {
            result = super.onKeyDown(keyCode, event);
        }
        catch (IllegalStateException ignore) {
        }
        return result;
    }
}
