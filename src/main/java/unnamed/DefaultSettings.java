/*
 * Immutable SettingsItem whose fields are all false or null; DEFAULT is the shared instance
 * created at class initialization.
 */
package unnamed;

final public class DefaultSettings implements SettingsItem {
	public static final DefaultSettings DEFAULT;

	public final boolean enabled;

	public final boolean visible;

	public final String title;

	public final boolean locked;

	public final boolean expanded;

	public final String label;

	public final Long startTime;

	public final Long endTime;

	static {
		new SettingsBuilder();
		DEFAULT = new DefaultSettings((byte) 0);
	}

	private DefaultSettings() {
		enabled = false;
		visible = false;
		title = null;
		locked = false;
		expanded = false;
		label = null;
		startTime = null;
		endTime = null;
	}

	/**
	 * The byte argument is ignored; this only delegates to the private no-argument constructor.
	 */
	private DefaultSettings(byte b) {
		this();
	}

}
