/*
 * Forwards a billing result to an inventory listener, unless setup is done and the result
 * succeeded, in which case it starts an asynchronous inventory query instead; a throw from that
 * query is reported as code -1008 with its message, with null inventory.
 */
package unnamed;

public final class RetryingCallback
        implements ResultListener
{
  public RetryingCallback(InAppBilling verifier, InventoryListener callback)
  {
    this.verifier = verifier;
    this.callback = callback;
  }

  final InventoryListener callback;

  final InAppBilling verifier;

  @Override
  public final void onResult(BillingResult result)
  {
    if ((verifier.setupDone) && (result.isSuccess()))
      try
      {
        verifier.queryInventoryAsync(false, null, callback);
        return;
      }
      catch (Throwable localThrowable)
      {
        callback.onResponse(new BillingResult(-1008, localThrowable.getMessage()), null);
        return;
      }
    callback.onResponse(result, null);
  }
}
