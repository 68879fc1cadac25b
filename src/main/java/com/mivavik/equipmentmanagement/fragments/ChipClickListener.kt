/*
 * Click listener that passes the chip's checked state and its item to the optional ChipListener,
 * then unchecks the chip.
 */
package com.mivavik.equipmentmanagement.fragments

import android.view.View

import com.mivavik.skysitewidgets.ChipListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

internal class ChipClickListener(
    private val chip: Chip,
    private val chipItem: Any?,
    fragment: RecentlyViewedFragment,
    group: ChipGroup,
    selectedBg: IntArray,
    unselectedBg: IntArray,
    addChipEnabled: Boolean,
    private val chipItemListener: ChipListener<Any?>?
) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            chipItemListener?.onChipClick(chip.isChecked, chipItem)

            // The chip is left unchecked after each click, once the listener has already received
            // the earlier state.
            chip.isChecked = false
        }


}
