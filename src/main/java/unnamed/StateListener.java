package unnamed;

/**
 * Told by StateMonitor when a radio or location setting changed.
 */
public interface StateListener {
    /** A change whose new state the broadcast didn't tell. */
    void onEmptyEvent();

    /** enabled: the feature was switched on. */
    void onStateChanged(boolean enabled);
}
