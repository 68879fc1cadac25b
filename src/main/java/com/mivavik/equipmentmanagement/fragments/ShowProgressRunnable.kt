/*
 * Runnable that shows progress, passing 0, through the owning fragment's activityInteractions.
 */
package com.mivavik.equipmentmanagement.fragments

internal class ShowProgressRunnable(private val tagSearch: RecentlyViewedFragment.BackgroundTagSearch) : Runnable {
    override fun run() {
        tagSearch.fragment.activityInteractions.showProgress(0)
    }
}
