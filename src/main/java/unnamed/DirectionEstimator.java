/*
 * Classifies a character sequence by scanning its characters' BidiClass values 0 and 1. The two
 * shared instances differ only in which class ends the scan early.
 */
package unnamed;

final class DirectionEstimator implements DirectionHeuristic {
	public static final DirectionEstimator ltrInstance = new DirectionEstimator(true);
	public static final DirectionEstimator rtlInstance = new DirectionEstimator(false);

	private final boolean isLtr;

	/**
	 * Returns 2 when no character falls in either class.
	 */
	@Override
	public final int estimate(CharSequence cs, int length) {
		// For the instance built with true: the first class-0 character returns 0, class-1
		// characters alone give 1, and neither class gives 2. The other instance mirrors this: a
		// class-1 character returns 1 early, class-0 characters alone give 0, and neither gives 2.
		int result = 1;
		boolean found = false;
		for (int charCounter = 0; charCounter < length; charCounter++) {
			// Reads indices 0 through length - 1, so length must not exceed cs.length().
			byte dir = Character.getDirectionality(cs.charAt(0 + charCounter));
			switch (BidiClass.of(dir)) {
				case 0:
					if (isLtr)
						return 0;
					found = true;
					break;
				case 1:
					if (!isLtr)
						return 1;
					found = true;
					break;
				default:
					break;
			}
		}
		if (found) {
			if (!isLtr)
				result = 0;
		} else {
			result = 2;
		}
		return result;
	}

	private DirectionEstimator(boolean isLtr) {
		this.isLtr = isLtr;
	}

}
