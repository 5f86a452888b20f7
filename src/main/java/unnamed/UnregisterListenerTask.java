/*
 * A registration task with type code 4 whose execute never unregisters anything: it logs a wtf
 * entry with a fresh exception for the stack trace and fails the callback with an ApiException2.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.api.Status;

public final class UnregisterListenerTask extends RegistrationTask
{
   public final ListenerRequest listenerRequest;

   public UnregisterListenerTask(int requestId, ListenerRequest request, TaskResultCallback callback, SparseArray registrations)
   {
      super(requestId, 4, callback, registrations);
      this.listenerRequest = request;
   }

   @Override
   public final void execute()
   {
      this.registrations.get(this.requestId);
      Log.wtf("UnregisterListenerTask", "Received call to unregister a listener without a matching registration call.", new Exception());
      this.callback.onFailure(new ApiException2(Status.瓛));
   }
}
