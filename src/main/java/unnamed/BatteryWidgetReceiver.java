package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.se.widget2.BaseBatteryWidget;

public final class BatteryWidgetReceiver
        extends BroadcastReceiver {

    final BaseBatteryWidget widget;

    public BatteryWidgetReceiver(final BaseBatteryWidget widget) {
        super();
        this.widget = widget;
    }

    @Override
    public final void onReceive(final Context unused, final Intent data) {
        final String action = (data != null) ? data.getAction() : null;
        // Intents that are null or have an empty action are ignored before any action code is
        // read.
        if (!TextUtils.isEmpty(action)) {
            // Only these action codes refresh the widget; every other code is ignored.
            switch (DontKillMeSrvc.getActionCode(data)) {
                case 1:
                case 4:
                case 20:
                case 21:
                case 22:
                case 23:
                case 1004:
                    BaseBatteryWidget.refresh(widget);
                    break;
                default:
                    break;
            }
        }
    }
}
