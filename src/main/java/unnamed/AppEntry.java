package unnamed;

/**
 * One white app: a package, or one of its services, that keeps data on while it runs. With
 * foreground set it counts while it runs in the foreground (a foreground service, or the app in
 * front); without, while it runs in the background.
 */
public final class AppEntry {
	public String packageName;
	/** The service's class name; null for the whole app. */
	public String serviceName;
	public boolean foreground;

	/** Appends "package[/service][:ongoing]" for the log. */
	public StringBuilder describe(StringBuilder sb) {
		sb.append(packageName);
		if (serviceName != null)
			sb.append('/').append(serviceName);
		if (foreground)
			sb.append(":ongoing");
		return sb;
	}
}
