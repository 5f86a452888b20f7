package unnamed;

import android.content.Context;

/**
 * Base class for instance that has a cached value.
 */
public abstract class CachedValueHolder implements ValueProvider {
  private final ValueProvider delegate = null;

  /**
   * Synchronized so concurrent callers share one cached value. A null result throws
   * NullPointerException and nothing is cached.
   */
  @Override
  public final synchronized Object getOrCreate(Context context, ValueCreator creator) {
    Object result = getCached();

    if (result == null) {
      // delegate is always null here, so creator supplies the value.
      if (delegate != null) {
        result = delegate.getOrCreate(context, creator);
      } else {
        result = creator.create(context);
      }

      if (result == null) {
        throw new NullPointerException();
      } else {
        // Cache this result so that it is created only once.
        setCached(result);
      }
    }

    return result;
  }

  /**
   * Retrieves the cached value or {@code null}.
   */
  protected abstract Object getCached();

  /**
   * Sets the cached value.
   *
   * @param value is the cached value.
   */
  protected abstract void setCached(Object value);
}
