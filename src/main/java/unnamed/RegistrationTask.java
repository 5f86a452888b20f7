/*
 * Runs registration off the main thread. doInBackground builds a Registrar from the context and
 * info and returns its Boolean result, then onPostExecute notifies the listener on the UI thread.
 * The constructor rejects null arguments, so each task starts with a listener.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public final class RegistrationTask extends AsyncTask
{
    private final Context context;
    private final ExtensionInfoBase registrationInfo;
    public RegisterInterface listener;
    private final boolean silent;

    protected final Object doInBackground(Object aobj[])
    {
        return new Registrar(context, registrationInfo).register(silent);
    }

    protected final void onCancelled()
    {
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        // Checked because the listener field is public and may be set to null after construction.
        if (listener != null)
        {
            RegisterInterface registerInterface1 = listener;
            boolean1.booleanValue();
            registerInterface1.onRegistered();
        }
    }

    /**
     * Arguments are checked in order, so the exception names the first null one.
     */
    public RegistrationTask(Context context1, ExtensionInfoBase registrationInformation1, RegisterInterface registerInterface1, boolean flag)
    {
        if (context1 == null)
        {
            throw new IllegalArgumentException("context == null");
        }
        context = context1;
        if (registrationInformation1 == null)
        {
            throw new IllegalArgumentException("registrationInformation == null");
        }
        registrationInfo = registrationInformation1;
        if (registerInterface1 == null)
        {
            throw new IllegalArgumentException("registerInterface == null");
        } else
        {
            listener = registerInterface1;
            silent = flag;
            return;
        }
    }
}
