/*
 * Tracks one service binding: the target to bind, its single connection listener, the binder and
 * component once known, a numeric state and the set of client connections. bind moves state from 2
 * to 3 and falls back to 2 if binding fails.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

final class ServiceBinding
{
  final ServiceConnectionListener connection;
  boolean bound;
  final ServiceContext context;
  ComponentName componentName;
  IBinder binder;
  int state;
  final Set connections = new HashSet();
  final ServiceTarget target;

  /**
   * Despite its name, this builds the target intent without using the result, reports the
   * connection to the tracker and adds it to the set. A duplicate connection leaves the set
   * unchanged.
   */
  public final void unbindConnection(ServiceConnection paramServiceConnection)
  {
    BindingTracker localBindingTracker = this.context.tracker;
    Context localContext = this.context.appContext;
    this.target.buildIntent();
    BindingTracker.onConnectionAdded(paramServiceConnection);
    this.connections.add(paramServiceConnection);
  }

  public ServiceBinding(ServiceContext paramServiceContext, ServiceTarget paramServiceTarget)
  {
    this.context = paramServiceContext;
    this.target = paramServiceTarget;
    this.connection = new ServiceConnectionListener(this);
    // Starts in state 2, the same value bind restores after a failed bind.
    this.state = 2;
  }

  @TargetApi(14)
  public final void bind()
  {
    // The state is set to 3 before the bind call, so it reads 3 during the attempt.
    this.state = 3;
    BindingTracker localBindingTracker = this.context.tracker;
    // 129 = BIND_AUTO_CREATE | BIND_ALLOW_OOM_MANAGEMENT
    this.bound = BindingTracker.bindService(this.context.appContext, this.target.buildIntent(), this.connection, 129);
    // On failure the state returns to 2 and the listener is unbound anyway, so no half-registered
    // connection remains. The IllegalArgumentException thrown when it was never registered is
    // ignored.
    if (!this.bound)
    {
      this.state = 2;
      try
      {
        BindingTracker localBindingTracker2 = this.context.tracker;
        BindingTracker.unbindService(this.context.appContext, this.connection);
      }
      catch (IllegalArgumentException localIllegalArgumentException)
      {
      }
    }
  }

  public final boolean isEmpty()
  {
    return this.connections.isEmpty();
  }

  public final boolean isBound(ServiceConnection paramServiceConnection)
  {
    return this.connections.contains(paramServiceConnection);
  }
}
