package unnamed;

/**
 * Everything that seems to be in lower case.
 */
final class LowerCaseMatcher extends CharFilter {
	@Override
	public final boolean matches(char ch) {
		// Judges single chars. A surrogate half is never lower case.
		return Character.isLowerCase(ch);
	}
}
