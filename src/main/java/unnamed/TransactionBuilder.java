package unnamed;

@Deprecated
public final class TransactionBuilder extends HitBuilder {

  /**
   * Constructor for {@code TransactionBuilder}.
   */
  public TransactionBuilder() {
    set("&t", "transaction");
  }
}
