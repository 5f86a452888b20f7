package unnamed;

/**
 * What to do after the screen was locked.
 */
public interface LockAction {
    void execute();
}
