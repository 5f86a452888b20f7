/*
 * A CharMatcher that accepts every character and every sequence; append still rejects a null
 * argument, then returns this same matcher unchanged.
 */
package unnamed;

final class AcceptAllMatcher extends CharMatcher {
    AcceptAllMatcher() {
        super();
    }

    @Override
    public final CharMatcher append(CharMatcher other) {
        Preconditions.checkNotNull(other);
        return this;
    }

    @Override
    public final boolean matches(char c) {
        return true;
    }

    @Override
    public final boolean matches(CharSequence sequence) {
        Preconditions.checkNotNull(sequence);
        return true;
    }
}
