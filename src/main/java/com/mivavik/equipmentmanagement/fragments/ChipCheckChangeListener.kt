/*
 * Listener that tells the optional ChipListener about each check change and then restyles the
 * chip. A checked chip gets the selected tag colour, white text and no stroke. An unchecked chip
 * gets back the background and stroke colour lists given to the constructor and the tag text
 * colour.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.res.ColorStateList
import android.widget.CompoundButton

import androidx.core.content.ContextCompat

import com.mivavik.skysitewidgets.ChipListener
import com.mivavik.skysitewidgets.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

internal class ChipCheckChangeListener(
    private val chip: Chip,
    private val csl: ColorStateList?,
    private val strokeState: ColorStateList?,
    fragment: RecentlyViewedFragment,
    private val group: ChipGroup,
    selectedBg: IntArray,
    unselectedBg: IntArray,
    addChipEnabled: Boolean,
    private val chipItemListener: ChipListener<*>?
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton,
         isChecked: Boolean
    ) {
        // The listener is called before any colour changes and is skipped when it is null.
        chipItemListener?.onCheckChanged(isChecked)
        if (isChecked) {
            // Each colour resource is resolved through the group's context, so the group must
            // still have a context when the state changes.
            chip.chipBackgroundColor = ColorStateList.valueOf(
                ContextCompat
                    .getColor(
                        group
                            .context, R.color.tag_selected_color
                    )
            )
            chip.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat
                        .getColor(
                            group
                                .context, android.R.color.white
                        )
                )
            )
            // Clearing the stroke removes the outline while the chip is selected.
            chip.chipStrokeColor = null
        } else {
            // csl and strokeState are stored as given and only put back here.
            chip.chipBackgroundColor = csl
            chip.chipStrokeColor = strokeState
            chip.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat
                        .getColor(
                            group
                                .context, R.color.tag_textcolor
                        )
                )
            )
        }
    }

}
