/*
 * A KeyValueParams built from a key and a value string, adding nothing else.
 */
package unnamed;

public final class StringPairHolder extends KeyValueParams
{
   public StringPairHolder(String key, String value)
   {
      super(key, value);
   }
}
