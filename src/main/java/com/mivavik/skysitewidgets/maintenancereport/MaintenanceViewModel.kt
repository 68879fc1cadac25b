/*
 * Holds the state behind a maintenance report screen: nullable paged LiveData sources for the
 * pending, history and template lists, observable flags for data binding, and the configuration,
 * listener and adapters that outside code assigns. init must run before the update methods or
 * onRefresh, because those read the lateinit configuration and listener. Each update method hands
 * a new PagedList to one adapter, forces a full redraw and then notifies configuration observers.
 * getTemplateName turns a template into its display label, using the pin-template flag to pick
 * which count to append.
 */
package com.mivavik.skysitewidgets.maintenancereport

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace
import com.mivavik.skysitewidgets.maintenancereport.history.HistoryAdapter
import com.mivavik.skysitewidgets.maintenancereport.pending.MaintainanceAdapter
import com.mivavik.skysitewidgets.maintenancereport.pending.PendingAdapter

class MaintenanceViewModel : ViewModel() {
    /**
     * These three sources start as null and stay null until their setters run, so callers of the
     * getters must handle null.
     */
    private var pagedAsset: LiveData<PagedList<AssetMaintainace>>? = null
    private var historyAsset: LiveData<PagedList<AssetMaintainace>>? = null
    private var assetFormTemplate: LiveData<PagedList<AssetFormTemplate>>? = null
    val isreportVisible: ObservableField<Boolean?> = ObservableField(false)
    private val isLoading: ObservableField<Boolean?> = ObservableField(false)
    private val isPendingHistoryVisible: ObservableField<Boolean?> = ObservableField(false)
    private val isMaintainanceDataVisible: ObservableField<Boolean?> = ObservableField(true)
    /**
     * Assigned only by onAddMaintenanceClicked; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var assetFormTemplateData: AssetFormTemplate
    /**
     * Chooses whether getTemplateName appends pendingFormsCount (true) or assetReportCount
     * (false).
     */
    private var isCalledFromPinTemplate = false
    lateinit var configuration: MaintenanceConfiguration
    lateinit var listener: MaintenanceListener
    lateinit var maintenanceAdapter: MaintainanceAdapter
    lateinit var pendingAdapter: PendingAdapter
    lateinit var templateListAdapter: TemplateListAdapter
    lateinit var historyAdapter: HistoryAdapter
    /**
     * getTemplateName builds its label in a local of the same name and leaves this property
     * unchanged.
     */
    var templateName = ""

   fun getPagedAsset(): LiveData<PagedList<AssetMaintainace>>? {
        return pagedAsset
    }

    fun setPagedAsset(pagedAsset: LiveData<PagedList<AssetMaintainace>>?) {
        this.pagedAsset = pagedAsset
    }

    fun getHistoryAsset(): LiveData<PagedList<AssetMaintainace>>? {
        return historyAsset
    }

    fun setHistoryAsset(historyAsset: LiveData<PagedList<AssetMaintainace>>?) {
        this.historyAsset = historyAsset
    }

    fun getAssetFormTemplate(): LiveData<PagedList<AssetFormTemplate>>? {
        return assetFormTemplate
    }

    fun setAssetFormTemplate(assetFormTemplate: LiveData<PagedList<AssetFormTemplate>>?) {
        this.assetFormTemplate = assetFormTemplate
    }

    fun isLoading(): ObservableField<Boolean?> {
        return isLoading
    }

    fun isPendingHistoryVisible(): ObservableField<Boolean?> {
        return isPendingHistoryVisible
    }

    fun isMaintainanceDataVisible(): ObservableField<Boolean?> {
        return isMaintainanceDataVisible
    }

    fun setCalledFromPinTemplate(calledFromPinTemplate: Boolean) {
        isCalledFromPinTemplate = calledFromPinTemplate
    }

    fun init(configuration: MaintenanceConfiguration, listener: MaintenanceListener) {
        this.configuration = configuration
        this.listener = listener
        isreportVisible.set(true)
        // set only notifies when the value changes, so this call fires observers even when the
        // flag was already true, and bindings refresh on every init.
        isreportVisible.notifyChange()
    }

    /**
     * Lets callers check maintenanceAdapter before reading it, because reading an unassigned
     * lateinit throws.
     */
    fun isAdapterInitialized(): Boolean {
        return ::maintenanceAdapter.isInitialized
    }
    /**
     * Same guard as isAdapterInitialized, applied to templateListAdapter.
     */
    fun isTemplateListAdapterInitialized(): Boolean {
        return ::templateListAdapter.isInitialized
    }
    /**
     * Requires pendingAdapter and configuration to be assigned, otherwise reading the lateinit
     * throws; notifyDataSetChanged rebinds every row instead of relying only on the list diff.
     */
    fun updatependingAdapter(data: PagedList<AssetMaintainace>) {
        pendingAdapter.submitList(data)
        pendingAdapter.notifyDataSetChanged()
        configuration.notifyChange()
    }

    /**
     * The full redraw here also refreshes rows whose counts changed, which the id-only diff in
     * TemplateListAdapter would otherwise leave as they were.
     */
    fun updateTemplateListAdapter(data: PagedList<AssetFormTemplate>) {
        templateListAdapter.submitList(data)
        templateListAdapter.notifyDataSetChanged()
        configuration.notifyChange()
    }

    fun onAddMaintenanceClicked(assetFormTemplate: AssetFormTemplate) {
        // Only stores the chosen template for later reads of assetFormTemplateData.
        assetFormTemplateData=assetFormTemplate
    }


    fun updateHistoryAdapter(data: PagedList<AssetMaintainace>) {
        historyAdapter.submitList(data)
        historyAdapter.notifyDataSetChanged()
        configuration.notifyChange()
    }



    /**
     * Example: name "Pump" with the pin flag set and pendingFormsCount 3 gives "Pump (3)", a count
     * of 0 gives "Pump (0)", and a null or negative count leaves "Pump"; without the flag the same
     * rule applies to assetReportCount.
     */
    fun getTemplateName(template: AssetFormTemplate): String {
        var templateName: String = template.templateName
        if (isCalledFromPinTemplate) {
            if (template.pendingFormsCount != null && template.pendingFormsCount >= 0) templateName =
                templateName + " (" + template.pendingFormsCount + ")"
        } else {
            if (template.assetReportCount != null && template.assetReportCount >= 0) templateName =
                templateName + " (" + template.assetReportCount + ")"
        }
        return templateName
    }

    fun onRefresh() {
        // Requires init to have assigned listener.
        listener.onRefresh()
    }
}
