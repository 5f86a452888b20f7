package unnamed;

/**
 * A condition that can be checked.
 */
public interface Condition {
    /**
     * @return true if the condition is met.
     */
    boolean check();
}
