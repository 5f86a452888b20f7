// Stand-in for the Sony SmartExtension library: the extension service. The host app (Smart
// Connect / LiveWare manager, not rebuilt) reaches it through ExtensionReceiver or TunnelService
// with its intents; this base answers a registration request by writing the extension's rows into
// the host's registration provider (RegistrationTask, Registrar), and runs the widgets and controls
// that the host starts, handing on their callbacks.
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.extension.util.widget.BaseWidget;

import java.util.HashMap;

public abstract class SmartExtServiceBase extends Service implements TunnelTargetService, RegisterInterface {
    /** Host asks the extension to (re)register. */
    public static final String REGISTER_REQUEST = "com.sonyericsson.extras.liveware.aef.registration.EXTENSION_REGISTER_REQUEST";
    public static final String WIDGET_START = "com.sonyericsson.extras.aef.widget.START_REFRESH_IMAGE_REQUEST";
    public static final String WIDGET_STOP = "com.sonyericsson.extras.aef.widget.STOP_REFRESH_IMAGE_REQUEST";
    public static final String WIDGET_TOUCH = "com.sonyericsson.extras.aef.widget.ONTOUCH";
    /** The alarm of a widget's scheduled refresh (WidgetExtensionBase, BaseWidget). */
    public static final String WIDGET_REFRESH = "com.sonyericsson.extras.liveware.extension.util.widget.scheduled.refresh";
    public static final String CONTROL_START = "com.sonyericsson.extras.aef.control.START";
    public static final String CONTROL_STOP = "com.sonyericsson.extras.aef.control.STOP";
    /** A user's action on one of the extension's events (extras "action", "event_id"). */
    public static final String NOTIFICATION_ACTION = "com.sonyericsson.extras.liveware.aef.notification.ACTION_REQUEST";
    /** The host's package, on every intent from a host. */
    public static final String EXTRA_HOST = "aha_package_name";
    /** The class of a widget the extension registered (BaseWidget hosts). */
    public static final String EXTRA_WIDGET_KEY = "widget_key";

    private final HashMap<String, WidgetExtensionBase> widgets = new HashMap<String, WidgetExtensionBase>();
    private final HashMap<String, BaseWidget> widgets2 = new HashMap<String, BaseWidget>();
    private final HashMap<String, SmartControlBase> controls = new HashMap<String, SmartControlBase>();

    protected abstract ExtensionInfoBase createProvider();

    public abstract WidgetExtensionBase createWidget(String hostAppPackageName);

    public abstract SmartControlBase createControl(String hostAppPackageName);

    protected abstract void handleAction(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        for (BaseWidget w : widgets2.values()) {
            w.onStopRefresh();
        }
        widgets2.clear();
        widgets.clear();
        controls.clear();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            deliverIntent(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new TunnelTargetService.Local(this);
    }

    @Override
    public void onRegistered() {
    }

    /** Hands one host intent to the part of the extension it is for. */
    @Override
    public void deliverIntent(Intent intent) {
        String action = intent.getAction();
        String host = intent.getStringExtra(EXTRA_HOST);
        if (REGISTER_REQUEST.equals(action)) {
            new RegistrationTask(this, createProvider(), this, false).execute();
        } else if (NOTIFICATION_ACTION.equals(action)) {
            handleAction(intent);
        } else if (host == null || action == null) {
            return;
        } else if (action.startsWith("com.sonyericsson.extras.aef.widget.") || WIDGET_REFRESH.equals(action)) {
            String key = intent.getStringExtra(EXTRA_WIDGET_KEY);
            if (key != null) {
                onWidget2Intent(intent, action, host, key);
            } else {
                onWidgetIntent(action, host);
            }
        } else if (action.startsWith("com.sonyericsson.extras.aef.control.")) {
            SmartControlBase control = controls.get(host);
            if (control == null) {
                try {
                    control = createControl(host);
                } catch (IllegalArgumentException e) {
                    // no display of this host fits a control
                    return;
                }
                controls.put(host, control);
            }
            control.onHostIntent(intent);
            if (CONTROL_STOP.equals(action)) {
                controls.remove(host);
            }
        }
    }

    private void onWidgetIntent(String action, String host) {
        WidgetExtensionBase widget = widgets.get(host);
        if (WIDGET_START.equals(action)) {
            if (widget == null) {
                widget = createWidget(host);
                widgets.put(host, widget);
            }
            widget.onStart();
        } else if (WIDGET_STOP.equals(action)) {
            widgets.remove(host);
        } else if (widget != null && WIDGET_REFRESH.equals(action)) {
            widget.performRefresh();
        }
    }

    private void onWidget2Intent(Intent intent, String action, String host, String key) {
        int instanceId = intent.getIntExtra("instance_id", 0);
        String id = host + "/" + instanceId;
        BaseWidget widget = widgets2.get(id);
        if (widget == null) {
            if (!WIDGET_START.equals(action)) {
                return;
            }
            widget = BaseWidget.create(key, new WidgetInfo(this, host, instanceId));
            if (widget == null) {
                return;
            }
            widgets2.put(id, widget);
        }
        if (WIDGET_START.equals(action)) {
            widget.onStartRefresh();
        } else if (WIDGET_STOP.equals(action)) {
            widget.onStopRefresh();
            widgets2.remove(id);
        } else if (WIDGET_TOUCH.equals(action)) {
            widget.onTouch(intent.getIntExtra("widget_touch_type", 0), intent.getIntExtra("x_pos", 0),
                    intent.getIntExtra("y_pos", 0));
        } else if (WIDGET_REFRESH.equals(action)) {
            widget.onScheduledRefresh();
        }
    }
}
