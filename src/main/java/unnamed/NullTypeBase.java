/*
 * TypeBase subclass that always passes zero to its superclass constructor.
 */
package unnamed;

public final class NullTypeBase extends TypeBase {
    protected NullTypeBase() {
        super(0);
    }
}
