/*
 * Runs an equipment search screen, shown as a dialog over a parent fragment, whose selection,
 * filter tags and configuration live in an EquipmentManagementViewModel shared with that parent.
 * Submitted text in the top SearchView starts a paged online search through
 * SearchEquipmentPagedWork and PagedDataProvider, and each PagedList it emits is handed to the
 * view model's paged adapter. Asset lists received through onDataReceived go to setData, which
 * rebuilds the tag chips, empty-state image and progress indicator. Offline, or while the bottom
 * tag search is active, the inner SkysiteTagsFilter narrows the loaded assets or the chip set, and
 * writes assets back into the same PagedDataSource. The fragment must be attached to a parent
 * fragment before onCreate, because onAttach takes both view models from it and onCreate reads the
 * parent's configuration.
 */
package com.mivavik.equipmentmanagement.fragments

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.SearchAdapter
import com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration
import com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners
import com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener
import com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener
import com.mivavik.equipmentmanagement.interfaces.EquipmentSelectionCallback
import com.mivavik.equipmentmanagement.interfaces.OnSearchDataReceived
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel
import com.mivavik.equipmentmanagement.works.GetTagWork
import com.mivavik.equipmentmanagement.works.equipmentworks.SearchEquipmentPagedWork
import com.mivavik.skysitebusinessobject.FilterEnum
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.common.SearchFilterModel
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitebusinessobject.enumannotation.ObjectType
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.ChipListener
import com.mivavik.skysitewidgets.DraggableBottomSheetListener
import com.mivavik.skysitewidgets.SearchClick
import com.mivavik.skysitewidgets.WidgetBindingAdapters
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.IOSDialog
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Locale

/**
 * Implements its many listener interfaces itself, and onViewCreated registers this one object
 * under every listener variable of the layout binding, so taps from the layout, the adapters, the
 * chips and the bottom sheet all arrive in the methods below.
 */
@SuppressLint("RestrictedApi")
class SearchFragment() : SearchSuggestionHistoryFragment(), EquipmentManagementListener,
    EquipmentSearchListener, DataSourceCallback, SearchClick,
    EquipmentDashboardListeners, SearchView.OnQueryTextListener,
    DraggableBottomSheetListener, ChipListener<SkysiteTag>, Filterable,
    SearchAdapter.SuggestionItemClickListener, View.OnFocusChangeListener, View.OnClickListener,
    OnSearchDataReceived<ArrayList<Asset>?> {
    private lateinit var activityInteractions: ActivityInteractions
    private lateinit var binding: ViewDataBinding
    lateinit var bottomSheetBinding: ViewDataBinding
    /**
     * Filter dialog built anew on each onFilterClicked; onConfigurationChanged checks
     * isInitialized before touching it, since it does not exist until the first filter tap.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Behaviour of the results sheet inside the main layout; onSlide and onStateChanged resize it,
     * whereas the filter dialog's sheet is handled through a local in onFilterClicked.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var equipmentManagementListener: EquipmentManagementListener
    private lateinit var filter: SkysiteTagsFilter
    private lateinit var searchAdapter: SearchAdapter
    lateinit var searchView: SearchView
    private lateinit var searchAutoComplete: SearchView.SearchAutoComplete
    /**
     * Snapshot of the parent's bottom filter tags, refilled in onViewCreated each time the view is
     * created.
     */
    private var resetTagsList = ArrayList<SkysiteTag>()
    private lateinit var viewModel: EquipmentManagementViewModel
    private lateinit var parentViewModel: EquipmentManagementViewModel
    /**
     * Query of the last request that onQueryTextSubmit started; a submit equal to it, ignoring
     * case, starts nothing, so callers set it to null to force a fresh request with the same text.
     */
    private var isSearched: String? = null
    /**
     * True while the bottom search view is the active one, as set by onSearchClick; text changes
     * then filter the tag chips, and onQueryTextSubmit starts no request.
     */
    private var isBottomSearch: Boolean = false
    private lateinit var configuration: EquipmentManagementConfiguration
    private var doneEquipmentBtn: Button? = null
    /**
     * Set only when the parent holds a selected list and implements EquipmentSelectionCallback;
     * onDoneButtonClick dereferences it with !!.
     */
    private var selectionCallback: EquipmentSelectionCallback? = null
    private var dismissDialog: DialogInterface.OnDismissListener? = null
    /**
     * Notified from onDismiss with this fragment; onDoneButtonClick clears it first, and onDismiss
     * clears it when the parent is a TagRecentlyViewedFragment.
     */
    private var onDismissDialog: TagRecentlyViewedFragment? = null
    private var isFromDocTag = false
    /**
     * Dialog shown for too-short text queries; kept so that a second submit while it is showing
     * does not open another one.
     */
    lateinit var iosDialog: IOSDialog
    lateinit var searchWork: SearchEquipmentPagedWork
    private lateinit var networkInterface: NetworkInterface
    /**
     * Current text of the top search view, kept in step by onQueryTextChange and used as the query
     * by chip clicks, filter selection and offline filtering; onCreate must set it before any of
     * these run.
     */
    lateinit var searchedString: String

    /**
     * Assets of the last online result, taken on the first offline filter so later offline
     * filters search the whole set. Cleared when a new online search starts.
     */
    @Volatile
    private var offlineAssetList: List<Asset>? = null

    companion object {
        /**
         * Stores the search text and project id in the arguments under the keys that onCreate
         * reads.
         */
        fun newInstance(
            searchedString: String?,
            pinProjectID: Long
        ): SearchFragment {
            val arguments = Bundle()
            arguments.putString("Searched_String", searchedString)
            arguments.putLong("PinProjectID", pinProjectID)
            val fragment = SearchFragment()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Also stores isFromDocTag; onCreate reads it, and when it is true onViewCreated shows the
         * done button before applying the parent-based button rules.
         */
        fun newInstance(
            searchedString: String?,
            pinProjectID: Long,
            isFromDocTag: Boolean
        ): SearchFragment {
            val arguments = Bundle()
            arguments.putString("Searched_String", searchedString)
            arguments.putBoolean("isFromDocTag", isFromDocTag)
            arguments.putLong("PinProjectID", pinProjectID)
            val fragment = SearchFragment()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Puts "isFromDocTagRecently" in the arguments; onAttach and onViewCreated test only
         * whether that key is present, so its value does not matter, and its presence turns full
         * screen off and chooses the selection button layout.
         */
        fun newInstance(
            searchedString: String?,
            pinProjectID: Long,
            assetIDs: List<Long>
        ): SearchFragment {
            val arguments = Bundle()
            arguments.putString("Searched_String", searchedString)
            arguments.putLong("PinProjectID", pinProjectID)
            arguments.putBoolean("isFromDocTagRecently", true)
            val fragment = SearchFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Read from the "PinProjectID" argument in onCreate and stamped on every tag that setData
     * creates from refined tag names.
     */
    override var pinProjectId: Long = 0

    /**
     * Requires pagedAsset to hold a PagedList whose data source is a PagedDataSource; otherwise
     * the !! or the cast throws.
     */
    override fun onEquipmentDelete(asset: Asset) {
        val pagedAssetsWrapper = viewModel.pagedAsset?.value
        val assetsList = pagedAssetsWrapper!!.dataSource;
        val dataSource = assetsList as PagedDataSource<Asset>
        dataSource.removeData(asset);
        // Also removes the asset from the offline snapshot, so a later offline filter, which
        // searches that snapshot, cannot bring it back.
        offlineAssetList = offlineAssetList?.minus(asset)
        // Invalidating makes the paged list reload from the data source without the removed asset;
        // the count is then read from the same source.
        dataSource.invalidate()
        viewModel.updateCount(dataSource.getItemCounts());
        // The asset leaves both selections, so the parent's done state no longer includes it.
        viewModel.removeSelectedItem(asset)
        parentViewModel.removeSelectedItem(asset)
    }


    override fun getTotalList(total: Int) {
        viewModel.updateCount(total)
    }

    /**
     * Delegates to setData, which throws if the list is null.
     */
    override fun onDataReceived(it: ArrayList<Asset>?) {
        setData(it)
    }


    /**
     * This overload and the one below set separate fields, so both listeners can be registered at
     * once and onDismiss calls each.
     */
    fun setOnDismissListener(fragment: TagRecentlyViewedFragment) {
        onDismissDialog = fragment
    }


    fun setOnDismissListener(dialog: DialogInterface.OnDismissListener?) {
        dismissDialog = dialog

    }

    override fun onAddEquipmentClick() {

    }

    /**
     * Re-binds the view model and sets the add and done buttons from the selection: with nothing
     * selected the done button is hidden and the add button follows addEquipVisibility only when
     * modifyEquipment is true; otherwise the buttons depend on whether the selection differs from
     * the parent's original one.
     */
    fun updateview() {
        binding.setVariable(BR.equipmentModel, viewModel)
        if (viewModel.selectedList?.size ==0 ) {
            if (WidgetConfiguration.modifyEquipment.get()!!) {
                if (configuration.addEquipVisibility) {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.VISIBLE
                } else {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.GONE
                }
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility = View.GONE
            } else {
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility = View.GONE
            }
        } else {
            // The selection counts as unchanged when its size equals the size of the parent's
            // selectedCountOld; only sizes are compared. Example: two assets were preselected and
            // the user checks a third, so 3 differs from 2, the done button shows and the add
            // button hides.
            if(viewModel.selectedList?.size == parentViewModel.selectedCountOld.get()?.size){
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility = View.GONE
                if (configuration.addEquipVisibility) {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.VISIBLE
                } else {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.GONE
                }
            }else{
                binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                    View.GONE
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility =
                    View.VISIBLE

            }
        }
        binding.executePendingBindings()
    }

    override fun onBottomSheetPeekedViewClicked() {
    }

    override fun onRecentlyViewedMoreClick() {

    }

    override fun onTagMoreClick() {

    }

    override fun onEquipmentItemClick() {
        equipmentManagementListener.onEquipmentItemClick()
    }

    /**
     * The view models and the casts run before super.onAttach. The parent fragment must exist and
     * implement EquipmentManagementListener, and the host activity must implement NetworkInterface
     * and ActivityInteractions, or these lines throw.
     */
    override fun onAttach(context: Context) {
        viewModel = ViewModelProviders.of(this).get(EquipmentManagementViewModel::class.java)
        parentViewModel =
            ViewModelProviders.of(parentFragment!!).get(EquipmentManagementViewModel::class.java)
        equipmentManagementListener = parentFragment as EquipmentManagementListener
        networkInterface = context as NetworkInterface
        activityInteractions = context as ActivityInteractions

        // Hands the parent's selection to this fragment's view model, so clicks here change what
        // the parent later reads.
        val selectedList = parentViewModel.selectedList
        if (selectedList != null) {
            try {
                viewModel.selectedList = selectedList
                selectionCallback = parentFragment as EquipmentSelectionCallback
            } catch (ex: ClassCastException) {

            }
        }
        // Full screen is chosen before super.onAttach runs; opening through the assetIDs overload
        // turns it off.
        if (arguments!!.containsKey("isFromDocTagRecently")) {
            super.setFullScreenNeeded(false)
        } else {
            super.setFullScreenNeeded(true)
        }
        super.onAttach(context)
    }

    override fun onBackPressedClick() {
        EquipmentUtils.hideKeyboard(context, binding.root)
        dismissAllowingStateLoss()
    }

    /**
     * Requires a selectionCallback and a non-null selected list. Clearing onDismissDialog before
     * dismissing means the dismiss that follows does not notify the TagRecentlyViewedFragment,
     * while dismissDialog is still called.
     */
    override fun onDoneButtonClick() {
        selectionCallback!!.onSelectionSuccess(viewModel.selectedList!!)
        onDismissDialog = null
        dismissAllowingStateLoss()
    }

    /**
     * Toggles the tapped asset and updates its checkbox image; view must be an ImageView. An asset
     * whose id is in the parent's selectedCountOld stays selected here, so preselected assets
     * cannot be unchecked, and selectedCountOld must then hold a collection.
     */
    override fun onEquipmentItemClick(asset: Asset, view: View) {
        if (viewModel.isSelected(asset)) {
            if (!(parentViewModel.selectedCountOld.get()?.contains(asset.assetId)!!)) {
                (view as ImageView).setImageResource(R.drawable.ic_selector)
                viewModel.removeSelectedItem(asset)
            }
        } else {
            (view as ImageView).setImageResource(R.drawable.ic_checkbox_select)
            viewModel.addSelectedItem(asset)
        }
        // Same button rules as updateview, applied after the toggle so the buttons follow the new
        // selection at once.
        if (viewModel.selectedList?.size == 0) {
            if (WidgetConfiguration.modifyEquipment.get()!!) {
                if (configuration.addEquipVisibility) {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.VISIBLE
                } else {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.GONE
                }
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility = View.GONE
            } else {
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility = View.GONE
            }
        } else {
            if(viewModel.selectedList?.size == parentViewModel.selectedCountOld.get()?.size){
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility = View.GONE
                if (configuration.addEquipVisibility) {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.VISIBLE
                } else {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.GONE
                }
            }else{
                binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                    View.GONE
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility =
                    View.VISIBLE

            }
        }
        binding.notifyPropertyChanged(BR.viewModel)


    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "Searched_String" must be non-null even though newInstance accepts null. The parent view
        // model must already hold currentConfiguration.
        searchedString = arguments!!.getString("Searched_String")!!
        if (arguments != null) {
            if (arguments!!.containsKey("isFromDocTag")) {
                isFromDocTag = arguments!!.getBoolean("isFromDocTag")
            }
        }
        pinProjectId = arguments!!.getLong("PinProjectID")
        // Takes the parent's querytext, so the text typed there shows in this search box;
        // onViewCreated submits an empty search when it is empty.
        viewModel.querytext = parentViewModel.querytext
        setHasOptionsMenu(true)
        configuration = parentViewModel.currentConfiguration!!
    }

    /**
     * When the parent is a TagRecentlyViewedFragment both listeners are dropped before the calls
     * below, so neither is notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (parentFragment is TagRecentlyViewedFragment) {
            onDismissDialog = null
            dismissDialog = null
        }
        onDismissDialog?.onDismiss(dialog, this)
        dismissDialog?.onDismiss(dialog)

        // Clears the chip tags and the parent's selected filter tags and unchecks every bottom
        // tag, so the next search opens unfiltered; the progress indicator is also hidden,
        // including one left on by onChipClick.
        viewModel.searchFilteredTags?.get()?.clear()
        parentViewModel.selectedFilterTagList?.value?.clear()
        parentViewModel.getbottomTagsFilterList().value!!.forEach { tag -> tag.isChecked = false }
        activityInteractions.showProgress(0)
    }

    /**
     * Needs configuration from onCreate to pick the layout; initSearch then needs the binding, and
     * the filter is created here so it exists before onViewCreated can start any filtering.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = configuration.getSearchedFragmentBinding(inflater)
        initSearch()
        filter = SkysiteTagsFilter()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    /**
     * Wires this fragment to the top SearchView and gives its text field a drop-down of
     * suggestions read with getSuggestionHistoryFromDB(10).
     */
    private fun initSearch() {

        searchView = binding.root.findViewById(R.id.searchView)
        searchView.setOnQueryTextListener(this)
        searchView.setOnSearchClickListener(this)
        searchView.setOnQueryTextFocusChangeListener(this)

        searchAutoComplete = searchView.findViewById(R.id.search_src_text)!!

        searchAdapter = SearchAdapter(context, getSuggestionHistoryFromDB(10), this)
        searchAutoComplete.dropDownAnchor = R.id.searchView
        // The drop-down takes 35% of getHeight(); for a height of 2000 px it is 700 px tall.
        searchAutoComplete.dropDownHeight = (getHeight() * .35).toInt()
        searchAutoComplete.setAdapter(searchAdapter)

        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager?
        searchView.setSearchableInfo(searchManager?.getSearchableInfo(activity?.componentName));

    }

    /**
     * Fraction of getHeight() used as the results sheet's peek height; onViewCreated sets it to
     * 0.12 before it is used, and collapsing the sheet restores it. With a height of 2000 px the
     * peek is 240 px.
     */
    private var INITIAL_HEIGHT = 0.09
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        INITIAL_HEIGHT = 0.12
        var assetList: ArrayList<Asset>? = ArrayList()
        // Starts this view model with an empty asset list; results arrive later through the paged
        // observer and setData.
        viewModel.init(assetList!!, configuration, this)
        binding.setVariable(BR.equipmentModel, viewModel)
        binding.setVariable(BR.equipmentSearchListener, this)
        binding.setVariable(BR.searchListener, this)
        binding.setVariable(BR.equipmentManagementListener, this)
        binding.setVariable(BR.draggableBottomSheetListener, this)
        binding.setVariable(BR.searchClick, this)
        binding.setVariable(BR.listener, this)
        binding.setVariable(BR.chipItemListener, this)

        // Offline, no progress is shown because no request is made.
        if (networkInterface.isNetworkAvailable()) {
            activityInteractions.showProgress(1)
        }
        val request: Request = PagedRequest(100)

        // Appends the parent's selected filter tags to this view model's list; entries already
        // there are not removed, so repeats are possible.
        if (parentViewModel.selectedFilterTagList?.value != null)
            parentViewModel.selectedFilterTagList?.value.let {
                for (id in it!!) {
                    viewModel.selectedFilterTagList?.value?.add(id)
                }
            }
        resetTagsList.clear()
        resetTagsList.addAll(parentViewModel.getbottomTagsFilterList().value!!)
        request.obj =
            SearchEquipmentPagedWork.jsonGenerator(
                searchedString,
                viewModel.selectedFilterTagList?.value!!,
                viewModel.selectedChipTagNameList
            )

        request.additionalData = DataProvider.PIN_PROJECT_ID_STAGING
        viewModel.istransparentVisible.set(false)
        viewModel.istransparentVisible.notifyChange()
        // Each change to the tags LiveData re-binds the view model so the chip views redraw.
        viewModel.tags.observe(
            this,
            object : androidx.lifecycle.Observer<java.util.ArrayList<SkysiteTag>> {
                override fun onChanged(tags: java.util.ArrayList<SkysiteTag>?) {
                    binding.setVariable(BR.equipmentModel, viewModel)
                    binding.notifyPropertyChanged(BR.equipmentModel)
                }
            })
        viewModel.addTags(parentViewModel.getbottomTagsFilterList().value!!)


        bottomSheetBehavior = BottomSheetBehavior.from(binding.root.findViewById(R.id.bottom_sheet))
        bottomSheetBehavior.setBottomSheetCallback(getBottomSheetDragCallback())
        // peekHeight uses INITIAL_HEIGHT, which the first line of this method has already raised
        // to 0.12.
        bottomSheetBehavior.peekHeight = (getHeight() * INITIAL_HEIGHT).toInt()
        // querytext must hold a value here. An empty query takes onQueryTextSubmit's short-query
        // branch: progress is hidden, the error_search dialog is shown and no request starts.
        if (viewModel.querytext.get()!!.length == 0)
            onQueryTextSubmit("")

        val layoutParams: ViewGroup.LayoutParams =
            binding.root.findViewById<LinearLayout>(R.id.bottom_sheet).getLayoutParams()
        // The results sheet is made 80% of getHeight() tall; for 2000 px that is 1600 px.
        layoutParams.height = (getHeight() * 0.8).toInt()
        binding.root.findViewById<LinearLayout>(R.id.bottom_sheet)
            .setLayoutParams(layoutParams)
        binding.root.findViewById<LinearLayout>(R.id.bottom_sheet).requestLayout()

        doneEquipmentBtn = binding.root.findViewById(R.id.done_equip_btn)
        // The doc-tag flag shows the done button first; the branches below can still hide it.
        if (isFromDocTag) {
            doneEquipmentBtn!!.visibility = View.VISIBLE
        }

        // Three layouts for the buttons: opened by the assetIDs overload from
        // RecentlyViewedFragment or EquipmentManagementFragment, the done button follows the
        // selection-changed rule; from those parents otherwise, only the add button is set; from
        // any other parent, the selection-changed rule applies as well.
        if ((parentFragment is RecentlyViewedFragment || parentFragment is EquipmentManagementFragment) && (arguments!!.containsKey(
                "isFromDocTagRecently"
            ))
        ) {
            if(viewModel.selectedList?.size == parentViewModel.selectedCountOld.get()?.size){
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility = View.GONE
                if (configuration.addEquipVisibility) {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.VISIBLE
                } else {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.GONE
                }
            }else{
                binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                    View.GONE
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility =
                    View.VISIBLE

            }

        } else if (parentFragment is RecentlyViewedFragment || parentFragment is EquipmentManagementFragment) {
            if (configuration.addEquipVisibility) {
                binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                    View.VISIBLE
            } else {
                binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                    View.GONE
            }
        } else {
            if(viewModel.selectedList?.size == parentViewModel.selectedCountOld.get()?.size){
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility = View.GONE
                if (configuration.addEquipVisibility) {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.VISIBLE
                } else {
                    binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                        View.GONE
                }
            }else{
                binding.root.findViewById<Button>(R.id.btn_add_equipment).visibility =
                    View.GONE
                binding.root.findViewById<Button>(R.id.done_equip_btn).visibility =
                    View.VISIBLE

            }
        }
        // The superclass setup runs last, after the binding and bottom sheet are ready.
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * An empty description is replaced by the name before the parent sees the asset.
     */
    override fun onEquipmentItemClick(asset: Asset, isFromDocumentTag: Boolean) {
        if (asset.assetDescription.length == 0) {
            asset.assetDescription = asset.assetName
        }
        // Only assets with a positive id are marked as recently viewed, and the local database row
        // is updated only when findAsset finds an existing entry, so no new row is written here.
        if (asset.assetId > 0) {
            asset.__setDaoSession(DataProvider.daoSession)
            asset.isInRecentlyViewed = 1
            val entity = asset.findAsset(asset)
            if (entity != null)
                DataProvider.daoSession.assetDao.update(asset)
        }
        equipmentManagementListener.onEquipmentItemClick(asset)
    }

    override fun onEquipmentSelectionClick(checked: Boolean, asset: Asset) {
        equipmentManagementListener.onEquipmentSelectionClick(checked, asset)
        binding.notifyPropertyChanged(BR.equipmentModel)
    }

    /**
     * Forwards the done tap only when the configuration is in the Selection item state; in every
     * other state the tap does nothing.
     */
    override fun onEquipmentSelectionDoneClick() {
        if (configuration.itemState == WidgetConfiguration.ItemState.Selection) {
            equipmentManagementListener.onEquipmentSelectionDoneClick()
        }
    }

    /**
     * Acts only while the filter dialog is showing. Its peek is set to the full display height,
     * and in landscape it is also expanded, so the sheet does not stay partly hidden after
     * rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (::bottomSheetDialog.isInitialized && bottomSheetDialog.isShowing) {
            val bottomSheet =
                BottomSheetBehavior.from(bottomSheetBinding.root.findViewById<LinearLayout>(R.id.bottom_sheet))
            bottomSheet.peekHeight = resources.displayMetrics.heightPixels
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBinding.root.findViewById<LinearLayout>(R.id.bottom_sheet).requestLayout()
            }
        }

    }

    /**
     * Builds a fresh filter sheet on each tap; the filter adapter is created first so the binding
     * finds it. The peek height is set after show() to the full display height, so the sheet opens
     * at full height.
     */
    override fun onFilterClicked() {
        viewModel.createSearchFilterAdapter(this)
        bottomSheetBinding = configuration.getSearchFilterBottomSheetBinding(activity!!.layoutInflater)
        bottomSheetBinding.setVariable(BR.viewModel, viewModel)
        bottomSheetDialog = BottomSheetDialog(activity!!, R.style.AppBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        val bottomSheetBehavior =
            BottomSheetBehavior.from(bottomSheetBinding.root.findViewById<LinearLayout>(R.id.bottom_sheet))
        bottomSheetDialog.show()
        bottomSheetBehavior.peekHeight = resources.displayMetrics.heightPixels
    }

    /**
     * Online, clearing isSearched lets onQueryTextSubmit repeat the current text with the new
     * filters; offline, the local filter reruns instead, and it matches searchedString, not its
     * prefix argument.
     */
    override fun onFilterItemSelected(checked: Boolean, searchFilterModel: SearchFilterModel) {
        viewModel.setSelectedTagItemValues(checked, searchFilterModel)
        if (networkInterface.isNetworkAvailable()) {
            isSearched = null
            onQueryTextSubmit(searchedString)
        } else {
            filter.filter(searchedString)
        }
    }

    /**
     * Set by onChipClick; onQueryTextSubmit then skips its minimum length check and logs a tag
     * search, and setData resets it to false.
     */
    private var ischipClicked: Boolean = false
    /**
     * Rebuilds the chip set keyed by tag name, where the first entry for a name wins: checked tags
     * from filteredTags, then checked tags from searchFilteredTags, then unchecked new tags for
     * names in the first asset's refinedTagnames.
     */
    private fun setData(it: ArrayList<Asset>?) {
        val tagsMap = HashMap<String, SkysiteTag>()
        for (tag in viewModel.filteredTags?.get()!!) {
            if (!tagsMap.containsKey(tag.tagName) && tag.isChecked) {
                tagsMap[tag.tagName] = tag
            }
        }
        if (viewModel.searchFilteredTags?.get() != null) {
            for (tag in viewModel.searchFilteredTags?.get()!!) {
                if (!tagsMap.containsKey(tag.tagName) && tag.isChecked) {
                    tagsMap[tag.tagName] = tag
                }
            }
        }
        // The list must not be null, since !! throws on null. Only the first asset's
        // refinedTagnames are read. Example: filteredTags holds a checked "Pump" and the first
        // asset lists "Pump" and "Valve", so the map keeps the checked Pump and adds an unchecked
        // Valve with tag id 0.
        if (it?.size!! > 0 && it.get(0).refinedTagnames.size > 0) {
            for (name in it.get(0).refinedTagnames) {
                if (!tagsMap.containsKey(name)) {
                    val tag = SkysiteTag()
                    tag.tagName = name
                    tag.tagId = 0
                    tag.pinProjectId = pinProjectId
                    tag.isChecked = false
                    tagsMap[name] = tag
                }
            }
        }

        // The filter text shows only while the top search field holds text.
        if (searchAutoComplete.text.toString().length > 0) {
            viewModel.isFilterTextVisible.set(true)
            viewModel.isFilterTextVisible.notifyChange()
        } else {
            viewModel.isFilterTextVisible.set(false)
            viewModel.isFilterTextVisible.notifyChange()
        }





        // Only results that follow a chip click pass true to setRemoveViewNeeded.
        if (ischipClicked)
            WidgetBindingAdapters.setRemoveViewNeeded(true)

        if (tagsMap.size > 0) {
            viewModel.filteredTagsVisibility.set(true)
            // tempfilteredTags only grows here; onChipClick clears it. It is the set that the
            // bottom tag search filters.
            viewModel.tempfilteredTags.value?.addAll(tagsMap.values.toHashSet())
            viewModel.searchFilteredTags!!.set(tagsMap.values.toHashSet())
            viewModel.searchFilteredTags.notifyChange()
            viewModel.filteredTagsVisibility.notifyChange()
        } else {
            viewModel.filteredTagsVisibility.set(false)
            viewModel.searchFilteredTags!!.set(HashSet<SkysiteTag>())
            viewModel.searchFilteredTags.notifyChange()
            viewModel.filteredTagsVisibility.notifyChange()

        }
        // Prefers the adapter's current list size over the received list size when deciding on the
        // empty-state image.
        val count: Int =
            if (viewModel.equipmentPagedAdapter.currentList != null) viewModel.equipmentPagedAdapter.currentList!!.size else it.size
        if (count > 0) {
            viewModel.defaultEquipmentImageVisibility.set(false)
        } else {
            viewModel.defaultEquipmentImageVisibility.set(true)
        }
        viewModel.defaultEquipmentImageVisibility.notifyChange()

        // Delay before hiding the progress grows with the number of shown tags
        var delayMillis = 0
        // searchFilteredTags was set just above, so its size is the delay; 4 chips give a 4 ms
        // delay before the progress indicator is hidden on the main thread.
        delayMillis = if (viewModel.searchFilteredTags!!.get() != null) {
            viewModel.searchFilteredTags!!.get()!!.size
        } else
            10

        val handler = android.os.Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                activityInteractions.showProgress(0)

            }
        }, delayMillis.toLong())

        ischipClicked = false
    }

    /**
     * The analytics label depends on whether a chip started the search. A text search needs a
     * non-blank query of at least 3 characters; "ab" is rejected and never reaches the request
     * code below.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {

        if (ischipClicked) {
            WidgetUtils.postToAnalytics("Equipment", "SearchByTag")
        } else {
            WidgetUtils.postToAnalytics("Equipment", "SearchByText")
            if (query != null && !query.isBlank() && query.length >= 3) {
                viewModel.isFilterTextVisible.set(true)
                viewModel.filteredTagsVisibility.set(true)
                viewModel.isFilterTextVisible.notifyChange()
                viewModel.filteredTagsVisibility.notifyChange()
            } else {
                activityInteractions.showProgress(0)

                // The error dialog opens only if none has been created yet or the previous one is
                // closed, so repeated submits do not stack dialogs.
                if (!::iosDialog.isInitialized) {
                    iosDialog = showDialogCustom(
                        "", resources.getString(R.string.error_search), "Ok"
                    )

                } else if (!iosDialog.isShowing) {
                    iosDialog = showDialogCustom(
                        "", resources.getString(R.string.error_search), "Ok"
                    )

                }
                // With items already loaded the flags stay as they are; with no items, or no paged
                // data source at all, which makes the cast throw into the catch, the filter text
                // and tags are hidden. Either way nothing is requested.
                try {

                    val assetsList = viewModel.pagedAsset?.value?.dataSource
                    val itemList = (assetsList as PagedDataSource<Asset>).getItems()
                    if ((itemList?.size ?: 0) > 0) {

                    } else {
                        viewModel.isFilterTextVisible.set(false)
                        viewModel.filteredTagsVisibility.set(false)
                        viewModel.isFilterTextVisible.notifyChange()
                        viewModel.filteredTagsVisibility.notifyChange()
                        searchView.clearFocus()
                        return true
                    }
                } catch (ex: Exception) {
                    viewModel.isFilterTextVisible.set(false)
                    viewModel.filteredTagsVisibility.set(false)
                    viewModel.isFilterTextVisible.notifyChange()
                    viewModel.filteredTagsVisibility.notifyChange()
                }
                return true
            }
        }
        viewModel.isFilterTextVisible.set(false)
        viewModel.isFilterTextVisible.notifyChange()

        // Repeating the last query, ignoring case, starts nothing, and bottom search mode never
        // starts a request. Offline, the query is still saved to history and to isSearched, but
        // nothing is loaded.
        if (!isSearched.equals(query, true) && !isBottomSearch) {
            insertSearchQueryIntoDB(query, 10)
            isSearched = query
            // The request carries this fragment through setAdditionalDataMore and builds its body
            // from the query, the selected filters and the selected filter tags; a null query
            // gives a null body.
            val request = PagedRequest(500)
            searchView.clearFocus()
            request.obj = if (query != null) SearchEquipmentPagedWork.jsonGenerator(
                query,
                viewModel.selectedFilterList?.value!!,
                viewModel.selectedFilterTagList?.value!!
            ) else null
            request.additionalData = DataProvider.PIN_PROJECT_ID_STAGING
            request.setAdditionalDataMore(this)
            searchWork = SearchEquipmentPagedWork(request)
            if (networkInterface.isNetworkAvailable()) {
                // A new online result set replaces the offline snapshot, so the next offline
                // filter snapshots these results.
                offlineAssetList = null
                // Old observers are removed before the LiveData is replaced, so the earlier list
                // no longer feeds the adapter.
                viewModel.pagedAsset?.removeObservers(this)
                viewModel.pagedAsset = PagedDataProvider.getData(searchWork)
                viewModel.pagedAsset?.observe(this, object : Observer<PagedList<Asset>> {
                    // Each emitted PagedList goes to the adapter, and the empty-state image
                    // follows its size; a null list throws at t!!.
                    override fun onChanged(t: PagedList<Asset>?) {
                        WidgetBindingAdapters.setRemoveViewNeeded(true)
                        viewModel.equipmentPagedAdapter.currentList
                        viewModel.equipmentPagedAdapter.submitList(t)
                        if (t!!.size > 0) {
                            viewModel.defaultEquipmentImageVisibility.set(false)
                        } else {
                            viewModel.defaultEquipmentImageVisibility.set(true)
                        }
                        viewModel.defaultEquipmentImageVisibility.notifyChange()
                    }
                })
            }
        }
        return true
    }

    /**
     * In bottom mode each keystroke filters the tag chips. Otherwise the text is only remembered:
     * empty text reloads the suggestion history and clears searchedString. No search starts until
     * submit.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        if (isBottomSearch) {
            filter.filter(query)
        } else if ((query == null) || (query.isNotEmpty().not())) {
            updateAdapter()
            searchedString = ""
        } else {
            searchedString = query
        }
        return true
    }

    /**
     * A new adapter is built so that queries stored by insertSearchQueryIntoDB appear in the
     * suggestions.
     */
    private fun updateAdapter() {
        val auto =
            searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchAdapter = SearchAdapter(context, getSuggestionHistoryFromDB(10), this)
        auto!!.setAdapter(searchAdapter)
    }

    override fun getFilter(): Filter {
        return filter
    }



    /**
     * The Android Filter runs performFiltering off the main thread and publishResults on it.
     * Results pass from one to the other through FilterResults.
     */
    private inner class SkysiteTagsFilter : Filter() {

        private var templistAssetList = ArrayList<Asset>()
        /**
         * With no tags in tempfilteredTags, or online outside bottom mode, values stay null.
         * publishResults then changes nothing in bottom mode and empties the asset list otherwise.
         */
        override fun performFiltering(prefix: CharSequence?): FilterResults {

            val result = FilterResults()
            val templistAssetList = ArrayList<Asset>()
            if (isBottomSearch) {
                if (viewModel.tempfilteredTags.value!!.isNotEmpty()) {
                    // Each tag's toString(), lowercased with the default locale, matches when it
                    // contains the lowercased prefix or when one of its space-separated words
                    // does. Example: "hand" matches "Air Handler". An empty prefix returns all the
                    // tags.
                    if (prefix != null && prefix.isNotEmpty()) {
                        val filterPattern =
                            prefix.toString().lowercase(Locale.getDefault())
                        val filteredList = ArrayList<SkysiteTag>()
                        val temp = (ArrayList(viewModel.tempfilteredTags.value!!))
                        for (index in 0 until (temp.size)) {
                            val item =
                                temp[index].toString()
                                    .lowercase(Locale.getDefault())
                            if (item.contains(filterPattern))
                                filteredList.add(temp.get(index))
                            else {
                                val splitMessage =
                                    item.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                for (s in splitMessage) {
                                    if (s.contains(filterPattern)) {
                                        filteredList.add(temp.get(index))
                                        break
                                    }
                                }
                            }
                        }
                        result.values = filteredList
                        result.count = filteredList.size
                    } else {
                        val temp = ArrayList(viewModel.tempfilteredTags.value!!)
                        result.values = temp
                        result.count = temp.size
                    }
                }
            } else if (!networkInterface.isNetworkAvailable()) {
                // Offline: search the already loaded assets locally
                if (offlineAssetList == null) {
                    // The snapshot is taken once from the adapter's current list and kept until an
                    // online search or a deletion changes it, so narrowing the text later still
                    // searches the whole loaded set.
                    offlineAssetList = ArrayList(viewModel.equipmentPagedAdapter.currentList as List<Asset>)
                }
                val listAssets = offlineAssetList!!
                // Matching is case-sensitive on searchedString against each selected field's
                // values. An asset is added once per matching value per field; repeats are dropped
                // before the results are returned. getValue throws if an asset's map lacks a
                // selected field key.
                if (listAssets.isNotEmpty()) {
                    // Runs one pass per selected filter tag; map is used only for its side effect
                    // of filling templistAssetList, and unknown filter tags match nothing.
                    // Example: with name and serial selected and searchedString "AB", an asset
                    // named "AB-12" with serial "AB7" is added twice.
                    viewModel.selectedFilterList.value!!.map { filter ->
                        when (filter) {
                            FilterEnum.EQUIPMENTNAME.filterTag -> {
                                listAssets.map { assets ->
                                    val assetMap = assets.toMap()
                                    val equipmentNameList =
                                        assetMap.getValue(FilterEnum.EQUIPMENTNAME.filterTag) as Array<String>

                                    equipmentNameList.map { name ->
                                        if (name.contains(searchedString)) {
                                            templistAssetList.add(assets)
                                        }
                                        name
                                    }
                                }
                            }
                            FilterEnum.SERIALNUMUBER.filterTag -> {
                                listAssets.map { assets ->
                                    val assetMap = assets.toMap()
                                    val equipmentNameList =
                                        assetMap.getValue(FilterEnum.SERIALNUMUBER.filterTag) as Array<String>

                                    equipmentNameList.map { name ->
                                        if (name.contains(searchedString)) {
                                            templistAssetList.add(assets)
                                        }
                                        name
                                    }
                                }
                            }
                            FilterEnum.DESCRIPTION.filterTag -> {
                                listAssets.map { assets ->
                                    val assetMap = assets.toMap()
                                    val equipmentNameList =
                                        assetMap.getValue(FilterEnum.DESCRIPTION.filterTag) as Array<String>

                                    equipmentNameList.map { name ->
                                        if (name.contains(searchedString)) {
                                            templistAssetList.add(assets)
                                        }
                                        name
                                    }
                                }
                            }
                            FilterEnum.BUILDING.filterTag -> {
                                listAssets.map { assets ->
                                    val assetMap = assets.toMap()
                                    val equipmentNameList =
                                        assetMap.getValue(FilterEnum.BUILDING.filterTag) as Array<String>

                                    equipmentNameList.map { name ->
                                        if (name.contains(searchedString)) {
                                            templistAssetList.add(assets)
                                        }
                                        name
                                    }
                                }

                            }
                            FilterEnum.FLOOR.filterTag -> {
                                listAssets.map { assets ->
                                    val assetMap = assets.toMap()
                                    val equipmentNameList =
                                        assetMap.getValue(FilterEnum.FLOOR.filterTag) as Array<String>
                                    equipmentNameList.map { name ->
                                        if (name.contains(searchedString)) {
                                            templistAssetList.add(assets)
                                        }
                                        name
                                    }
                                }

                            }
                            FilterEnum.AREA.filterTag -> {
                                listAssets.map { assets ->
                                    val assetMap = assets.toMap()
                                    val equipmentNameList =
                                        assetMap.getValue(FilterEnum.AREA.filterTag) as Array<String>
                                    equipmentNameList.map { name ->
                                        if (name.contains(searchedString)) {
                                            templistAssetList.add(assets)
                                        }
                                        name
                                    }
                                }
                            }
                            FilterEnum.MODEL.filterTag -> {
                                listAssets.map { assets ->
                                    val assetMap = assets.toMap()
                                    val equipmentNameList =
                                        assetMap.getValue(FilterEnum.MODEL.filterTag) as Array<String>
                                    equipmentNameList.map { name ->
                                        if (name.contains(searchedString)) {
                                            templistAssetList.add(assets)
                                        }
                                        name
                                    }
                                }
                            }
                            FilterEnum.DOCUMENTS.filterTag -> {
                                listAssets.map { assets ->
                                    val assetMap = assets.toMap()
                                    val equipmentNameList =
                                        assetMap.getValue(FilterEnum.DOCUMENTS.filterTag) as Array<String>

                                    equipmentNameList.map { name ->
                                        if (name.contains(searchedString)) {
                                            templistAssetList.add(assets)
                                        }
                                        name
                                    }
                                }
                            }
                            FilterEnum.REPORTS.filterTag -> {
                                listAssets.map { assets ->
                                    val assetMap = assets.toMap()
                                    val equipmentNameList =
                                        assetMap.getValue(FilterEnum.REPORTS.filterTag) as Array<String>

                                    equipmentNameList.map { name ->
                                        if (name.contains(searchedString)) {
                                            templistAssetList.add(assets)
                                        }
                                        name
                                    }
                                }
                            }
                            FilterEnum.PARTS.filterTag -> {
                                listAssets.map { assets ->
                                    val assetMap = assets.toMap()
                                    val equipmentNameList =
                                        assetMap.getValue(FilterEnum.PARTS.filterTag) as Array<String>

                                    equipmentNameList.map { name ->
                                        if (name.contains(searchedString)) {
                                            templistAssetList.add(assets)
                                        }
                                        name
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
                // distinct keeps the first occurrence, so the order follows the selected filters
                // and then the snapshot order.
                result.values = ArrayList(templistAssetList.distinct())
            }


            return result

        }

        /**
         * Bottom mode replaces the chip set with the matched tags. Otherwise the current paged
         * data source is emptied, refilled with the matched assets and invalidated so the list
         * reloads; a null result refills it with nothing, and pagedAsset must already hold a list.
         */
        override fun publishResults(prefix: CharSequence?, results: FilterResults) {
            if (isBottomSearch) {
                if (results.values != null) {
                    WidgetBindingAdapters.setRemoveViewNeeded(true)
                    (viewModel.searchFilteredTags)!!.set((results.values as ArrayList<SkysiteTag>).toHashSet())
                    viewModel.searchFilteredTags?.notifyChange()
                }
            } else {
                val pagedAssetsWrapper = viewModel.pagedAsset?.value
                val assetsList = pagedAssetsWrapper!!.dataSource;
                val dataSource = assetsList as PagedDataSource<Asset>
                // The data source is locked while it is cleared, refilled and invalidated.
                synchronized(dataSource) {

                    dataSource.clearCache()
                    dataSource.addAll(results.values as? ArrayList<Asset> ?: ArrayList<Asset>())
                    dataSource.invalidate()
                    binding.setVariable(BR.viewModel, viewModel)
                    binding.notifyPropertyChanged(BR.viewModel)
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
    }

    /**
     * slideOffset 0 counts as 1, that is not raised. Above collapsed, 1 - offset falls below 0.85
     * once the offset passes 0.15; at 0.5 the peek becomes 20% of getHeight(), or 400 px for 2000
     * px. Offsets below zero give values over 1 and change nothing.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        var calcValue = 1 - slideOffset
        val isFull = if (slideOffset == 0f) 1f else calcValue
        if (isFull < .85) {
            bottomSheetBehavior.peekHeight = (getHeight() * .20).toInt()
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {

                viewModel.istransparentVisible.set(false)
                viewModel.istransparentVisible.notifyChange()
            }
            // Collapsing restores the initial peek, hides the bottom search view and makes the top
            // field text-editable again.
            BottomSheetBehavior.STATE_COLLAPSED -> {
                viewModel.istransparentVisible.set(false)
                viewModel.istransparentVisible.notifyChange()
                bottomSheetBehavior.peekHeight = (getHeight() * INITIAL_HEIGHT).toInt()
                var searchBottomView = binding.root.findViewById<SearchView>(R.id.searchBottomView)
                searchBottomView.visibility = View.GONE
                searchView.setInputType(InputType.TYPE_CLASS_TEXT)

            }
            // Expanding shows the overlay and the bottom search view, and sets the top field's
            // input type to TYPE_NULL while the sheet covers it.
            BottomSheetBehavior.STATE_EXPANDED -> {
                viewModel.istransparentVisible.set(true)
                viewModel.istransparentVisible.notifyChange()
                var searchBottomView = binding.root.findViewById<SearchView>(R.id.searchBottomView)
                searchBottomView.visibility = View.VISIBLE
                searchView.setInputType(InputType.TYPE_NULL)
            }

        }
    }

    /**
     * Only tag-fetch errors are reported; the context check skips the toast once the fragment is
     * detached.
     */
    override fun onError(work: AbstractWork, message: String) {
        if (work is GetTagWork && context != null) {
            Toast.makeText(context, "Error fetching tags", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDataFetched(work: AbstractWork) {
        if (work is GetTagWork) {
            val tags = work.request.resultData as ArrayList<SkysiteTag>
            viewModel.addTags(tags)
        }
    }

    /**
     * Clears the bottom search text without submitting, then adds or removes the tag name in the
     * selected filter tags and the tag in filteredTags. The check state of chips with the same
     * name, ignoring case, is synced in searchFilteredTags, which must not be null.
     */
    override fun onChipClick(isChecked: Boolean, any: SkysiteTag) {
        activityInteractions.showProgress(1)
        ischipClicked = true

        requireView().findViewById<SearchView>(R.id.searchBottomView)!!.setQuery("", false);


        if (isChecked) {
            viewModel.selectedFilterTagList?.value?.add(any.tagName)
            viewModel.filteredTags.get()?.add(any)
        } else {
            viewModel.selectedFilterTagList?.value?.remove(any.tagName)
            viewModel.filteredTags.get()?.remove(any)
        }

        for (item in viewModel.searchFilteredTags?.get()!!) {
            if (any.tagName.equals(item.tagName, true)) {
                item.isChecked = isChecked
            }
        }
        viewModel.searchFilteredTags?.notifyChange()

        // Bottom mode is turned off for the call because onQueryTextSubmit starts no request while
        // it is on, and tempfilteredTags is cleared so the chip pool is rebuilt from the new
        // results. With no tags selected and no text, the whole dialog is dismissed.
        if (viewModel.selectedFilterTagList?.value!!.size > 0 || searchedString.length > 0) {

            isSearched = null
            isBottomSearch = false
            viewModel.tempfilteredTags.value?.clear()
            onQueryTextSubmit(searchedString)
            isBottomSearch = true

        } else {
            dismiss()
        }
    }

    override fun onCheckChanged(isChecked: Boolean) {

    }

    override fun onChipClearClick(any: SkysiteTag) {

    }


    /**
     * Only fills the search text; the search runs when the user submits it.
     */
    override fun onSuggestionItemClick(selectedText: String, clickedItemPosition: Int) {
        viewModel.querytext.set(selectedText)
        viewModel.querytext.notifyChange()

    }

    /**
     * Switches mode only when isCancelClickNeeded is true, choosing bottom or top search from the
     * id of the tapped view; other ids leave the mode unchanged.
     */
    override fun onSearchClick(view: View, isCancelClickNeeded: Boolean) {
        if (isCancelClickNeeded) {
            if (view.id == R.id.searchBottomView) {
                isBottomSearch = true
            } else if (view.id == R.id.searchView) {
                isBottomSearch = false
            }
        }
    }


}

/**
 * The texts of an asset that the offline search matches, by filter tag: its name, serial number,
 * description, location names and model, and the names of its linked files (object type 1),
 * forms and parts.
 */
private fun Asset.toMap(): Map<String, Array<String>> = mapOf(
    FilterEnum.EQUIPMENTNAME.filterTag to arrayOf(assetName ?: ""),
    FilterEnum.SERIALNUMUBER.filterTag to arrayOf(serialNumber ?: ""),
    FilterEnum.DESCRIPTION.filterTag to arrayOf(assetDescription ?: ""),
    FilterEnum.BUILDING.filterTag to arrayOf(buildingName ?: ""),
    FilterEnum.FLOOR.filterTag to arrayOf(floorName ?: ""),
    FilterEnum.AREA.filterTag to arrayOf(areaName ?: ""),
    FilterEnum.MODEL.filterTag to arrayOf(model ?: ""),
    FilterEnum.DOCUMENTS.filterTag to assetAttachments.filter { it.objectType == ObjectType.DOCUMENT }
        .map { it.originalFileName ?: "" }.toTypedArray(),
    FilterEnum.REPORTS.filterTag to reporttemplates.map { it.templateName ?: "" }.toTypedArray(),
    FilterEnum.PARTS.filterTag to assetParts.map { it.partName ?: "" }.toTypedArray()
)
