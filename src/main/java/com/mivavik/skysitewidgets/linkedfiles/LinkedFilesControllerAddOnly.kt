/*
 * Drives the linked-files list in add mode. initForAdd hides the progress flag, wires the view
 * model with this controller as item listener and query listener, builds paged data from the work
 * and observes it for the fragment's lifecycle. Each emitted list goes to the adapter: on the
 * first emission with nothing in it, the add flow opens instead of an empty list is shown;
 * otherwise the size, configuration and bindings are refreshed. Selections from the add flow and
 * swipe deletions are handed to the callback, and onDataUpdateCompleteForReportLinked invalidates
 * the data source so a reloaded list passes through the same observer, which is why initForAdd
 * must run before it.
 */
package com.mivavik.skysitewidgets.linkedfiles

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.WidgetConfiguration

/**
 * Linked files controller for add mode.
 * When the first loaded list is empty the add flow opens directly; additions and swipe deletions
 * are passed on to [LinkedFilesCallback].
 */
class LinkedFilesControllerAddOnly(activity: AppCompatActivity, private val fragment: Fragment, private val work: PagedAbstractWork<LinkedFile>?, configuration: LinkedFileConfiguration, activityInteractions: ActivityInteractions, linkedFilesCallback: LinkedFilesCallback) : LinkedFilesController(activity, fragment, work, configuration, activityInteractions, linkedFilesCallback) {

    private val mServiceCallObserverAddOnly = object : Observer<PagedList<LinkedFile>> {
        override fun onChanged(list: PagedList<LinkedFile>?) {
            // Captured before submitList replaces currentList, so it is true only while the
            // adapter has never held a list; a null emission keeps it true for the next one.
            val firstTime = viewModel.linkedFileAdapter.currentList == null
            viewModel.linkedFileAdapter.submitList(list)

            // first load without any items: go straight to adding files
            if (firstTime && (list == null || list.isEmpty())) {
                // Example: a first emission with 0 items opens the add flow, but a later empty
                // list, such as after every file is deleted, takes the else branch and shows a
                // size of 0.
                onAddLinkedFileClick()

            } else {
                viewModel.updateListSize(list!!.size)
                configuration.notifyChange()
                viewModel.linkedFileAdapter.notifyDataSetChanged()
                binding.executePendingBindings()
            }
            // Runs on both branches, so the refresh indicator is cleared whichever way the list
            // arrived.
            setRefreshing(0)
        }
    }

    fun initForAdd(initData: ArrayList<LinkedFile>)
    {
        viewModel.shouldShowProgress.set(false)
        viewModel.shouldShowProgress.notifyChange()

        viewModel.init(this.configuration, this, this)
        // Requires a non-null work; the paged data is built from it here, not in the constructor.
        viewModel.pagedLinkedFiles = PagedDataProvider.getData(work!!)
        // Bound to the fragment's lifecycle, so updates arrive only while the fragment is active
        // and stop when it is destroyed.
        viewModel.pagedLinkedFiles.observe(fragment, mServiceCallObserverAddOnly)
    }

    fun setSwipeListenerToRecyclerViewForReportModule(view: RecyclerView) {
        mSwipeHelper = object : SwipeHelper(activity, view) {
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>) {
                // When equipment editing is not allowed, no underlay button is added and a swipe
                // reveals nothing.
                if (configuration.addEditEquipmentVisibility) {
                    underlayButtons.add(
                            UnderlayButton(
                                    activity, "Delete", 0,
                                    ContextCompat.getColor(activity, R.color.bg_row_background),
                                    object : UnderlayButtonClickListener {
                                        override fun onClick(position: Int) {
                                            // The position indexes the adapter's current paged
                                            // list; the row is not removed here, the callback
                                            // decides and the list changes only after a reload.
                                            linkedFilesCallback.onLinkedFileDeleted(
                                                    viewModel.linkedFileAdapter.currentList!![position]!!
                                            )
                                        }
                                    }
                            )
                    )
                }
            }
        }
    }

    fun handleDetailState() {
        if (configuration.itemState == WidgetConfiguration.ItemState.Detail) {
            mSwipeHelper.apply {
                // ACTION_STATE_IDLE is 0, so no swipe direction stays enabled in the Detail state.
                setDefaultSwipeDirs(ItemTouchHelper.ACTION_STATE_IDLE)
            }
            viewModel.addButtonVisible = false
            // addButtonVisible is a plain field, so the view model is set on the binding again to
            // push the new value into the layout.
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        } else {
            viewModel.addButtonVisible = true
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        }
    }

    override fun onItemSelected(selectedItemsList: ArrayList<*>)
    {
        // The selection is forwarded as LinkedFile items without being added to the adapter.
        linkedFilesCallback.onLinkedFilesAdded(selectedItemsList as List<LinkedFile>)
    }

    fun onDataUpdateCompleteForReportLinked() {

        // linkedFiles returns pagedLinkedFiles, so this needs initForAdd to have run and at least
        // one list to have been emitted.
        val dataSource: PagedDataSource<LinkedFile> = viewModel.linkedFiles.value!!.dataSource as PagedDataSource<LinkedFile>
        dataSource.clearCache()
        // The cache is cleared first; invalidating then makes paging drop this data source and
        // load a new list.
        dataSource.invalidate()
    }

    override fun onRefresh() {

        // No reload happens on pull-to-refresh; only the indicator is reset.
        setRefreshing(0)
    }
}
