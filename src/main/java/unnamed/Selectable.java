package unnamed;

/**
 * Exposes a value and a test for whether some other value is accepted.
 */
public interface Selectable {
     Object getValue();
     boolean accepts(Object value);
}
