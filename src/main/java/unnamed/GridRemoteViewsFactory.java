package unnamed;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.widget41.WidgetQuickButtonsProvider;

import java.util.ArrayList;

/**
 * The cells of one quick buttons widget's grid, one for each of its buttons in their order. A tap
 * on a cell fills its position into the provider's click template.
 */
@TargetApi(16)
public final class GridRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
	private final Context context;
	private final int widgetId;
	private ArrayList<ListItem> items = new ArrayList<ListItem>();
	private int iconColor;

	public GridRemoteViewsFactory(Context context, Intent intent) {
		this.context = context;
		widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID);
	}

	@Override
	public void onCreate() {
		onDataSetChanged();
	}

	/**
	 * Reads the widget's buttons and icon colour again, as the provider asks after every update.
	 */
	@Override
	public void onDataSetChanged() {
		WidgetConfig wc = WidgetConfig.load(context, widgetId);
		items = wc.adapter.getItems();
		iconColor = wc.iconColor;
	}

	@Override
	public void onDestroy() {
		items = new ArrayList<ListItem>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * The icon and label take the widget's icon colour; the mark below shows on buttons that
	 * switch their setting at once.
	 */
	@Override
	public RemoteViews getViewAt(int position) {
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget41_quick_buttons_item);
		if (position < 0 || position >= items.size()) {
			return rv;
		}
		ListItem item = items.get(position);
		rv.setImageViewResource(R.id.icon, ActionIcons.getIconRes(context, item.actionId));
		rv.setInt(R.id.icon, "setColorFilter", iconColor);
		rv.setTextViewText(R.id.label, item.name);
		rv.setTextColor(R.id.label, iconColor);
		rv.setViewVisibility(R.id.toggle, item.enabled ? View.VISIBLE : View.INVISIBLE);
		Intent fillIn = new Intent();
		fillIn.putExtra(WidgetQuickButtonsProvider.EXTRA_POS, position);
		rv.setOnClickFillInIntent(R.id.btn, fillIn);
		return rv;
	}

	@Override
	public RemoteViews getLoadingView() {
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
}
