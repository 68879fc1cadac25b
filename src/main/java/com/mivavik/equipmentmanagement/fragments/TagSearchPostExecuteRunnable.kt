/*
 * Runnable that calls showProgress(0) through the tag search fragment's activity interactions.
 */
package com.mivavik.equipmentmanagement.fragments

internal class TagSearchPostExecuteRunnable(private val search: TagRecentlyViewedFragment.BackgroundTagSearch) : Runnable {

	override fun run() {
		search.fragment.activityInteractions.showProgress(0)
	}

}
