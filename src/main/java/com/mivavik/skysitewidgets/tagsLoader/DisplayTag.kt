/*
 * Builds one Material Chip for a single item on whatever thread runs it, then posts the chip onto
 * the ChipGroup on the main thread. All inputs come from the TagToLoad it was given: the group,
 * the layout resource, the item, the shared color arrays and the listener. The item's toString
 * text is both the label and the view tag, and an item whose text already has a chip in the group
 * is skipped. Styling uses a random text appearance and a random background/stroke pair, replaced
 * by the selected colors when a SkysiteTag is checked.
 */
package com.mivavik.skysitewidgets.tagsLoader

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitewidgets.R
import com.google.android.material.chip.Chip
import java.util.Random

class DisplayTag<T>(val tagsToLoad: TagsLoader<T>.TagToLoad) : Runnable {
    override fun run() {
        try {
            // The lookup is by text, so an item whose toString matches an existing chip's tag adds
            // nothing.
            if (tagsToLoad!!.view.findViewWithTag<View>(tagsToLoad!!.chipItem.toString()) == null) {
                val inflater = LayoutInflater.from(tagsToLoad!!.view.context)
                val chip =
                    inflater.inflate(tagsToLoad!!.chipId, null, false) as Chip
                val random = Random()
                chip.text = tagsToLoad!!.chipItem.toString()

                // This tag is what the duplicate check at the start of run matches against.
                chip.tag = chip.text
                chip.maxLines = 1
                // With one line allowed, a label longer than five characters, such as "Electrical"
                // at ten, is cut in the middle when it does not fit.
                if (chip.text.length > 5) {
                    chip.ellipsize = TextUtils.TruncateAt.MIDDLE
                }
                chip.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            tagsToLoad!!.view.context,
                            R.color.tag_textcolor
                        )
                    )
                )
                // nextInt(3) returns 0, 1 or 2, so exactly one of the three text appearances is
                // applied.
                when (random.nextInt(3)) {
                    0 -> chip.setTextAppearance(R.style.ChipTextStyle_light)
                    1 -> chip.setTextAppearance(R.style.ChipTextStyle_medium)
                    2 -> chip.setTextAppearance(R.style.ChipTextStyle_regular)
                }

                // One index reads both arrays so background and stroke stay a matching pair; with
                // seven colors pos is 0 to 6, and strokeColors must be at least as long as colors.
                val pos = random.nextInt(tagsToLoad!!.colors.size)
                val color = tagsToLoad!!.colors[pos]
                val strokeColor = tagsToLoad!!.strokeColors[pos]
                val colorStateList = ColorStateList.valueOf(color)
                val strokeColorStateList = ColorStateList.valueOf(strokeColor)
                chip.chipBackgroundColor = colorStateList
                chip.chipStrokeColor = strokeColorStateList
                // Only SkysiteTag items carry a checked state; a checked one gets the selected
                // background and white text but keeps its random stroke.
                if (tagsToLoad!!.chipItem is SkysiteTag) {
                    val tag: SkysiteTag = tagsToLoad!!.chipItem as SkysiteTag
                    if (tag.isChecked) {
                        chip.chipBackgroundColor = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                tagsToLoad!!.view.context,
                                R.color.tag_selected_color
                            )
                        )
                        chip.setTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    tagsToLoad!!.view.context,
                                    android.R.color.white
                                )
                            )
                        )
                    } else {
                        chip.chipBackgroundColor = colorStateList
                        chip.setTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    tagsToLoad!!.view.context,
                                    R.color.tag_textcolor
                                )
                            )
                        )
                    }
                    // The checked state is set before the change listener is attached, so this
                    // initial value does not call onCheckChanged.
                    chip.isChecked = tag.isChecked
                } else {
                    chip.isChecked = false
                }
                // When isclickneeded is true, neither the check-change listener nor the click
                // listener is attached; the close-icon listener is attached either way.
                if (!tagsToLoad!!.isclickneeded) {
                    // Reports each change to the listener, then restyles: checked means selected
                    // background, white text and no stroke, while unchecked restores this chip's
                    // own random pair.
                    chip.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                        if (tagsToLoad!!.chipItemListener != null) tagsToLoad!!!!.chipItemListener!!.onCheckChanged(
                            isChecked
                        )
                        if (isChecked) {
                            chip.chipBackgroundColor = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    tagsToLoad!!.view.context,
                                    R.color.tag_selected_color
                                )
                            )
                            chip.setTextColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        tagsToLoad!!.view.context,
                                        android.R.color.white
                                    )
                                )
                            )
                            chip.chipStrokeColor = null
                        } else {
                            chip.chipBackgroundColor = colorStateList
                            chip.chipStrokeColor = strokeColorStateList
                            chip.setTextColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        tagsToLoad!!.view.context,
                                        R.color.tag_textcolor
                                    )
                                )
                            )
                        }
                    }
                    chip.setOnClickListener { if (tagsToLoad!!.chipItemListener != null) tagsToLoad!!!!.chipItemListener!!.onChipClick( chip.isChecked,tagsToLoad!!.chipItem) }
                }
                chip.setOnCloseIconClickListener { if (tagsToLoad!!.chipItemListener != null) tagsToLoad!!!!.chipItemListener!!.onChipClearClick(tagsToLoad!!.chipItem) }
                // The chip is built on a worker thread but must be attached on the main thread
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        // Chips are added in the order their posts run, and with several worker
                        // threads this can differ from the order of the item list.
                        tagsToLoad!!.view.addView(chip)
                    }
                })
            }
        } catch (e: NullPointerException) {
            // A NullPointerException while building the chip only prints its stack trace, so that
            // item gets no chip; other exceptions are not caught here.
            e.printStackTrace()
        }
    }

}
