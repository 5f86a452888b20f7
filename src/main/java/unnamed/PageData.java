/*
 * Immutable page of results holding a start index, a page size, and read-only views of the item
 * and header lists. A null header list becomes an empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PageData {
	public final List items;
	public final List headers;
	public final int startIndex, pageSize;

	public PageData(int startIndex, final int pageSize, List items,
			List headers) {
		this.startIndex = startIndex;
		this.pageSize = pageSize;
		this.items = Collections.unmodifiableList(items);
		if (headers == null) {
			this.headers = Collections.emptyList();
		} else {
			this.headers = Collections.unmodifiableList(headers);
		}
	}
}
