/*
 * Base for tasks built from a name, a config entry and a task source. A key, a session and a delay
 * are all fixed at construction.
 */
package unnamed;

public abstract class ScheduledTask
  implements InfoProvider
{
  public final long delayNanos;
  public final String key;
  public final ConfigEntry2 info;
  public final long lastRunTime;
  public final String name;
  public final UriLocator session;

  ScheduledTask(String paramString, ConfigEntry2 paramConfigEntry2, TaskSource paramTaskSource, byte paramByte)
  {
    // The byte argument is ignored. This constructor only delegates.
    this(paramString, paramConfigEntry2, paramTaskSource);
  }

  private ScheduledTask(String paramString, ConfigEntry2 paramConfigEntry2, TaskSource paramTaskSource)
  {
    this.name = paramString;
    this.lastRunTime = -1L;
    this.info = paramConfigEntry2;
    // lastRunTime is always -1 here, so a name "a" with config key "b" gives the key "a.b.-1".
    this.key = paramString + "." + paramConfigEntry2.key + "." + this.lastRunTime;
    // Hands the partly built task to the source, so lastRunTime, info and key are already set when
    // createSession sees it.
    this.session = paramTaskSource.createSession(this);
    // Derived from the source's offset and timescale, with a factor of 1000000.
    this.delayNanos = TimeUtil.scale(paramTaskSource.offset, 1000000L, paramTaskSource.timescale);
  }

  public final ConfigEntry2 getInfo()
  {
  	return info;
  }

  public abstract TaskEvent createEvent();

  public abstract UriLocator getSession();

}
