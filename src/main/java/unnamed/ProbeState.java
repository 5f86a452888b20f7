/*
 * Mutable holder for a probe's enabled flag, mode and payload.
 */
package unnamed;

public final class ProbeState {
    public boolean enabled;
    public int mode;
    public ProbePayload payload;
}
