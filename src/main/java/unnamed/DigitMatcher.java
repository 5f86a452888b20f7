/*
 * Matches any char that Character.isDigit accepts, including non-ASCII Unicode digits.
 */
package unnamed;

final class DigitMatcher extends CharMatcher {
    @Override public final boolean matches(char c) {
        return Character.isDigit(c);
    }
}
