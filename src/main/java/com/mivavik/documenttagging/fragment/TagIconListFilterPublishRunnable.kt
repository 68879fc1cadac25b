/*
 * Asks the UI thread to redraw the root view of the filter's fragment.
 */
package com.mivavik.documenttagging.fragment

internal class TagIconListFilterPublishRunnable(private val filter: TagIconListFragment.TagIconListFilter) :
    Runnable {

    override fun run() {
        filter.fragment.activity!!.runOnUiThread {
            filter.fragment.binding.root.invalidate()
        }
    }
}
