package unnamed;

/**
 * One button of the notification's action panel (or of a quick-button widget): its key, its
 * action id (see ActionIcons), its label, whether it switches its setting at once (else it opens
 * the setting's page), whether it is left out of the list of buttons to add (it is shown already)
 * and whether the user moved it.
 */
public class ListItem {
	public String id;
	public int actionId;
	public String name;
	public boolean enabled;
	public boolean hidden;
	public boolean modified;
}
