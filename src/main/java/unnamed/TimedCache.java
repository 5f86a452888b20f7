/*
 * Cache settings and backing map. By default, entries expire after 60000 ms with a size of 10 and
 * the map created with 10; with an explicit expiration, the size is 1024 and the map uses its own
 * default.
 */
package unnamed;

public final class TimedCache
{
  private final long expirationMillis;
  private final int maxSize;
  private final CacheMap map;

  public TimedCache()
  {
    this.expirationMillis = 60000L;
    this.maxSize = 10;
    this.map = new CacheMap(10);
  }

  public TimedCache(long paramLong)
  {
    this.expirationMillis = paramLong;
    this.maxSize = 1024;
    this.map = new CacheMap();
  }
}
