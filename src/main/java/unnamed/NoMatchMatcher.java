/*
 * Character matcher that matches no character: or returns the other matcher unchanged and rejects
 * null, and matchesAllOf holds only for an empty sequence.
 */
package unnamed;

final class NoMatchMatcher extends CharMatcher {
    @Override
    public final CharMatcher or(CharMatcher other) {
        return (CharMatcher) Preconditions.checkNotNull(other);
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }

    @Override
    public final boolean matchesAllOf(CharSequence charSequence) {
        return charSequence.length() == 0;
    }
}
