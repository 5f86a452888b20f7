/*
 * Immutable holder of two int values, usable wherever an Item is expected.
 */
package unnamed;

final class IntPair implements Item {
	
	final int first, second;
	
	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}
}
