package unnamed;

/**
 * Switch-case numbers for Mode constants.
 */
final class OrdinalMapping {
	// Maps each mode to its switch case; missing fields are skipped
	static final int[] modeCases = new int[Mode.values().length];

	static {
		try {
			// Slots are indexed by the constant minus one, so a constant of 1 lands in slot 0.
			modeCases[Mode.PRIMARY - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			modeCases[Mode.SECONDARY - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
