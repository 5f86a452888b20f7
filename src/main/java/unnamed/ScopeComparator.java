package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Compares {@link Scope} values by their string field.
 *
 */
public final class ScopeComparator implements Comparator<Scope> {

  /**
   * Compares two {@link Scope} values by their string field.
   * @param scope1 The first scope to compare.
   * @param scope2 The second scope to compare.
   * @return Returns a negative integer, zero, or a positive integer as the first argument is less
   * than, equal to, or greater than the second.
   */
  @Override
  public final int compare(Scope scope1, Scope scope2) {
    // A null scope or a null 齰 field throws NullPointerException. Ordering follows that field's
    // compareTo.
    return scope1.齰.compareTo(scope2.齰);
  }
}
