/*
 * Wraps another backoff policy and scales each of its delays by a random factor between 0.9 and
 * 1.1.
 */
package unnamed;

import java.util.Random;

final class JitteredBackoff implements BackoffPolicy {
    final BackoffPolicy delegate;
    final double jitter;
    final Random random;

    public JitteredBackoff(BackoffPolicy backoff) {
        this(backoff, new Random());
    }

    private JitteredBackoff(BackoffPolicy backoff, Random random) {
        if (backoff == null) {
            throw new NullPointerException("backoff must not be null");
        }
        this.delegate = backoff;
        jitter = 0.10;
        this.random = random;
    }

    @Override
    public final long delay(int attempt) {
        final double minJitter = 1.0 - jitter;
        // Despite its name this holds the width of the range, 0.2, so the multiplier falls in
        // [0.9, 1.1); a 1000 ms delay becomes 900 to 1099 ms.
        final double maxJitter = 1.0 + jitter - minJitter;
        final double jitterMultiplier = minJitter + maxJitter * random.nextDouble();

        final long delay = delegate.delay(attempt);
        return (long) (jitterMultiplier * delay);
    }
}
