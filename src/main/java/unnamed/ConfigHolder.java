/*
 * Pairs an orientation value with a Configuration object that is created once per holder and never
 * replaced.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigHolder {
    public int orientation;
    public final Configuration configuration = new Configuration();

    ConfigHolder() {}
}
