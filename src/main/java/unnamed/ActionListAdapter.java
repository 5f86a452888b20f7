/*
 * Feeds a selectable list with the registry's non-hidden actions, which are collected and sorted
 * once in the constructor. Each row shows the action's name, an icon looked up by its actionId,
 * and a toggle view that is visible only for enabled actions. Selection is bound per action id
 * through the base class, and restoreSelection re-applies every restored key.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public final class ActionListAdapter extends SelectableListAdapter {
    private LayoutInflater inflater;
    ListAdapterState actionSet;
    /**
     * Fixed after construction, so later changes to hidden flags in the registry do not reach this
     * adapter; list positions index straight into it.
     */
    private ArrayList visibleActions;

    ActionListAdapter(Context context, ListAdapterState registry) {
        inflater = LayoutInflater.from(context);
        actionSet = registry;

        // Only actions that are not hidden are listed, sorted by the registry's order
        ArrayList list = new ArrayList();
        for (ListItem action : registry.itemsById.values())
        {
            if (!action.hidden)
            {
                list.add(action);
            }
        }

        Collections.sort(list, new CaseInsensitiveNameComparator(registry));
        visibleActions = list;
    }

    public ListItem getAction(int i)
    {
        return (ListItem)visibleActions.get(i);
    }

    @Override
    public int getCount()
    {
        return visibleActions.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getAction(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null)
        {
            // Inflated with the parent for its layout params but not attached, since the list
            // attaches it itself; a recycled row skips this and is simply rebound below.
            view = inflater.inflate(R.layout.add_action_btn_list_item, viewgroup, false);
        }
        ListItem action = getAction(i);
        ((TextView)ViewFinder.findView(view, R.id.title)).setText(action.name);
        ((ImageView)ViewFinder.findView(view, R.id.icon)).setImageResource(ActionIcons.getIconRes(view.getContext(), action.actionId));
        // INVISIBLE rather than GONE keeps the toggle's space, so rows for enabled and disabled
        // actions lay out the same.
        ViewFinder.findView(view, R.id.toggle).setVisibility(action.enabled ? View.VISIBLE : View.INVISIBLE);
        bindSelection(view, action.id);
        return view;
    }

    @Override
    public void restoreSelection(Bundle bundle)
    {
        super.restoreSelection(bundle);
        // Each key the base class restored is marked selected again through setSelected.
        for (String key : (HashSet<String>) selectedKeys)
        {
            setSelected(key, true);
        }
    }
}
