/*
 * Holds parameters in a HashMap and can copy them out with a prefix added to every key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParamMap {
    /*package*/ Map entries;

    public ParamMap() {
        this.entries = new HashMap();
    }

    @Override
    public final String toString() {
        return DisplayFormatter.toDisplayString(this.entries);
    }

    /**
     * Keys and values must be Strings. For example, prefix "cd" and key "1" give "cd1", and a null
     * prefix becomes "null".
     */
    public final Map withPrefix(String prefix) {
        Map result = new HashMap<String, String>();
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            String key = String.valueOf(prefix);
            String entryKey = String.valueOf((String) entry.getKey());
            result.put(entryKey.length() != 0 ? key.concat(entryKey) : new String(key), (String) entry.getValue());
        }
        return result;
    }
}
