/*
 * Keeps an insertion-ordered list of distinct classes; addClass returns false for a class already
 * present, and iteration follows the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClassSet implements Iterable {
	ArrayList classes;

	public ClassSet() {
		classes = new ArrayList();
	}

	public final boolean addClass(Class clazz) {
		if (classes.contains(clazz))
			return false;
		else
			return classes.add(clazz);
	}

	@Override
	public final Iterator iterator() {
		return classes.iterator();
	}
}
