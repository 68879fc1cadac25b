/*
 * Holds the state behind the linked-files list: paged data, adapter, configuration, list size and
 * flags read by the layout. Until init runs, the configuration is a default FNA Detail one and the
 * adapter has no listeners; init replaces both, creates an empty live list and stores the query
 * listener. pagedLinkedFiles is assigned by the caller, and reading linkedFiles before that throws
 * because the property is lateinit. Per-row menu and delete visibility derive from the
 * configuration, and getCurrentAttachmentCount counts attachments directly in the database.
 */
package com.mivavik.skysitewidgets.linkedfiles

import androidx.appcompat.widget.SearchView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.mivavik.skysitebusinessobject.AssetAttachmentDao
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitewidgets.WidgetConfiguration

class LinkedFilesViewModel : ViewModel() {
    var linkedFile: LinkedFile? = null
    var linkedFileOBJforDetails: LinkedFile? = null

    lateinit var pagedLinkedFiles: LiveData<PagedList<LinkedFile>>

    lateinit var queryTextListener: SearchView.OnQueryTextListener
        private set
    var configuration: LinkedFileConfiguration= LinkedFileConfiguration(WidgetConfiguration.ApplicationType.FNA, WidgetConfiguration.ItemState.Detail)
        private set
    var linkedFileAdapter: LinkedFilesPagedAdapter = LinkedFilesPagedAdapter(this.configuration, null)
        private set
    val listSize = ObservableInt(0)
    var addButtonVisible = true

    val shouldShowProgress = ObservableBoolean(false)
    var isLinkFilesDetailsOpened = false

    lateinit var liveLinkedFileList: MutableLiveData<ArrayList<LinkedFile>>
    private val showMenuButton = ObservableBoolean(true)
    val isRefreshing = ObservableBoolean(false)
    private var isFromDocumentTag = false

    /**
     * Read-only view of pagedLinkedFiles; access before assignment throws
     * UninitializedPropertyAccessException.
     */
    val linkedFiles: LiveData<PagedList<LinkedFile>>
        get() = pagedLinkedFiles

    fun setFromDocumentTag(isFromDocumentTag: Boolean) {
        this.isFromDocumentTag = isFromDocumentTag
    }

    /**
     * Example with editing allowed or isFromDocumentTag set: assetAttachmentId 5 and skysiteID 0
     * gives true, skysiteID 3 gives false, and assetAttachmentId 0 gives false; with neither, it
     * is always false.
     */
    fun getMenuButtonVisibility(linkedFile: LinkedFile): Boolean {
        var visibility = this.configuration.addEditEquipmentVisibility
        if (isFromDocumentTag) {
            visibility = true
        }
        if (visibility) {
            if (linkedFile.assetAttachmentId > 0) {
                if (linkedFile.skysiteID > 0) {
                    visibility = false
                } else {
                    visibility = true
                }
            } else {
                visibility = false
            }
        }
        return visibility
    }

    /**
     * The type argument is not used; every row follows the configuration.
     */
    fun getDeleteVisibility(type: Int): Boolean {
        return configuration.addEditEquipmentVisibility
    }

    fun init(configuration: LinkedFileConfiguration, itemListeners: LinkedFileItemListeners, queryTextListener: SearchView.OnQueryTextListener) {
        this.configuration = configuration
        // A new adapter replaces the default one, so an adapter fetched before init has no
        // listeners.
        linkedFileAdapter = LinkedFilesPagedAdapter(this.configuration, itemListeners)
        liveLinkedFileList = MutableLiveData<ArrayList<LinkedFile>>()
        liveLinkedFileList.setValue(ArrayList<LinkedFile>())
        this.queryTextListener = queryTextListener
    }

    fun updateListSize(listSize: Int) {
        this.listSize.set(listSize)
        // set alone notifies only when the value differs; notifyChange makes observers update even
        // for an unchanged size.
        this.listSize.notifyChange()
    }

    fun setSelectedLinkedFilesOBJ(linkedFile: LinkedFile?) {
        // Requires a non-null file.
        this.linkedFile = linkedFile!!
    }

    fun getCurrentAttachmentCount(assetObj: Asset): Int {
        val builder = DataProvider.daoSession.assetAttachmentDao.queryBuilder()
        // Matches the asset's id, its project, the current user and object type 1.
        builder.where(AssetAttachmentDao.Properties.AssetId.eq(assetObj.assetId),
                AssetAttachmentDao.Properties.ObjectType.eq(1),
                AssetAttachmentDao.Properties.PinProjectId.eq(assetObj.pinProjectId),
                AssetAttachmentDao.Properties.UserId.eq(ActivityInteractionManager.getActivityInteractions().currentUserId))

        // The count comes back as a Long and is narrowed to Int.
        return builder.buildCount().count().toInt()
    }
}
