/*
 * Shows one project's recently viewed equipment as a paged list, with a bottom sheet of dashboard
 * tags drawn as coloured chips and a search box at the top. onAttach must run first because it
 * fetches both view models and the host interfaces that onCreate and later steps rely on.
 * onCreateView inflates the binding, sets up search and starts loading tag pages; each page comes
 * back through onDataFetched, which adds chips and requests the next page until the reported total
 * is reached. onViewCreated builds the paged recently-viewed list, and its observer feeds the
 * adapter and scrolls to the asset saved by onDismiss. A scanned QR result passes through
 * onResultReceived and getAssetDetails, and onDataFetched then opens the asset's details.
 */
package com.mivavik.equipmentmanagement.fragments

import android.Manifest
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.mivavik.equipmentmanagement.BR
import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.SearchAdapter
import com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration
import com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners
import com.mivavik.equipmentmanagement.interfaces.EquipmentFragmentCallback
import com.mivavik.equipmentmanagement.interfaces.EquipmentSelectionCallback
import com.mivavik.equipmentmanagement.interfaces.QrCodeScannerListener
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel
import com.mivavik.equipmentmanagement.works.GetDashboardTagWork
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentRecentlyViewedPagedWork
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentRecentlyViewedWork
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentWork
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.ChipListener
import com.mivavik.skysitewidgets.DraggableBottomSheetListener
import com.mivavik.skysitewidgets.R.color
import com.mivavik.skysitewidgets.R.style
import com.mivavik.skysitewidgets.SearchClick
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.IOSDialog
import com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.util.Random

import org.json.JSONObject

/**
 * Implements many listener interfaces, so the binding, search views, bottom sheet, chips and data
 * provider all call back into this one instance. newSearchFragment and backgroundTagSearch are
 * internal open, so a subclass can replace what a search creates.
 */
open class RecentlyViewedFragment : SearchSuggestionHistoryFragment(),
    EquipmentDashboardListeners, EquipmentFragmentCallback, DataSourceCallback,
    SearchView.OnQueryTextListener, EquipmentFragmentOnDismissCallback, SearchAdapter.SuggestionItemClickListener, View.OnClickListener, QrCodeScannerListener,
    SearchClick, DraggableBottomSheetListener, Filterable, ChipListener<SkysiteTag> {


    /**
     * Scroll target for the next paged list the observer receives; an assetId above 0 triggers one
     * scroll, after which it is reset to a blank Asset. onDismiss sets it.
     */
    var asset = Asset()
    /**
     * Set in onAttach by casting the host context; a host that does not implement
     * ActivityInteractions fails there with ClassCastException.
     */
    internal lateinit var activityInteractions: ActivityInteractions
    private lateinit var networkInterface: NetworkInterface
    private lateinit var binding: ViewDataBinding
    private lateinit var configuration: EquipmentManagementConfiguration
    /**
     * Read from the "pinProjectId" argument in onCreate and 0 until then; used for the
     * recently-viewed request, new assets, the search fragment and the QR scanner.
     */
    override var pinProjectId: Long = 0
    /**
     * Non-null only in selection mode, meaning the parent view model has a selected list; it is
     * then the grandparent fragment.
     */
    protected var selectionCallback: EquipmentSelectionCallback? = null
    private var selectedList: ArrayList<Asset>? = null
    /**
     * Set by onSearchClick; true sends query text to tag-chip filtering, false sends it to the top
     * search flow.
     */
    private var isBottomSearch = false
    /**
     * Called after the dialog's own dismiss handling; see onDismiss(DialogInterface).
     */
    private var onDismissDialog: DialogInterface.OnDismissListener? = null
    lateinit var searchView: SearchView
    private lateinit var searchAdapter: SearchAdapter
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    lateinit var viewModel: EquipmentManagementViewModel
    lateinit var parentViewModel: EquipmentManagementViewModel
    private lateinit var filter: SkysiteTagsFilter
    private lateinit var cameraButton: ImageView
    /**
     * Page size for every tag request; offset moves forward by this amount while more tags remain.
     */
    private val pagesize: Int = 200
    /**
     * Tag offset for the next request; 0 marks a fresh load, so the next tag result first clears
     * the lists and chips.
     */
    private var offset = 0
    /**
     * Total number of tags as reported by the first metadata entry of the latest tag result.
     */
    private var totalTags: Int = 0
    // The text the tag chips are filtered by, lower case; empty shows every tag.
    private var tagQuery = ""


    /**
     * Reloads both data sets: tags restart from offset 0, and the paged source is cleared and
     * invalidated so the recently-viewed list is fetched again. getTagsData runs before the
     * data-source lookup, so if the paged list is not built yet the !! throws and the catch only
     * prints it, after the tag reload has already started.
     */
    override fun onRefresh() {
        try {
            viewModel.isLoading.set(true)
            viewModel.isLoading.notifyChange()
            offset = 0
            getTagsData(pagesize)
            val source = viewModel.pagedAllAsset?.value?.dataSource!! as PagedDataSource<Asset>
            source.clearCache()
            source.invalidate()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * viewModel is scoped to this fragment; parentViewModel is scoped to the parent fragment,
     * which shares configuration, the recently viewed list and the selection. The tag lists are
     * reset to empty ArrayLists so later clear and add calls act on non-null lists.
     */
    override fun onAttach(context: Context) {
        viewModel = ViewModelProviders.of(this).get(EquipmentManagementViewModel::class.java)
        parentViewModel = ViewModelProviders.of(parentFragment!!).get(EquipmentManagementViewModel::class.java)

        this.viewModel.dashboardTags.value =  ArrayList()
        this.viewModel.updateddashboardTagsList.value =  ArrayList()
        this.activityInteractions = context as ActivityInteractions
        this.networkInterface = context as NetworkInterface
        // A selected list on the parent puts this fragment into selection mode; the grandparent
        // must then implement EquipmentSelectionCallback, otherwise a RuntimeException is thrown.
        parentViewModel.selectedList?.let { list ->
            try {
                selectedList = list
                selectionCallback = parentFragment?.parentFragment as EquipmentSelectionCallback
            } catch (castError: ClassCastException) {
                throw RuntimeException("For selection parent fragment should implement EquipmentSelectionCallback")
            }
        }
        setFullScreenNeeded(true)
        super.onAttach(context)
    }

    /**
     * Runs the base dismiss first, then forwards to the listener set by setOnDismissListener, if
     * any.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissDialog?.onDismiss(dialog)
    }


    /**
     * Asks for one page of dashboard tags. The page size, the activity's project id, the current
     * offset and a flag that is true while offset <= 200 all travel in the request; offsets 0 and
     * 200 give true, 400 gives false. The result comes back through onDataFetched, which hides the
     * progress shown here.
     */
    private fun getTagsData(pagesize: Int) {
        // Progress is shown only when the network is up, but onDataFetched still hides it after
        // each tag result.
        if (networkInterface.isNetworkAvailable) {
            activityInteractions.showProgress(1)
        }
        val pagedRequest = PagedRequest(pagesize)
        pagedRequest.setObj(activityInteractions.pinProjectId)
        pagedRequest.setAdditionalData(offset)
        pagedRequest.setAdditionalDataMore(offset <= 200)
        val getDashBoardTags = GetDashboardTagWork(pagedRequest, this)
        DataProvider.getData(getDashBoardTags)
    }


    /**
     * parentViewModel already exists from onAttach; currentConfiguration must be set by the
     * parent, or the !! throws. Bundle.getLong yields 0 for a missing key, so the !! here fails
     * only when there are no arguments at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        this.configuration = parentViewModel.currentConfiguration!!
        this.pinProjectId = arguments?.getLong("pinProjectId")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout comes from the configuration, and initSearch and every findViewById below
        // need its root, so this call comes first.
        binding = configuration.getRecentlyViewedFragmentBinding(inflater)
        initSearch()
        filter = SkysiteTagsFilter()
        // Each new view starts with a fresh, empty set of selected tag names; onChipClick adds and
        // removes names in it.
        viewModel.selectedFilterTagList = MutableLiveData()
        viewModel.selectedFilterTagList.setValue(HashSet<String>())
        // The add-equipment button is shown only when WidgetConfiguration.modifyEquipment holds
        // true.
        val isModifyEquipment: Boolean = WidgetConfiguration.modifyEquipment.get()!! as Boolean
        val buttonvisibility = binding.root.findViewById<Button>(R.id.btn_add_equipment)
        buttonvisibility.visibility = if(isModifyEquipment)View.VISIBLE else View.GONE
        getTagsData(pagesize)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replaces the 0.09 starting fraction, so peek height is getHeight() × 0.12; for example
        // 2000 px gives 240 px.
        INITIAL_HEIGHT=0.12
        // parentViewModel.recentlyViewedList must already hold a value, or the !! throws.
        viewModel.init(
            parentViewModel.recentlyViewedList.value!! as ArrayList<Asset>,
            configuration, this
        )
        alertdialog=null
        // In selection mode, viewModel shares the same list instance as the parent, so selections
        // made here are visible to both.
        selectedList?.let { viewModel.selectedList = it }
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.callBack, this)
        binding.setVariable(BR.draggableBottomSheetListener, this)
        binding.setVariable(BR.searchClick, this)
        binding.setVariable(BR.searchListener, this)

        binding.setVariable(BR.listener, this)


        // Recently viewed assets load in pages of 1000, keyed by this fragment's project id and
        // the inherited userId.
        val pagedRequest = PagedRequest(1000)
        pagedRequest.setObj(this.pinProjectId)
        pagedRequest.setAdditionalData(userId)
        viewModel.istransparentVisible.set(false)
        viewModel.istransparentVisible.notifyChange()
        viewModel.pagedAllAsset =
            PagedDataProvider.getData(
                GetEquipmentRecentlyViewedPagedWork(
                    pagedRequest
                )
            )
        binding.executePendingBindings()
        // Each new paged list switches the empty-state image, goes to the adapter and rebinds the
        // view.
        viewModel.pagedAllAsset?.observe(this, Observer { pagedList ->
            if (pagedList.size > 0) {
                viewModel.recentlyViewedDeafultImage.set(false)
            } else {
                viewModel.recentlyViewedDeafultImage.set(true)
            }
            viewModel.recentlyViewedDeafultImage.notifyChange()

            viewModel.equipmentPagedAdapter
                .submitList(pagedList)
            binding.setVariable(BR.viewModel, viewModel)
            binding.notifyPropertyChanged(BR.viewModel)
            binding.executePendingBindings()

            // The position is the size of the data source's headSet before the matching item,
            // which is the number of items ordered ahead of it. For example, 3 earlier items
            // scroll to position 3. The asset is then reset, so the scroll happens once.
            if (asset.assetId > 0) {
                var assetFilter: ArrayList<Asset>? =
                    (viewModel.pagedAllAsset?.value?.dataSource as PagedDataSource<Asset>).getItems()?.filter { it.assetId == asset.assetId } as ArrayList<Asset>?
                if (!assetFilter.isNullOrEmpty()) {
                    val position =
                        (viewModel.pagedAllAsset?.value?.dataSource as PagedDataSource<Asset>).getItems()?.headSet(
                            assetFilter[0]
                        )?.size
                    (viewModel.equipmentPagedAdapter.recyclerView?.layoutManager)?.scrollToPosition(
                        position!!
                    )
                }
                asset = Asset()
            }

            binding.invalidateAll()


        })

        // The peek height set here is later changed by onSlide and restored by onStateChanged.
        bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(binding.root.findViewById(R.id.bottom_sheet))
        bottomSheetBehavior.setBottomSheetCallback(getBottomSheetDragCallback())
        val bottomSheet = binding.root.findViewById<LinearLayout>(R.id.bottom_sheet)
        val lp: ViewGroup.LayoutParams? = bottomSheet.layoutParams
        bottomSheetBehavior.setPeekHeight((getHeight() * INITIAL_HEIGHT).toInt())
        binding.root.findViewById<LinearLayout>(R.id.bottom_sheet).requestLayout()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Dragging shows the secondary search box; collapsing hides it again and restores the initial
     * peek height, which undoes the larger peek set in onSlide. Only the expanded state turns the
     * transparent overlay on. Other states leave everything unchanged.
     */
    override fun onStateChanged(p0: View, newState: Int) {
        if (BottomSheetBehavior.STATE_DRAGGING == newState) {
            val searchSecondary: ViewGroup = binding.root.findViewById(R.id.searchBottomView)
            searchSecondary.visibility = View.VISIBLE
            viewModel.istransparentVisible.set(false)
            viewModel.istransparentVisible.notifyChange()
        } else if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
            viewModel.istransparentVisible.set(false)
            viewModel.istransparentVisible.notifyChange()
            bottomSheetBehavior.setPeekHeight((getHeight() * INITIAL_HEIGHT).toInt())

            val searchSecondary: ViewGroup = binding.root.findViewById(R.id.searchBottomView)
            searchSecondary.visibility = View.GONE
        } else if (BottomSheetBehavior.STATE_EXPANDED == newState) {
            viewModel.istransparentVisible.set(true)
            viewModel.istransparentVisible.notifyChange()
        }
    }

    /**
     * The listener is called from onDismiss(DialogInterface) after the base class dismiss.
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        onDismissDialog = onDismissListener
    }

    /**
     * slideOffset 0 counts as fully visible. Once the sheet has moved more than 0.15 upward, the
     * peek grows to 0.2 of getHeight(). For example, an offset of 0.3 gives 0.7, which is below
     * 0.85. Negative offsets give values above 1 and change nothing.
     */
    override fun onSlide(p0: View, slideOffset: Float) {
        var visibility = 1 - slideOffset
        if (slideOffset == 0f) {
            visibility = 1f
        }
        if (visibility < 0.85) {
            bottomSheetBehavior.setPeekHeight((getHeight() * 0.2).toInt())
        }
    }

    /**
     * The new asset is flagged as recently viewed, tied to the current project and attached to the
     * DAO session before EquipmentFragment opens it as a child dialog in Add mode.
     */
    override fun createEquipment() {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        val asset = Asset()
        asset.setIsInRecentlyViewed(1)
        asset.pinProjectId = pinProjectId
        asset.__setDaoSession(DataProvider.getDaoSession())
        EquipmentFragment.getInstance(asset,
            configuration.applicationType, WidgetConfiguration.ItemState.Add).show(ft, "AddEquipmentFragment")
    }

    override fun onEquipmentItemClick() {
        createEquipment()
    }

    /**
     * This callback and the next three have empty bodies here.
     */
    override fun onAddEquipmentClick() {
    }

    override fun onBottomSheetPeekedViewClicked() {
    }

    override fun onDoneButtonClick() {
    }

    override fun onCheckChanged(isChecked: Boolean) {
    }

    /**
     * Both view models are updated, so the parent sees the same selection; the binding is then
     * told to refresh viewModel-bound views.
     */
    override fun onEquipmentSelectionClick(isChecked: Boolean, asset: Asset) {
        if (isChecked) {
            viewModel.addSelectedItem(asset)
            parentViewModel.addSelectedItem(asset)
        } else {
            viewModel.removeSelectedItem(asset)
            parentViewModel.removeSelectedItem(asset)
        }
        (binding as BaseObservable).notifyPropertyChanged(BR.viewModel)
    }

    /**
     * Only valid in selection mode; otherwise selectionCallback is null and the !! throws.
     */
    override fun onEquipmentSelectionDoneClick() {
        selectionCallback!!.onSelectionSuccess(viewModel.selectedList!!)
    }

    override fun onDetailsClick() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dispatches on the work type. Recently viewed results refresh the view model. A
     * single-equipment result, coming from the QR flow through getAssetDetails, opens that asset's
     * details. Tag pages go through the paging steps below.
     */
    override fun onDataFetched(abstractWork: AbstractWork) {
        if (abstractWork is GetEquipmentRecentlyViewedWork) {
            viewModel.updateRecentlyViewed(abstractWork.request.resultData as ArrayList<Asset>, pinProjectId)
            binding.setVariable(BR.equipmentModel, viewModel)
            binding.executePendingBindings()
        } else if (abstractWork is GetEquipmentWork) {
            onEquipmentItemClick(abstractWork.request.resultData as Asset)
        }else if (abstractWork is GetDashboardTagWork) {
            val result = (abstractWork.request.resultData as Result<ArrayList<SkysiteTag>>)
            viewModel.isLoading.set(false)
            viewModel.isLoading.notifyChange()
            totalTags = result.metadata!![0].cnt!!
            // Offset 0 means the first page of a load, so earlier tags and chips are cleared
            // before this page is added.
            if (offset == 0){
                viewModel.dashboardTags.value?.clear()
                this.viewModel.updateddashboardTagsList.value?.clear()
                binding.root.findViewById<ChipGroup>(R.id.chipgroup).removeAllViews()
            }

            viewModel.addTagsVal(result.result!!)
            binding.setVariable(BR.viewModel, viewModel)
            (binding as BaseObservable).notifyPropertyChanged(BR.viewModel)
            val docType: ChipGroup = binding.root.findViewById(R.id.chipgroup)
            // Only this page's tags get chips, and only those whose text contains tagQuery; an
            // empty tagQuery keeps them all.
            setFinalChipitems(docType, result.result!!.filter { it.toString().toLowerCase().contains(tagQuery) }, this, false)
            // Keeps requesting pages until the updated list reaches totalTags. Example with 450
            // tags in total and offset 0: holding 200, the remainder 250 exceeds 0, so offset
            // becomes 200; holding 400, the remainder 50 does not exceed 200, so offset becomes
            // 400; holding 450, no request is made.
            if (totalTags > viewModel.updateddashboardTagsList.value!!.size) {
                if ((totalTags - viewModel.updateddashboardTagsList.value!!.size) > offset) {
                    offset += pagesize
                } else {
                    offset = viewModel.updateddashboardTagsList.value!!.size
                }
                getTagsData(pagesize)
            }

            // Progress is hidden 500 ms after each tag page, even when another page has just been
            // requested.
            Handler(Looper.getMainLooper()).postDelayed({
                activityInteractions.showProgress(0)
            }, 500)
        }
    }

    /**
     * Opens the asset in Detail mode as a child dialog; isFromDocumentTag is not read.
     */
    override fun onEquipmentItemClick(asset: Asset, isFromDocumentTag: Boolean) {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        EquipmentFragment.getInstance(
            asset,
            configuration.applicationType, WidgetConfiguration.ItemState.Detail
        ).show(ft, "EquipmentDetails")
    }

    override fun onEquipmentItemClick(asset: Asset, view: View) {
    }

    override fun onEquipmentDelete(asset: Asset) {
    }

    /**
     * Runs when an equipment dialog closes. It saves the asset as the scroll target, then clears
     * and invalidates the source, so the observer receives a new list and scrolls. If the deleted
     * asset was first (position 0), the target stays the deleted asset, which the observer will
     * not find, so no scroll happens.
     */
    override fun onDismiss(asset: Asset, isdelete: Boolean) {
        try {
            this.asset = asset
            val source = viewModel.pagedAllAsset?.value?.dataSource as PagedDataSource<Asset>
            if (isdelete) {
                val position =
                    (viewModel.pagedAllAsset?.value?.dataSource as PagedDataSource<Asset>).getItems()?.headSet(asset)?.size
                // scroll target becomes the entry right before the deleted one
                if (position != null && position > 0) {
                    // elementAt(position - 1) walks the sorted set in order; for example, a
                    // headSet of 5 gives the fifth item, the one just before the deleted asset.
                    if ((viewModel.pagedAllAsset?.value?.dataSource as PagedDataSource<Asset>).getItems()?.elementAt(position - 1) != null) {
                        this.asset = (viewModel.pagedAllAsset?.value?.dataSource as PagedDataSource<Asset>).getItems()?.elementAt(position - 1)!!
                    }
                }
            }
            source.clearCache()
            source.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onError(abstractWork: AbstractWork, errorMessage: String) {
    }

    /**
     * The tag's checked state goes to the view model as a one-item list, and its name is added to
     * or removed from the selected-name set. Only checking starts a search, with the top box's
     * current text, through onQueryTextSubmit.
     */
    override fun onChipClick(isChecked: Boolean, t: SkysiteTag) {
        val skysiteTags: ArrayList<SkysiteTag> = ArrayList()
        t.setChecked(isChecked)
        skysiteTags.add(t)
        this.viewModel.addTags(skysiteTags)
        if (isChecked) {
            (viewModel.selectedFilterTagList.value as HashSet<String>?)?.add(t.tagName)
        } else {
            (viewModel.selectedFilterTagList.value as HashSet<String>?)?.remove(t.tagName)
        }
        binding.setVariable(BR.viewModel, viewModel)
        (binding as BaseObservable).notifyPropertyChanged(BR.viewModel)
        if (isChecked) onQueryTextSubmit(searchView.query.toString())
    }

    override fun onChipClearClick(t: SkysiteTag) {
    }

    override fun onTagMoreClick() {

    }

    override fun onRecentlyViewedMoreClick() {

    }


    /**
     * With bottom search active and non-empty text, chips are filtered in the background. In every
     * other case, including empty text, the sheet collapses, a search fragment opens, the query
     * goes into history under 11 (the same value used to read suggestions) and the box is cleared.
     * Returning true tells SearchView the query was handled.
     */
    override fun onQueryTextSubmit(searchText: String?): Boolean {
        if (!searchText.isNullOrEmpty() && isBottomSearch) backgroundTagSearch(searchText).execute()
        else {
            viewModel.querytext.set(searchText)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            val fm = childFragmentManager
            val ft = fm.beginTransaction()
            val tagsFragment = newSearchFragment(searchText)
            tagsFragment.show(ft, "SearchFragment")

            insertSearchQueryIntoDB(searchText, 11)
            binding.root.findViewById<SearchView>(R.id.searchView).setQuery("", false)
        }

        return true
    }

    override fun onQueryTextChange(searchText: String?): Boolean {
        if (isBottomSearch) {
            // In bottom mode typing does not filter; only clearing the text runs an empty tag
            // search, which restores all chips.
            if (searchText.isNullOrEmpty()) backgroundTagSearch("").execute()
        } else {
            if (!searchText.isNullOrEmpty()) {
                cameraButton.visibility = View.GONE
                // The suggestion list is filtered while the top box has text; clearing it brings
                // back the camera button and reloads history.
                searchAdapter.filter.filter(searchText)
            } else {
                cameraButton.visibility = View.VISIBLE
                updateAdapter()
            }

        }
        return true
    }

    /**
     * A new adapter is built from the stored history, so queries saved since the last build appear
     * in the suggestions.
     */
    private fun updateAdapter() {
        val autoCompleteTextView =
            searchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)

        searchAdapter = SearchAdapter(
            context,
            getSuggestionHistoryFromDB(11),
            this
        )
        autoCompleteTextView?.setAdapter(searchAdapter)
    }

    /**
     * Hides the keyboard before dismissing; dismissAllowingStateLoss also works after the state
     * has been saved.
     */
    override fun onBackPressClick() {
        EquipmentUtils.hideKeyboard(context, binding.root)
        dismissAllowingStateLoss()
    }


    /**
     * Returns the filter created in onCreateView; a call before that hits the uninitialised
     * lateinit property and throws.
     */
    override fun getFilter(): Filter {
        return filter
    }

    /**
     * Needs the inflated binding. The camera button inside the search view opens the QR scanner
     * through onClick. The suggestion drop-down is anchored to the search view and is 35% of
     * getHeight() tall.
     */
    private fun initSearch() {
        searchView = binding.root.findViewById(R.id.searchView)
        cameraButton = searchView.findViewById(R.id.search_camera_button) as ImageView
        searchView.setOnQueryTextListener(this)
        cameraButton.visibility = View.VISIBLE
        cameraButton.setOnClickListener(this)
        val autoCompleteTextView =
            searchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)
        searchAdapter = SearchAdapter(
            context,
            getSuggestionHistoryFromDB(11),
            this
        )

        autoCompleteTextView!!.dropDownAnchor = R.id.searchView
        autoCompleteTextView!!.dropDownHeight = (getHeight() * 0.35).toInt()
        autoCompleteTextView?.setAdapter(searchAdapter)
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager?
        searchView.setSearchableInfo(searchManager?.getSearchableInfo(activity?.componentName))
    }

    /** The search that opens when a query is submitted from the top search box. */
    internal open fun newSearchFragment(searchText: String?): SearchFragment =
        SearchFragment.newInstance(searchText, pinProjectId)

    /**
     * Factory for the bottom-search task; onQueryTextSubmit and onQueryTextChange create a new one
     * for each run because an AsyncTask can execute only once.
     */
    internal open fun backgroundTagSearch(query: String): BackgroundTagSearch = BackgroundTagSearch(query)

    /**
     * Shows progress before it starts and sets the lower-cased query for later tag pages.
     * Filter.filter returns at once and works asynchronously, so this task ends before the chips
     * are rebuilt.
     */
    internal open inner class BackgroundTagSearch(private val query: String) : AsyncTask<Void, Void, Void>() {
        // Returns the enclosing fragment; it is open, so a subclass task can return another one.
        open val fragment: RecentlyViewedFragment
            get() = this@RecentlyViewedFragment

        override fun onPreExecute() {
            super.onPreExecute()
            activityInteractions.showProgress(1)
        }

        override fun doInBackground(vararg datas: Void?): Void? {
            tagQuery = query.toLowerCase()
            getFilter().filter(query)
            return null
        }

        // onPostExecute runs on the main thread, so the no-argument Handler posts to the main
        // looper, 2 s later.
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            Handler().postDelayed(ShowProgressRunnable(this), 2000)
        }
    }

    /**
     * Choosing a suggestion behaves exactly like submitting that text.
     */
    override fun onSuggestionItemClick(selectedText: String, clickedItemPosition: Int) {
        onQueryTextSubmit(selectedText)
    }




    /**
     * The result comes back in onDataFetched as GetEquipmentWork, which opens the asset's details.
     */
    fun getAssetDetails(asset: Asset) {
        val request = Request()
        request.setObj(asset)

        val getDashboardAssetWork = GetEquipmentWork(request, this)
        DataProvider.getData(getDashboardAssetWork)
    }

    /**
     * The scanned text must be JSON whose EquipmentID and PINProjectID strings parse as Longs;
     * anything else lands in the catch. A match with the activity's current project closes the
     * scanner and fetches details after 100 ms. Other projects get a not-found dialog, which says
     * "campus" when the custom term is "collection" (ignoring case) and uses the term otherwise.
     */
    override fun onResultReceived(result: String, dialogFragment: DialogFragment) {
        try {
            val json = JSONObject(result)
            val asset = Asset()
            asset.assetId = json.getString("EquipmentID").toLong()
            asset.pinProjectId = json.getString("PINProjectID").toLong()
            if (asset.pinProjectId!=null && activityInteractions.pinProjectId == asset.pinProjectId) {
                dialogFragment.dismissAllowingStateLoss()
                Handler(Looper.getMainLooper()).postDelayed({
                    getAssetDetails(asset)
                }, 100)
            } else {
                activity!!.runOnUiThread {
                    // alertdialog keeps these messages from stacking: a new dialog is made only
                    // when none is open.
                    if (alertdialog==null) {
                        alertdialog = if (activityInteractions.projectCustomTerm.equals("collection", true))
                                    this@RecentlyViewedFragment.showDialogCustom(
            "",
                "No equipment with this QR code found in this campus",
                "OK")
                else
                this@RecentlyViewedFragment.showDialogCustom(
                "",
                "No equipment with this QR code found in this " + activityInteractions.projectCustomTerm,
                "OK")
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            activity!!.runOnUiThread {
                if (alertdialog==null){
                    alertdialog = this@RecentlyViewedFragment.showDialogCustom(
                        "",
                        "Please scan a valid qr code",
                        "OK"
                    )
                }

            }
        }
        // Once a dialog exists, closing it clears the reference, so a later scan can show a new
        // one.
        alertdialog?.setOnDismissListener {
            alertdialog = null
        }
    }

    /**
     * Only the camera button is handled. With the camera permission granted, the QR scanner opens
     * as a child dialog with the project id in its arguments. Without it, the host is asked to
     * check the permission, and this code does not open the scanner afterwards.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.search_camera_button) {
            context!!.let {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val fm = childFragmentManager
                    val ft = fm.beginTransaction()
                    val qrcodescanner = QrCodeScannerFragment()
                    val bundle1 = Bundle()
                    bundle1.putLong("pinProjectId", pinProjectId)
                    qrcodescanner.arguments = bundle1
                    qrcodescanner.show(ft, "QrCodeScannerFragment")
                } else {
                    activityInteractions.checkCamPermission()
                }
            }
        }
    }

    /**
     * Changes the search mode only when isClearText is true; the view's id picks bottom or top
     * mode, and any other id leaves the mode unchanged.
     */
    override fun onSearchClick(searchView: View, isClearText: Boolean) {
        if (isClearText) {
            when (searchView.id) {
                R.id.searchBottomView -> isBottomSearch = true
                R.id.searchView -> isBottomSearch = false
            }
        }
    }

    /**
     * Fraction of getHeight() used as the peek height; 0.09 until onViewCreated sets it to 0.12.
     */
    private var INITIAL_HEIGHT=0.09
    /**
     * The QR message dialog now open, or null; see onResultReceived.
     */
    var alertdialog: IOSDialog? = null


    /**
     * Matches tags whose lower-cased text contains the lower-cased constraint. For example, "pump"
     * matches "Water Pump". An empty constraint returns every tag. The work runs on a copy of
     * updateddashboardTagsList, so the loop does not iterate the live list.
     */
    private inner class SkysiteTagsFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults? {
            val filterResults = FilterResults()
            if (viewModel.updateddashboardTagsList.value != null) {
                if (!constraint.isNullOrEmpty()) {
                    val filterPattern = constraint.toString().toLowerCase()
                    val tagsList =
                        viewModel.updateddashboardTagsList.value!!.toMutableList() as ArrayList<SkysiteTag>
                    val countryCount = tagsList.size
                    val filteredCities: ArrayList<SkysiteTag> = ArrayList()
                    var i = 0
                    while (i < countryCount) {
                        val tagName = tagsList[i].toString().toLowerCase()
                        if (tagName.contains(filterPattern)) { // if tag name contains filter pattern
                            filteredCities.add(tagsList[i])
                        }
                        i++
                    }
                    filterResults.values = filteredCities
                    filterResults.count = filteredCities.size
                } else {
                    val tagsList = viewModel.updateddashboardTagsList.value!!.toMutableList() as ArrayList<SkysiteTag>
                    filterResults.values = tagsList
                    filterResults.count = tagsList.size
                }
            }
            return filterResults
        }

        /**
         * Makes the filtered tags the new dashboardTags, then rebuilds the whole chip group from
         * them.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            this@RecentlyViewedFragment.viewModel.dashboardTags.value = results.values as ArrayList<SkysiteTag>
            binding.setVariable(BR.viewModel, viewModel)
            (binding as BaseObservable).notifyPropertyChanged(BR.viewModel)
            binding.root.findViewById<ChipGroup>(R.id.chipgroup).removeAllViews()
            setFinalChipitems(binding.root.findViewById<ChipGroup>(R.id.chipgroup),viewModel.dashboardTags.value as List<SkysiteTag>?,this@RecentlyViewedFragment,false)
            binding.executePendingBindings()
        }
    }
    /**
     * Creates one chip per item. Text comes from toString, on a single line, with middle ellipsis
     * past 5 characters. Each chip gets a random text style out of 3, and one random index chooses
     * both its fill and stroke colours, so they always come from the same pair.
     * filteredTagsVisibility is true only for a non-empty list.
     */
    fun <T> setFinalChipitems(
        view: ChipGroup,
        chipItems: List<T>?,
        chipItemListener: ChipListener<T>,
        isclickneeded: Boolean
    ) {
        val isFilteredTagsAvailable = (chipItems != null && !chipItems.isEmpty())
        viewModel.filteredTagsVisibility.set(isFilteredTagsAvailable)
        viewModel.filteredTagsVisibility.notifyChange()
        val chipbackgroundcolors: IntArray = intArrayOf(
            ContextCompat.getColor(view.context, color.tag_color_first),
            ContextCompat.getColor(view.context, color.tag_color_sec),
            ContextCompat.getColor(view.context, color.tag_color_third),
            ContextCompat.getColor(view.context, color.tag_color_fourth),
            ContextCompat.getColor(view.context, color.tag_color_sixth),
            ContextCompat.getColor(view.context, color.tag_color_fifth),
            ContextCompat.getColor(view.context, color.tag_color_seventh)
        )
        val chipstrokecolors: IntArray = intArrayOf(
            ContextCompat.getColor(view.context, color.tag_color_stroke_first),
            ContextCompat.getColor(view.context, color.tag_color_stroke_sec),
            ContextCompat.getColor(view.context, color.tag_color_stroke_third),
            ContextCompat.getColor(view.context, color.tag_color_stroke_fourth),
            ContextCompat.getColor(view.context, color.tag_color_stroke_sixth),
            ContextCompat.getColor(view.context, color.tag_color_stroke_fifth),
            ContextCompat.getColor(view.context, color.tag_color_stroke_seventh)
        )
        view.setChipSpacing(20)
        chipItems?.let {
            for (item in (chipItems as List<T>)) {
                var inflater: LayoutInflater = LayoutInflater.from(view.context)
                val chip: Chip = inflater.inflate(R.layout.chip_layout, null, false) as Chip

                val random=Random()
                chip.text = item.toString()
                chip.maxLines=1
                if(chip.text.length>5)
                    chip.ellipsize= TextUtils.TruncateAt.MIDDLE
                chip.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            view.context,
                            color.tag_textcolor
                        )
                    )
                )
                when (random.nextInt(3)) {
                    0 -> chip.setTextAppearance(style.ChipTextStyle_light)
                    1 -> chip.setTextAppearance(style.ChipTextStyle_medium)
                    2 -> chip.setTextAppearance(style.ChipTextStyle_regular)
                }
                val colindex=random.nextInt(chipbackgroundcolors.size)
                val colorInt = chipbackgroundcolors[colindex]
                val colorIntstroke = chipstrokecolors[colindex]
                val colorStateList = ColorStateList.valueOf(colorInt)
                val colorStateListstroke = ColorStateList.valueOf(colorIntstroke)
                chip.chipBackgroundColor = colorStateList
                chip.chipStrokeColor = colorStateListstroke

                // The checked state and colours are set before any listener is attached, so
                // building the chip does not fire the listener.
                chip.isChecked = if (item is SkysiteTag) {
                    if (item.isChecked) {
                        chip.chipBackgroundColor =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    view.context,
                                    color.tag_selected_color
                                )
                            )
                        chip.setTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    view.context,
                                    android.R.color.white
                                )
                            )
                        )
                    } else {
                        chip.chipBackgroundColor = colorStateList
                        chip.setTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    view.context,
                                    color.tag_textcolor
                                )
                            )
                        )
                    }
                    item.isChecked
                } else {
                    false
                }
                // Listeners are attached only when isclickneeded is false, which is what every
                // caller in this class passes.
                if (!isclickneeded) {
                    chip.setOnCheckedChangeListener { _, isChecked ->
                        if (!isChecked) {
                            chip.chipBackgroundColor = colorStateList
                            chip.setTextColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        view.context,
                                        color.tag_textcolor
                                    )
                                )
                            )

                            // The background was just assigned colorStateList, so an unchecked
                            // chip is removed from the group here.
                            if (chip.chipBackgroundColor == colorStateList) {
                                view.removeView(chip)
                            }
                        } else {
                            chip.chipBackgroundColor=ColorStateList.valueOf(ContextCompat.getColor(view.context,color.tag_selected_color))
                            chip.setTextColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        view.context,
                                        android.R.color.white
                                    )
                                )
                            )

                        }
                    }
                    // A click toggles the chip before this listener runs, so the listener passes
                    // on the chip's new checked state.
                    chip.setOnClickListener {
                        chipItemListener.onChipClick(chip.isChecked, item)

                    }
                }
                // Each chip is appended at the end; runOnUiThread runs it at once on the main
                // thread, so chips keep list order there, and from another thread it posts the
                // add.
                val r = Runnable {
                    view.addView(chip, view.childCount)
                }
                chip.setOnCloseIconClickListener {
                }
                activity!!.runOnUiThread(r)
            }
        }
    }


}
