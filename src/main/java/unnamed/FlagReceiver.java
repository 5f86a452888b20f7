/*
 * Broadcast receiver that sets its owner's received flag to true on any broadcast, ignoring the
 * intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FlagReceiver
        extends BroadcastReceiver
{
  FlagReceiver(StateHolder2 paramStateHolder2)
  {
    this.owner = paramStateHolder2;
  }

  final StateHolder2 owner;

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    owner.received = true;
  }
}
