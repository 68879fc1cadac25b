/*
 * Shows the equipment linked to a document tag in a full-screen dialog, with search,
 * swipe-to-delete and adding more equipment through a selection picker. The tag comes from a
 * TagViewModel shared with the parent fragment; getEquipmentData turns it into a paged request
 * whose LiveData feeds both the adapter and EquipmentListViewModel. Link and delete works report
 * back through onDataFetched or onError, which reload the tag details and query the list again.
 * Selections wait in addAttachments and hasLocations between mergeSelections and the dialog
 * callbacks, and many paths set WidgetConfiguration.modifyEquipment to true and notify. onAttach
 * must find a parent fragment before onCreate reads tagViewModel.
 */
package com.mivavik.documenttagging.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.documenttagging.BR
import com.mivavik.documenttagging.R
import com.mivavik.documenttagging.adapters.EquipmentPagedAdapter
import com.mivavik.documenttagging.interfaces.EquipmentListListener
import com.mivavik.documenttagging.provider.SampleDataProvider
import com.mivavik.documenttagging.utils.VerticalSpacingItemDecorator
import com.mivavik.documenttagging.viewmodel.EquipmentListViewModel
import com.mivavik.documenttagging.viewmodel.TagViewModel
import com.mivavik.documenttagging.works.tagequipmentwork.DeleteTagEquipmentWork
import com.mivavik.documenttagging.works.tagequipmentwork.GetTagEquipmentsPagedWork
import com.mivavik.documenttagging.works.tagequipmentwork.InsertTagEquipmentWork
import com.mivavik.documenttagging.works.tagwork.GetTagDetailsWork
import com.mivavik.equipmentmanagement.fragments.EquipmentFragment
import com.mivavik.equipmentmanagement.fragments.EquipmentManagementFragment
import com.mivavik.equipmentmanagement.interfaces.EquipmentFragmentCallback
import com.mivavik.equipmentmanagement.interfaces.EquipmentSelectionCallback
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.linkedfiles.SwipeHelper
import com.mivavik.skysitewidgets.utility.WidgetUtils

import kotlin.math.min

/**
 * Serves as its own list listener, search listener, picker callback, data-source callback and
 * confirmation-dialog listener, so results from every work and dialog come back to this class.
 */
class EquipmentListFragment:FullScreenDialogFragment(), EquipmentListListener,
    SearchView.OnQueryTextListener, SampleDataProvider.SampleDataCallback,
    EquipmentSelectionCallback, EquipmentFragmentCallback, DataSourceCallback,
    SimpleDialogFragment.SimpleDialogListener {

    private lateinit var viewModel: EquipmentListViewModel
    /**
     * Scoped to the parent fragment in onAttach, so tag and count changes made here reach the
     * parent.
     */
    private lateinit var tagViewModel: TagViewModel
    private lateinit var binding: ViewDataBinding
    private lateinit var adapter: EquipmentPagedAdapter
    /**
     * Replaced on every call to getEquipmentData; its pagedRequest.filter holds the current search
     * text.
     */
    lateinit var work: GetTagEquipmentsPagedWork
    /**
     * Reassigned on each reload; the previous LiveData loses its observers first.
     */
    private lateinit var pagedList:LiveData<PagedList<Asset>>
    private var mProgressDialog: ARCProgressDialog? = null
    private lateinit var activityInteractions: ActivityInteractions
    /**
     * Counts selected assets that already carry a documentTagID, directly or through their
     * location; reset to 0 once a link request is sent or the dialog is answered.
     */
    private var hasLocations = 0
    companion object {
    }
    /**
     * Assets chosen in the picker but not yet linked; cleared when the insert work succeeds or
     * fails.
     */
    private val addAttachments = ArrayList<Asset>()
    /**
     * Assigned only in onAddEquipmentClick; onSelectionSuccess and the insert error path dismiss
     * it, so they rely on that call having run.
     */
    private lateinit var equipmentManagementFragment:EquipmentManagementFragment

    /**
     * Storing the filter and then invalidating the current data source makes the paged list reload
     * with the new text.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        work.pagedRequest.filter = query
        pagedList.value?.dataSource?.invalidate()
        return  true
    }
    override fun onQueryTextChange(query: String?): Boolean {
        // work is assigned only inside the delayed block of getEquipmentData, and the SearchView
        // can report text before that runs.
        if (!::work.isInitialized) return true
        work.pagedRequest.filter = query
        pagedList.value?.dataSource?.invalidate()
        return true
    }

    /**
     * Does nothing before onCreateView has built the dialog or while it is already showing.
     */
    fun showProgress() {
        if (mProgressDialog != null && !mProgressDialog?.isShowing!!) {
            mProgressDialog?.show()
        }
    }

    private fun dismissProgress() {
        if (mProgressDialog != null && mProgressDialog?.isShowing!!) {
            mProgressDialog?.dismiss()
        }
    }

    /**
     * Throws unless the fragment has a parent, because tagViewModel must share the parent's
     * TagViewModel; mergeSelections later uses activityInteractions, so the host activity is
     * expected to implement ActivityInteractions.
     */
    override fun onAttach(context: Context) {
        if (context is ActivityInteractions) {
            activityInteractions = context
        }
        if(parentFragment != null) {
            tagViewModel = ViewModelProviders.of(parentFragment!!).get(TagViewModel::class.java)
        } else {
            throw IllegalStateException("EquipmentListFragment should be started as a child fragment")
        }
        super.onAttach(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WidgetConfiguration.modifyEquipment.set(true)
        WidgetConfiguration.modifyEquipment.notifyChange()
        viewModel = ViewModelProviders.of(this).get(EquipmentListViewModel::class.java)
        // Starts the list model with the tag's current equipments, which may be null if the tag
        // has none loaded.
        viewModel.init(tagViewModel.config, tagViewModel.tag.value?.equipments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = viewModel.getViewDataBinding(inflater)
        adapter = EquipmentPagedAdapter(this)
        // The progress dialog exists only from here on, so showProgress before this point shows
        // nothing.
        mProgressDialog = ARCProgressDialog(activity)
        initObservers()
        return binding.root
    }

    private fun initObservers() {
        // Any change to the equipments LiveData re-evaluates every binding expression in the
        // layout.
        viewModel.equipments.observe(this, Observer {
            binding.invalidateAll()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout gets this fragment both as the click listener and as the SearchView query
        // listener.
        binding.setVariable(BR.listener, this)
        binding.setVariable(BR.adapter, adapter)
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.queryTextListener, this)
        binding.executePendingBindings()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rec_view)
        recyclerView!!.addItemDecoration(VerticalSpacingItemDecorator(25))
        // The list load is posted with a delay, while the swipe helper is attached at once.
        getEquipmentData()
        deleteSwipe(binding.root.findViewById(R.id.rec_view))
    }

    /**
     * Adds a red Delete underlay button to each row; tapping it sends DeleteTagEquipmentWork for
     * the asset at that position in the current paged list, and onDataFetched or onError hides the
     * progress dialog again.
     */
    private fun deleteSwipe(rec_view: RecyclerView) {

        object : SwipeHelper(activity, rec_view) {
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>) {
                underlayButtons.add(
                    UnderlayButton(activity, "Delete", 0,
                        ContextCompat.getColor(view!!.context, R.color.bt_red), object : UnderlayButtonClickListener {
                            override fun onClick(pos: Int) {
                                WidgetUtils.postToAnalytics("Pin","DelinkEquipment")
                                val assets = pagedList.value
                                //to avoid index out of bound exception
                                val req = Request()
                                // With no loaded list there is nothing to delete, so the progress
                                // dialog is never shown.
                                if(assets == null || assets.size == 0) return
                                showProgress()
                                req.obj = assets[pos]
                                req.additionalData = tagViewModel.tag.value!!
                                req.requestMode= Request.RequestMode.INTERNET
                                DataProvider.getData(DeleteTagEquipmentWork(req,this@EquipmentListFragment))
                            }
                        }
                    )
                )
            }
        }
    }

    private fun getEquipmentData() {
        // Runs 100 ms later and builds a fresh request from the shared tag, which must be non-null
        // by then.
        Handler().postDelayed({
            val req = PagedRequest(500)
            req.obj = tagViewModel.tag.value!!
            req.requestMode = Request.RequestMode.INTERNET
            work = GetTagEquipmentsPagedWork(req)
            // Keeps the active search text across reloads, such as the one after a delete; empty
            // text becomes null, meaning no filter.
            work.pagedRequest.filter = binding.root.findViewById<SearchView>(R.id.searchView).query?.toString()?.takeIf { it.isNotEmpty() }
            // Only the newest LiveData should feed the adapter, so observers on the previous one
            // are removed.
            if (::pagedList.isInitialized) pagedList.removeObservers(this)
            pagedList = PagedDataProvider.getData(work)
            pagedList.observe(this, Observer {
                // Each emitted page list goes to the adapter and is copied into
                // viewModel.equipments.
                adapter.submitList(it)
                it?.let {
                    viewModel.updateEquipments(it.toList())
                    //in such cases where no search is done update the views
                    val view = binding.root.findViewById<SearchView>(R.id.searchView)
                    // The tag count is written only when no search is active, because a filtered
                    // result is a subset: with 12 linked items and a filter matching 3, the count
                    // stays at 12.
                    if(view.query == null || view.query.length == 0) {
                        tagViewModel.tag.value!!.equipmentCount = min(it.size,it.size)
                        tagViewModel.updateCount()
                    }
                }
            })
        },100)
    }

    override fun onEquipmentClick(asset: Asset) {
        // A null or nonzero isActive counts as available; only 0 shows the message dialog instead
        // of the detail view.
        if(asset.isActive == null || asset.isActive != 0)
            EquipmentFragment.getInstance(asset,tagViewModel.config.applicationType, WidgetConfiguration.ItemState.Detail)
                .show(childFragmentManager, EquipmentFragment::class.java.simpleName)
        else{
            showDialogCustom("","The equipment is no longer available", "OK")
        }
    }

    override fun onAddEquipmentClick() {
        // Opens the picker in Selection state with the current equipments preselected; the tag's
        // pinProjectId and viewModel.equipments must be non-null here, and this fragment is
        // registered as its dismiss listener.
        equipmentManagementFragment = EquipmentManagementFragment.newInstance(tagViewModel.tag.value!!.pinProjectId!!,tagViewModel.config.applicationType,
            WidgetConfiguration.ItemState.Selection, ArrayList<Asset>(viewModel.equipments.value!!),true)
        equipmentManagementFragment.setOnDismissListener(this@EquipmentListFragment)
        equipmentManagementFragment.show(childFragmentManager,EquipmentManagementFragment::class.java.simpleName)
    }

    override fun onSelectionSuccess(selectedAssets: ArrayList<Asset>) {
        // Merging runs before the picker closes, so link requests are sent or the confirmation
        // dialog is shown first.
        mergeSelections(selectedAssets)
        equipmentManagementFragment.dismiss()
    }

    override fun onSelectionRemove(selectedAssets: ArrayList<Asset>) {
    }

    override fun onSelectionSuccess(selectedAssets: ArrayList<Asset>, isRemoved: Boolean) {
    }

    /**
     * Reacts only to event code 15, the code mergeSelections gives its confirmation dialog; the
     * two answers differ only in additionalDataMore being true here and false in
     * onDialogNegativeClick.
     */
    override fun onDialogPositiveClick(event_from: Int) {
        if (event_from == 15) {
            if(addAttachments.isNotEmpty()){
                WidgetUtils.postToAnalytics("Pin","LinkEquipment")
                val req = Request()
                req.obj = addAttachments
                req.additionalData = tagViewModel.tag.value!!
                req.additionalDataMore = true
                req.requestMode = Request.RequestMode.INTERNET
                DataProvider.getData(InsertTagEquipmentWork(req,this))
            }
            hasLocations = 0
        }
    }

    override fun onDialogNegativeClick(event_from: Int) {
        if (event_from == 15) {
            if(addAttachments.isNotEmpty()){
                WidgetUtils.postToAnalytics("Pin","LinkEquipment")
                val req = Request()
                req.obj = addAttachments
                req.additionalData = tagViewModel.tag.value!!
                req.additionalDataMore = false
                req.requestMode = Request.RequestMode.INTERNET
                DataProvider.getData(InsertTagEquipmentWork(req,this))
            }
            hasLocations = 0
        }
    }

    /**
     * Example: with current equipments [A, B] and selection [B, C], where C's location has
     * documentTagID 7, hasLocations becomes 1 and addAttachments becomes [C]; B is skipped because
     * it is already linked.
     */
    private fun mergeSelections(selectedAssets:ArrayList<Asset>){
        val aPreSelected = ArrayList(viewModel.equipments.value?:ArrayList())
        val aDeSelected = ArrayList(aPreSelected)
        selectedAssets.forEach {
            //count selected equipments that already have a location file attached
            if(!(it.documentTagID == null || it.documentTagID == 0L)){
                hasLocations++
            } else if(it.location != null && !(it.location.documentTagID == null || it.location.documentTagID == 0L)){
                hasLocations++
            }
            // Matching relies on Asset equality, so an asset counts as already linked only if it
            // compares equal to an element of the current list.
            if(aPreSelected.contains(it)) {
                aDeSelected.remove(it)
            }
            else addAttachments.add(it)
        }

        activityInteractions.getEquipmentPermissionFromHome()
        // The flag is read right after the activity is asked for the equipment permission; when it
        // is set and the tag is public, links go out with additionalDataMore true or wait for the
        // dialog, and otherwise with false.
        if(WidgetConfiguration.modifyEquipment.get()!!){
            if(tagViewModel.tag.value?.isPublic == true){

                if(hasLocations > 0){
                    val fragment = SimpleDialogFragment.getInstance(this,"", "This equipment already has a location file attached. Do you want to update it?", "Yes", "No", 15)
                    // Not cancelable, so the user must answer and one of the two dialog callbacks
                    // sends the pending links.
                    fragment!!.isCancelable = false
                    fragment.show(childFragmentManager, "equipment_dialog_fragment")
                    WidgetConfiguration.modifyEquipment.set(true)
                    WidgetConfiguration.modifyEquipment.notifyChange()
                    return
                } else if(addAttachments.isNotEmpty()){
                    WidgetUtils.postToAnalytics("Pin","LinkEquipment")
                    val req = Request()
                    req.obj = addAttachments
                    req.additionalData = tagViewModel.tag.value!!
                    req.additionalDataMore = true
                    req.requestMode = Request.RequestMode.INTERNET
                    DataProvider.getData(InsertTagEquipmentWork(req,this))
                }
                // Reset for the next selection round, since the dialog path returns above without
                // reaching here.
                hasLocations = 0
                WidgetConfiguration.modifyEquipment.set(true)
                WidgetConfiguration.modifyEquipment.notifyChange()
                return
            }
        }
        if(addAttachments.isNotEmpty()){
            WidgetUtils.postToAnalytics("Pin","LinkEquipment")
            val req = Request()
            req.obj = addAttachments
            req.additionalData = tagViewModel.tag.value!!
            req.additionalDataMore = false
            req.requestMode = Request.RequestMode.INTERNET
            DataProvider.getData(InsertTagEquipmentWork(req,this))
        }
        // Every exit from this method leaves the flag set to true and notifies its observers.
        WidgetConfiguration.modifyEquipment.set(true)
        WidgetConfiguration.modifyEquipment.notifyChange()
    }

    /**
     * Insert and delete successes both reload tag details, which arrive back here as
     * GetTagDetailsWork, and then query the list again.
     */
    override fun onDataFetched(work: AbstractWork) {
        val tagEquipDataSource = pagedList.value!!.dataSource as PagedDataSource<Asset>
        when (work) {
            is InsertTagEquipmentWork -> {
                addAttachments.clear()
                tagViewModel.loadTagDetails(this)
                getEquipmentData()
            }
            is GetTagDetailsWork -> {
                // The fetched tag replaces the shared tag value, which the parent fragment also
                // sees.
                tagViewModel.tag.value = work.request.resultData as DocumentTag
            }
            is DeleteTagEquipmentWork -> {
                tagViewModel.loadTagDetails(this)
                showCenterToast(R.drawable.toast_ic_delete,"Equipment Deleted",context!!)
                // The deleted asset is dropped from the pending links and the cached list before
                // the reload.
                addAttachments.remove(work.request.obj)
                viewModel.equipments.value!!.remove(work.request.obj)
                getEquipmentData()
                dismissProgress()
            }
        }
    }
    /**
     * A failed link drops every pending selection and closes the picker; a failed delete only
     * hides the progress dialog and reports the message.
     */
    override fun onError(work: AbstractWork, message: String) {
        when (work) {
            is InsertTagEquipmentWork -> {
                addAttachments.clear()
                equipmentManagementFragment.dismiss()
                Toast.makeText(context, "Failed to link equipment: $message", Toast.LENGTH_SHORT).show()
            }
            is DeleteTagEquipmentWork -> {
                dismissProgress()
                Toast.makeText(context, "Failed to delete: $message", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCancel() {
        dismiss()
    }
    /**
     * Writes the latest equipment list back into the shared tag and posts it, so observers of the
     * tag receive the change.
     */
    override fun onDismiss(dialog: DialogInterface) {
        WidgetConfiguration.modifyEquipment.set(true)
        WidgetConfiguration.modifyEquipment.notifyChange()
        viewModel.equipments.value?.let {
            tagViewModel.tag.value!!.equipments = it
            tagViewModel.tag.postValue(tagViewModel.tag.value!!)
        }
    }

    /**
     * Clamps the tag count to the size of its equipments list when that list is non-empty: 4 items
     * and a stored count of 5 give 4; the paged cache is then cleared and the list reloaded.
     */
    override fun onDismiss(asset: Asset, isDelete: Boolean) {
        WidgetConfiguration.modifyEquipment.set(true)
        WidgetConfiguration.modifyEquipment.notifyChange()
        val documentTag = tagViewModel.tag.value!!
        documentTag.equipments?.let {
            if(it.isNotEmpty()) {
                documentTag.equipmentCount = min(it.size,documentTag.equipmentCount!!)
                tagViewModel.updateCount()
            }
        }
        val assetDataSource = pagedList.value?.dataSource as PagedDataSource<Asset>
        assetDataSource.clearCache()
        assetDataSource.invalidate()
        getEquipmentData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
