/*
 * In-memory registry of PurchaseInfo records keyed by product id, plus SkuDetails looked up by
 * name. Registering a product id again replaces the earlier record. Lists come back in HashMap
 * iteration order, which is unspecified.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ItemRegistry {
	Map byName;
	public Map itemsById;

    ItemRegistry() {
        super();
		byName = new HashMap();
		itemsById = new HashMap();
    }

	/**
	 * Returns null for a name that has no entry.
	 */
	public final SkuDetails findByName(String requestType) {
		return (SkuDetails) byName.get(requestType);
	}

    /**
     * Collects the product ids of every registered record whose itemType equals the argument. An
     * unmatched type gives an empty list.
     */
    final List listIdsByGroup(String itemType) {
        List result = new ArrayList();
        Iterator iter = itemsById.values().iterator();
        while (iter.hasNext()) {
            PurchaseInfo info = (PurchaseInfo) iter.next();
            if (info.itemType.equals(itemType))
                result.add(info.productId);
        }
        return result;
    }

    public final List listAll() {
        // The returned list is a new copy, so changing it does not alter the registry. The records
        // themselves are shared.
        List list = new ArrayList(itemsById.values());
        return list;
    }

	public final void register(PurchaseInfo product) {
		itemsById.put(product.productId, product);
	}
}
