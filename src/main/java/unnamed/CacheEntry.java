/*
 * Holds one cached key/value pair with its expiry time, a persistence flag and a private copy of
 * the response headers.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CacheEntry {
    final String key;
    final long timestamp;
    final String value;

    long expiresAt;
    final boolean persistent;
    final Map extras;

    public CacheEntry(String key, String data, boolean isPersistent, long expiresAt,
            Map responseHeaders) {
        Preconditions.checkNotEmpty(key);
        Preconditions.checkNotEmpty(data);
        // timestamp is always 0 here; expiresAt is the only time the caller supplies and, being
        // non-final, it can be changed later.
        this.timestamp = 0L;
        this.key = key;
        this.value = data;
        this.persistent = isPersistent;
        this.expiresAt = expiresAt;

        if (responseHeaders != null) {
            // A new HashMap copy means later changes to the caller's map don't reach this entry; a
            // null map becomes an immutable empty map.
            this.extras = new HashMap(responseHeaders);
        } else {
            this.extras = Collections.emptyMap();
        }
    }
}
