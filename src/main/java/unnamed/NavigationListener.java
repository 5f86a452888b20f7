package unnamed;

/**
 * Told by ServiceMonitor, once a second while its screen shows, what to refresh: 0 the running
 * times, 1 the rows' data, 2 the whole list (the running services changed).
 */
public interface NavigationListener {
	void onNavigationItemSelected(int position);
}
