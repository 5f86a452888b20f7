/*
 * List adapter showing running apps from the window's monitor, one row per RunningAppEntry with
 * icon, label, description and elapsed time. rebuild copies the monitor's list into items,
 * optionally keeping only apps with at least one foreground service; the constructor calls it once
 * and refresh calls it again without itself notifying the list. getView recycles rows through a
 * ServiceViewHolder and binds entries under the monitor's lock, and updateTime re-renders one
 * row's elapsed time.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.wa.RunServiceWnd;

import java.util.ArrayList;
import java.util.Iterator;

public final class RunServiceAdapter extends BaseAdapter {
	final RunServiceWnd wnd;
	private PackageManager packageManager;

	/**
	 * Read once in the constructor; bindTime uses it to pick the clock.
	 */
	private int sdkInt;

	private ArrayList items;

	private LayoutInflater inflater;
	/**
	 * Shared by every bindTime call so formatting a row's time does not allocate a new builder.
	 */
	private StringBuilder timeBuilder;

	/**
	 * These static entry points give outside code access to the private rebuild and bindTime.
	 */
	public static void refresh(RunServiceAdapter adapter) {
	    adapter.rebuild();
    }

    public static void updateTime(RunServiceAdapter adapter, TextView time, RunningAppEntry monitor) {
	    adapter.bindTime(time,monitor);
    }

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public RunServiceAdapter(
			RunServiceWnd _wnd,
    Context ctx) {
		wnd = _wnd;
		this.inflater = LayoutInflater.from(ctx);
		packageManager = ctx.getPackageManager();
		timeBuilder = new StringBuilder(32);
		sdkInt = DeviceInfo2.getSdkInt();
		items = new ArrayList(32);
		rebuild();
	}

	private void rebuild() {
		ArrayList srvs = RunServiceWnd.getMonitor(wnd).getServices();
		// Cleared first, so a null or empty service list leaves the adapter with no rows.
		items.clear();
		if (srvs != null && srvs.size() > 0) {
			if (RunServiceWnd.isShowForegroundOnly(wnd)) {
				// Keep only apps that have a foreground service.
				for (Iterator ite = srvs.iterator();
					 ite.hasNext(); ) {
					RunningAppEntry srv = (RunningAppEntry) ite
							.next();
					boolean isFg = false;
					// An app counts as foreground when any one of its services has runningInfo
					// with foreground set; services with null runningInfo are skipped.
					if (null != srv.services) {
						for (Iterator ite1 = srv.services
								.iterator();
							 ite1.hasNext(); ) {
							RunningServiceEntry srvInfo = (RunningServiceEntry) ite1
									.next();
							if (null != srvInfo.runningInfo
									&& srvInfo.runningInfo.foreground) {
								isFg = true;
								break;
							}
						}
					}
					if (isFg) {
						items.add(srv);
					}
				}
			} else {
				// items is a separate list, so changes to the monitor's list do not alter getCount
				// until the next rebuild.
				items.addAll(srvs);
			}
		}
	}

	@Override
	public boolean isEmpty() {
		// While the monitor is not ready the adapter reports empty even if items still holds rows,
		// so the list can show its empty view.
		boolean empty = !RunServiceWnd.getMonitor(wnd).isReady();
		if (!empty) {
			empty = (items.size() == 0);
		}
		return empty;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public RunningAppEntry getItemAt(int i) {
		// Out-of-range positions return null instead of throwing; getView relies on this to skip
		// binding.
		if (i < 0 || i >= items.size()) {
			return null;
		} else {
			return (RunningAppEntry) items.
					get(i);
		}
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so it does not follow an entry across rebuilds.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ServiceViewHolder holder;
		// A row is inflated only when no recycled view is offered; its child views are looked up
		// once and cached in the tag.
		if (view == null) {
			view = inflater
					.inflate(
							R.layout.run_service_item,
							viewgroup, false);
			holder = new ServiceViewHolder();
			view.setTag(holder);
			holder.icon = (ImageView) ViewFinder
					.findView(view,
							R.id.icon);
			holder.name = (TextView) ViewFinder
					.findView(view,
							R.id.name);
			holder.info = (TextView) ViewFinder
					.findView(view,
							R.id.info);
			holder.time = (TextView) ViewFinder
					.findView(view,
							R.id.time);
		} else {
			holder = (ServiceViewHolder) view
					.getTag();
		}

		// The monitor's lock is held while the entry is loaded and bound.
		synchronized (RunServiceWnd.getMonitor(wnd).lock) {
			RunningAppEntry srv = getItemAt(i);
			if (null != srv) {
				srv.appInfo
						.load(packageManager);
				Drawable icon = null;
				if (null != srv.packageItemInfo) {
					icon = srv.packageItemInfo
							.loadIcon(packageManager);
				}
				// A null packageItemInfo sets a null drawable, which also clears any icon left on
				// a recycled row.
				holder.icon.setImageDrawable(icon);
				holder.name.setText(srv.label);
				holder.info.setText(srv.description);
				bindTime(holder.time, srv);
			}
		}

		return view;
	}

	/**
	 * 显示服务已运行的时长
	 * */
	private void bindTime(TextView timeTxt, RunningAppEntry srv) {
		String txt;
		// A negative startTime means no start is known, and the text is blanked, which also clears
		// text left on a recycled row.
		if (srv.startTime >= 0) {
            long uptimeMs;
			// API 8 and below use uptimeMillis, later ones elapsedRealtime; startTime must come
			// from the same clock for the difference to be meaningful.
			if (sdkInt <= 8) {
                uptimeMs = SystemClock.uptimeMillis();
            } else {
                uptimeMs = SystemClock.elapsedRealtime();
            }
			long timeInService = uptimeMs - srv.startTime;
			// Example: a clock reading of 125000 ms and startTime 5000 ms give 120000 ms, 120 s,
			// shown as 02:00.
			txt = DateUtils.formatElapsedTime(timeBuilder,
					timeInService / 1000);
		} else {
			txt = "";
		}
		timeTxt.setText(txt);
	}
}
