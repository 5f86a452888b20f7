package unnamed;

/**
 * A start screen that waits on the licence policy (PolicyManager).
 */
public interface PolicyListener {
    /** The check is over; the start goes on. */
    void onPolicyChecked();

    /** The licence state changed; ok tells whether PRO is now licensed. */
    void onPolicyChanged(boolean ok);
}
