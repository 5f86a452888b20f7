/*
 * Declares accessibility-node operations over plain Object handles, so callers never depend on a
 * concrete node class. Each property getter, setter, tree-link method (parent, child, index,
 * source view) and bounds method takes the node as its first argument. The obtain… methods supply
 * nodes: new, copied from another node, root, positional by index or by row and column, or found
 * by a rectangle. Call recycleNode when a node is no longer needed. Nodes from one implementation
 * are only meant to be passed back to that same implementation.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public interface AccessibilityNodeBridge {
	Object obtain();
	void recycleNode(Object node);
	
	CharSequence getPackageName(Object node);
	
	CharSequence getContentDescription(Object node);

	void setBoundsInParent(Object node, Rect bounds);
	void setBounds(Object node, Rect bounds);
	void setPassword(Object node, boolean isPassword);

	void setAccessibilityFocused(Object node, boolean focus);

	void setCheckable(Object node, boolean checkable);
	void setSelected(Object node, boolean selected);

	void setScrollable(Object node, boolean scrollable);
	void setLongClickable(Object node, boolean longClickable);
	
	void setContentDescription(Object node, CharSequence contentDescription);
	void setEnabled(Object node, boolean enabled);
	void setClassName(Object node, CharSequence className);
	void setClickable(Object node, boolean clickable);
	void setSourceView(Object node, View view);
	void setIndex(Object node, int index);
	void setParent(Object node, Object parent);
	void setParentView(Object node, View parent);
	void addChild(Object node, Object child);
	void addChildView(Object node, View child);
	void setText(Object node, CharSequence text);
	void setFocusable(Object node, boolean focusable);
	void setVisibleToUser(Object node, boolean visibleToUser);
	void setFocused(Object node, boolean focused);
	int getIndex(Object node);
	CharSequence getHintText(Object node);

	boolean isCheckable(Object node);
	boolean isSelected(Object node);
	boolean isEnabled(Object node);
	boolean isFocused(Object node);
	boolean isFocusable(Object node);
	boolean isClickable(Object node);
	boolean isAccessibilityFocused(Object node);
	boolean isScrollable(Object node);
	boolean isLongClickable(Object node);
	boolean isPassword(Object node);
	boolean isHeading(Object node);
	boolean isVisibleToUser(Object node);

	Object obtainSource();

	CharSequence getText(Object node);
	/**
	 * The bounds getters return nothing, so the caller must pass in a Rect for the result; the
	 * caller creates and owns that Rect.
	 */
	void getBoundsInScreen(Object node, Rect bounds);
	void getBoundsInParent(Object node, Rect bounds);
	
	Object obtainNodeFromPool();
	Object obtain(Object node);

	String getViewId(Object node);

	/**
	 * Compares two handles as nodes, which can differ from Java reference identity when the same
	 * node is obtained twice.
	 */
	boolean isSameNode(Object node, Object other);
	Object obtainAt(int index);
	Object obtainAt(int row, int column);
	
	Object obtainRoot();
	
	Object obtainEmptyNode();
	Object obtainDefault();
	
	Object obtainInstance();
	
	Object findNodeAt(int left, int top, int right, int bottom, boolean flag);
	
	Object obtainNodeCopy();
}
