/*
 * Obtains an identifier string by connecting to a service with a callback that is created once per
 * fetcher and reused on each call.
 */
package unnamed;

import android.content.Context;

public final class IdFetcher
{

    private final ServiceCallback callback = new IdServiceCallback(this);
    private final ServiceConnector connector = new ServiceConnector();

    public IdFetcher()
    {
    }

    public final String fetchId(Context context)
    {
        String s;
        try
        {
            // Any failure is logged and yields null, as does an empty result.
            s = (String)connector.connect(context, callback);
        }
        catch (Exception e)
        {
            LibraryLog.log();
            return null;
        }
        if ("".equals(s))
        {
            s = null;
        }
        return s;
    }
}
