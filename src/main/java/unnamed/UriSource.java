/*
 * Contract for an object that exposes a Uri and accepts a DataRegistry listener.
 */
package unnamed;

import android.net.Uri;

public interface UriSource {
    Uri getUri();
    void setListener(DataRegistry registry);
}
