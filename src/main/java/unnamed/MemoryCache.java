package unnamed;

import java.util.HashMap;

/**
 * In-memory map of cached items (DataProvider: battery level to icon file). Callers hold lock
 * across a lookup and the store that follows it.
 */
public final class MemoryCache extends HashMap {
	public final Object lock = new Object();
}
