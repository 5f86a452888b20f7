/*
 * Abstract base whose subclasses supply one yes-or-no test through check().
 */
package unnamed;

public abstract class BooleanCheck {
    public abstract boolean check();
}
