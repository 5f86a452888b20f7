package unnamed;

public final class EventTag extends AnalyticsHitBuilder
{
    /**
     * Every instance starts with hit type "&t" set to "event".
     */
    public EventTag()
    {
        set("&t", "event");
    }
}
