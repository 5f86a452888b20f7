package unnamed;

/**
 * Whether the VPN network blocker (VpnNetBlockerSrvc) is running, and the extra that starts or
 * stops it.
 */
public final class VpnState {
    public static final String EXTRA_START = "com.lorsaza.gphone.aDataOnOff.vpn.START";

    public static volatile boolean running;

    private VpnState() {
    }

    public static boolean isVpnActive() {
        return running;
    }
}
