/*
 * Abstract callback base in which the attach, start, stop and event hooks default to no-ops, while
 * update, toggle, reset, query and isActive must be implemented.
 */
package unnamed;

public abstract class ScrollListener {
	public void onAttach(Object activity) {}

	public void onStart() {}

	public void onStop() {}

	public void onEvent(Object... answer) {}

	public abstract void onUpdate(Object... answer);

	public abstract boolean onToggle(boolean active);

	public abstract void onReset(Object... answer);

	public abstract Object onQuery(Object... answer);

	public abstract boolean isActive();

}
