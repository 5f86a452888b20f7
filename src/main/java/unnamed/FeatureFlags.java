/*
 * Holds one process-wide static switch, false until some code sets it.
 */
package unnamed;

public final class FeatureFlags
{
    public static boolean enabled = false;

    public FeatureFlags()
    {
    }
}
