/*
 * Analytics hit builder that presets the hit type field "&t" to transaction.
 */
package unnamed;

import com.google.android.gms.analytics.HitBuilders.HitBuilder;

@Deprecated
public final class TransactionBuilder extends HitBuilder {

  /**
   * Constructor for {@code TransactionBuilder}.
   */
  public TransactionBuilder() {
    set("&t", "transaction");
  }
}
