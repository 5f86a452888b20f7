/*
 * Forwards every AsyncTask lifecycle callback to an AsyncTaskOwner, so the owner supplies the
 * behaviour without subclassing AsyncTask itself.
 */
package unnamed;

import android.os.AsyncTask;

final class AsyncTaskDelegate extends AsyncTask {

    final AsyncTaskOwner owner;

    private AsyncTaskDelegate(AsyncTaskOwner owner) {
        super();
        this.owner = owner;
    }

    /**
     * The extra byte argument only selects this constructor; its value is ignored.
     */
    AsyncTaskDelegate(AsyncTaskOwner owner, byte unused) {
        this(owner);
    }

    @Override
    protected final void onPreExecute() {
        owner.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object... args) {
        owner.onProgressUpdate(args);
    }

    /**
     * AsyncTask runs this one on a worker thread; the other forwarded callbacks run on the main
     * thread.
     */
    @Override
    protected final Object doInBackground(Object... args) {
        return owner.doInBackground(args);
    }

    @Override
    protected final void onPostExecute(Object result) {
        owner.onPostExecute(result);
    }

    @Override
    protected final void onCancelled() {
        owner.onCancelled();
    }
}
