/*
 * Analytics hit builder that marks each hit it builds as an event.
 */
package unnamed;

import com.google.android.gms.analytics.HitBuilders.HitBuilder;

public final class EventTag extends HitBuilder
{
    public EventTag()
    {
        set("&t", "event");
    }
}
