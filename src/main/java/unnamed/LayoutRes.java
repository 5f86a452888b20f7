/*
 * Two fixed integer resource ids; being static final ints, they are inlined where they are used.
 */
package unnamed;

public final class LayoutRes
{
  public static final int bl_enable_pkg_recv_v12 = 2131427331;
  public static final int bl_enable_pkg_recv_v8 = 2131427332;
}
