/*
 * Event payload holding network, action and target strings.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class NetworkActionEvent extends DisplayFormatter
{
    public String network;
    public String action;
    public String target;

    /**
     * Copies each non-empty field onto the given object, which must be a NetworkActionEvent or the
     * cast fails. Empty or null fields leave that object's values as they were.
     */
    @Override
    public final void visit(DisplayFormatter patchRequest)
    {
        NetworkActionEvent patchRequest2 = (NetworkActionEvent) patchRequest;

        if (!TextUtils.isEmpty(network))
        {
            patchRequest2.network = network;
        }

        if (!TextUtils.isEmpty(action))
        {
            patchRequest2.action = action;
        }

        if (!TextUtils.isEmpty(target))
        {
            patchRequest2.target = target;
        }
    }

    @Override
    public final String toString()
    {
        // Formats the three fields as a map, null values included.
        Map map = new HashMap();
        map.put("network", network);
        map.put("action", action);
        map.put("target", target);
        return toDisplayString((Object) map);
    }
}
