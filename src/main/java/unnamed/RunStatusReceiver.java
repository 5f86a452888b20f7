/*
 * Broadcast receiver that tells the RunStatusPanelFrg it was built with to refresh its status. It
 * does so when DontKillMeSrvc.getActionCode returns 20, 21, 30, 33 or 34 for the received intent,
 * and ignores any other code.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.st.RunStatusPanelFrg;

public final class RunStatusReceiver extends BroadcastReceiver {
   final RunStatusPanelFrg runStatusPanel;

   private RunStatusReceiver(RunStatusPanelFrg runStatusPanelFrg) {
      this.runStatusPanel = runStatusPanelFrg;
   }

   /**
    * The byte argument is ignored; construction goes through the private constructor.
    */
   public RunStatusReceiver(RunStatusPanelFrg runStatusPanelFrg, byte unused) {
      this(runStatusPanelFrg);
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      switch (DontKillMeSrvc.getActionCode(intent)) {
         case 20:
         case 21:
         case 30:
         case 33:
         case 34:
            this.runStatusPanel.refreshStatus();
            return;
         default:
            break;
      }
   }
}
