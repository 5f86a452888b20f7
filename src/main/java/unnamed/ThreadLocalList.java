/*
 * Thread-local holder whose first get() on each thread yields a new, empty ArrayList.
 */
package unnamed;

import java.util.ArrayList;

final class ThreadLocalList extends ThreadLocal {
	protected final Object initialValue() {
		return new ArrayList();
	}
}
