package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lorsaza.gphone.aDataOnOff.MyBackupAgent;
import com.lorsaza.gphone.aDataOnOff.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The buttons of the notification's action panel: every button there is (itemsById, keyed by the
 * action id as text) and the chosen ones in their order (orderedIds), kept in the default
 * preferences under "noti_action_btns" as a comma-separated list.
 */
public class ListAdapterState {
	static final String PREF_KEY = "noti_action_btns";
	/** Wi-Fi, mobile data, Bluetooth, airplane mode, location and auto-sync. */
	static final String DEFAULT_IDS = "100,101,102,103,111,104";
	/** Buttons that switch their setting at once; the others open the setting's page. */
	static final int MAX_TOGGLE_BTN_ID = 6;

	public final HashMap<String, ListItem> itemsById = new HashMap<String, ListItem>();
	public final ArrayList<String> orderedIds = new ArrayList<String>();
	public ArrayList<ListItem> items = new ArrayList<ListItem>();
	private Context context;

	public ListAdapterState(Context context) {
		load(context);
	}

	public void load(Context ctx) {
		context = ctx.getApplicationContext();
		String[] labels = context.getResources().getStringArray(R.array.noty_btn_labels);
		itemsById.clear();
		for (int nbid = 1; nbid < ActionIcons.ACTION_IDS.length; ++nbid) {
			ListItem item = new ListItem();
			item.actionId = ActionIcons.ACTION_IDS[nbid];
			item.id = Integer.toString(item.actionId);
			item.name = nbid < labels.length ? labels[nbid] : item.id;
			item.enabled = nbid <= MAX_TOGGLE_BTN_ID;
			itemsById.put(item.id, item);
		}
		orderedIds.clear();
		String stored = getPrefs().getString(PREF_KEY, DEFAULT_IDS);
		for (String id : TextUtils.split(stored, ",")) {
			if (itemsById.containsKey(id) && !orderedIds.contains(id)) {
				orderedIds.add(id);
			}
		}
		getItems();
	}

	/** The chosen buttons in their order; items is this list too. The others are not hidden. */
	public ArrayList<ListItem> getItems() {
		ArrayList<ListItem> list = new ArrayList<ListItem>(orderedIds.size());
		for (ListItem item : itemsById.values()) {
			item.hidden = false;
		}
		for (String id : orderedIds) {
			ListItem item = itemsById.get(id);
			item.hidden = true;
			list.add(item);
		}
		items = list;
		return list;
	}

	/** True while some button is not chosen yet. */
	public boolean canAdd() {
		return orderedIds.size() < itemsById.size();
	}

	public void removeId(String id) {
		orderedIds.remove(id);
	}

	public void save() {
		SharedPreferences.Editor edit = getPrefs().edit();
		edit.putString(PREF_KEY, TextUtils.join(",", orderedIds));
		Editors.commit(edit);
		MyBackupAgent.requestBackup(context);
	}

	private SharedPreferences getPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
