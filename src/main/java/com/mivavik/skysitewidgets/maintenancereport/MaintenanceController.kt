/*
 * Connects the maintenance view model to the bound layout, chooses between a template list adapter
 * and a maintenance list adapter, and relays user actions to the host callback or to activity
 * interactions. The host sets assetId, the details flag and the document-tag flags, then calls
 * init, then bindWidget. init builds the adapters and the optional pending/history pager that
 * bindWidget later reads, and onTabchange needs the binding that bindWidget stores. The controller
 * binds itself as tab, general and swipe listener, so layout events pass through its overrides.
 */
package com.mivavik.skysitewidgets.maintenancereport

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.WidgetController
import com.mivavik.skysitewidgets.equipmentdata.OnTabchange
import com.mivavik.skysitewidgets.maintenancereport.history.HistoryFragment
import com.mivavik.skysitewidgets.maintenancereport.pending.MaintainanceAdapter
import com.mivavik.skysitewidgets.maintenancereport.pending.PendingFragment

import java.util.ArrayList

/**
 * Binds the view model and adapters to the widget layout and routes clicks to the callback.
 * Network-dependent actions report onNetworkNotAvailable when offline.
 */
class MaintenanceController (
    activity: AppCompatActivity,
    private val fragment: Fragment,
    private val maintenanceConfiguration: MaintenanceConfiguration,
    private val maintenanceCallback: MaintenanceCallback,
    private val activityInteractions: ActivityInteractions,
    private val swipeEditDeleteListener: SwipeEditDeleteListener,
    private val networkInterface: NetworkInterface
    ) :
    WidgetController<ArrayList<AssetMaintainace>>(activity, maintenanceConfiguration),MaintenanceListener,OnTabchange,GetTemplateListCallBack, SwipeEditDeleteListener {

    /**
     * bindWidget passes the current string, not this field, so a later set does not reach the
     * layout.
     */
    val headerTextValue = ObservableField<String>()


    /**
     * Assigned only in bindWidget, so onTabchange before binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : ViewDataBinding


    /**
     * These three are assigned only when isFromDetailsFragment is true during init, so reading
     * them otherwise throws.
     */
    lateinit var pendingFragment: PendingFragment
    lateinit var historyFragment: HistoryFragment
     lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * When true, init builds the pager and the add action opens the current template's report
     * instead of listing templates.
     */
    private var isFromDetailsFragment : Boolean = false

    /**
     * Both document-tag flags must be set before init and bindWidget, which read them to pick the
     * adapter.
     */
    var isFromDocumentTag : Boolean = false
    var isFromDocumentTagAndEdit : Boolean = false



    /**
     * Stays 0 unless setAssetId is called, and only a positive value can select the template list.
     */
    private var assetId : Long = 0


     override fun onBackClick() {
        maintenanceCallback.onTemplateListBackPress()
    }

    override fun onReportCreated(any: Any?) {
        maintenanceCallback.onReportUploadDone(any)
    }


     /**
      * Dismissing the template screen reloads data through the same path as a pull to refresh.
      */
     override fun onTemplateFragdismiss() {
        onRefresh()
    }

     override fun onRefresh() {
        // The explicit notifyChange makes bound views re-read the flag even when set left it
        // unchanged.
        viewModel.isLoading().set(true)
        viewModel.isLoading().notifyChange()
        maintenanceCallback.onRefresh()
    }

     override fun getTemplateList(any : Any? , interval: Int, date: String ) {
        // A null any throws NullPointerException here instead of reaching the host.
        maintenanceCallback.getTemplateList(any!!, interval, date)
    }

     /**
      * Scoped to the fragment, so this controller shares the instance with anything else that
      * requests it from the same fragment.
      */
     val viewModel : MaintenanceViewModel = ViewModelProviders.of(fragment).get(MaintenanceViewModel::class.java)

    override fun onBackPressedClicked() {
        maintenanceCallback.onBackPressedClicked()
    }

    /**
     * Position 0 checks the pending list and 1 the history list, and the report placeholder shows
     * when that list is null or empty. For example, a history list of 0 items sets isreportVisible
     * to true. Other positions leave the flag unchanged but still notify.
     */
    override fun onTabchange(pos: Int) {
        when(pos){
            0 ->{
                if (viewModel.getPagedAsset()?.value != null && viewModel.getPagedAsset()?.value!!.size>0){
                    viewModel.isreportVisible.set(false)
                }else{
                    viewModel.isreportVisible.set(true)
                }

            }
            1 -> {
                if (viewModel.getHistoryAsset()?.value != null && viewModel.getHistoryAsset()?.value!!.size>0){
                    viewModel.isreportVisible.set(false)
                }else{
                    viewModel.isreportVisible.set(true)
                }
            }
        }

        viewModel.isreportVisible.notifyChange()

        // executePendingBindings applies the new visibility at once instead of on the next frame.
        maintenanceConfiguration.notifyChange()
        binding.executePendingBindings()
    }

    /**
     * Both setters must run before init, which reads these values when choosing adapters.
     */
    fun setAssetId(assetId: Long) {
        this.assetId = assetId
    }

    fun setFromDetailsFragment(isFromDetailsFragment: Boolean) {
        this.isFromDetailsFragment = isFromDetailsFragment
    }


    /**
     * For example, assetId 5 outside details and outside a document tag gets a
     * TemplateListAdapter, while assetId 0 gets a MaintainanceAdapter. Every MaintainanceAdapter
     * branch asserts data is non-null.
     */
    override fun init(data: ArrayList<AssetMaintainace>?) {
        viewModel.init(maintenanceConfiguration,this)


        headerTextValue.set("Add")
        headerTextValue.notifyChange()

        if(isFromDetailsFragment) {
            viewPagerAdapter = ViewPagerAdapter(fragment.childFragmentManager)
        }


        if(assetId>0 && !isFromDetailsFragment){
            // An asset outside a document tag (or a tag being edited) lists templates instead of reports
            if(!isFromDocumentTag || isFromDocumentTagAndEdit){
                viewModel.templateListAdapter = TemplateListAdapter(viewModel,maintenanceCallback)
            }else {

                // An empty input gives the adapter a new ArrayList instead of the caller's
                // instance.
                if (data!!.isEmpty()) {
                    viewModel.maintenanceAdapter = MaintainanceAdapter(
                            viewModel,
                            maintenanceCallback,
                            ArrayList()
                        )
                } else {
                    viewModel.maintenanceAdapter = MaintainanceAdapter(
                            viewModel,
                            maintenanceCallback,
                            data
                        )
                }
            }
        }else {
            if (data!!.isEmpty()) {
                viewModel.maintenanceAdapter = MaintainanceAdapter(
                        viewModel,
                        maintenanceCallback,
                        ArrayList()
                    )
            } else {
                viewModel.maintenanceAdapter = MaintainanceAdapter(
                        viewModel,
                        maintenanceCallback,
                        data
                    )
            }
        }

        if(isFromDetailsFragment)
        {
            // Pending is added before history, so pager positions 0 and 1 match the cases in
            // onTabchange.
            pendingFragment = PendingFragment()
            historyFragment = HistoryFragment()
            viewPagerAdapter.addFragment(pendingFragment,activity.getString(R.string.pending))
            viewPagerAdapter.addFragment(historyFragment,activity.getString(R.string.history))
        }

        // The placeholder starts hidden until a tab change checks whether the shown list is empty.
        viewModel.isreportVisible.set(false)
        viewModel.isreportVisible.notifyChange()


    }



    /**
     * Must follow init, since it binds the pager adapter and whichever list adapter init created.
     */
    override fun bindWidget(binding: ViewDataBinding) {
        this.binding = binding
        binding.setVariable(BR.ontabchange, this)

        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.headertext, headerTextValue.get())
        binding.setVariable(BR.listener,this)

        if(isFromDetailsFragment)
            binding.setVariable(BR.viewPagerAdapter,viewPagerAdapter)

        // The choice matches init. The template list is bound only for a positive assetId outside
        // details, and outside a document tag or in one being edited. Otherwise the maintenance adapter is bound.
        if(assetId<=0 || isFromDetailsFragment || (isFromDocumentTag && !isFromDocumentTagAndEdit)) {
            binding.setVariable(BR.adapter, viewModel.maintenanceAdapter)
        }else{
            binding.setVariable(BR.adapter, viewModel.templateListAdapter)
        }
        binding.setVariable(BR.swipedeleteListener,this)




    }

    /**
     * Outside details, this collects the pdfReportTemplateID of every record in the existing
     * adapter, checking the maintenance adapter first. For example, records with IDs 3 and 7 send
     * [3, 7] to getTemplateList. Inside details, it opens the current template's report with
     * approval status 6 and client report id 0.
     */
    override fun onAddMaintenanceClicked() {
        if(!isFromDetailsFragment) {
            val pdfReportTemplateId: MutableList<Long> = ArrayList()
            if (viewModel.isAdapterInitialized()) {
                for (record in viewModel.maintenanceAdapter.getData()) {
                    pdfReportTemplateId.add(record.pdfReportTemplateID)
                }
            }else if(viewModel.isTemplateListAdapterInitialized())
            {
                // currentList!! throws if the template adapter has no list submitted yet.
                for (record in viewModel.templateListAdapter.currentList!!) {
                    pdfReportTemplateId.add(record.pdfReportTemplateID)
                }
            }
            if (networkInterface.isNetworkAvailable()) {
                activityInteractions.getTemplateList(this, pdfReportTemplateId)
            } else {
                maintenanceCallback.onNetworkNotAvailable()
            }
        }else
        {
            openReportFile(viewModel.assetFormTemplateData.pdfReportTemplateID,viewModel.assetFormTemplateData.reportFolderID,6,0,
                viewModel.assetFormTemplateData.pdfReportID,viewModel.assetFormTemplateData.approvalType
            )
        }
    }

    /**
     * Acts only when addEditEquipmentVisibility is true, and unlike the no-argument version it
     * collects IDs from the maintenance adapter only.
     */
    fun onAddMaintenanceClicked(value: String) {
        if(widgetConfiguration.addEditEquipmentVisibility) {
            if (!isFromDetailsFragment) {
                val pdfReportTemplateId: MutableList<Long> = ArrayList()
                if (viewModel.isAdapterInitialized()) {
                    for (record in viewModel.maintenanceAdapter.getData()) {
                        pdfReportTemplateId.add(record.pdfReportTemplateID)
                    }
                }
                if (networkInterface.isNetworkAvailable()) {
                    activityInteractions.getTemplateList(this, pdfReportTemplateId)
                } else {
                    maintenanceCallback.onNetworkNotAvailable()
                }
            } else {
                openReportFile(
                    viewModel.assetFormTemplateData.pdfReportTemplateID, viewModel.assetFormTemplateData.reportFolderID, 6, 0,
                    viewModel.assetFormTemplateData.pdfReportID, viewModel.assetFormTemplateData.approvalType
                )
            }
        }
    }

    /**
     * Checks the network itself, so direct callers also get onNetworkNotAvailable when offline.
     */
    fun openReportFile(
        templateId: Long,
        reportFolderID: Long,
        approvalStatus: Int,
        pdfClientReportID: Long,
        pdfReportID : Long,
        approvalType : Int
    ){
        if (networkInterface.isNetworkAvailable()) {
            activityInteractions.openReportFragment(templateId,reportFolderID,approvalStatus,pdfClientReportID,pdfReportID,this,approvalType)
        } else {
            maintenanceCallback.onNetworkNotAvailable()
        }
    }

    /**
     * Swipe edits and deletes bound to this controller reach the injected listener only while the
     * network is available.
     */
    override fun onEditItemClick(pos: Int) {
        if (networkInterface.isNetworkAvailable()) {
            swipeEditDeleteListener.onEditItemClick(pos)
        } else {
            maintenanceCallback.onNetworkNotAvailable()
        }

    }

    override fun onDeleteItemClick(pos: Int) {
        if (networkInterface.isNetworkAvailable()) {
            swipeEditDeleteListener.onDeleteItemClick(pos)
        } else {
            maintenanceCallback.onNetworkNotAvailable()
        }
    }
}
