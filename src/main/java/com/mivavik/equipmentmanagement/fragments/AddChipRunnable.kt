/*
 * Runnable that posts the chip to be added to the group one second later, and asks the group to
 * redraw at once.
 */
package com.mivavik.equipmentmanagement.fragments

import com.mivavik.skysitewidgets.ChipListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

internal class AddChipRunnable(
      private val chip: Chip,
      fragment: RecentlyViewedFragment,
      private val group: ChipGroup,
      selectedBg: IntArray,
      unselectedBg: IntArray,
      addChipEnabled: Boolean,
      listener: ChipListener<*>?
  ) : Runnable {

    override fun run() {
        group.postDelayed({ group.addView(chip) }, 1000)
        // This runs straight away, before the delayed add has happened.
        group.invalidate()
    }

}
