/*
 * A contract for getting and setting a scroll state, a priority and a count; setPriority may throw
 * InterruptedException.
 */
package unnamed;

public interface ScrollStateHolder {

	void setState(ScrollState state);
	ScrollState getState();

	int getPriority();
	void setPriority(int priority) throws InterruptedException;

	void setCount(int count);
	int getCount();
}
