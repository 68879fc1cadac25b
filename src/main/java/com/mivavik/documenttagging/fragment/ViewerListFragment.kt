/*
 * Shows a full-screen list of tag icons with their counts for one document page, and lets the user
 * show or hide each icon's tags, search the icons, or scan a QR code. onCreate reads the ids from
 * the arguments and prepares the view model and adapter. onViewCreated starts loadTagIconList, and
 * each time that list emits, loadIconList puts a new count list into viewModel.tagIconCounts and
 * observes it. A click sends a GetTagFromTagIcon work whose answer comes back through
 * onDataFetched or onError, and the host activity then shows or hides the tags. A search or QR
 * scan replaces the observed list in the same way, and observedTagIconCounts makes sure only the
 * latest source feeds the adapter.
 */
package com.mivavik.documenttagging.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import com.mivavik.documenttagging.adapters.TagIconCountPagedAdapter
import com.mivavik.documenttagging.databinding.FragmentViewerListBinding
import com.mivavik.documenttagging.interfaces.TagIconCountListListener
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction
import com.mivavik.documenttagging.model.PageInfo
import com.mivavik.documenttagging.model.TagIconCountSearchRequest
import com.mivavik.documenttagging.model.common.TagIconCountObject
import com.mivavik.documenttagging.model.common.TagIconQRResponse
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.documenttagging.viewmodel.ViewerListViewModel
import com.mivavik.documenttagging.works.search.SearchTagIconCountListWorkUpdate
import com.mivavik.documenttagging.works.tagiconwork.GetTagFromTagIcon
import com.mivavik.documenttagging.works.tagiconwork.GetTagIconCountListPagedWork
import com.mivavik.documenttagging.works.tagiconwork.GetTagIconListFromQRPagedWork
import com.mivavik.documenttagging.works.tagiconwork.GetTagIconListPagedWork
import com.mivavik.equipmentmanagement.fragments.QrCodeScannerFragment
import com.mivavik.equipmentmanagement.interfaces.QrCodeScannerListener
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.utility.WidgetUtils

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class ViewerListFragment : FullScreenDialogFragment(), DataSourceCallback, TagIconCountListListener,
    SearchView.OnQueryTextListener, QrCodeScannerListener {

    /**
     * Never assigned here, yet used with !! in onViewCreated and in every list observer, so it
     * must be set from outside before the view is created. Its text switches between "Hide all"
     * and "View all" to match how many icons are selected.
     */
    @JvmField var viewHideControl: TextView? = null
    /**
     * Work behind pagedIconList, created on each call to loadTagIconList.
     */
    private var tagIconWork:GetTagIconListPagedWork?=null

    /**
     * The scanned value must be a JSON object whose PINProjectID and EquipmentID values parse as
     * Long. A missing key, malformed JSON or a non-numeric value shows a message instead, after
     * the scanner has already been dismissed.
     */
    override fun onResultReceived(value: String, fragment: DialogFragment) {
        Log.e("QR CODE SCAN from PIN",value)
        WidgetUtils.postToAnalytics("Viewer","QRScan")
        // The scanner is dismissed before parsing, so both the "Invalid QR code" toast and any
        // result appear over this list.
        fragment.dismissAllowingStateLoss()
        val pinProject_Id: Long
        val equipmentID: Long
        try {
            val json = JSONObject(value)
            pinProject_Id = json.getString("PINProjectID").toLong()
            equipmentID = json.getString("EquipmentID").toLong()
        } catch (e: Exception) {
            // If the fragment has no activity, the toast is skipped and the method still returns.
            activity?.runOnUiThread { Toast.makeText(context, "Invalid QR code", Toast.LENGTH_SHORT).show() }
            return
        }
        loadTagIconListAfterScan(pinProject_Id,equipmentID)
    }

    /**
     * Callback type that getInstance and setQrSuccessListener accept.
     */
    interface OnQRScanSuccess {
        fun onQRScanSuccess()
    }

    private lateinit var binding: FragmentViewerListBinding
    /**
     * Absolute path of app_INFOLINK/TAG_ICONS under the app's data directory, set in onCreate.
     * loadTagIconList passes it as extraData, so it must run after onCreate.
     */
    lateinit var TAG_ICON_PATH_INTERNAL:String

    /**
     * These ids come from the fragment arguments in onCreate, and each request below is built from
     * them.
     */
    private var pinProjectId: Long = 0
    private var pwUserId: Long = 0
    private var projectDocumentId: Long = 0
    private var pageNo:Int=1
    lateinit var viewModel: ViewerListViewModel
    lateinit var adapter: TagIconCountPagedAdapter
    lateinit var pagedIconList:LiveData<PagedList<TagIcon>>
    private var tagIconListWork: GetTagIconCountListPagedWork? = null
    /**
     * The LiveData last observed. Its observers are removed before viewModel.tagIconCounts gets a
     * new source, so an older query can't overwrite the adapter with stale counts.
     */
    private var observedTagIconCounts: LiveData<PagedList<TagIconCountObject>>? = null
    lateinit var viewerInteractions: ViewerTagInteraction
    private var tagSearchWork:SearchTagIconCountListWorkUpdate? = null
    @JvmField var qrCodeScannerFragment:QrCodeScannerFragment?=null
    /**
     * The hide control is only shown on tablets, and only while the list has at least one entry.
     */
    @JvmField var isTablet:Boolean=false
    /**
     * Clicked after a successful scan. The safe call means nothing happens if it was never set.
     */
    @JvmField var backToClose:ImageView?=null

    fun setQrSuccessListener(success:OnQRScanSuccess){
    }

    companion object {
        /**
         * Argument keys. getInstance writes them and onCreate reads them back, so they must stay
         * in step.
         */
        private const val PPID = "com.mivavik.documenttaging.ppid"
        private const val PW_USER_ID = "com.mivavik.documenttaging.pwuserid"
        private const val DOCUMENT_REVISION_ID_PARAM = "com.mivavik.documenttaging.docrevid"
        private const val PAGE_NO = "com.mivavik.documenttaging.pageNo"

        /**
         * The ids go into the arguments Bundle rather than fields, so a fragment the system
         * recreates still has them in onCreate.
         */
        fun getInstance(
            pinProjectId: Long,
            documentRevisionId: Long,
            pageNo: Int,
            pwUserId: Long,
            qrSuccessListener: OnQRScanSuccess
        ): ViewerListFragment {
            val fragmentInstance = ViewerListFragment()
            fragmentInstance.setQrSuccessListener(qrSuccessListener)
            val args = Bundle()
            args.putLong(PPID, pinProjectId)
            args.putLong(PW_USER_ID, pwUserId)
            args.putLong(DOCUMENT_REVISION_ID_PARAM, documentRevisionId)
            args.putInt(PAGE_NO, pageNo)
            fragmentInstance.arguments = args
            return fragmentInstance
        }
    }

    /**
     * viewerInteractions is lateinit and used by almost every callback, so a host that doesn't
     * implement ViewerTagInteraction fails here at attach rather than later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            viewerInteractions = context as ViewerTagInteraction
        } catch (e: ClassCastException) {
            throw IllegalStateException("Parent activity must implement ViewerTagInteraction")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! needs the fragment to be attached, which is true by the time onCreate runs.
        val destinationDirectory = File(activity!!.applicationInfo.dataDir, File.separator+"app_INFOLINK"+File.separator+"TAG_ICONS")
        TAG_ICON_PATH_INTERNAL = destinationDirectory.absolutePath
        // Bundle.getLong returns 0 for a missing key, so !! only throws when the fragment has no
        // arguments at all.
        pinProjectId = arguments?.getLong(PPID)!!
        pwUserId = arguments?.getLong(PW_USER_ID)!!
        projectDocumentId = arguments?.getLong(DOCUMENT_REVISION_ID_PARAM)!!
        pageNo = arguments?.getInt(PAGE_NO)!!
        // The view model is scoped to this fragment, and init hands it the same four ids.
        viewModel = ViewModelProviders.of(this).get(ViewerListViewModel::class.java)
        viewModel.init(pinProjectId, projectDocumentId, pageNo, pwUserId)
        // The adapter gets this fragment as its TagIconCountListListener, so row clicks arrive in
        // onTagIconCountClicked.
        adapter = TagIconCountPagedAdapter(viewModel, this)
    }

    /**
     * The code travels in the request's LoadMode entry and is read back in onDataFetched to know
     * which way the toggle went.
     */
    enum class LoadMode(val code: Long) {
        DESELECT(0),
        SELECT(1);
    }

    /**
     * Page size 500. The scanned project id goes in obj and the scanned equipment id in
     * additionalDataMore, while additionalData carries this fragment's document id.
     */
    private fun loadTagIconListAfterScan(pinProject_Id: Long, equipment_Id: Long){
        val pagedRequest = PagedRequest(500)
        pagedRequest.obj = pinProject_Id
        pagedRequest.additionalData = projectDocumentId
        pagedRequest.additionalDataMore = equipment_Id
        pagedRequest.requestMode = Request.RequestMode.AUTO
        val work = GetTagIconListFromQRPagedWork(pagedRequest)
        PagedDataProvider.getData(work)
            .observe(this, Observer<PagedList<TagIconQRResponse>> {
                    qrList ->
                val docTagList = qrList?.let { ModelConverter.convertToDocumentTag(it,pinProjectId,projectDocumentId,pwUserId) }
                docTagList?.let {
                    // With exactly one tag the host gets true, with several it gets false. In both
                    // cases the progress dialog is hidden, this dialog is dismissed and
                    // backToClose is clicked. An empty result shows "No data found" and leaves the
                    // dialog open.
                    if (it.size == 1) {
                        viewerInteractions.onQRScanFromPin(it, true)
                        viewerInteractions.hideProgressDialog()
                        dismissAllowingStateLoss()
                        backToClose?.performClick()
                    }
                    else if (it.size > 0) {
                        viewerInteractions.onQRScanFromPin(it, false)
                        viewerInteractions.hideProgressDialog()
                        dismissAllowingStateLoss()
                        backToClose?.performClick()
                    }
                    else{
                        Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Each time the icon list emits, the counts are reloaded through loadIconList with the host's
     * current visible tag ids. This ties the count list to the icon data being available.
     */
    private fun loadTagIconList(_pinProjectId:Long){
        val pagedRequest = PagedRequest(500)
        pagedRequest.obj = _pinProjectId
        pagedRequest.additionalData = pwUserId
        pagedRequest.additionalDataMore = ActivityInteractionManager.getActivityInteractions().accountId
        pagedRequest.requestMode = Request.RequestMode.AUTO
        pagedRequest.extraData=TAG_ICON_PATH_INTERNAL
        tagIconWork = GetTagIconListPagedWork(pagedRequest)
        pagedIconList = PagedDataProvider.getData(tagIconWork!!)
        pagedIconList.observe(this,
            Observer<PagedList<TagIcon>> { t ->
                loadIconList(viewerInteractions.getVisibleTagIds(),false, emptyList())
            })
    }

    /**
     * Page size 200. The host's visible ids go in additionalDataMore and the search flag in
     * extraData. A search request reads only from the DB mode, while a normal load keeps the
     * request's default mode. searchedTagIds goes to the work directly.
     */
    fun loadIconList(visibleTagIds:List<Long>,isSearchRequest:Boolean,searchedTagIds: List<Long>){
        val pagedRequest = PagedRequest(200)
        pagedRequest.obj = pinProjectId
        pagedRequest.pwUserID= pwUserId
        pagedRequest.additionalData = projectDocumentId
        pagedRequest.additionalDataMore = visibleTagIds
        pagedRequest.extraData = isSearchRequest
        if (isSearchRequest) {
            pagedRequest.requestMode = Request.RequestMode.DB
        }
        tagIconListWork = GetTagIconCountListPagedWork(searchedTagIds, pagedRequest)
        // Detaches the previous source before the view model points at the new one. Without this,
        // two count lists could both call submitList.
        observedTagIconCounts?.removeObservers(this)
        viewModel.tagIconCounts= PagedDataProvider.getData(tagIconListWork!!)
        observedTagIconCounts = viewModel.tagIconCounts
        viewModel.tagIconCounts.observe(this, Observer<PagedList<TagIconCountObject>> { tags ->
            adapter.submitList(tags)
            adapter.notifyDataSetChanged()
            binding.setVariable(BR.adapter, adapter)
            binding.executePendingBindings()
            if (isTablet){
                // Example for the label below: with 3 entries and 3 selected the label reads "Hide
                // all", and with 2 of 3 selected it reads "View all". An empty list gives 0 == 0,
                // so it also reads "Hide all".
                if (viewModel.tagIconCounts.value!!.size>0){
                    viewHideControl!!.visibility=View.VISIBLE
                }
                else{
                    viewHideControl!!.visibility=View.GONE
                }
            }
            else {
                viewHideControl!!.visibility = View.GONE
            }
            var visibleTagCount = 0
            tags?.forEach { tagIconCount ->
                if (tagIconCount.selected) visibleTagCount += 1
            }
            if (visibleTagCount == viewModel.tagIconCounts.value!!.size) {
                viewHideControl!!.text = "Hide all"
            } else {
                viewHideControl!!.text = "View all"
            }
            // Ends the progress dialog opened in onViewCreated.
            viewerInteractions.hideProgressDialog()
        })
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout comes from the view model. The listener and adapter variables are bound at
        // once so clicks work before the first list arrives.
        binding = viewModel.getBinding(inflater)
        binding.setVariable(BR.listener, this)
        binding.setVariable(BR.adapter, adapter)
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays visible until the first count list arrives and loadIconList's observer hides it.
        viewerInteractions.showProgressDialog()
        binding.setVariable(BR.searchListener, this)
        // Returning false lets the SearchView carry on with its own close handling after hiding
        // the keyboard.
        binding.tagSearchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                EquipmentUtils.hideKeyboard(context!!, view)
                showCustomToast("Closed")
                return false
            }

        })
        // The control stays hidden until the first list decides whether it should show.
        viewHideControl!!.visibility = View.GONE
        loadTagIconList(pinProjectId)
    }

    /**
     * The request always holds a single icon id, which setChecked depends on. A currently selected
     * icon asks for DESELECT, any other for SELECT. Passing this as the callback routes the answer
     * to onDataFetched or onError.
     */
    override fun onTagIconCountClicked(tagIconCount: TagIconCountObject) {//toggle the tag icon and request its tags
        val request = Request()
        val mulTagIdList = ArrayList<Long>()
        mulTagIdList.add(tagIconCount.tagIconID)
        request.obj = mulTagIdList
        val additionalReqParams = HashMap<GetTagFromTagIcon.RequestParams, Any>()
        additionalReqParams[GetTagFromTagIcon.RequestParams.PINProjectID] = pinProjectId
        additionalReqParams[GetTagFromTagIcon.RequestParams.ProjectDocumentID] = projectDocumentId
        additionalReqParams[GetTagFromTagIcon.RequestParams.PWUserID] = pwUserId
        additionalReqParams[GetTagFromTagIcon.RequestParams.LoadMode] =
            if (tagIconCount.selected) LoadMode.DESELECT.code
            else LoadMode.SELECT.code
        request.additionalData = additionalReqParams

        request.requestMode = Request.RequestMode.AUTO
        val work = GetTagFromTagIcon(request, this)
        DataProvider.getData(work)
        // Hidden again in onDataFetched or onError for this work.
        viewerInteractions.showProgressDialog()//show loading indicator till data refreshed
    }

    /**
     * Finds the icon by the first and only id in the request and updates its selected flag.
     * notifyChange lets the bound row redraw without a new list. An empty id list changes nothing.
     */
    fun setChecked(work: AbstractWork, isChecked: Boolean) {
        viewModel.tagIconCounts.value!!.let {
            it.forEach { tagCount ->
                val mulTagIdList = work.request.obj as ArrayList<*>
                if(mulTagIdList.size>0) {
                    if (tagCount.tagIconID == mulTagIdList[0]) {
                        tagCount.selected = isChecked
                        tagCount.notifyChange()
                    }
                }
            }
        }
    }

    /**
     * Only GetTagFromTagIcon is handled. A null result just hides the progress dialog and leaves
     * the selection as it was.
     */
    override fun onDataFetched(work: AbstractWork) {//show or hide the fetched tags and update the selection state
        when (work) {
            is GetTagFromTagIcon -> {
                viewerInteractions.hideProgressDialog()
                val workResult = work.request.resultData as List<DocumentTag>?
                workResult?.let {
                    val additionalReqParams =
                        work.request.additionalData as HashMap<GetTagFromTagIcon.RequestParams, Any>?
                    val loadMode: Long? =
                        additionalReqParams!![GetTagFromTagIcon.RequestParams.LoadMode] as Long?

                    if (loadMode != null && loadMode == LoadMode.SELECT.code) {
                        setChecked(work, true)
                        viewerInteractions.onLoadDocumentTag(it)
                        var visibleTagCount = 0

                        viewModel.tagIconCounts.value!!.forEach { tagIconCount ->
                            if (tagIconCount.selected) visibleTagCount += 1
                        }
                        if (visibleTagCount == viewModel.tagIconCounts.value!!.size) {
                            viewHideControl!!.text = "Hide all"
                        } else {
                            viewHideControl!!.text = "View all"
                        }
                    } else {
                        // After a DESELECT the tags are hidden and unselected icons are counted.
                        // With 4 icons and 2 unselected, 2 != 4 gives "View all". With all 4
                        // unselected the method returns and keeps the current label. A single icon
                        // that is unselected gives a count of 1, so it reads "View all".
                        setChecked(work, false)
                        viewerInteractions.onHideDocumentTag(it)
                        var visibleTagCount = 0
                        viewModel.tagIconCounts.value!!.forEach { tagIconCount ->
                            if (!tagIconCount.selected) visibleTagCount += 1
                        }
                        if (visibleTagCount == 1 || visibleTagCount != viewModel.tagIconCounts.value!!.size) {
                            viewHideControl!!.text = "View all"
                        } else {
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Only GetTagFromTagIcon closes the progress dialog, but the message is shown as a toast for
     * every work.
     */
    override fun onError(work: AbstractWork, message: String) {
        when (work) {
            is GetTagFromTagIcon -> {
                viewerInteractions.hideProgressDialog()
            }
            else -> {

            }
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Clearing the text brings back the full, non-search list and hides the no-tags message.
     * Typing other text does nothing until submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText == null || newText.isEmpty()) {
            binding.noTagsTextView.visibility=View.GONE
            loadIconList(viewerInteractions.getVisibleTagIds(),false, emptyList())
        }
        return true
    }

    /**
     * Non-empty queries are trimmed and then searched. Returning true marks the submit as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        EquipmentUtils.hideKeyboard(context!!, binding.root)
        if(query!!.isNotEmpty()) {
            searchTextFromApi(query.trim())
        }
        return true
    }

    /**
     * The search runs on the visible tag ids and the ids of this project and document. Its result
     * replaces the observed list in the same way loadIconList does.
     */
    private fun searchTextFromApi(query: String) {
        val queryParams = HashMap<String, String>()
        queryParams["PageSize"] = "500"
        queryParams["CurrentPageNo"] = "1"
        val pagedRequest = PagedRequest(500)
        pagedRequest.obj = pinProjectId

        pagedRequest.additionalData = pwUserId
        pagedRequest.requestMode = Request.RequestMode.AUTO
        pagedRequest.additionalDataMore=viewerInteractions.getVisibleTagIds()
        val searchRequest = TagIconCountSearchRequest(
            pinProjectId.toString(),
            1,
            projectDocumentId.toString(),
            query, "19", PageInfo(1, 100)
        )

        tagSearchWork = SearchTagIconCountListWorkUpdate(searchRequest, pagedRequest)

        observedTagIconCounts?.removeObservers(this)
        viewModel.tagIconCounts = PagedDataProvider.getData(tagSearchWork!!)
        observedTagIconCounts = viewModel.tagIconCounts
        // Updates the adapter, the control's visibility and the label just as loadIconList's
        // observer does, but it doesn't hide the progress dialog.
        viewModel.tagIconCounts.observe(this, Observer<PagedList<TagIconCountObject>> { tags ->
            try {
                adapter.submitList(tags)
                adapter.notifyDataSetChanged()
                binding.setVariable(BR.adapter, adapter)
                binding.executePendingBindings()
                if (isTablet) {
                    if (viewModel.tagIconCounts.value!!.size > 0) {
                        viewHideControl!!.visibility = View.VISIBLE
                    } else {
                        viewHideControl!!.visibility = View.GONE
                    }
                } else {
                    viewHideControl!!.visibility = View.GONE
                }
                var visibleTagCount = 0
                tags?.forEach { tagIconCount ->
                    if (tagIconCount.selected) visibleTagCount += 1
                }
                if (visibleTagCount == viewModel.tagIconCounts.value!!.size) {
                    viewHideControl!!.text = "Hide all"
                } else {
                    viewHideControl!!.text = "View all"
                }
            } catch (ex: Exception) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
