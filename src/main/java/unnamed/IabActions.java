package unnamed;

/**
 * Actions that start iab.LicSrvc for the Market billing's notifications: confirm the given
 * notification ids, or ask for the purchase information of one.
 */
public final class IabActions {
	public static final String ACTION_CONFIRM_NOTIFICATION = "com.lorsaza.gphone.iab.CONFIRM_NOTIFICATION";
	public static final String ACTION_REMOVE_NOTIFICATION = "com.lorsaza.gphone.iab.REMOVE_NOTIFICATION";

	private IabActions() {
	}
}
