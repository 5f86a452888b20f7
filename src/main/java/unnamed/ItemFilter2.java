/*
 * Single-method predicate deciding whether a FilterItem passes a filter.
 */
package unnamed;

interface ItemFilter2 {
    boolean matches(FilterItem item);
}
