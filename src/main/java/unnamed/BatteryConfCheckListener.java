package unnamed;

import android.widget.CompoundButton;

import com.lorsaza.gphone.aDataOnOff.widget41.battery.WidgetBatteryConfWnd;

public final class BatteryConfCheckListener
        implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final WidgetBatteryConfWnd owner;

    public BatteryConfCheckListener(WidgetBatteryConfWnd widgetbatteryconfwnd)
    {
        super();
        owner = widgetbatteryconfwnd;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Checked sets background type 2 and disables the three gray-line controls; unchecked sets
        // type 1 and enables them again. The preview is redrawn either way.
        WidgetBatteryConfWnd.getConfig(owner).backgroundType = flag ? 2 : 1;
        WidgetBatteryConfWnd.getGrayLineWTitle(owner).setEnabled(!flag);
        WidgetBatteryConfWnd.getGrayLineWText(owner).setEnabled(!flag);
        WidgetBatteryConfWnd.getGrayLineWSeekBar(owner).setEnabled(!flag);
        WidgetBatteryConfWnd.invalidatePreview(owner);
    }
}
