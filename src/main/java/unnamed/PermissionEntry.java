package unnamed;

/**
 * One permission the app asks for: its name, its label for the user and whether it is granted.
 */
public final class PermissionEntry {
    public String permission;
    public String label;
    public boolean granted;
}
