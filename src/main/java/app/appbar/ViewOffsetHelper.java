/*
 * Moves a view so that it sits a set distance from a stored baseline. setOffset records a vertical
 * offset and calls applyOffsets. applyOffsets places the view's top at initialOffset plus offset
 * and moves its left edge back to initialLeft.
 */
package app.appbar;

import views.ViewCompat;
import views.ViewPropertyCompat;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Helper that moves a view by an offset relative to its layout position.
 */
public final class ViewOffsetHelper {
    public final View view;

    public int offset;

    public int initialOffset;

    public int initialLeft;

    public ViewOffsetHelper(final View view) {
        this.view = view;
    }

    /**
     * The vertical move is relative to where the view is now. For example, with initialOffset 100,
     * a current top of 120 and offset 50, currentOffset is 20 and dy is 30, so the top ends at
     * 150.
     */
    public final void applyOffsets() {
        int currentOffset = view.getTop() - initialOffset;
        int dy = offset - currentOffset;

        WeakHashMap<View, ViewPropertyCompat> animatorMap = ViewCompat.sViewPropertyAnimatorMap;
        view.offsetTopAndBottom(dy);
        int left = view.getLeft();
        int dx = 0 - (left - initialLeft);
        view.offsetLeftAndRight(dx);
    }

    /**
     * Returns true only when the value changed and the view was moved. Passing the current offset
     * again leaves the view where it is and returns false.
     */
    public final boolean setOffset(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
