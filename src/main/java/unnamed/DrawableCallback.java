/*
 * Passes a child drawable's redraw and scheduling requests up to a host drawable, so they reach
 * whatever callback the host has.
 */
package unnamed;

import android.graphics.drawable.Drawable;

final class DrawableCallback implements Drawable.Callback {

    final Drawable host;

    DrawableCallback(Drawable host) {
        this.host = host;
    }

    /**
     * The changed drawable is ignored; the whole host is invalidated.
     */
    @Override
    public final void invalidateDrawable(Drawable dr) {
        host.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable dr, Runnable what, long when) {
        host.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable dr, Runnable what) {
        host.unscheduleSelf(what);
    }
}
