package unnamed;

/**
 * The compiler's switch table for ProximitySensorListener: a state less one gives its case.
 */
final class ProximitySwitchMap {
    static final int[] cases = new int[2];

    static {
        cases[ProximityState.NEAR - 1] = 1;
        cases[ProximityState.FAR - 1] = 2;
    }
}
