/*
 * ListView adapter that shows one row per entry in the owning fragment's permission list, with a
 * label and a switch showing whether the entry is granted. Every call reads the list through
 * AppPermissionsFragment.getPermissionList rather than keeping a copy, so rows follow the
 * fragment's current list. A null list behaves as an empty one.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

final class PermissionListAdapter extends BaseAdapter {
    final AppPermissionsFragment owner;

    @Override
    public final Object getItem(int position) {
        return getPermission(position);
    }

    private LayoutInflater inflater;

    PermissionListAdapter(AppPermissionsFragment f, Context ctx) {
        super();
        owner = f;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public final int getCount() {
        return AppPermissionsFragment.getPermissionList(owner) == null ? 0 : AppPermissionsFragment.getPermissionList(owner).size();
    }

    private PermissionEntry getPermission(int position) {
        // With a non-null list, a position outside its range throws from List.get.
        return AppPermissionsFragment.getPermissionList(owner) == null ? null : (PermissionEntry) AppPermissionsFragment.getPermissionList(owner).get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated; recycled rows are reused, and their text and switch are
        // overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gab__permission_list_item, parent, false);
        }
        TextView tv = (TextView) ViewFinder.findView(convertView, R.id.text1);
        SwitchCompat sw = (SwitchCompat) ViewFinder.findView(convertView, R.id.onoff);
        PermissionEntry p = getPermission(position);
        // When the list is null, the row keeps whatever text and switch state it already had.
        if (p != null) {
            tv.setText(p.label);
            sw.setChecked(p.granted);
        }
        return convertView;
    }
}
