/*
 * Reads, writes and deletes one battery widget's display settings in the shared preferences file
 * "widget_battery". Each field is stored under a short prefix followed by the widget id, so widget
 * 7's column count lives under "cn7". A settings object comes from load, is changed in place, and
 * is written back with save. delete removes every key that save writes for that id.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class BatteryWidgetSettings {
	public int widgetId;
	public int backgroundType;
	public int columnNum;
	public int rowNum;
	public int minWidth;
	public int maxWidth;
	public int minHeight;
	public int maxHeight;
	public int levelBarColor;
	public float levelBarWidth;
	public int unlitBarColor;
	public float unlitBarWidth;
	public int iconBackgroundColor;
	public int iconTextColor;
	public int iconStrokeWidth;
	public int cellIconColor;

	BatteryWidgetSettings() {
	}

	/**
	 * Any key that was never saved falls back to its default here, so a new widget gets
	 * backgroundType 2, levelBarWidth 0.7, unlitBarWidth 0.12 and iconStrokeWidth 1.
	 */
	public static BatteryWidgetSettings load(Context ctx, int widgetId) {
		// MODE_MULTI_PROCESS asks Android to reread the file when another process has changed it,
		// because more than one process may read or write these settings.
		SharedPreferences prefs = ctx.getSharedPreferences("widget_battery", Context.MODE_MULTI_PROCESS);
		BatteryWidgetSettings settings = new BatteryWidgetSettings();
		settings.widgetId = widgetId;
		settings.columnNum = prefs.getInt(key("cn", widgetId), 0);
		settings.rowNum = prefs.getInt(key("rn", widgetId), 0);
		settings.minWidth = prefs.getInt(key("miw", widgetId), 0);
		settings.minHeight = prefs.getInt(key("mih", widgetId), 0);
		settings.maxWidth = prefs.getInt(key("maw", widgetId), 0);
		settings.maxHeight = prefs.getInt(key("mah", widgetId), 0);
		settings.backgroundType = prefs.getInt(key("bt", widgetId), 2);
		settings.levelBarColor = prefs.getInt(key("rlc", widgetId), 0xff00fff9);
		settings.levelBarWidth = prefs.getFloat(key("rlw", widgetId), 0.7f);
		settings.unlitBarColor = prefs.getInt(key("ulc", widgetId), 0x29ffffff);
		settings.unlitBarWidth = prefs.getFloat(key("ulw", widgetId), 0.12f);
		settings.iconBackgroundColor = prefs.getInt(key("ibc", widgetId), 0x000000);
		settings.iconTextColor = prefs.getInt(key("itc", widgetId), 0xffffffff);
		settings.iconStrokeWidth = prefs.getInt(key("isw", widgetId), 1);
		settings.cellIconColor = prefs.getInt(key("cic", widgetId), 0xffffffff);
		return settings;
	}

	public static void delete(Context ctx, int widgetId) {
		// The id used for removal is the widgetId field of the loaded object, which load copies
		// from the argument.
		BatteryWidgetSettings settings = load(ctx, widgetId);
		SharedPreferences.Editor editor = ctx.getSharedPreferences("widget_battery", Context.MODE_MULTI_PROCESS).edit();
		int id = settings.widgetId;
		// The "id" key is written by save but never read back by load, so it has to be removed
		// here on its own.
		editor.remove(key("id", id));
		editor.remove(key("cn", id));
		editor.remove(key("rn", id));
		editor.remove(key("miw", id));
		editor.remove(key("mih", id));
		editor.remove(key("maw", id));
		editor.remove(key("mah", id));
		editor.remove(key("bt", id));
		editor.remove(key("rlc", id));
		editor.remove(key("rlw", id));
		editor.remove(key("ulc", id));
		editor.remove(key("ulw", id));
		editor.remove(key("ibc", id));
		editor.remove(key("itc", id));
		editor.remove(key("isw", id));
		editor.remove(key("cic", id));
		Editors.apply(editor);
	}

	@SuppressLint("CommitPrefEdits")
	public final void save(Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences("widget_battery", Context.MODE_MULTI_PROCESS).edit();
		int id = widgetId;
		// The widget's own id is also stored as a value. When adding a field, give it a new prefix
		// and add it to load, save and delete, or stale keys stay behind.
		editor.putInt(key("id", id), id);
		editor.putInt(key("cn", id), columnNum);
		editor.putInt(key("rn", id), rowNum);
		editor.putInt(key("miw", id), minWidth);
		editor.putInt(key("mih", id), minHeight);
		editor.putInt(key("maw", id), maxWidth);
		editor.putInt(key("mah", id), maxHeight);
		editor.putInt(key("bt", id), backgroundType);
		editor.putInt(key("rlc", id), levelBarColor);
		editor.putFloat(key("rlw", id), levelBarWidth);
		editor.putInt(key("ulc", id), unlitBarColor);
		editor.putFloat(key("ulw", id), unlitBarWidth);
		editor.putInt(key("ibc", id), iconBackgroundColor);
		editor.putInt(key("itc", id), iconTextColor);
		editor.putInt(key("isw", id), iconStrokeWidth);
		editor.putInt(key("cic", id), cellIconColor);
		Editors.apply(editor);
	}

	/**
	 * One buffer is shared by every call, so key must stay synchronized to keep two threads from
	 * mixing prefixes and ids.
	 */
	private static StringBuffer keyBuilder = new StringBuffer(64);

	/**
	 * toString makes a new String, so reusing the buffer on the next call does not change keys
	 * already returned.
	 */
	private static synchronized String key(String prefix, int id) {
		keyBuilder.setLength(0);
		keyBuilder.append(prefix).append(id);
		return keyBuilder.toString();
	}
}
