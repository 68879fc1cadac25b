/*
 * Snaps a horizontally scrolling RecyclerView to page boundaries, where a page is row times column
 * adapter positions. After a drag, findSnapView picks the laid-out child at a page-start position
 * nearest the start padding edge, and calculateDistanceToFinalSnap turns that view into the x
 * offset still to scroll. On a fling, findTargetSnapPosition steps from the page of the first
 * visible child. All three share one cached OrientationHelper, rebuilt when a different layout
 * manager is passed. A layout manager that can't scroll horizontally gets no snap: null,
 * NO_POSITION or a zero distance.
 */
package com.mivavik.skysitewidgets.customview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a horizontal list to whole pages of row x column items: a fling moves one page, and a
 * drag settles on the nearest page start.
 */
public class GridPagerSnapHelper extends SnapHelper {
    /**
     * Both factors start at 1 and the setters clamp them to at least 1, so pageSize() is never
     * zero and the % and / below can't divide by zero.
     */
    private int row = 1;
    private int column = 1;
    private OrientationHelper horizontalHelper;

    public GridPagerSnapHelper setRow(int row) {
        this.row = Math.max(1, row);
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = Math.max(1, column);
        return this;
    }

    private int pageSize() {
        return row * column;
    }

    /**
     * Reuses the helper only while it belongs to the same layout manager; a list given a new
     * manager gets a fresh helper instead of stale measurements.
     */
    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = helper(layoutManager);
            // Distance from the view's decorated start to the padded start edge, e.g. start 120
            // with padding 16 scrolls 104 px; it is negative when the view sits left of the edge.
            // y stays 0.
            out[0] = h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) return null;
        OrientationHelper h = helper(layoutManager);
        View closest = null;
        // Stays null when no laid-out child is at a page start, in which case the base class does
        // no snap.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Only page starts qualify: with 2 rows and 3 columns, pageSize is 6, so positions 0,
            // 6 and 12 are candidates and 7 is skipped.
            if (child == null || layoutManager.getPosition(child) % pageSize() != 0) continue;
            int distance = Math.abs(h.getDecoratedStart(child) - h.getStartAfterPadding());
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0 || !layoutManager.canScrollHorizontally()) return RecyclerView.NO_POSITION;
        // Takes the minimum adapter position over all children rather than trusting child order.
        int first = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child != null) first = Math.min(first, layoutManager.getPosition(child));
        }
        if (first == Integer.MAX_VALUE) return RecyclerView.NO_POSITION;
        // Example: first visible position 8 with pageSize 6 gives page 1; a positive velocityX
        // moves to page 2, otherwise it stays on page 1, which takes a leftward fling back to that
        // page's start.
        int page = first / pageSize() + (velocityX > 0 ? 1 : 0);
        // With pageSize 6 and 10 items, page 2 would be position 12, so it is clamped to 9, the
        // last item.
        return Math.min(page * pageSize(), itemCount - 1);
    }
}
