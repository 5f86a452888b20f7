package unnamed;

/**
 * The proximity states ProximitySensorListener tells apart.
 */
public interface ProximityState {
    int NEAR = 1;
    int FAR = 2;
}
