/*
 * Picks which items of a session's first entry to report through a ResultCallback, page by page.
 * Only pages whose pageSize equals the configured mode are considered. With a non-zero mode, every
 * item index of a matching page is reported singly. With mode 0, the indices either come from
 * VideoTrackSelector, sized against the device display, or cover the whole item count. A set of
 * more than one index is reported as a group before each index is reported singly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class ResolutionSelector implements DataCallback {
    private final int mode;
    private final Context context;
    private final boolean useRealSize, hasPreferred;

    public ResolutionSelector(int mode, Context context, boolean useRealSize) {
        this.mode = mode;
        this.context = context;
        this.useRealSize = useRealSize;
        hasPreferred = false;
    }

    @Override
    public void onResult(SessionRecord session, ResultCallback callback) throws FormatException {
        // Only the first entry is examined; a session with no entries makes the list lookup in
        // getEntry throw.
        TrackEntry entry = session.getEntry(0);

        for (int pageIndex = 0; pageIndex < entry.pages.size(); ++pageIndex) {
            PageData data = entry.pages.get(pageIndex);
            if (data.pageSize != mode) {
                continue;
            }
            if (0 != mode) {
                for (int index = 0; index < data.items.size(); ++index) {
                    callback.onResult(session, pageIndex, index);
                }
            } else {
                int[] indices;
                if (useRealSize) {
                    boolean preferredOnly = hasPreferred && !data.headers.isEmpty();
                    Point displaySize;
                    // The fixed 3840x2160 size is used only below API 23 and only when the model
                    // name and the panel feature both match; from API 23 the physical mode size is
                    // read instead.
                    if (DeviceInfo.sdkInt < 23 && DeviceInfo.model != null && DeviceInfo.model.startsWith("BRAVIA")
                            && context.getPackageManager().hasSystemFeature("com.sony.dtv.hardware.panel.qfhd")) {
                        // 4K panel of these TVs is not reported by the display
                        displaySize = new Point(3840, 2160);
                    } else {
                        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay();
                        displaySize = new Point();
                        // The size source falls back by API level: the physical mode size from 23,
                        // getRealSize from 17, getSize from 16, and the older width and height
                        // getters below that.
                        if (DeviceInfo.sdkInt >= 23) {
                            Display.Mode displayMode = display.getMode();
                            displaySize.x = displayMode.getPhysicalWidth();
                            displaySize.y = displayMode.getPhysicalHeight();
                        } else if (DeviceInfo.sdkInt >= 17) {
                            display.getRealSize(displaySize);
                        } else if (DeviceInfo.sdkInt >= 16) {
                            display.getSize(displaySize);
                        } else {
                            displaySize.x = display.getWidth();
                            displaySize.y = display.getHeight();
                        }
                    }
                    indices = VideoTrackSelector.selectVideoIndices(data.items, preferredOnly,
                            displaySize.x, displaySize.y);
                } else {
                    // Without the display check, indices come from DeviceInfo.indexRange on the
                    // item count instead of a display-based choice.
                    indices = DeviceInfo.indexRange(data.items.size());
                }
                // With two or more indices, the group call comes first and then each index singly.
                // A single index is only reported singly, and an empty selection reports nothing.
                if (indices.length > 1) {
                    callback.onResult(session, pageIndex, indices);
                }
                for (int index : indices) {
                    callback.onResult(session, pageIndex, index);
                }
            }
        }
    }
}
