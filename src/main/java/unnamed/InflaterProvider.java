/*
 * Picks one ViewFactory at class load from the running SDK level: ModernInflater from 21,
 * HoneycombInflater from 11 to 20, and LegacyInflater below 11. The static create and apply
 * methods both delegate to that shared choice.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;

final public class InflaterProvider {
    static ViewFactory implementation;
    static {
        if(Build.VERSION.SDK_INT >= 21) {
            InflaterProvider.implementation = new ModernInflater();
        }
        else {
            if(Build.VERSION.SDK_INT >= 11) {
                InflaterProvider.implementation = new HoneycombInflater();
            }
            else {
                InflaterProvider.implementation = new LegacyInflater();
            }
        }
    }

    public InflaterProvider() {
        super();
        return;
    }

    public static void apply(LayoutInflater inflater, InflatedView view) {
        InflaterProvider.implementation.bindView(inflater, view);
        return;
    }

    public static InflatedView create(LayoutInflater inflater) {
        return InflaterProvider.implementation.createView(inflater);
    }
}
