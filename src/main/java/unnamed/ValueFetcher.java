package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that processes the value for the owner's settings key, returning the owner's fallback
 * when processing yields null.
 */
final class ValueFetcher
    implements Callable
{

    final ValueSource owner;

    public final Object call()
    {
        String s = owner.processValue(owner.config.getSettings().key);
        if (s == null)
        {
            return owner.fallback();
        } else
        {
            return s;
        }
    }

    ValueFetcher(ValueSource valueSource1)
    {
        owner = valueSource1;
    }
}
