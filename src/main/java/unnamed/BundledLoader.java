/*
 * AsyncTaskLoader base that carries a Bundle of arguments and caches the last result it delivered.
 * On start it hands back the cached result and reloads only when needed. loadingInProgress is set
 * around the background load under the loader's monitor, so a start during a load does not queue
 * another one. forceLoad and onReset drop the cache.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

public abstract class BundledLoader extends AsyncTaskLoader {
    protected Bundle bundle;
    protected boolean loadingInProgress;
    protected Object result = null;

    public BundledLoader(Context context, Bundle bundle) {
        super(context);
        this.bundle = bundle;
    }

    public final Bundle getBundle() {
        return this.bundle;
    }

    @Override
    public final void deliverResult(Object obj) {
        // A result that arrives after abandon is thrown away. One that arrives while stopped is
        // cached and only delivered on the next start.
        if (!isAbandoned()) {
            this.result = obj;
            if (isStarted()) {
                super.deliverResult(obj);
            }
        }
    }

    // Redelivers a cached result and reloads when the content changed or nothing is cached.
    @Override
    protected final void onStartLoading() {
        if (this.result != null) {
            deliverResult(this.result);
        }
        synchronized (this) {
            // A start while a background load runs returns without checking for content changes,
            // so that flag stays set for a later start.
            if (this.loadingInProgress) {
                return;
            }
        }
        boolean z = takeContentChanged();
        if (z || this.result == null) {
            forceLoad();
        }
    }

    @Override
    protected final void onReset() {
        super.onReset();
        if (this.result != null) {
            this.result = null;
        }
    }

    @Override
    public final void forceLoad() {
        // The cache is cleared before reloading, so a start during the reload does not hand back
        // the stale result.
        if (this.result != null) {
            this.result = null;
        }
        super.forceLoad();
    }

    @Override
    public final void onCanceled(Object data) {
        super.onCanceled(data);
    }

    @Override
    protected final Object onLoadInBackground() {
        synchronized (this) {
            this.loadingInProgress = true;
        }
        Object loadInBackground = super.onLoadInBackground();
        synchronized (this) {
            this.loadingInProgress = false;
            return loadInBackground;
        }
    }
}
