/*
 * Wraps a Status as an ApiResult; this constructor always leaves the extra CacheLock field null.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusResult implements ApiResult {
   private final CacheLock extra;
   private final Status status;

   public StatusResult(Status status) {
      this.status = status;
      this.extra = null;
   }

   @Override
   public final Status getStatus() {
      return this.status;
   }
}
