/*
 * Maps a billing result number to a fixed English message for the user; numbers 1 to 9 each have
 * their own text.
 */
package unnamed;

/**
 * The messages of the billing results, by number.
 */
final class BillingMessages {
	private BillingMessages() {
	}

	static String describe(int id) {
		switch (id) {
		case 1:
			return "In-app billing is not supported on this device.";
		case 2:
			return "The billing service could not be reached.";
		case 3:
			return "Billing is set up.";
		case 4:
			return "The billing service is not available on this device.";
		case 5:
			return "The purchase was canceled; nothing was paid.";
		case 6:
			return "The purchase could not be completed.";
		case 7:
			return "The purchase could not be verified.";
		case 8:
			return "The purchase data could not be read.";
		case 9:
			return "The purchases could not be refreshed.";
		// Any other number, zero and negatives included, falls back to a text with the number, so
		// -1008 gives "Billing error -1008."
		default:
			return "Billing error " + id + ".";
		}
	}
}
