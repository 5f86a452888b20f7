/*
 * A named accessor for values on objects. Subclasses must implement get; unless they also override
 * set, any write throws UnsupportedOperationException naming the property as read-only.
 */
package unnamed;

public abstract class Property {
    private final Class type;
    public final String name;

    public Property(Class valueType, String name) {
        this.name = name;
        this.type = valueType;
    }

    public abstract Object get(Object object);

    public void set(Object object, Object value) {
        throw new UnsupportedOperationException("Property " + name + " is read-only");
    }
}
