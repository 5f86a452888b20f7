package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * The rows of BlackAppListFragment: the installed apps (package names, as the loader found them)
 * with their icon and name, ticked when they are in selected.
 */
public final class BlackAppAdapter extends BaseAdapter {
	private static final String KEY_SELECTED = BlackAppAdapter.class.getName() + ".sel";
	/** App icons by package, shared by the screens and dropped by release(). */
	private static final LruCache<String, Drawable> icons = new LruCache<String, Drawable>(64);

	public ArrayList apps = new ArrayList();
	public final LinkedHashSet<String> selected = new LinkedHashSet<String>();
	public final IconLoading loading = new IconLoading();
	private final HashMap<String, CharSequence> labels = new HashMap<String, CharSequence>();
	private final PackageManager packageManager;
	private final LayoutInflater inflater;

	/**
	 * While the screen is paused no icons are read: rows bind without them, and the next
	 * notifyDataSetChanged after setLoading(false) fills them in.
	 */
	public static final class IconLoading {
		boolean paused;

		public void setLoading(boolean paused) {
			this.paused = paused;
		}
	}

	public BlackAppAdapter(Context context) {
		packageManager = context.getPackageManager();
		inflater = LayoutInflater.from(context);
	}

	public static void release() {
		icons.evictAll();
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** A free user with one app ticked may still untick it. */
	public boolean canSelect(int position) {
		return position >= 0 && position < apps.size() && selected.contains(apps.get(position));
	}

	public void toggle(int position) {
		if (position < 0 || position >= apps.size()) {
			return;
		}
		final String pkg = (String) apps.get(position);
		if (!selected.remove(pkg)) {
			selected.add(pkg);
		}
		notifyDataSetChanged();
	}

	public void saveState(Bundle outState) {
		outState.putStringArrayList(KEY_SELECTED, new ArrayList<String>(selected));
	}

	public void restoreState(Bundle savedInstanceState) {
		final ArrayList<String> saved = savedInstanceState.getStringArrayList(KEY_SELECTED);
		if (saved != null) {
			selected.clear();
			selected.addAll(saved);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.black_app_item, parent, false);
		}
		final String pkg = (String) apps.get(position);
		CharSequence label = labels.get(pkg);
		if (label == null) {
			try {
				label = packageManager.getApplicationInfo(pkg, 0).loadLabel(packageManager);
			} catch (PackageManager.NameNotFoundException e) {
				label = pkg;
			}
			labels.put(pkg, label);
		}
		((TextView) view.findViewById(R.id.name)).setText(label);
		((CheckBox) view.findViewById(R.id.check)).setChecked(selected.contains(pkg));
		Drawable icon = icons.get(pkg);
		if (icon == null && !loading.paused) {
			try {
				icon = packageManager.getApplicationIcon(pkg);
				icons.put(pkg, icon);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		((ImageView) view.findViewById(R.id.icon)).setImageDrawable(icon);
		return view;
	}
}
