/*
 * Shows, in a full-screen dialog, the report templates linked to an asset or to a document tag,
 * and lets the user link, reschedule, delete and create reports from them. onAttach reads the
 * arguments bundle to pick the mode and build asset and maintenanceConfiguration. onCreateView
 * then builds the MaintenanceController and binding and decides whether to load the paged template
 * list, open the add flow or dismiss. User actions become Request objects run through DataProvider
 * works, and their results come back through onDataFetched or onError, which clear, invalidate and
 * reload the paged source. Asset count changes are pushed to the parent's EquipmentViewModel.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.equipmentmanagement.works.GetTagReportsPagedWork
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentTemplateListWork
import com.mivavik.equipmentmanagement.works.maintenance.DeleteTemplateScheduleWork
import com.mivavik.equipmentmanagement.works.maintenance.InsertMaintainanceWork
import com.mivavik.equipmentmanagement.works.maintenance.InsertReportWork
import com.mivavik.equipmentmanagement.works.maintenance.UpdateScheduleReportWork
import com.mivavik.equipmentmanagement.works.maintenance.UpdateScheduleTemplateWork
import com.mivavik.equipmentmanagement.works.tagworks.DeleteTagReportWork
import com.mivavik.equipmentmanagement.works.tagworks.InsertTagReportWork
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
import com.mivavik.skysitebusinessobject.entities.asset.AssetPart
import com.mivavik.skysitebusinessobject.entities.asset.FormData
import com.mivavik.skysitebusinessobject.pdfmodel.Report
import com.mivavik.skysitebusinessobject.pdfmodel.Template
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.equipmentdata.ScheduleFragmentCallBack
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceConfiguration
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceController
import com.mivavik.skysitewidgets.maintenancereport.SwipeEditDeleteListener
import com.mivavik.skysitewidgets.parts.PartsCallBack
import com.mivavik.skysitewidgets.utility.BottomSheetScheduleFragment
import com.mivavik.skysitewidgets.utility.WidgetUtils
import java.util.ArrayList
import java.util.Date
import java.util.Timer

/**
 * The fragment is passed to MaintenanceController as several of its callbacks, so the controller's
 * widgets call back into the overrides below.
 */
class MaintenanceFragment : FullScreenDialogFragment(), MaintenanceCallback, GetTemplateListCallBack, DataSourceCallback,SwipeEditDeleteListener,ScheduleFragmentCallBack,SearchView.OnQueryTextListener,PartsCallBack {
    /**
     * Returns a new Timer with no task scheduled and does nothing else with the part.
     */
    override fun onPartDelete(part: AssetPart, delay: Long): Timer {
        return Timer()
    }

    /**
     * Uses the same refresh-or-dismiss rule as onBackPressedClick rather than dismissing at once.
     */
    override fun onTemplateListBackPress() {
        onBackPressedClick()
    }


    /**
     * Scoped to the parent fragment in onAttach, so the parent sees every updateAsset call made
     * here.
     */
    private lateinit var equipmentViewModel: EquipmentViewModel
    /**
     * Set only in the asset branch of onAttach and never updated afterwards, so it stays 0 in
     * document-tag mode; every rowcount <= 0 test below then dismisses.
     */
    private var rowcount:Int=0
    private lateinit var activityInteractions: ActivityInteractions
    private lateinit var networkInterface: NetworkInterface
    /**
     * Built from the arguments in tag mode, taken from the view model otherwise; when assetId <= 0
     * its reporttemplates list is the only store for linked rows.
     */
    private lateinit var asset: Asset
    private lateinit var maintenanceConfiguration: MaintenanceConfiguration
    /**
     * Assigned only by loadTemplateList on the asset path, so the search listeners check
     * isInitialized before writing its filter.
     */
    lateinit var equipmentTemplateListWork: GetEquipmentTemplateListWork
    private lateinit var maintenanceController: MaintenanceController
    private lateinit var binding: ViewDataBinding
    /**
     * Called with the safe-call operator in onDismiss, so a null listener just skips the
     * notification.
     */
    private var mDismissListener: MaintenanceFragmentDismissListener? = null

    /**
     * Dismisses straight away, without the rowcount check used by onBackPressedClick.
     */
    override fun onBackPressedClicked() {
        dismissAllowingStateLoss()
    }

    /**
     * Stores the query as the paged request filter and invalidates the source so it reloads with
     * it; the cast needs a template list to be loaded already, or the null chain fails the
     * non-null cast.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (::equipmentTemplateListWork.isInitialized) equipmentTemplateListWork.pagedRequest.filter = query
        (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()
        return true
    }

    /**
     * Same as submit but runs on every text change, so each keystroke invalidates and reloads the
     * paged source.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (::equipmentTemplateListWork.isInitialized) equipmentTemplateListWork.pagedRequest.filter = newText
        (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()
        return true
    }

    /**
     * A finished upload goes through the same FormData insert as a newly created report.
     */
    override fun onReportUploadDone(any: Any?) {
        onReportCreated(any)
    }

    /**
     * The argument must be a Report. It builds a FormData that points at either the asset or the
     * tag and sends it as an InsertReportWork; success lands in the InsertReportWork branch of
     * onDataFetched.
     */
    override fun onReportCreated(any: Any?) {
        val report = any as Report
        val formDataObj = FormData()
        // Only an explicit true selects the tag branch here, whereas onAttach treats a bundle
        // lacking the key as tag mode because null != false.
        if (!(arguments != null && arguments!!.containsKey("IS_FROM_DOCUMENT_TAG") && arguments!!.get("IS_FROM_DOCUMENT_TAG") == true)) {
            formDataObj.setObjectID(asset.assetId)
            formDataObj.setObjectType(4)
        } else {
            // TAG_ID must be stored as a Long; any other boxed type throws ClassCastException.
            formDataObj.setObjectID(arguments!!.get("TAG_ID") as Long)
            formDataObj.setObjectType(6)
        }
        formDataObj.setPDFReportID(report.pdfReportID)
        formDataObj.setStartDate(report.reportDate)

        val request = Request()
        request.setObj(formDataObj)
        // The asset goes along as additional data on both branches.
        request.setAdditionalData(asset)

        val insertReportWork = InsertReportWork(request, this)

        DataProvider.getData(insertReportWork)
    }

    /**
     * Passes the template's report template, folder and report IDs plus the fixed values 6 and 0L
     * to the controller, along with the approval type.
     */
    override fun onCreateReportClick(assetFormTemplate: AssetFormTemplate) {
        maintenanceController.openReportFile(
            assetFormTemplate.getPDFReportTemplateID(),
            assetFormTemplate.getReportFolderID(),
            6,
            0L,
            assetFormTemplate.getPDFReportID(),
            assetFormTemplate.approvalType
        )
    }

    /**
     * Needs a parent fragment and a host activity that implements both ActivityInteractions and
     * NetworkInterface. All fields are set before super.onAttach, and onCreateView depends on
     * them.
     */
    override fun onAttach(context: Context) {

        if (parentFragment == null) {
            throw RuntimeException("MaintenanceFragment should be started as a child fragment")
        }
        // Shares one EquipmentViewModel instance with the parent fragment.
        equipmentViewModel = ViewModelProviders.of(parentFragment!!).get(EquipmentViewModel::class.java)

        // A host that does not implement these interfaces throws ClassCastException here.
        activityInteractions = context as ActivityInteractions
        networkInterface = context as NetworkInterface
        // From a document tag the asset is built from the arguments, otherwise it comes from the equipment view model
        if (arguments != null && arguments!!.get("IS_FROM_DOCUMENT_TAG") != false) {
           asset = Asset()

           // Both values must be Longs. The tag id is stored as assetId, so the later assetId > 0
           // checks and the bundle sent to MaintenanceDetailsFragment use the tag id.
           asset.assetId=arguments!!.get("TAG_ID") as Long
           asset.pinProjectId=arguments!!.get("PIN_PROJECT_ID") as Long

            // Tag mode always uses the FNA application type with the Selection item state.
            maintenanceConfiguration= MaintenanceConfiguration(
                    WidgetConfiguration.ApplicationType.FNA,
                    WidgetConfiguration.ItemState.Selection
            )

        }else {
            // The parent must already have posted an asset and an EquipmentConfiguration;
            // otherwise the !! or the cast throws.
            asset = equipmentViewModel.asset.value!!

            val configuration = equipmentViewModel.config.value!! as EquipmentConfiguration

            // Snapshot of the count at attach time, used later to decide between dismissing and
            // refreshing.
            rowcount=asset.assetMaintenanceCount

            maintenanceConfiguration = MaintenanceConfiguration(
                    configuration.applicationType,
                    configuration.itemState
            )

        }
        super.onAttach(context)


    }

    /**
     * Builds a PagedRequest (constructed with 500), hands the resulting paged LiveData to the
     * controller's view model and observes it. Each call stores a new LiveData and adds a new
     * observer owned by this fragment.
     */
    private fun loadTemplateList() {
        val pagedRequest = PagedRequest(500)

        // The observer below calls showProgress(0) once data arrives.
        activityInteractions.showProgress(1)
        if (arguments != null && arguments!!.get("IS_FROM_DOCUMENT_TAG") != false) {
            // In tag mode the project id and tag id are passed exactly as they sit in the bundle.
            pagedRequest.setObj(arguments!!.get("PIN_PROJECT_ID"))
            pagedRequest.setAdditionalData(arguments!!.get("TAG_ID"))

            maintenanceController.viewModel.setAssetFormTemplate(PagedDataProvider.getData(GetTagReportsPagedWork(pagedRequest)))
        }else{

            pagedRequest.setObj(asset.pinProjectId)
            pagedRequest.setAdditionalData(asset.assetId)
            // The asset path adds "1" as further request data, which the tag path does not.
            pagedRequest.setAdditionalDataMore("1")

        // Only this branch assigns equipmentTemplateListWork, whose pagedRequest the search
        // listeners update.
        equipmentTemplateListWork=GetEquipmentTemplateListWork(pagedRequest)
        maintenanceController.viewModel.setAssetFormTemplate(PagedDataProvider.getData(equipmentTemplateListWork))

        // An asset with no maintenance rows opens the add flow right away, while the list load
        // still proceeds.
        if (asset.assetMaintenanceCount <= 0) {
            maintenanceController.onAddMaintenanceClicked("onAdd")
        }
        }


        // On each delivered list it hides progress and refills the adapter. A non-empty list hides
        // the data-visible flag and sets the header to "Add"; an empty one sets it visible with
        // "Upload". For example, 3 templates give false and "Add".
        maintenanceController.viewModel.getAssetFormTemplate()?.observe(this, Observer { templateData ->
            activityInteractions.showProgress(0)
            maintenanceController.viewModel.updateTemplateListAdapter(templateData!!)
            maintenanceController.viewModel.isLoading().set(false)
            maintenanceController.viewModel.isLoading().notifyChange()
            if(templateData.size>0){
                maintenanceController.viewModel.isMaintainanceDataVisible().set(false)
                maintenanceController.headerTextValue.set("Add")
            }else{
                maintenanceController.viewModel.isMaintainanceDataVisible().set(true)
                maintenanceController.headerTextValue.set("Upload")
            }
            maintenanceController.viewModel.isMaintainanceDataVisible().notifyChange()
            maintenanceController.headerTextValue.notifyChange()
            // The variables are rebound after each delivery, and executePendingBindings applies
            // them now instead of on the next frame.
            binding.setVariable(BR.headertext,maintenanceController.headerTextValue.get())
            binding.setVariable(BR.viewModel, maintenanceController.viewModel)
            binding.setVariable(BR.searchListener, this)
            binding.executePendingBindings()
        })
    }

    /**
     * Marks the template as selected in the view model, then adds MaintenanceDetailsFragment
     * through the child fragment manager with an argument bundle. The fragment goes on the back
     * stack under the same tag name.
     */
    override fun onTemplateDeatilsListClick(assetFormTemplate: AssetFormTemplate) {
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        val fragment: Fragment = MaintenanceDetailsFragment()
        maintenanceController.viewModel.onAddMaintenanceClicked(assetFormTemplate)

        val bundle = Bundle()
        bundle.putLong("templateId", assetFormTemplate.pdfReportTemplateID)
        bundle.putString("templateName", assetFormTemplate.templateName)
        // asset.assetId is sent as TAG_ID on both paths; in tag mode it already holds the tag id.
        bundle.putLong("TAG_ID", asset.assetId)
        bundle.putLong("PIN_PROJECT_ID", asset.pinProjectId)
        // A missing key becomes false; a present key must hold a Boolean for the cast to succeed.
        if (arguments != null && arguments!!.containsKey("IS_FROM_DOCUMENT_TAG")) {
            bundle.putBoolean("IS_FROM_DOCUMENT_TAG", arguments!!.get("IS_FROM_DOCUMENT_TAG") as Boolean)
        } else {
            bundle.putBoolean("IS_FROM_DOCUMENT_TAG", false)
        }
        fragment.arguments = bundle

        transaction.add(fragment, "MaintenanceDetailsFragment")
        transaction.addToBackStack("MaintenanceDetailsFragment")
        transaction.commit()
    }



    /**
     * Builds the controller from the fields that onAttach set, inflates the binding through the
     * configuration, sets the tag-mode flags, initialises the controller's rows and then chooses
     * the first action.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        maintenanceController = MaintenanceController(
                activity as AppCompatActivity,
                this,
                maintenanceConfiguration,
                this,
                activityInteractions,
                this,
                networkInterface
        )
        // Starts with the data-visible flag set to true, until the observer or a branch below
        // changes it.
        maintenanceController.viewModel.isMaintainanceDataVisible().set(true)
        maintenanceController.viewModel.isMaintainanceDataVisible().notifyChange()
        binding = maintenanceConfiguration.getWidgetBinding(inflater)
        maintenanceController.setFromDetailsFragment(false)

        // Starts from asset id 0 and switches to the tag id when ITEM_STATE_EDIT is true or
        // FORM_COUNT is positive. For example, edit false with FORM_COUNT 2 gives the tag id and
        // sets the edit flag. Both keys must be present, as a Boolean and an Int.
        if (arguments != null && arguments!!.get("IS_FROM_DOCUMENT_TAG") != false) {
            maintenanceController.setAssetId(0L)

            maintenanceController.isFromDocumentTag = true
            maintenanceController.isFromDocumentTagAndEdit = arguments!!.get("ITEM_STATE_EDIT") as Boolean
            if(maintenanceController.isFromDocumentTagAndEdit){
                maintenanceController.setAssetId(asset.assetId)
            }

            val count=arguments!!.get("FORM_COUNT") as Int
            if(count>0){
                maintenanceController.setAssetId(asset.assetId)
                maintenanceController.isFromDocumentTagAndEdit = true
            }

            // Tag mode starts the controller with an empty list; the asset path at 288 passes
            // reporttemplates, which must be an ArrayList.
            maintenanceController.init(ArrayList<AssetMaintainace>())
        }
        else{

            maintenanceController.setAssetId(asset.assetId)
            maintenanceController.init(asset.reporttemplates as ArrayList<AssetMaintainace>)
        }


        initSearch()


        // Saved assets and tags load the list unless the tag is neither edited nor has forms, in
        // which case the add flow opens instead.
        if(asset.assetId> 0) {
            if(!maintenanceController.isFromDocumentTag){
                loadTemplateList()
            }else if(maintenanceController.isFromDocumentTag  && maintenanceController.isFromDocumentTagAndEdit ){
                loadTemplateList()
            }else{
                val count=arguments!!.get("FORM_COUNT") as Int
                if(count>0){loadTemplateList()}

                else {maintenanceController.onAddMaintenanceClicked()}

            }


        }else {

            // An unsaved asset with no rows goes straight to the add flow and closes this dialog;
            // one with rows keeps showing its local list.
            if (asset.assetMaintenanceCount <= 0) {
                maintenanceController.onAddMaintenanceClicked()
                dismissAllowingStateLoss()
            }else{
                maintenanceController.viewModel.isMaintainanceDataVisible().set(false)
                maintenanceController.viewModel.isMaintainanceDataVisible().notifyChange()

            }

        }
        // The pending-history section is hidden in every mode.
        maintenanceController.viewModel.isPendingHistoryVisible().set(false)
        maintenanceController.viewModel.isPendingHistoryVisible().notifyChange()
        return binding.root
    }



    private fun initSearch() {

    }

    /**
     * The widget is bound before the swipe helper is attached, so the RecyclerView already has its
     * adapter from the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        maintenanceController.bindWidget(binding)
        binding.executePendingBindings()

        if(maintenanceConfiguration.addEditEquipmentVisibility) {
            // Swipe edit and delete are attached only when the configuration allows editing; the
            // layout must contain maintainance_list as a RecyclerView.
            setSwipeListenerToRecyclerView(
                binding.root.findViewById(R.id.maintainance_list) as RecyclerView,
                this
            )
        }
        super.onViewCreated(view, savedInstanceState)
    }
    /**
     * The created MaintenanceSwipeHelper is not stored, and the same RecyclerView is passed in two
     * argument positions.
     */
    fun setSwipeListenerToRecyclerView(
        view:RecyclerView,
        swipeEditDeleteListener: SwipeEditDeleteListener){
        MaintenanceSwipeHelper(
            this,
            view,
            swipeEditDeleteListener,
            activity!!,
            view
        )

    }

    /**
     * Opens the schedule sheet for row pos. Unsaved assets read the local reporttemplates; saved
     * ones read the adapter's current paged list. Any exception, such as a bad index, is only
     * printed, so no sheet appears.
     */
    private fun openScheduleBottomSheet(pos: Int) {
        val assetMaintainace:AssetMaintainace
        val fragment:BottomSheetScheduleFragment
        try {

            if (asset.assetId <= 0L) {
                assetMaintainace = asset.reporttemplates.get(pos)
                // Passes pos to the sheet; onScheduleSave later casts its any argument to Int and
                // uses it as the row index.
                fragment = BottomSheetScheduleFragment.newInstance(
                    assetMaintainace.intervalType,
                    assetMaintainace.reportDate,
                    pos
                )
                fragment.setScheduleFragmentCallBack(this)
                // Shown on the activity's fragment manager, not this fragment's child manager.
                fragment.showNow(activity!!.supportFragmentManager, BottomSheetScheduleFragment::class.java.simpleName)
            }else{
                val assetMaintainace = maintenanceController.viewModel.templateListAdapter.currentList?.get(pos)

                fragment = BottomSheetScheduleFragment.newInstance(
                    assetMaintainace!!.assetScheduleType,
                    assetMaintainace.assetScheduleDate, pos
                )
                fragment.setScheduleFragmentCallBack(this)
                fragment.showNow(
                    activity!!.supportFragmentManager,
                    BottomSheetScheduleFragment::class.java.simpleName
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the template with zero IDs and 0 as the third argument; onHistoryItemClick differs
     * only by passing 5.
     */
    override fun onPendingItemClick(maintenanceModel: AssetMaintainace) {

        maintenanceController.openReportFile(
                maintenanceModel.pdfReportTemplateID,
                0L,
            0,
            0L,
                0L,
                maintenanceModel.approvalType
        )
    }

    /**
     * Same call as onPendingItemClick except for the value 5.
     */
    override fun onHistoryItemClick(maintenanceModel: AssetMaintainace) {
        maintenanceController.openReportFile(
                maintenanceModel.pdfReportTemplateID,
                0L,
                5,
                0L,
                0L,
                maintenanceModel.approvalType
        )
    }

    /**
     * Receives a row count when the dialog is dismissed, as computed in onDismiss.
     */
    interface MaintenanceFragmentDismissListener {
        fun onMaintenanceFragmentDismissed(any: Any?)
    }




    /**
     * Dismisses when the attach-time count was zero. Otherwise it refreshes now and again 600 ms
     * later on a Handler bound to the calling thread's Looper. If anything throws, it dismisses.
     */
    override fun onBackPressedClick() {
        try {
            if (rowcount <= 0) {
                dismissAllowingStateLoss()
            }else{
                onRefresh()
                Handler().postDelayed({
                    onRefresh()

                },600)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs after a template is picked; the argument must be a Template. It builds a maintenance
     * row, appends it locally, raises the count, then saves it according to mode.
     */
    override fun getTemplateList(any: Any?, interval: Int, date: String) {
        val template = any as Template
        val maintainaceObj = AssetMaintainace()
        WidgetUtils.postToAnalytics("Equipment", "LinkTemplate")

        // An empty date falls back to the current time as a server date string.
        if (date.length > 0) {
            maintainaceObj.setScheduleDate(date)
        } else {
            maintainaceObj.setScheduleDate(DateTimeUtil.getServerDateString(Date()))
        }

        if (!(arguments != null && arguments!!.get("IS_FROM_DOCUMENT_TAG") == false)) {

        }
        maintainaceObj.setTemplateName(template.getTemplateName())
        maintainaceObj.setPDFReportTemplateID(template.getPDFReportTemplateID())
        // The chosen interval is stored both as the Long schedule type and as the interval type.
        maintainaceObj.setScheduleType(interval.toLong())
        maintainaceObj.setIntervalType(interval)
        maintainaceObj.setAssetId(asset.assetId)
        maintainaceObj.setPINProjectID(asset.pinProjectId)
        maintainaceObj.setApprovalType(template.getApprovalType())
        asset.reporttemplates.add(maintainaceObj)
        // The count is raised and pushed to the parent's view model before any server call; a
        // failed server insert lowers it again in onError.
        asset.setAssetMaintenanceCount(asset.assetMaintenanceCount + 1)
        equipmentViewModel.updateAsset(asset)


        // For an edited tag it only inserts, and the list reloads on success. A non-edited tag
        // also refreshes the local adapter and dismisses, because rowcount stays 0 in tag mode.
        if(maintenanceController.isFromDocumentTag && maintenanceController.isFromDocumentTagAndEdit){

            insertFormToPin(maintainaceObj)
        }else if(maintenanceController.isFromDocumentTag){
            updateAdapter()
            insertFormToPin(maintainaceObj)
            if (rowcount <= 0) {
                dismissAllowingStateLoss()
            }
        }

        else {
            // A saved asset sends InsertMaintainanceWork; if it fails, onError removes this same
            // row object. An unsaved asset only refreshes the local adapter.
            if(asset.assetId>0) {

                val request = Request()
                request.setObj(maintainaceObj)
                request.setAdditionalData(asset)

                val insertMaintainaceWork = InsertMaintainanceWork(request, this)

                DataProvider.getData(insertMaintainaceWork)
            }else{
                updateAdapter()
            }
        }

        // The local list has just gained a row, so it holds at least one and this sets the flag to
        // false.
        if (asset.reporttemplates.size > 0) {
            maintenanceController.viewModel.isMaintainanceDataVisible().set(false)
        } else {
            maintenanceController.viewModel.isMaintainanceDataVisible().set(true)
        }
        maintenanceController.viewModel.isMaintainanceDataVisible().notifyChange()

    }

    /**
     * Pushes reporttemplates into the maintenance adapter and rebinds the widget; it serves the
     * lists of unsaved assets and new tags.
     */
    fun updateAdapter(){

            maintenanceController.viewModel.maintenanceAdapter.updateData(asset.reporttemplates)
            maintenanceController.bindWidget(this.binding)
            binding.executePendingBindings()
    }


    /**
     * Sends the row together with the raw TAG_ID value as an InsertTagReportWork; this needs a
     * non-null arguments bundle.
     */
    private fun insertFormToPin(maintainaceObj: AssetMaintainace) {
        val request = Request()
        request.setObj(maintainaceObj)
        request.setAdditionalData(arguments!!.get("TAG_ID"))


        val work = InsertTagReportWork(request, this)

        DataProvider.getData(work)
    }



    /**
     * Dispatches on the work's type. Most branches clear the paged cache before invalidating, so
     * the reload does not reuse stale pages; every cast assumes a loaded template list.
     */
    override fun onDataFetched(work: AbstractWork) {
        if (work is InsertTagReportWork){
               (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).clearCache()
               (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()
               loadTemplateList()


        } else if (work is InsertMaintainanceWork) {

            // When the asset had no rows at attach time, the first successful insert closes the
            // dialog. For example, rowcount 0 dismisses, while rowcount 3 reloads the list.
            if (rowcount <= 0) {
                dismissAllowingStateLoss()
            } else {
                (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).clearCache()
                (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()
                loadTemplateList()
            }

        } else if (work is DeleteTemplateScheduleWork || work is UpdateScheduleReportWork) {
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).clearCache()
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()
            // Deleting a schedule and updating a schedule report both lower the count. When it
            // reaches 0 (for example, 1 to 0), both the data and report flags turn true.
            asset.setAssetMaintenanceCount(asset.assetMaintenanceCount - 1)

            equipmentViewModel.updateAsset(asset)
            if (asset.assetMaintenanceCount > 0) {
                maintenanceController.viewModel.isMaintainanceDataVisible().set(false)

            } else {

                maintenanceController.viewModel.isMaintainanceDataVisible().set(true)

            }
            maintenanceController.viewModel.isMaintainanceDataVisible().notifyChange()
            if (asset.assetMaintenanceCount > 0) {
                maintenanceController.viewModel.isreportVisible.set(false)
            } else {
                maintenanceController.viewModel.isreportVisible.set(true)
            }
            maintenanceController.viewModel.isreportVisible.notifyChange()
            binding.executePendingBindings()
        } else if(work is InsertReportWork){

            // A created report shows a toast and raises the count, and the list reloads after 500
            // ms with invalidateAll so every binding is rebuilt.
            val toastIcon = R.drawable.toast_ic_created
            val toastMessage = getString(R.string.form_created_msg)
            showCenterToast(toastIcon,toastMessage)
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).clearCache()
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()
            asset.setAssetMaintenanceCount(asset.assetMaintenanceCount + 1)

            equipmentViewModel.updateAsset(asset)
            Handler().postDelayed({
                loadTemplateList()
                binding.invalidateAll()
            },500)

        } else if(work is UpdateScheduleTemplateWork) {

            // The result must be the updated schedule; the edited template itself is pushed to the source
            work.request.resultData as AssetMaintainace
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<AssetFormTemplate>).updateData(tempmaintainaceList)
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).clearCache()
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()

           // Unlike the other branches, this one does not call loadTemplateList; it relies on the
           // updated and invalidated source.
           showCenterToast(R.drawable.toast_ic_created, "Report Schedule Updated")
        } else if (work is DeleteTagReportWork) {
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).clearCache()
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()
            // Removing a tag report reloads the list but leaves the asset count unchanged.
            loadTemplateList()
        }

    }

    /**
     * A swipe-edit opens the schedule sheet for the same position.
     */
    override fun onEditItemClick(pos: Int) {
        openScheduleBottomSheet(pos)
    }

    /**
     * Three paths: an unsaved asset removes the row locally, tag mode sends DeleteTagReportWork,
     * and a saved asset sends DeleteTemplateScheduleWork. Exceptions such as a bad index are only
     * printed.
     */
    override fun onDeleteItemClick(pos: Int) {
        WidgetUtils.postToAnalytics("Equipment", "DelinkTemplate")
        try {

            var equipmentTemplateMaintenance :AssetFormTemplate?
            val request = Request()
            // The local row is removed and the adapter rebound before the count drops, so the
            // parent receives a count that matches the list.
            if(asset.assetId<=0) {
                asset.reporttemplates.removeAt(pos)
                maintenanceController.viewModel.maintenanceAdapter.updateData(asset.reporttemplates)

                maintenanceController.bindWidget(this.binding)
                binding.executePendingBindings()
                asset.setAssetMaintenanceCount(asset.assetMaintenanceCount - 1)
                equipmentViewModel.updateAsset(asset)

                if (asset.reporttemplates.size > 0) {
                    maintenanceController.viewModel.isMaintainanceDataVisible().set(false)
                } else {
                    maintenanceController.viewModel.isMaintainanceDataVisible().set(true)
                }
                maintenanceController.viewModel.isMaintainanceDataVisible().notifyChange()
            }else if(arguments != null && arguments!!.get("IS_FROM_DOCUMENT_TAG") != false){
                request.setObj(maintenanceController.viewModel.templateListAdapter.currentList?.get(pos))
                request.setAdditionalData(asset.pinProjectId)

                val works=DeleteTagReportWork(request,this)
                DataProvider.getData(works)

            }else{
                equipmentTemplateMaintenance =
                    maintenanceController.viewModel.templateListAdapter.currentList?.get(pos)

                // The count is lowered only after the server confirms, in onDataFetched.
                request.setObj(asset)
                request.setAdditionalData(equipmentTemplateMaintenance)
                val work= DeleteTemplateScheduleWork(request, this)
                DataProvider.getData(work)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(work: AbstractWork, message: String) {
        // A failed tag delete or schedule update reloads the list; a failed insert drops the local row.
        if(work is DeleteTagReportWork) {
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).clearCache()
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()

            loadTemplateList()
        } else if (work is InsertMaintainanceWork) {
            // Removal relies on the row's equality with the object added in getTemplateList, and
            // the count goes back down by one to undo its increment.
            asset.reporttemplates.remove(work.request.obj as AssetMaintainace)
            asset.setAssetMaintenanceCount(asset.assetMaintenanceCount - 1)
            equipmentViewModel.updateAsset(asset)
            WidgetUtils.showSnackMessage(message, binding.root)
        } else if (work is UpdateScheduleTemplateWork) {
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).clearCache()
            (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()
            loadTemplateList()
            WidgetUtils.showSnackMessage(message, binding.root)
        }

    }

    /**
     * Shows the no-internet text from the widgets module's resources as a snackbar.
     */
    override fun onNetworkNotAvailable() {
        WidgetUtils.showSnackMessage(getString(com.mivavik.skysitewidgets.R.string.no_internet), binding.root)
    }

    /**
     * Resets the loading flag, and only for a positive assetId clears, invalidates and reloads.
     * Exceptions, such as no list being loaded yet, are printed and swallowed.
     */
    override fun onRefresh() {
            try {
                maintenanceController.viewModel.isLoading().set(false)
                maintenanceController.viewModel.isLoading().notifyChange()
                    if (asset.assetId > 0) {
                        (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).clearCache()
                        (maintenanceController.viewModel.getAssetFormTemplate()?.value?.dataSource as PagedDataSource<*>).invalidate()

                        loadTemplateList()
                    }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

    }



    /**
     * After super.onDismiss, it reports the maintenance adapter's size if that adapter exists,
     * otherwise the paged list's size, which can be null.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (maintenanceController.viewModel.isAdapterInitialized()) {
            mDismissListener?.onMaintenanceFragmentDismissed(maintenanceController.viewModel.maintenanceAdapter.getData().size)
        } else {
            mDismissListener?.onMaintenanceFragmentDismissed(maintenanceController.viewModel.getAssetFormTemplate()?.value?.size)
        }
    }

    override fun onTemplateFragdismiss() {


    }

    override fun onBackClick() {

    }

    /**
     * The any argument is the row index given to the sheet. An unsaved asset edits its local row
     * and adapter. A saved asset copies the adapter item into tempmaintainaceList, updates its
     * schedule and sends UpdateScheduleTemplateWork.
     */
    override fun onScheduleSave(scheduleType: Int, scheduleServerDate: String, any: Any) {
        WidgetUtils.postToAnalytics("Equipment", "EditTemplateSchedule")
        if(asset.assetId<=0) {
            asset.reporttemplates.get(any as Int).reportDate = scheduleServerDate
            asset.reporttemplates.get(any.toInt()).setIntervalType(scheduleType)
            updateAdapter()
            equipmentViewModel.updateAsset(asset)
        }else{
            tempmaintainaceList=
                maintenanceController.viewModel.templateListAdapter.currentList?.get(any as Int)!!
            // The old interval type is read before the new schedule values are written.
            asset.preIntervalType=tempmaintainaceList.intervalType
            tempmaintainaceList.setScheduleDate(scheduleServerDate)
            tempmaintainaceList.setScheduleType(scheduleType.toLong())
            val request = Request()
            request.setObj(asset)
            request.setAdditionalData(tempmaintainaceList)


            val work= UpdateScheduleTemplateWork(request, this)
            DataProvider.getData(work)


        }


    }

    /**
     * This two-argument variant does nothing; the sheet's index-carrying overload above does the
     * work.
     */
    override fun onScheduleSave(scheduleType: Int, scheduleServerDate: String) {

    }
    /**
     * Set only by the saved-asset branch of onScheduleSave and read in the
     * UpdateScheduleTemplateWork branch of onDataFetched; reading it first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tempmaintainaceList:AssetFormTemplate



   /**
    * Does nothing with the part and returns false.
    */
   override fun onPartSaveClicked(part: AssetPart?, isEdit: Boolean, isSaveClicked: Boolean): Boolean {
        return false
    }

    companion object
}
