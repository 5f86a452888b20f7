package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.wa.WhiteAppWnd;

import java.util.HashMap;

/**
 * The rows of WhiteAppWnd: one per key of the window's white list, in its order, with the app's
 * icon and name and when it keeps data on (with the service's name for a single service).
 */
public final class WhiteAppAdapter extends BaseAdapter {
	/** The app names met so far, by package. */
	public final HashMap<String, String> entries = new HashMap<String, String>();
	private final WhiteAppWnd wnd;
	private final PackageManager packageManager;
	private final LayoutInflater inflater;

	public WhiteAppAdapter(WhiteAppWnd wnd, Context context) {
		this.wnd = wnd;
		this.packageManager = context.getPackageManager();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return WhiteAppWnd.getStore(wnd).keys.size();
	}

	public AppEntry getEntry(int position) {
		return WhiteAppWnd.getStore(wnd).getEntry(position);
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Puts the app's name into entries unless it is there; an app that is no longer installed
	 * shows its package name.
	 */
	public void ensureLabel(String packageName) {
		if (!entries.containsKey(packageName)) {
			String label;
			try {
				label = packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
			} catch (PackageManager.NameNotFoundException e) {
				label = packageName;
			}
			entries.put(packageName, label);
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.white_app_item, parent, false);
		}
		final AppEntry entry = getEntry(position);
		if (entry != null) {
			ensureLabel(entry.packageName);
			((TextView) view.findViewById(R.id.name)).setText(entries.get(entry.packageName));
			String info = wnd.getString(entry.foreground ? R.string.white_app_foreground
					: R.string.white_app_background);
			if (entry.serviceName != null) {
				info = entry.serviceName.substring(entry.serviceName.lastIndexOf('.') + 1) + ": " + info;
			}
			((TextView) view.findViewById(R.id.info)).setText(info);
			try {
				((ImageView) view.findViewById(R.id.icon)).setImageDrawable(
						packageManager.getApplicationIcon(entry.packageName));
			} catch (PackageManager.NameNotFoundException e) {
				((ImageView) view.findViewById(R.id.icon)).setImageDrawable(packageManager.getDefaultActivityIcon());
			}
		}
		return view;
	}
}
