package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.ViewGroup;

/**
 * Per-child params for a staggered layout, with span, position and state flags exported for view
 * debugging.
 */
public final class StaggeredLayoutParams
        extends RecyclerView.LayoutParams {

    @ViewDebug.ExportedProperty
    public boolean isAttached;
    
    @ViewDebug.ExportedProperty
    public boolean isFullSpan;
    @ViewDebug.ExportedProperty
    public int spanIndex;
    @ViewDebug.ExportedProperty
    public int position;

	@ViewDebug.ExportedProperty
	public boolean isRecycled;
	public boolean isMeasured;
    
    public StaggeredLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public StaggeredLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
        isAttached = false;
    }

    public StaggeredLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
    }

    public StaggeredLayoutParams(StaggeredLayoutParams lp) {
        super(lp);
        // Only isAttached is copied; the other fields here keep their defaults.
        isAttached = lp.isAttached;
    }

}
