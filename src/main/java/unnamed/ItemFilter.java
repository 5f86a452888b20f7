/*
 * Single-method test that decides whether an Item is accepted.
 */
package unnamed;

public interface ItemFilter {

    public boolean accept(Item item);
}
