/*
 * Formats a number with at most one fractional digit and no forced trailing zero, so 3.0 gives "3"
 * and 3.14 gives "3.1".
 */
package unnamed;

import java.text.DecimalFormat;

public final class NumberFormatter {
	private static DecimalFormat formatter;

	public static String format(double number) {
		// The DecimalFormat is created lazily on first use and then shared by every later call.
		if (formatter == null) {
			formatter = new DecimalFormat("0.#");
		}
		final DecimalFormat df = formatter;

		try {
			df.setGroupingSize(3);
		} catch (Exception ex) {
		}
		return df.format(number);
	}
}
