/*
 * Layout parameters that carry a child's anchor, keyline, inset-edge and Behavior settings for a
 * CoordinatorLayout, plus per-layout scratch state such as the resolved anchor view and a reusable
 * Rect. Every constructor sets the same defaults: no anchor (-1), no keyline (-1), anchor gravity
 * 0 and no inset or dodge edges. Only the XML constructor reads attributes. It parses the behavior
 * class named in layout_behavior and, after recycling the TypedArray, tells that behavior it is
 * attached. setBehavior swaps the behavior later and drops any data kept for the old one.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorGravity;
    /**
     * View id of the anchor, or -1 when none is set.
     */
    public int anchorId;
    public View anchorView;
    public boolean anchorPending;
    public Behavior behavior;
    /**
     * Cleared whenever setBehavior installs a different behavior.
     */
    Object behaviorData;
    public boolean hasBehavior = false;
    /**
     * -1 means no keyline is set.
     */
    public int keyline;
    public View dependentView;
    public int insetEdge;
    public int dodgeInsetEdges;
    public boolean dirty;
    public int gravity = 0;
    public boolean insetsDirty;
    public int anchorIndex;
    public int index;
    /**
     * Scratch rectangle allocated once per params object and reused.
     */
    public final Rect tempRect;

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT, used here for both width and height.
        super(-2, -2);
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.tempRect = new Rect();
    }
    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.tempRect = new Rect();

        // Each attribute falls back to the same default the other constructors set when it is
        // absent.
        TypedArray a = context.obtainStyledAttributes(attrs, cy.CoordinatorLayout_Layout);
        this.gravity = a.getInteger(cy.CoordinatorLayout_Layout_android_layout_gravity, 0);
        this.anchorId = a.getResourceId(cy.CoordinatorLayout_Layout_layout_anchor, -1);
        this.anchorGravity = a.getInteger(cy.CoordinatorLayout_Layout_layout_anchorGravity, 0);
        this.keyline = a.getInteger(cy.CoordinatorLayout_Layout_layout_keyline, -1);
        this.insetEdge = a.getInt(cy.CoordinatorLayout_Layout_layout_insetEdge, 0);
        this.dodgeInsetEdges = a.getInt(cy.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        // Records only whether the attribute is present, so it stays true even if parsing yields
        // no behavior.
        this.hasBehavior = a.hasValue(cy.CoordinatorLayout_Layout_layout_behavior);
        if (this.hasBehavior) {
            this.behavior = CoordinatorLayout.parseBehavior(context, attrs,
                    a.getString(cy.CoordinatorLayout_Layout_layout_behavior));
        }
        a.recycle();

        // The attach callback runs only when parsing produced a behavior.
        if (this.behavior != null) {
            this.behavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.tempRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.tempRect = new Rect();
    }

    /**
     * Only size and margins come from p through super. The anchor, keyline, inset and behavior
     * fields start at the defaults instead of being copied from p.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        super(p);
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.tempRect = new Rect();
    }

    /**
     * Passing the current instance again does nothing. Otherwise it replaces the behavior, clears
     * behaviorData, sets hasBehavior to true even for null, and notifies the new behavior only if
     * it is non-null.
     */
    public final void setBehavior(Behavior behavior) {
        if (this.behavior != behavior) {
            this.behavior = behavior;
            this.behaviorData = null;
            this.hasBehavior = true;
            if (behavior != null) {
                behavior.onAttachedToLayoutParams(this);
            }
        }
    }
}
