/*
 * Shows an asset's maintenance forms in a full-screen dialog. For an asset saved on the server it
 * shows pending and history paged lists loaded from the server; for an asset with no server id yet
 * it shows a local list of report templates. The IS_FROM_DOCUMENT_TAG argument picks the mode:
 * normally the asset and configuration come from the grandparent fragment's EquipmentViewModel,
 * while in document-tag mode a bare Asset is built from TAG_ID and PIN_PROJECT_ID. onAttach must
 * run before onCreateView, which builds the MaintenanceController from the configuration set in
 * onAttach, and onViewCreated then binds it. Server writes go through DataProvider works whose
 * onDataFetched callback invalidates the paged sources and reloads the lists; for unsaved assets,
 * edits change asset.reporttemplates directly and push the asset back to the view model.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentMaintainanceWork
import com.mivavik.equipmentmanagement.works.maintenance.DeleteFormScheduleWork
import com.mivavik.equipmentmanagement.works.maintenance.InsertMaintainanceWork
import com.mivavik.equipmentmanagement.works.maintenance.InsertReportWork
import com.mivavik.equipmentmanagement.works.maintenance.UpdateScheduleReportWork
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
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
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.equipmentdata.ScheduleFragmentCallBack
import com.mivavik.skysitewidgets.linkedfiles.SwipeHelper
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceConfiguration
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceController
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel
import com.mivavik.skysitewidgets.maintenancereport.SwipeEditDeleteListener
import com.mivavik.skysitewidgets.parts.PartsCallBack
import com.mivavik.skysitewidgets.utility.BottomSheetScheduleFragment
import com.mivavik.skysitewidgets.utility.WidgetUtils

import java.util.ArrayList
import java.util.Date

/**
 * Acts as the callback for the controller, the template picker, data provider works, the swipe
 * helper and the schedule bottom sheet, so most of its methods are entered from those components
 * rather than from the lifecycle.
 */
class MaintenanceDetailsFragment : FullScreenDialogFragment(),
    MaintenanceCallback, GetTemplateListCallBack, DataSourceCallback,
    SwipeEditDeleteListener, ScheduleFragmentCallBack {

    /**
     * Created in onCreateView; every callback that reads it assumes the view has already been
     * created.
     */
    private lateinit var maintenanceController: MaintenanceController
    private lateinit var equipmentViewModel: EquipmentViewModel
    /**
     * Set in onAttach. An assetId of zero or less marks an asset not yet saved on the server,
     * whose forms exist only in reporttemplates; most methods branch on this.
     */
    private lateinit var asset: Asset
    /**
     * Inflated through maintenanceConfiguration in onCreateView and bound to the controller in
     * onViewCreated.
     */
    private lateinit var binding: ViewDataBinding
    private lateinit var activityInteractions: ActivityInteractions
    private lateinit var networkInterface: NetworkInterface
    /**
     * Replaced on each getPendingWork call with the work that backs the current pending list.
     */
    lateinit var searchWork: GetEquipmentMaintainanceWork
    /**
     * Parent listener told when the dialog closes. It is nulled after notifying, so
     * onBackPressedClicked followed by onDismiss notifies the parent only once.
     */
    private var saveListener: PartsCallBack? = null
    /**
     * Set in onAttach from the view model's EquipmentConfiguration or, in document-tag mode, to
     * FNA with the Selection state.
     */
    private lateinit var maintenanceConfiguration: MaintenanceConfiguration

    /**
     * An uploaded report takes the same path as a newly created one.
     */
    override fun onReportUploadDone(report: Any?) {
        onReportCreated(report)
    }

    /**
     * Links the report to its owner: in document-tag mode it uses objectType 6 with TAG_ID as
     * objectID, otherwise objectType 4 with the asset id. The result must be a Report or the cast
     * throws. The InsertReportWork answers in onDataFetched, which reloads both lists.
     */
    override fun onReportCreated(result: Any?) {
        val report = result as Report
        val formData = FormData()
        if (this.arguments != null && this.arguments!!.containsKey("IS_FROM_DOCUMENT_TAG")) {
            if (this.arguments!!.getBoolean("IS_FROM_DOCUMENT_TAG", false)) {
                // The Long cast throws if TAG_ID is missing or stored as another type.
                formData.objectID = this.arguments!!.get("TAG_ID") as Long
                formData.objectType = 6
            } else {
                formData.objectID = asset.assetId
                formData.objectType = 4
            }
        } else {
            formData.objectID = asset.assetId
            formData.objectType = 4
        }

        formData.pdfReportID = report.pdfReportID
        formData.startDate = report.reportDate
        val request = Request()
        request.obj = formData
        request.additionalData = asset

        // The asset travels as additionalData alongside the form data.
        val work = InsertReportWork(request, this)
        DataProvider.getData(work)
    }

    /**
     * Opens the chosen template's report through the controller with the fixed values 6 and 0L
     * plus the template's own ids and approval type.
     */
    override fun onCreateReportClick(assetFormTemplate: AssetFormTemplate) {
        maintenanceController.openReportFile(
            assetFormTemplate.pdfReportTemplateID,
            assetFormTemplate.reportFolderID, 6,
            0L, assetFormTemplate.pdfReportID, assetFormTemplate.approvalType
        )
    }

    override fun onBackClick() {

    }

    override fun onTemplateListBackPress() {
    }

    override fun onTemplateDeatilsListClick(assetFormTemplate: AssetFormTemplate) {
    }

    /**
     * Closing the template picker reloads both lists so forms added there appear.
     */
    override fun onTemplateFragdismiss() {
        getPendingWork()
        getHistoryWork()
    }

    /**
     * Needs a grandparent fragment to reach the shared EquipmentViewModel. The host activity must
     * implement ActivityInteractions and NetworkInterface and the parent must implement
     * PartsCallBack, or the casts throw. The arguments bundle must be set, since it is read with
     * !!.
     */
    override fun onAttach(context: Context) {
        val f = parentFragment?.parentFragment
        if (f == null)
            throw RuntimeException("MaintenanceFragment should be started as a child fragment")

        equipmentViewModel = ViewModelProviders.of(f).get(EquipmentViewModel::class.java)
        activityInteractions = context as ActivityInteractions
        networkInterface = context as NetworkInterface
        saveListener = parentFragment as PartsCallBack

        // In asset mode the view model's asset and config must already be set, as both are read
        // with !!, and config must be an EquipmentConfiguration.
        if (!this.arguments!!.getBoolean("IS_FROM_DOCUMENT_TAG", false)) {
            asset = equipmentViewModel.asset.value!!
            val config = equipmentViewModel.config.value!! as EquipmentConfiguration
            maintenanceConfiguration = MaintenanceConfiguration(
                config.applicationType, config.itemState
            )
        } else {
            // Document-tag mode carries only the tag id and pin project id on the asset.
            asset = Asset()
            asset.assetId = this.arguments!!.get("TAG_ID") as Long
            asset.pinProjectId = this.arguments!!.get("PIN_PROJECT_ID") as Long
            maintenanceConfiguration = MaintenanceConfiguration(
                WidgetConfiguration.ApplicationType.FNA, WidgetConfiguration.ItemState.Selection
            )
        }
        super.onAttach(context)
    }

    /**
     * Notifies the parent on any dismissal unless onBackPressedClicked already did.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (saveListener != null)
            saveListener!!.onBackPressedClick()
        this.saveListener = null
        super.onDismiss(dialog)
    }

    /**
     * Loads the pending forms with a progress indicator that the observer hides on the first
     * result. Observers on the previous LiveData are removed before it is replaced, so repeated
     * reloads do not leave several observers feeding the same adapter.
     */
    private fun getPendingWork() {
        activityInteractions.showProgress(1)
        val request = PagedRequest(500)
        val isFromDocumentTag = this.arguments!!.getBoolean("IS_FROM_DOCUMENT_TAG", false)
        if (isFromDocumentTag == false) {
            request.obj = asset
            request.additionalData = asset.assetId
        } else {
            val asset_tag = Asset()
            asset_tag.assetId = this.arguments!!.get("TAG_ID") as Long
            asset_tag.pinProjectId = this.arguments!!.get("PIN_PROJECT_ID") as Long
            request.obj = asset_tag
        }
        // "1" requests the pending forms
        request.additionalDataMore = "1"
        // Filters by the templateId argument; Bundle.get gives null when it is missing.
        request.additionalData = this.arguments!!.get("templateId")
        searchWork = GetEquipmentMaintainanceWork(request, isFromDocumentTag)
        maintenanceController.viewModel.getPagedAsset()?.removeObservers(this)
        maintenanceController.viewModel.setPagedAsset(PagedDataProvider.getData(searchWork))
        // The observer is tied to this fragment's lifecycle and fires again whenever the paged
        // list is replaced after invalidation.
        maintenanceController.viewModel.getPagedAsset()?.observe(this,
            Observer<PagedList<AssetMaintainace>> { response ->
                activityInteractions.showProgress(0)
                maintenanceController.viewModel.updatependingAdapter(response!!)

                // Each set is followed by notifyChange so bound views re-read the flag, and
                // executePendingBindings applies the change immediately instead of on the next
                // frame.
                maintenanceController.viewModel.isLoading().set(false)
                maintenanceController.viewModel.isLoading().notifyChange()

                // An empty pending list shows the report prompt: 0 items sets isreportVisible to
                // true, while 3 items sets it to false.
                if (response.size > 0)
                    maintenanceController.viewModel.isreportVisible.set(false)
                else
                    maintenanceController.viewModel.isreportVisible.set(true)

                maintenanceController.viewModel.isreportVisible.notifyChange()
                binding.executePendingBindings()

            })
    }

    override fun onNetworkNotAvailable() {
        WidgetUtils.showSnackMessage(getString(com.mivavik.skysitewidgets.R.string.no_internet), binding.root)
    }

    /**
     * Mirrors getPendingWork for the history forms, but shows no progress indicator and changes no
     * visibility flags.
     */
    private fun getHistoryWork() {
        val request = PagedRequest(500)
        val isFromDocumentTag = this.arguments!!.getBoolean("IS_FROM_DOCUMENT_TAG", false)
        if (isFromDocumentTag == false) {
            request.obj = asset
        } else {
            val asset_tag = Asset()
            asset_tag.assetId = this.arguments!!.get("TAG_ID") as Long
            asset_tag.pinProjectId = this.arguments!!.get("PIN_PROJECT_ID") as Long
            request.obj = asset_tag
        }
        // Uses the same templateId filter as the pending list.
        request.additionalData = this.arguments!!.get("templateId")
        // "2" requests the history forms
        request.additionalDataMore = "2"

        val work = GetEquipmentMaintainanceWork(request, isFromDocumentTag)
        maintenanceController.viewModel.getHistoryAsset()?.removeObservers(this)
        maintenanceController.viewModel.setHistoryAsset(PagedDataProvider.getData(work))
        maintenanceController.viewModel.getHistoryAsset()?.observe(this,
            Observer<PagedList<AssetMaintainace>> { response ->
                maintenanceController.viewModel.updateHistoryAdapter(response!!)
                binding.executePendingBindings()
            })

    }

    /**
     * Relies on maintenanceConfiguration and activityInteractions set in onAttach. The controller
     * gets its own view model, into which the parent's MaintenanceViewModel template data is
     * copied.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val maintenanceModel =
            ViewModelProviders.of(parentFragment!!).get(MaintenanceViewModel::class.java)

        maintenanceController =
            MaintenanceController(
                (activity as AppCompatActivity),
                this, maintenanceConfiguration, this,
                activityInteractions, this, networkInterface
            )

        // Starts in the no-data state; getTemplateList and onDataFetched change it later.
        maintenanceController.viewModel.isMaintainanceDataVisible().set(true)
        maintenanceController.viewModel.isMaintainanceDataVisible().notifyChange()

        maintenanceController.viewModel.assetFormTemplateData =
            maintenanceModel.assetFormTemplateData
        binding =
            maintenanceConfiguration.getMaintenanceDetailsWidgetBinding(inflater)
        maintenanceController.viewModel.templateName = this.arguments!!.getString("templateName", "")
        maintenanceController.setFromDetailsFragment(true)
        // A missing key counts as false, as in onAttach, so only document-tag mode starts with an
        // empty list.
        if (arguments != null && this.arguments!!.getBoolean("IS_FROM_DOCUMENT_TAG", false))
            maintenanceController.init(arrayListOf())
        else
            maintenanceController.init(asset.reporttemplates as ArrayList<AssetMaintainace>)
        return binding.root
    }

    /**
     * Server lists are fetched only for saved assets, and again on every resume, so changes made
     * in screens opened from here show up on return.
     */
    override fun onResume() {
        super.onResume()
        if (asset.assetId > 0) {
            maintenanceController.viewModel.isPendingHistoryVisible().set(true)
            maintenanceController.viewModel.isPendingHistoryVisible().notifyChange()
            getPendingWork()
            getHistoryWork()
        }
    }

    /**
     * Binds only after onCreateView has built both the controller and the binding. Swipe-to-delete
     * is attached only when the configuration allows editing equipment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        maintenanceController.bindWidget(binding)
        binding.executePendingBindings()
        if (maintenanceConfiguration.addEditEquipmentVisibility)
            setSwipeListenerToRecyclerView(
                binding.root.findViewById(R.id.maintainance_list),
                this
            )
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Creates a SwipeHelper over the list that shows one Delete button under a swiped row; the
     * helper is not kept in a field. Pressing the button hands the row position to the listener,
     * which is this fragment's onDeleteItemClick.
     */
    fun setSwipeListenerToRecyclerView(
        view: RecyclerView,
        swipeEditDeleteListener: SwipeEditDeleteListener
    ) {
        object : SwipeHelper(activity, view) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder,
                underlayButtons: MutableList<SwipeHelper.UnderlayButton>
            ) {
                // Delete
                underlayButtons.add(SwipeHelper.UnderlayButton(
                    activity,
                    "Delete",
                    0,
                    ContextCompat.getColor(
                        view.context,
                        com.mivavik.skysitewidgets.R.color.bg_row_background
                    ),
                    object : SwipeHelper.UnderlayButtonClickListener {
                        override fun onClick(pos: Int) {
                            swipeEditDeleteListener.onDeleteItemClick(pos)
                        }
                    }
                ))
            }
        }
    }

    /**
     * Picks the row source by asset state: unsaved assets index reporttemplates, while saved ones
     * index the pending adapter's current list, so pos must be a position in whichever list is
     * shown. The sheet receives pos and returns it as the any argument of onScheduleSave.
     */
    private fun openScheduleBottomSheet(pos: Int) {

        if (asset.assetId <= 0) {
            val form = asset.reporttemplates[pos]
            val scheduleBottomSheet: BottomSheetScheduleFragment =
                BottomSheetScheduleFragment.newInstance(
                    form.intervalType, asset.reporttemplates[pos].reportDate, pos
                )
            scheduleBottomSheet.setScheduleFragmentCallBack(this@MaintenanceDetailsFragment)
            // showNow commits the fragment transaction synchronously, so the sheet is added before
            // this method returns.
            scheduleBottomSheet.showNow(
                activity!!.supportFragmentManager,
                BottomSheetScheduleFragment::class.java.simpleName
            )
        } else {
            val historyitem = maintenanceController.viewModel.pendingAdapter.currentList!![pos]
            val scheduleBottomSheet: BottomSheetScheduleFragment =
                BottomSheetScheduleFragment.newInstance(
                    historyitem!!.intervalType, historyitem!!.reportDate, pos
                )
            scheduleBottomSheet.setScheduleFragmentCallBack(this@MaintenanceDetailsFragment)
            scheduleBottomSheet.showNow(
                activity!!.supportFragmentManager,
                BottomSheetScheduleFragment::class.java.simpleName
            )
        }

    }

    /**
     * Pending items open with their own status as the mode value.
     */
    override fun onPendingItemClick(maintenanceModel: AssetMaintainace) {
        maintenanceController.openReportFile(
            maintenanceModel.pdfReportTemplateID,
            maintenanceModel.reportFolderID, maintenanceModel.status.toInt(),
            0L, maintenanceModel.pdfReportID, maintenanceModel.approvalType
        )
    }

    /**
     * History items always open with the fixed value 5 instead of their status.
     */
    override fun onHistoryItemClick(maintenanceModel: AssetMaintainace) {
        maintenanceController.openReportFile(
            maintenanceModel.pdfReportTemplateID,
            maintenanceModel.reportFolderID, 5,
            0L, maintenanceModel.pdfReportID, maintenanceModel.approvalType
        )
    }

    /**
     * Notifies the parent once and dismisses; allowing state loss keeps the call from throwing
     * after the state has been saved.
     */
    override fun onBackPressedClicked() {
        if (saveListener != null)
            saveListener!!.onBackPressedClick()
        this.saveListener = null
        dismissAllowingStateLoss()
    }

    /**
     * Called by the template picker with a Template. It builds a maintenance entry scheduled on
     * the given date, or today in server format when the date is empty. It adds the entry to the
     * asset, increments assetMaintenanceCount and pushes the asset to the shared view model. Saved
     * assets also insert it on the server, with the reload following in onDataFetched; unsaved
     * assets only refresh the local adapter.
     */
    override fun getTemplateList(any: Any?, interval: Int, date: String) {
        val template = any as Template
        val maintenance = AssetMaintainace()

        if (date.isNotEmpty()) {
            maintenance.scheduleDate = date
        } else {
            maintenance.scheduleDate =
                DateTimeUtil.getServerDateString(Date())
        }

        maintenance.templateName = template.templateName
        maintenance.pdfReportTemplateID = template.pdfReportTemplateID
        maintenance.intervalType = interval
        asset.reporttemplates.add(maintenance)
        asset.assetMaintenanceCount++
        equipmentViewModel.updateAsset(asset)
        if (asset.assetId > 0) {
            val request = Request()
            request.obj = maintenance
            request.additionalData = asset
            val work = InsertMaintainanceWork(request, this)
            DataProvider.getData(work)
        } else {
            updateAdapter()
        }
        // After an add the list has at least one entry, so this branch hides the no-data state.
        if (asset.reporttemplates.size > 0)
            maintenanceController.viewModel.isMaintainanceDataVisible().set(false)
        else
            maintenanceController.viewModel.isMaintainanceDataVisible().set(true)
        maintenanceController.viewModel.isMaintainanceDataVisible().notifyChange()
    }

    /**
     * Pushes reporttemplates into the local adapter and rebinds the widget so it shows them; this
     * serves only unsaved assets.
     */
    fun updateAdapter() {
        maintenanceController.viewModel.maintenanceAdapter
            .updateData(asset.reporttemplates)
        maintenanceController.bindWidget(binding)
        binding.executePendingBindings()
    }

    /**
     * Insert results reload both lists, while schedule deletes and updates reload only the pending
     * list. The casts need the paged lists involved to have been loaded already, because a null
     * value cannot be cast to PagedDataSource.
     */
    override fun onDataFetched(work: AbstractWork) {
        when (work) {
            is InsertMaintainanceWork, is InsertReportWork -> {
                val source = (maintenanceController.viewModel.getHistoryAsset()?.value?.dataSource
                        as PagedDataSource<AssetMaintainace>)
                // The old source is cleared and invalidated before getPendingWork and
                // getHistoryWork build new works and LiveData.
                source.clearCache()
                source.invalidate()
                val pendingSource = (maintenanceController.viewModel.getPagedAsset()?.value?.dataSource
                        as PagedDataSource<AssetMaintainace>)
                pendingSource.clearCache()
                pendingSource.invalidate()
                getPendingWork()
                getHistoryWork()
                binding.invalidateAll()
            }
            is DeleteFormScheduleWork, is UpdateScheduleReportWork -> {
                val response = work.request.resultData as AssetMaintainace
                val pendingResponse =
                    (maintenanceController.viewModel.getPagedAsset()?.value?.dataSource
                            as PagedDataSource<AssetMaintainace>)
                pendingResponse.clearCache()
                pendingResponse.invalidate()
                getPendingWork()
                binding.invalidateAll()
                // Visibility here follows assetMaintenanceCount, not the list size: a count of 0
                // shows both the no-data and report states, while a count of 2 hides both.
                if (asset.assetMaintenanceCount > 0)
                    maintenanceController.viewModel.isMaintainanceDataVisible().set(false)
                else
                    maintenanceController.viewModel.isMaintainanceDataVisible().set(true)
                maintenanceController.viewModel.isMaintainanceDataVisible().notifyChange()
                if (asset.assetMaintenanceCount > 0)
                    maintenanceController.viewModel.isreportVisible.set(false)
                else
                    maintenanceController.viewModel.isreportVisible.set(true)
                maintenanceController.viewModel.isreportVisible.notifyChange()
                binding.executePendingBindings()
            }
        }
    }

    /**
     * An edit action on a row opens the schedule sheet for that position.
     */
    override fun onEditItemClick(pos: Int) {
        openScheduleBottomSheet(pos)
    }

    /**
     * The any argument is the position given to the sheet in openScheduleBottomSheet. Unsaved
     * assets are edited in place and pushed to the view model. Saved assets change the pending
     * item and send an UpdateScheduleReportWork, whose result triggers the reload in
     * onDataFetched.
     */
    override fun onScheduleSave(scheduleType: Int, scheduleServerDate: String, any: Any) {
        if (asset.assetId <= 0) {
            asset.reporttemplates[any as Int].reportDate = scheduleServerDate
            asset.reporttemplates[any].intervalType = scheduleType
            updateAdapter()
            equipmentViewModel.updateAsset(asset)
        } else {
            val item = maintenanceController.viewModel.pendingAdapter.currentList!![any as Int]
            // The previous interval is recorded on the asset before the lines below overwrite it
            // on the item.
            asset.preIntervalType = item!!.intervalType
            item!!.reportDate = scheduleServerDate
            item!!.intervalType = scheduleType
            val request = Request()
            request.obj = asset
            request.additionalData = item
            val work = UpdateScheduleReportWork(request, this)
            DataProvider.getData(work)
        }


    }

    /**
     * Unsaved assets lose the row locally, and the count and asset are updated to match. Saved
     * assets send a DeleteFormScheduleWork for the pending item and remove the row on screen at
     * once; onDataFetched then reloads the pending list.
     */
    override fun onDeleteItemClick(pos: Int) {
        WidgetUtils.postToAnalytics("Equipment", "DeleteForm")
        if (asset.assetId <= 0) {
            asset.reporttemplates.removeAt(pos)
            maintenanceController.viewModel.maintenanceAdapter
                .updateData(asset.reporttemplates)
            maintenanceController.bindWidget(binding)
            binding.executePendingBindings()
            // Kept in step with reporttemplates; getTemplateList increments it on each add.
            asset.assetMaintenanceCount--
            equipmentViewModel.updateAsset(asset)
            if (asset.reporttemplates.size > 0)
                maintenanceController.viewModel.isMaintainanceDataVisible().set(false)
            else
                maintenanceController.viewModel.isMaintainanceDataVisible().set(true)
            maintenanceController.viewModel.isMaintainanceDataVisible().notifyChange()
        } else {
            val maintaince =
                maintenanceController.viewModel.pendingAdapter.currentList?.get(pos)
            val request = Request()
            request.obj = asset
            request.additionalData = maintaince
            val work = DeleteFormScheduleWork(request, this)
            DataProvider.getData(work)
            maintenanceController.viewModel.pendingAdapter
                .notifyItemRemoved(pos)
        }
    }

    override fun onScheduleSave(scheduleType: Int, scheduleServerDate: String) {
    }

    /**
     * Any failed work reloads both lists, so rows already removed or edited on screen return to
     * the server's state.
     */
    override fun onError(work: AbstractWork, message: String) {
        getPendingWork()
        getHistoryWork()
    }

    /**
     * Returns without reloading when the history list has never been loaded, as happens for
     * unsaved assets because onResume skips loading them.
     */
    override fun onRefresh() {
        val source = (maintenanceController.viewModel.getHistoryAsset()?.value?.dataSource
                as PagedDataSource<AssetMaintainace>?) ?: return
        source.clearCache()
        source.invalidate()
        val pendingSource = (maintenanceController.viewModel.getPagedAsset()?.value?.dataSource
                as PagedDataSource<AssetMaintainace>)
        pendingSource.clearCache()
        pendingSource.invalidate()
        getPendingWork()
        getHistoryWork()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
