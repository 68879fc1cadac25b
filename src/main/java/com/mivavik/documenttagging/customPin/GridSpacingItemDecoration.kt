/*
 * Adds even gaps around the cells of a grid RecyclerView, with includeEdge choosing whether the
 * outer border gets the full gap too.
 */
package com.mivavik.documenttagging.customPin

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            // With spacing 14 and 7 columns, column 0 gets left 14 and right 2, column 1 left 12
            // and right 4, and column 6 left 2 and right 14, so each inner gap sums to 14 and the
            // outer edges stay 14.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }

    companion object {
        fun dpToPx(context: Context, dp: Int): Int {
            val r = context.resources
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                r.displayMetrics
            )
            // At density 2.75, 10 dp is 27.5 and rounds to 28.
            return px.roundToInt()
        }
    }
}
