package com.mivavik.equipmentmanagement.fragments

import android.content.DialogInterface
import android.os.Handler
import com.mivavik.equipmentmanagement.interfaces.EquipmentSelectionCallback
import com.mivavik.skysitebusinessobject.entities.asset.Asset

/**
 * All recently viewed equipment as the picker of a pin's equipment: the recently viewed screen,
 * opened by the dashboard in selection mode. Its searches open in the pin's picking mode with the
 * ids of the equipment chosen so far, and when such a search closes the list shows the choice
 * again. The searches and equipment screens opened from here take it as their selection callback:
 * it hands their choice on to the pin's.
 */
class TagRecentlyViewedFragment : RecentlyViewedFragment(), EquipmentSelectionCallback {

    override fun onSelectionSuccess(selectedAssets: ArrayList<Asset>, isAddWorkOrder: Boolean) {
        selectionCallback?.onSelectionSuccess(selectedAssets, isAddWorkOrder)
    }

    override fun onSelectionSuccess(selectedAssets: ArrayList<Asset>) {
        selectionCallback?.onSelectionSuccess(selectedAssets)
    }

    override fun onSelectionRemove(selectedAssets: ArrayList<Asset>) {
        selectionCallback?.onSelectionRemove(selectedAssets)
    }

    override fun newSearchFragment(searchText: String?): SearchFragment {
        val assetIDs = viewModel.selectedList?.map { it.assetId } ?: emptyList()
        val searchFragment = SearchFragment.newInstance(searchText, pinProjectId, assetIDs)
        searchFragment.setOnDismissListener(this)
        return searchFragment
    }

    override fun backgroundTagSearch(query: String): RecentlyViewedFragment.BackgroundTagSearch =
        BackgroundTagSearch(query)

    /** Called when a search opened from here closes: the rows show the current choice again. */
    fun onDismiss(dialog: DialogInterface, searchFragment: SearchFragment) {
        viewModel.equipmentPagedAdapter.notifyDataSetChanged()
    }

    internal inner class BackgroundTagSearch(query: String) : RecentlyViewedFragment.BackgroundTagSearch(query) {
        override val fragment: TagRecentlyViewedFragment
            get() = this@TagRecentlyViewedFragment

        override fun onPostExecute(result: Void?) {
            Handler().postDelayed(TagSearchPostExecuteRunnable(this), 2000)
        }
    }
}
