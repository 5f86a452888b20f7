package unnamed;

import java.util.List;

/**
 * Callback that receives the changed item list together with a mapping value, entries and a track.
 */
public interface SelectionCallback {
    void onSelectionChanged(List items, long columnMapping, ConfigEntry2[] entries, TrackInfo entry);
}
