/*
 * Shows a fragment's paged list of linked files and turns its item, menu, search, swipe and add
 * actions into calls on linkedFilesCallback, the file browser or the system file picker. The
 * constructor gets the fragment-scoped view model and builds the page observer; init then builds
 * the paged LiveData from work and observes it, and bindWidget must have set binding before an
 * emission reaches the observer's refresh branch. Each emission goes to the view model's adapter,
 * the list is held to 30 files, and on the first emission initData is merged or the add menu
 * opens. Files picked on the device are copied by FileSaveTask, return through
 * remoteFileSaveCompleted as new LinkedFile objects, and go through onItemSelected, which reports
 * them, appends them in Add state and invalidates the data source to reload.
 */
package com.mivavik.skysitewidgets.linkedfiles

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mivavik.camera.utils.FileSaveTask
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.intercomm.SqlResult
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.WidgetController
import com.mivavik.skysitewidgets.databinding.LinkedFileAddBottomSheetBinding
import com.mivavik.skysitewidgets.interfaces.AddToArcFacilitiesListener
import com.mivavik.skysitewidgets.utility.SQLScript
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.util.Date

open class LinkedFilesController(activity: AppCompatActivity, private val fragment: Fragment,
                            private val work: PagedAbstractWork<LinkedFile>?, val configuration: LinkedFileConfiguration,
                            private val activityInteractions: ActivityInteractions,
                            val linkedFilesCallback: LinkedFilesCallback) : WidgetController<java.util.ArrayList<LinkedFile>?>(activity, configuration), LinkedFileItemListeners, SearchView.OnQueryTextListener,
    FileSaveTask.RemoteFileSaveListener, ActivityCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by init. The observer reads it only on the first emission, and a non-empty list is then
     * passed to onItemSelected as if the user had picked those files.
     */
    var initData: java.util.ArrayList<LinkedFile>? = java.util.ArrayList()
        private set
    val viewModel: LinkedFilesViewModel
    lateinit var binding: ViewDataBinding
    var addToArcFacilitiesListener: AddToArcFacilitiesListener? = null
    lateinit var bottomSheetDialogMore: BottomSheetDialog
    lateinit var bottomSheetDialogAdd: BottomSheetDialog
    /**
     * Set just before a download of a missing local file is requested, so the file being fetched
     * can still be reached once the download finishes.
     */
    var downloadLinkedFile: LinkedFile? = null
    lateinit var popUpWindow: PopupWindow
    lateinit var mSwipeHelper: SwipeHelper
    /**
     * Built in the init block. Observed in init with the fragment as lifecycle owner, so it only
     * gets pages while the fragment is active.
     */
    private val mServiceCallObserver: Observer<PagedList<LinkedFile>>

    // The third character of the permission list holds the upload folder permission
    val uploadFolderPermission: Boolean
        get() {
            var addEditPermission = 0
            val permissionList: String? = activityInteractions.getPermissionList()
            if (permissionList != null && permissionList.trim().length > 0) {
                // Index 2 is read, so the permission string needs at least three characters. For
                // example "1010" gives '1', which grants the permission.
                val chrEdit = permissionList[2]
                try {
                    // A character that is not a digit, such as 'x', throws here. The exception is
                    // caught and the value stays 0, which means no permission.
                    addEditPermission = chrEdit.toString().toInt()
                } catch (e: Exception) {
                }
            }
            // Only the digit 1 grants the permission. Any other digit, and the parse failure
            // above, give false.
            return if (addEditPermission != 1) false else true
        }

    /**
     * True only when editing is turned on in the configuration, the upload permission is granted
     * and the file has not been added to Skysite yet (skysiteID 0, as set on newly picked files).
     */
    fun getAddToSkysiteVisibility(skysiteID: Long): Boolean {
        return if (configuration.addEditEquipmentVisibility && uploadFolderPermission && skysiteID == 0L) true else false
    }

    override val data: java.util.ArrayList<LinkedFile>?
        get() {
            // Builds a new ArrayList from the view model's current list, so a caller that changes
            // the result does not change the list the view model holds. A null value gives an
            // empty list.
            var data: List<LinkedFile>? = viewModel.linkedFiles.value
            val list: java.util.ArrayList<LinkedFile> = java.util.ArrayList()
            if (data == null) {
                data = java.util.ArrayList()
            }
            list.addAll(data)
            return list
        }

    override fun init(initData: java.util.ArrayList<LinkedFile>?) {
        this.initData = initData
        viewModel.init(configuration, this, this)
        // work must not be null here; it is the only source of pages. Later code that reads
        // pagedLinkedFiles.value depends on this having run.
        viewModel.pagedLinkedFiles = PagedDataProvider.getData(work!!)
        viewModel.pagedLinkedFiles.observe(fragment, mServiceCallObserver)
    }

    override fun bindWidget(binding: ViewDataBinding) {
        // Stored so the page observer can call executePendingBindings after it updates the
        // adapter.
        this.binding = binding
        binding.setVariable(BR.listener, this)
        binding.setVariable(BR.swipeListener, this)
        // The add button is shown only when the configuration allows editing.
        viewModel.addButtonVisible = configuration.addEditEquipmentVisibility
        binding.setVariable(BR.viewModel, viewModel)
    }

    override fun onLinkedFileItemClick(linkedFile: LinkedFile) {
        // A positive skysiteID means the file lives in Skysite, so it is looked up through a SQL
        // query with this controller as callback. Otherwise the local copy is opened if it exists,
        // or a download is requested.
        if (linkedFile.skysiteID > 0) {
            // A null result throws. A result whose execution status is false only shows a toast.
            val sqlResult: SqlResult = activityInteractions.sqlQueryExecutor(SQLScript.createDocQuery(linkedFile.skysiteID), 107, this)
                    ?: throw NullPointerException()
            if (!sqlResult.sqlQueryExecutionStatus) {
                Toast.makeText(activity, "File does not exist", Toast.LENGTH_SHORT).show()
            }
        } else {
            if (File(linkedFile.filePath).exists()) {
                WidgetUtils.openDocumentInThirdParty(activity, linkedFile.originalName, File(linkedFile.filePath), false)
            } else {
                downloadLinkedFile = linkedFile
                linkedFilesCallback.downloadLinkedFile(linkedFile)
            }
        }
    }

    override fun onLinkedFileItemLongClick(linkedFile: LinkedFile): Boolean {
        linkedFilesCallback.onLinkedFileLongClicked(linkedFile)
        return true
    }

    override fun onLinkedFileMoreClick(linkedFile: LinkedFile) {
        // A new sheet is built on each tap and replaces bottomSheetDialogMore. The add-to-Skysite,
        // delete and details handlers dismiss this field, so they need a More sheet to have been
        // shown first.
        val binding: ViewDataBinding = configuration.getItemBottomSheetBinding(activity.layoutInflater)
        binding.setVariable(BR.linkedFile, linkedFile)
        binding.setVariable(BR.listener, this)
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.controller, this)
        binding.executePendingBindings()
        bottomSheetDialogMore = BottomSheetDialog(activity)
        bottomSheetDialogMore.setContentView(binding.getRoot())
        bottomSheetDialogMore.show()
        setBottomSheetExpanded(bottomSheetDialogMore)
    }

    override fun onAddLinkedFileClick() {
        val button: Button = fragment.view!!.findViewById(R.id.add_linked_button)!!
        if (viewModel.pagedLinkedFiles.value != null) {
            // Free slots under the 30-file limit. For example 28 loaded files leave 2, while 30
            // give 0 and lead to onLimitExceed. Nothing happens while no page has loaded.
            val pagingData: Int = 30 - viewModel.pagedLinkedFiles.value!!.size
            if (pagingData <= 0) {
                linkedFilesCallback.onLimitExceed()
            } else {
                val isTablet: Boolean = fragment.context?.resources?.getBoolean(R.bool.isTablet)!!
                // Tablets get a popup placed under the add button; phones get an expanded bottom
                // sheet.
                if (isTablet) {
                    val binding1: LinkedFileAddBottomSheetBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(fragment.context), R.layout.linked_file_add_bottom_sheet, null, false)
                    binding1.setVariable(BR.listener, this)
                    val view: View = binding1.getRoot()
                    val width: Int = fragment.context?.resources!!.getDimensionPixelOffset(R.dimen.popup_line_group_width_linked_files)
                    val height: Int = fragment.context!!.resources.getDimensionPixelOffset(R.dimen.popup_rectangle_group_height_linked_files)
                    popUpWindow = PopupWindow(view, width, height, false)
                    popUpWindow.setOutsideTouchable(true)
                    popUpWindow.setFocusable(true)
                    // The popup's x and y come from the on-screen left and bottom of the add
                    // button.
                    popUpWindow.showAtLocation(button, Gravity.TOP, WidgetUtils.locateView(button)!!.left, WidgetUtils.locateView(button)!!.bottom)
                } else {
                    val binding: ViewDataBinding = configuration.getAddBottomSheteBinding(activity.layoutInflater)
                    binding.setVariable(BR.listener, this)
                    binding.executePendingBindings()
                    bottomSheetDialogAdd = BottomSheetDialog(activity)
                    bottomSheetDialogAdd.setContentView(binding.getRoot())
                    bottomSheetDialogAdd.show()
                    setBottomSheetExpanded(bottomSheetDialogAdd)
                }
            }
        }
    }

    override fun onAddFromDeviceClick() {
        val intent = Intent()
        intent.type = "*" + File.separator + "*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        // Request code 212 is the value onActivityResult checks for.
        fragment.startActivityForResult(Intent.createChooser(intent, "Select Files"), 212)
        // Closes the add menu that was shown. Once the phone bottom sheet has been created, the
        // field stays initialized and this branch is always taken.
        if (::bottomSheetDialogAdd.isInitialized) {
            bottomSheetDialogAdd.dismiss()
        } else {
            popUpWindow.dismiss()
        }
    }

    override fun onAddFromSkysiteClick() {
        if (::bottomSheetDialogAdd.isInitialized) {
            bottomSheetDialogAdd.dismiss()
        } else {
            popUpWindow.dismiss()
        }
        // Needs a loaded page. The free slot count is passed to the browser so it can cap how many
        // files are selected.
        val pagingData: Int = 30 - viewModel.pagedLinkedFiles.value!!.size
        if (fragment.tag.equals("LinkedFilesFragment", ignoreCase = false)) {
            visibilityMode(5378)
            remainingSelectCount(pagingData)
            activityInteractions.openFileBrowser(this)
        } else {
            visibilityMode(5378)
            remainingSelectCount(pagingData)
            activityInteractions.openFileBrowser(this)
        }
    }

    override fun onAddToSkysiteClick(linkedFile: LinkedFile) {
        bottomSheetDialogMore.dismiss()
        // Keeps the chosen file in the view model. onSaveButtonClicked later reads
        // viewModel.linkedFile when a directory is confirmed.
        viewModel.setSelectedLinkedFilesOBJ(linkedFile)
        visibilityMode(5377)
        activityInteractions.openFileBrowser(this)
    }

    override fun onDeleteLinkFileClick(linkedFile: LinkedFile) {
        bottomSheetDialogMore.dismiss()
        linkedFilesCallback.onLinkedFileDeleted(linkedFile)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Writes the query into the paged request and invalidates the current source, so paging
        // reloads with the filter. The change handler below does the same, so each keystroke
        // reloads the list.
        if (work != null && work?.pagedRequest != null) work?.pagedRequest?.filter = query
        viewModel.pagedLinkedFiles.value?.dataSource?.invalidate()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (work != null && work?.pagedRequest != null) work?.pagedRequest?.filter = newText
        viewModel.pagedLinkedFiles.value?.dataSource?.invalidate()
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 212 && data != null) {
            saveFilesToDevice(data)
        }
    }

    private fun saveFilesToDevice(data: Intent) {
        val uriToSave = java.util.ArrayList<Uri>()
        // One picked file arrives in getData; several arrive in ClipData. Without either, this
        // throws.
        if (data.getClipData() == null) {
            uriToSave.add(data.getData() ?: throw NullPointerException())
        } else {
            for (i in 0 until data.getClipData()?.getItemCount()!!) {
                // Clip items with a null URI are skipped.
                data.getClipData()?.getItemAt(i)?.getUri()?.let { uriToSave.add(it) }
            }
        }
        addFileToPhotoViewer(uriToSave)
    }

    private fun addFileToPhotoViewer(uriToSave: java.util.ArrayList<Uri>) {
        // An empty list starts no task.
        if (uriToSave.size > 0) {
            var destinationDirectory: String
            var subFolderPath: File
            // Files are copied under <base>/LinkedFile/<pinned project id>, and missing folders
            // are created first.
            subFolderPath = File(activityInteractions.getBaseFile(), "LinkedFile" + File.separator + activityInteractions.getPinProjectId())
            if (!subFolderPath.exists()) subFolderPath.mkdirs()
            destinationDirectory = subFolderPath.getAbsolutePath()
            val fileSaveTask = FileSaveTask(uriToSave, destinationDirectory, this, activity, false)
            // The serial executor runs copy tasks one after another, so two pick results never
            // copy at the same time.
            fileSaveTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
        }
    }

    override fun remoteFileSaveCompleted(pathFileNameHashMap: java.util.HashMap<String, String>, `object`: Any?) {
        // Each key in the map is a saved file path and each value is the original display name, as
        // read by createLinkedFilesObject.
        createLinkedFilesObject(pathFileNameHashMap, `object`)
    }

    private fun createLinkedFilesObject(pathFileNameHashMap: java.util.HashMap<String, String>, `object`: Any?) {
        val linkedFiles = java.util.ArrayList<LinkedFile?>()
        for (key in pathFileNameHashMap.keys) {
            // Paths whose file no longer exists are skipped, so the result can be smaller than the
            // map.
            val f = File(key)
            if (f.exists()) {
                val file = LinkedFile()
                // nanoTime gives this new file a client id and a file id that are not yet known
                // anywhere else. assetAttachmentId 0 marks it as not linked, and skysiteID 0 marks
                // it as not in Skysite.
                file.attachmentClientId = System.nanoTime()
                file.assetAttachmentId = 0
                file.createByName = ActivityInteractionManager.activityInteractions.getCurrentUserName()
                file.date = DateTimeUtil.parseDateToFormat(Date(), "yyyy-MM-dd HH:mm:ss")
                file.extension = f.extension
                file.fileID = System.nanoTime()
                file.filePath = f.absolutePath
                file.fileSize = f.length()
                file.guid = f.nameWithoutExtension
                file.originalName = pathFileNameHashMap[key]!!
                file.skysiteID = 0
                file.type = 1
                file.objectType = 1
                linkedFiles.add(file)
            } else System.out.println("continue")
        }
        onItemSelected(linkedFiles)
    }

    override fun onItemSelected(selectedItemsList: java.util.ArrayList<*>) {
        // The callback is told about the files first. The data source gets them appended only in
        // Add state, and is invalidated in every case so the list reloads. This needs a loaded
        // page.
        linkedFilesCallback.onLinkedFilesAdded(selectedItemsList as List<LinkedFile>)
        val source: PagedDataSource<LinkedFile> = viewModel.linkedFiles.value!!.dataSource as PagedDataSource<LinkedFile>
        if (configuration.itemState == WidgetConfiguration.ItemState.Add) {
            source.addAll(selectedItemsList as List<LinkedFile>)
        }
        source.invalidate()
    }

    override fun onSaveButtonClicked(directoryId: Long) {
        // The directory id must be positive, and the selected file must already be linked
        // (non-zero assetAttachmentId), before the callback runs. viewModel.linkedFile must be set
        // at this point.
        if (directoryId <= 0) {
            Toast.makeText(activity, "Document id must be valid", Toast.LENGTH_SHORT).show()
        } else {
            if (viewModel.linkedFile!!.assetAttachmentId == 0L) {
                Toast.makeText(activity, "your file is not linked yet", Toast.LENGTH_SHORT).show()
            } else {
                WidgetUtils.postToAnalytics("AddToARCFacilities", "File")
                linkedFilesCallback.onDirectoryIdSelected(directoryId, viewModel.linkedFile ?: throw NullPointerException())
                // Cleared so a later save cannot resend the same file.
                viewModel.linkedFile = null
            }
        }
    }

    override fun onBackPressedClick() {
        linkedFilesCallback.onBackPressedClick()
    }

    override fun selectedImageList(mMarkedImages: java.util.ArrayList<Any>) {
        TODO("not implemented")
    }

    override fun onAddFragmentDismiss() {
        linkedFilesCallback.onAddFromSkysiteDismiss()
    }

    override fun onDetailsLinkFileClick(linkedFile: LinkedFile) {
        bottomSheetDialogMore.dismiss()
        linkedFilesCallback.onLinkedFileDetailsClicked(linkedFile)
    }

    override fun onTagSelected(documentTag: DocumentTag) {
        TODO("not implemented")
    }

    fun setSwipeListenerToRecyclerView(view: RecyclerView) {
        mSwipeHelper = object : SwipeHelper(this@LinkedFilesController.activity, view) {
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: kotlin.collections.MutableList<UnderlayButton>) {
                // The Delete underlay is added only when editing is allowed. Its click sends the
                // adapter item at the swiped position to the delete callback.
                if (configuration.addEditEquipmentVisibility) underlayButtons.add(UnderlayButton(this@LinkedFilesController.activity, "Delete", 0,
                    ContextCompat.getColor(this@LinkedFilesController.activity, R.color.bg_row_background),
                    object : UnderlayButtonClickListener {
                        override fun onClick(pos: Int) {
                            linkedFilesCallback.onLinkedFileDeleted(viewModel.linkedFileAdapter.currentList!!.get(pos)!!)
                        }
                    })
                )
            }

            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                var swipeFlags: Int = super.getSwipeDirs(recyclerView, viewHolder)
                // Only files that are already attached can be swiped when not adding
                if (this@LinkedFilesController.configuration.itemState !== WidgetConfiguration.ItemState.Add) {
                    val data = viewModel.linkedFileAdapter.currentList!!.get(viewHolder.getAdapterPosition())
                    // For example, a newly picked file with assetAttachmentId 0 outside Add state
                    // gets flags 0 and cannot be swiped.
                    if (data!!.assetAttachmentId <= 0) {
                        swipeFlags = 0
                    }
                }
                return swipeFlags
            }
        }
    }

    fun onDataUpdateComplete() {
        val dataSource: PagedDataSource<LinkedFile> = viewModel.linkedFiles.value!!.dataSource as PagedDataSource<LinkedFile>
        // The cache is cleared before invalidate so the new source loads fresh rows and not cached
        // ones.
        dataSource.clearCache()
        dataSource.invalidate()
    }

    override fun onFacilitiesFileDownloadCompleted(`object`: Any?) {
        // The object must be a SqlResult. The file is opened only if it exists at the destination
        // path.
        val sqlResult: SqlResult = `object` as SqlResult
        if (File(sqlResult.destinationPath).exists()) {
            WidgetUtils.openDocumentInThirdParty(activity, sqlResult.originalName, File(sqlResult.destinationPath), false)
        }
    }

    fun refreshLinkedFilesList() {
        // Switches the request to AUTO mode before the reload.
        if (work != null && work?.pagedRequest != null) work?.pagedRequest?.setRequestMode(Request.RequestMode.AUTO)
        onDataUpdateComplete()
    }

    override fun onRefresh() {
        refreshLinkedFilesList()
    }

    fun setRefreshing(value: Int) {
        // Only 1 turns the indicator on. notifyChange forces bindings to update even when the
        // value did not change.
        viewModel.isRefreshing.set(value == 1)
        viewModel.isRefreshing.notifyChange()
    }

    private fun setBottomSheetExpanded(bottomSheetDialog: BottomSheetDialog) {
        // The sheet's container frame is looked up by its material id and forced to expanded, so
        // the content is shown in full. If the container is missing, this throws.
        val calendarBottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: throw NullPointerException()
        val bottomSheetBehavior = BottomSheetBehavior.from(calendarBottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    init {
        // ViewModelProviders.of(fragment) returns the same view model for the same fragment, so
        // controllers built on one fragment share its list and adapter.
        viewModel = ViewModelProviders.of(fragment).get(LinkedFilesViewModel::class.java)
        mServiceCallObserver = Observer<PagedList<LinkedFile>> { response ->
            if (response == null) throw NullPointerException()
            // At most 30 linked files are allowed
            if (response!!.size > 30) linkedFilesCallback.onLimitExceed() else {
                // True only on the first emission, before the adapter has been given any list.
                val state = viewModel.linkedFileAdapter.currentList == null
                viewModel.linkedFileAdapter.submitList(response)
                viewModel.updateListSize(response.size)
                // First emission with initData: onItemSelected appends and invalidates, which
                // gives a second emission in which state is false, so the refresh branch then
                // runs.
                if (state && initData != null && !initData!!.isEmpty()) {
                    onItemSelected(initData!!)
                } else {
                    configuration.notifyChange()
                    viewModel.linkedFileAdapter.notifyDataSetChanged()
                    binding.executePendingBindings()
                    if (state) {
                        configuration.notifyChange()
                        // An empty first page with editing allowed opens the add menu at once.
                        // Otherwise liveLinkedFileList's value, which must not be null, is passed
                        // on as the selection.
                        if (response.size == 0) {
                            if (viewModel.linkedFileAdapter.currentList == null)
                                throw NullPointerException()
                            if (viewModel.linkedFileAdapter.currentList!!.size == 0 && viewModel.configuration.addEditEquipmentVisibility) {
                                onAddLinkedFileClick()
                            } else onItemSelected(viewModel.liveLinkedFileList.value!!)
                        }
                    }
                    // Turns off the swipe refresh indicator, but only on this branch; the initData
                    // branch leaves it until the next emission.
                    setRefreshing(0)
                }
            }
        }
    }
}
