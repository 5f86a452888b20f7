package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.aDataOnOff.widget41.battery.WidgetBatteryConfWnd;

/**
 * Stores the inner text type picked in the battery widget configuration and redraws its preview.
 * The spinner position is the type, which the settings keep in iconStrokeWidth.
 */
public final class InnerTextTypeListener implements AdapterView.OnItemSelectedListener {
	final WidgetBatteryConfWnd owner;

	public InnerTextTypeListener(WidgetBatteryConfWnd owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		WidgetBatteryConfWnd.getConfig(owner).iconStrokeWidth = position;
		WidgetBatteryConfWnd.invalidatePreview(owner);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
