/*
 * Adapts a PackedArrayMap to MapCollection by passing size, lookups, writes and removals straight
 * to the map, so views built on it read and change that map directly.
 */
package unnamed;

import java.util.Map;

final class PackedMapCollection extends MapCollection {
	final PackedArrayMap map;

	PackedMapCollection(PackedArrayMap map) {
		this.map = map;
	}

	@Override
	protected final int size() {
		// entryCount counts pairs, not array slots. For example, index 3 with offset 1 reads slot
		// 7.
		return map.entryCount;
	}

	// Keys and values are stored interleaved: key at 2 * index, value right after it
	@Override
	protected final Object get(int index, int offset) {
		return map.keysAndValues[(index << 1) + offset];
	}

	@Override
	protected final int indexOfKey(Object key) {
		return map.indexOfKey(key);
	}

	@Override
	protected final int indexOfValue(Object value) {
		return map.indexOfValue(value);
	}

	@Override
	protected final Map getMap() {
		return map;
	}

	@Override
	protected final void put(Object key, Object value) {
		map.put(key, value);
	}

	@Override
	protected final Object setValue(int index, Object value) {
		return map.setValueAt(index, value);
	}

	@Override
	protected final void removeAt(int index) {
		map.removeAt(index);
	}

	@Override
	protected final void clear() {
		map.clear();
	}
}
