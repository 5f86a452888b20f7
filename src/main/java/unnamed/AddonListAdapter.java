/*
 * Lists the add-on components that the manager reports for one package. Each is shown as a radio
 * row with its icon and label. The checked row is the one whose flattened component name equals
 * the saved notification icon theme preference. The constructor builds the item list once, but
 * getView reads the preference again on every bind, so the check follows preference changes on the
 * next redraw. Rows for disabled add-ons are greyed out and cannot be clicked.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.util.ArrayList;

final class AddonListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private ArrayList items;

    AddonListAdapter(Context context, String packageName)
    {
        inflater = LayoutInflater.from(context);
        AddOnManager manager = AddOnManager.getInstance(context);
        ArrayList<ComponentName> componentNames = manager.getComponentsForPackage(packageName);

        // If the manager returns null for the package, items stays null and the adapter reports
        // zero rows. Components with no info are skipped, so positions need not match the
        // component list.
        if (componentNames != null)
        {
            items = new ArrayList(componentNames.size());
            for (ComponentName componentName : componentNames)
            {
                ConnectionState info = manager.getComponentInfo(componentName);
                if (info != null)
                {
                    items.add(info);
                }
            }
        }
    }

    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    public ConnectionState getAddon(int idx)
    {
        return items == null ? null : (ConnectionState) items.get(idx);
    }

    public Object getItem(int position)
    {
        return getAddon(position);
    }

    public long getItemId(int position)
    {
        // The id is the position itself, so it only identifies a row while the list is unchanged.
        return position;
    }

    /**
     * Returning false makes the list consult isEnabled for each row, which turns off rows for
     * disabled or missing add-ons.
     */
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    public boolean isEnabled(int position)
    {
        ConnectionState item = getAddon(position);
        return item != null && !item.disabled;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.addon_battery_icon_list_item, parent, false);
        }

        ConnectionState info = getAddon(position);
        
        if (info != null)
        {
            RadioButton check = (RadioButton) ViewFinder.findView(convertView, R.id.check);
            ImageView icon = (ImageView) ViewFinder.findView(convertView, R.id.icon);
            TextView label = (TextView) ViewFinder.findView(convertView, R.id.title);
            boolean enabled = !info.disabled;
            icon.setImageDrawable(info.icon);
            label.setText(info.label);
            label.setEnabled(enabled);
            String selectedAddon = PrefWnd.getNotiIconTheme(inflater.getContext());
            boolean isSelected = info.componentName.flattenToString().equals(selectedAddon);
            check.setChecked(isSelected);
            check.setEnabled(enabled);
        }
        
        return convertView;
    }
}
