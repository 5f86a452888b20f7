// Stand-in for Play services' wrapper of the package manager: hands on the context's own
// package manager. Only the members the app calls.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

final class Wrappers {
    private Wrappers() {
    }

    static PackageManager packageManager(Context context) {
        return context.getPackageManager();
    }
}
