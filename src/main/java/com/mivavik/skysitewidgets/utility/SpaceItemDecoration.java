/*
 * Adds equal spacing around every RecyclerView item and gives the last item its own bottom gap.
 */
package com.mivavik.skysitewidgets.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int space;
    public int bottomSpace = 0;

    public SpaceItemDecoration(int space, int bottomSpace) {
        this.space = space;
        this.bottomSpace = bottomSpace;
    }

    /**
     * Each side gets space, then the bottom of the final adapter item is replaced by bottomSpace.
     * With space 8, bottomSpace 80 and 10 items, position 9 gets bottom 80 and every other item
     * gets 8.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int childCount = parent.getChildCount();
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;

        if (count > 0 && position == (count - 1)) {
            outRect.bottom = bottomSpace;
        }
    }
}
