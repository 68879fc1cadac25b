/*
 * Turns a list of items into chips in a ChipGroup. Each item is wrapped with the shared color
 * arrays, layout resource, listener and flag in a TagToLoad, and a DisplayTag runs for it on a
 * five-thread pool. The pool is shut down after every batch and recreated on the next load, while
 * DisplayTag adds the chips themselves on the main thread.
 */
package com.mivavik.skysitewidgets.tagsLoader

import androidx.core.content.ContextCompat
import com.mivavik.skysitewidgets.ChipListener
import com.mivavik.skysitewidgets.R
import com.google.android.material.chip.ChipGroup
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TagsLoader<T>(
    private val view: ChipGroup,
    private val chipItems: List<T>?,
    private val chipId: Int,
    private val chipItemListener: ChipListener<T>?,
    private val isclickneeded: Boolean
) {
    /**
     * Replaced in loadTag whenever it has been shut down, which happens at the end of every load.
     */
    private var executorService: ExecutorService = Executors.newFixedThreadPool(5)
    /**
     * Resolved once from the group's context at construction; index i here pairs with
     * strokeColors[i], so both arrays must keep the same length.
     */
    private val colors = intArrayOf(
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_first
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_sec
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_third
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_fourth
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_sixth
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_fifth
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_seventh
        )
    )
    private val strokeColors = intArrayOf(
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_stroke_first
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_stroke_sec
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_stroke_third
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_stroke_fourth
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_stroke_sixth
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_stroke_fifth
        ),
        ContextCompat.getColor(
            view.context,
            R.color.tag_color_stroke_seventh
        )
    )

    /**
     * Does nothing when the flag is false. Clearing first matters because DisplayTag skips any
     * item whose text already has a chip in the group.
     */
    fun loadTag(isRemoveViewNeeded: Boolean) {
        if (isRemoveViewNeeded) {
            view.removeAllViewsInLayout()
            loadTag()
        }
    }

    init {
        // ChipGroup takes this spacing in pixels.
        view.setChipSpacing(20)
    }

    fun loadTag() {
        // A null list loads nothing and leaves the pool untouched.
        if (chipItems != null) {
            if (executorService.isShutdown) {
                executorService = Executors.newFixedThreadPool(5)
            }
            for (chipItem in chipItems) {
                val load = queueTags(
                    colors,
                    strokeColors,
                    view,
                    chipItem,
                    chipId,
                    chipItemListener,
                    isclickneeded
                )
                executorService.execute(DisplayTag(load))
            }
            // shutdown lets the queued tasks finish but refuses new ones, which is why the next
            // call checks isShutdown first.
            executorService.shutdown()
        }
    }

    private fun queueTags(
        colors: IntArray,
        strokeColors: IntArray,
        view: ChipGroup,
        chipItem: T,
        chipId: Int,
        chipItemListener: ChipListener<T>?,
        isclickneeded: Boolean
    ): TagToLoad {
        return TagToLoad(colors, strokeColors, view, chipItem, chipId, chipItemListener,isclickneeded)
    }

    /**
     * Inner, so its T is the loader's own T; every instance holds the loader's two color arrays by
     * reference.
     */
    inner class TagToLoad(
        val colors: IntArray, val strokeColors: IntArray, val view: ChipGroup,
        val chipItem: T, val chipId: Int, val chipItemListener: ChipListener<T>?,val isclickneeded:Boolean
    )
}
