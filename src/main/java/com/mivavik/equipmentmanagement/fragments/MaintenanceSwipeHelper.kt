/*
 * Supplies swipe actions for a maintenance RecyclerView. For each swiped row, the base SwipeHelper
 * asks instantiateUnderlayButton for buttons, and this adds a Delete and an Edit button whose
 * clicks pass the row position to the SwipeEditDeleteListener. The fragment's activity is given to
 * each button, and the view's context resolves their colors.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.linkedfiles.SwipeHelper
import com.mivavik.skysitewidgets.maintenancereport.SwipeEditDeleteListener

class MaintenanceSwipeHelper(
    val fragment: MaintenanceFragment,
    val view: RecyclerView,
    val swipeEditDeleteListener: SwipeEditDeleteListener,
    context: Context,
    recyclerView: RecyclerView?
) : SwipeHelper(context, recyclerView) {
    override fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder,
        underlayButtons: MutableList<SwipeHelper.UnderlayButton>
    ) {
        // Delete is added before Edit, so it comes first in the list.
        underlayButtons.add(
            SwipeHelper.UnderlayButton(fragment.activity, "Delete", 0,
                ContextCompat.getColor(view.context, R.color.bg_row_background)
            ) { pos -> swipeEditDeleteListener.onDeleteItemClick(pos) })

        underlayButtons.add(
            SwipeHelper.UnderlayButton(fragment.activity, "Edit", 0,
                ContextCompat.getColor(view.context, R.color.aqua_blue)
            ) { pos -> swipeEditDeleteListener.onEditItemClick(pos) })


    }

}
