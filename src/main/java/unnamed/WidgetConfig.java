package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Per-widget settings of a quick buttons widget, kept in the "widget_quick_buttons" preferences
 * file. As in BatteryWidgetSettings, every key is a short prefix followed by the widget id, and
 * load, save and delete must use the same prefixes. The widget's buttons are a ListAdapterState of
 * their own, stored under "btns" in the same way.
 */
public final class WidgetConfig {
	static final String PREFS_NAME = "widget_quick_buttons";

	public final int widgetId;
	public int cols;
	public int rows;
	public int minWidth;
	public int maxWidth;
	public int minHeight;
	public int maxHeight;
	public int bgColor;
	public int iconColor;
	public final ListAdapterState adapter;
	private final Context context;

	private WidgetConfig(Context context, int widgetId) {
		this.context = context.getApplicationContext();
		this.widgetId = widgetId;
		adapter = new WidgetButtons(this.context, widgetId);
	}

	/**
	 * Never returns null. Missing keys give 0 for the grid and sizes, a half-transparent black
	 * background, white icons and the notification's default buttons.
	 */
	public static WidgetConfig load(Context context, int widgetId) {
		WidgetConfig wc = new WidgetConfig(context, widgetId);
		SharedPreferences prefs = getPrefs(wc.context);
		wc.cols = prefs.getInt("cn" + widgetId, 0);
		wc.rows = prefs.getInt("rn" + widgetId, 0);
		wc.minWidth = prefs.getInt("miw" + widgetId, 0);
		wc.maxWidth = prefs.getInt("maw" + widgetId, 0);
		wc.minHeight = prefs.getInt("mih" + widgetId, 0);
		wc.maxHeight = prefs.getInt("mah" + widgetId, 0);
		wc.bgColor = prefs.getInt("bg" + widgetId, 0x80000000);
		wc.iconColor = prefs.getInt("ic" + widgetId, 0xffffffff);
		return wc;
	}

	public static void delete(Context context, int widgetId) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		for (String prefix : new String[] { "cn", "rn", "miw", "maw", "mih", "mah", "bg", "ic", "btns" }) {
			editor.remove(prefix + widgetId);
		}
		Editors.apply(editor);
	}

	/**
	 * Writes the grid, sizes and colours and the buttons in their order. It commits at once, so
	 * a widget update right after it reads the new values.
	 */
	public void save() {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt("cn" + widgetId, cols);
		editor.putInt("rn" + widgetId, rows);
		editor.putInt("miw" + widgetId, minWidth);
		editor.putInt("maw" + widgetId, maxWidth);
		editor.putInt("mih" + widgetId, minHeight);
		editor.putInt("mah" + widgetId, maxHeight);
		editor.putInt("bg" + widgetId, bgColor);
		editor.putInt("ic" + widgetId, iconColor);
		editor.putString("btns" + widgetId, TextUtils.join(",", adapter.orderedIds));
		Editors.commit(editor);
	}

	/**
	 * The action ids of the widget's buttons in their order.
	 */
	public ArrayList<Integer> getActionIds() {
		ArrayList<ListItem> items = adapter.getItems();
		ArrayList<Integer> ids = new ArrayList<Integer>(items.size());
		for (ListItem item : items) {
			ids.add(item.actionId);
		}
		return ids;
	}

	static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
	}

	/**
	 * The button list of one widget: the same buttons as the notification's, chosen and ordered
	 * under "btns" followed by the widget id. The base constructor loads the notification's list
	 * before the widget id is known; the list is loaded again once it is.
	 */
	static final class WidgetButtons extends ListAdapterState {
		private String key;
		private Context appContext;

		WidgetButtons(Context context, int widgetId) {
			super(context);
			key = "btns" + widgetId;
			load(context);
		}

		@Override
		public void load(Context ctx) {
			super.load(ctx);
			appContext = ctx.getApplicationContext();
			if (key == null) {
				return;
			}
			String stored = getPrefs(appContext).getString(key, DEFAULT_IDS);
			orderedIds.clear();
			for (String id : TextUtils.split(stored, ",")) {
				if (itemsById.containsKey(id) && !orderedIds.contains(id)) {
					orderedIds.add(id);
				}
			}
			getItems();
		}

		@Override
		public void save() {
			SharedPreferences.Editor editor = getPrefs(appContext).edit();
			editor.putString(key, TextUtils.join(",", orderedIds));
			Editors.commit(editor);
		}
	}
}
