package unnamed;

/**
 * The host of BlackAppListFragment: hears how many apps are ticked whenever that changes.
 */
public interface CountListener {
	void onCountChanged(int count);
}
