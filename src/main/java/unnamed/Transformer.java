/*
 * Single-method interface that maps one object to another, with no type or null rules set in this
 * declaration.
 */
package unnamed;

public interface Transformer {
    Object transform(Object obj);
}
