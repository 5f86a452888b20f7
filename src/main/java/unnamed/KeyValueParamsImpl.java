/*
 * Concrete KeyValueParams that passes both keys straight to its parent.
 */
package unnamed;

public final class KeyValueParamsImpl extends KeyValueParams {
    public KeyValueParamsImpl(String groupKey, String key) {
        super(groupKey, key);
    }
}
