/*
 * Value holder for three optional strings. EMPTY is one shared instance with all three null, which
 * is the same content the no-argument constructor gives.
 */
package unnamed;

public final class ConfigValues
{
  public static final ConfigValues EMPTY = new ConfigValues();
  public final String first;
  public final String second;
  public final String third;

  public ConfigValues()
  {
    this(null, null, null);
  }

  public ConfigValues(String paramString1, String paramString2, String paramString3)
  {
    this.first = paramString1;
    this.second = paramString2;
    this.third = paramString3;
  }
}
