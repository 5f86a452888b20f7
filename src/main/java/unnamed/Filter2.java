/*
 * One-method predicate that says whether a given object is accepted.
 */
package unnamed;

public interface Filter2 {
    boolean accept(Object obj);
}
