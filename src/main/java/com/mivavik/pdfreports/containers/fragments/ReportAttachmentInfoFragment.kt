/*
 * Shows a full-screen info dialog for one report attachment, which is either a PhotoVideo or a
 * LinkedFile, and lets the user add it to an archive directory. The caller sets the detail object
 * and the report before the view is created. onViewCreated converts the object into an ItemDetail
 * and binds it to the layout. The popup menu opens the host activity's file browser.
 * onSaveButtonClicked then sends an AddToSkySitePhotosWork through DataProvider, and onDataFetched
 * writes the returned id into the ItemDetail, the stored AttachmentModel row and the original
 * object.
 */
package com.mivavik.pdfreports.containers.fragments

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import com.mivavik.pdfreports.BR
import com.mivavik.pdfreports.R
import com.mivavik.pdfreports.databinding.PhotoInfoFragmentBinding
import com.mivavik.pdfreports.interfaces.PhotoDetailInterface
import com.mivavik.pdfreports.reportWork.AddToSkySitePhotosWork
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel
import com.mivavik.skysitebusinessobject.pdfmodel.Report
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ReportAttachmentInfoFragment : FullScreenDialogFragment(), PhotoDetailInterface,
    ActivityCallback,
    DataSourceCallback {

    /**
     * Assigned in onAttach from the host activity; used to toggle progress and to open the file
     * browser.
     */
    lateinit var activityInteraction: ActivityInteractions
    lateinit var binding: PhotoInfoFragmentBinding

    private var report: Report? = null
    private var detailObject: Any? = null
    /**
     * Built in onViewCreated and stays null if the detail object is neither supported type; the
     * save handler and the menu handler do nothing while it is null.
     */
    internal var itemDetail: ItemDetail? = null
        private set
    lateinit var mContext: Context

    /**
     * Must be called before onViewCreated, otherwise the dialog dismisses itself as soon as its
     * view exists.
     */
    fun setDetailObject(detailObject: Any?) {
        this.detailObject = detailObject
    }

    /**
     * Optional; when it is missing, its report and project ids are sent as 0.
     */
    fun setReport(report: Report?) {
        this.report = report
    }

    override fun onSaveButtonClicked(directoryId: Long) {
        val id = this.itemDetail ?: return
        // Progress turned on here with 1 is turned off with 0 in both onDataFetched and onError,
        // so every request clears it.
        activityInteraction.showProgress(1)
        val request = Request()
        request.obj = AddToSkySitePhotosWork.createJsonObject(
            report?.pdfReportID ?: 0, report?.pinProjectID ?: 0,
            id.attachmentId, 3, directoryId
        )
        val addToSkySitePhotosWork = AddToSkySitePhotosWork(request, this)
        DataProvider.getData(addToSkySitePhotosWork)
    }

    /**
     * The result's shape depends on the attachment kind: linked files return a JSONObject keyed
     * projectDocumentId, while photos return a JSONArray whose first element holds
     * ProjectAlbumImageID. optLong yields 0 when the key is absent.
     */
    override fun onDataFetched(work: AbstractWork) {
        activityInteraction.showProgress(0)
        if (work is AddToSkySitePhotosWork) {
            val detailInfo = itemDetail ?: return
            try {
                val jobj: JSONObject?
                if (detailInfo.isLinkedFile) {
                    jobj = work.getRequest().resultData as JSONObject?
                    detailInfo.skysiteId =
                        if (jobj != null) jobj.optLong("projectDocumentId") else 0
                } else {
                    val arr = work.getRequest().resultData as JSONArray
                    // An empty array makes getJSONObject throw a JSONException, which the catch
                    // below turns into an error toast.
                    jobj = arr.getJSONObject(0)
                    detailInfo.skysiteId =
                        if (jobj != null) jobj.optLong("ProjectAlbumImageID") else 0

                }

                // Only the linked-file branch can reach here with null, leaving skysiteId at 0 and
                // skipping the database and object updates.
                if (jobj == null) {
                    return
                }
                val attachmentModelDao = DataProvider.daoSession.attachmentModelDao
                // The row is found by attachmentClientId, and the non-null declared type makes a
                // missing row fail here, before update is called.
                val attachmentModel: AttachmentModel =
                    attachmentModelDao.load(detailInfo.attachmentClientId)
                attachmentModel.objectID = detailInfo.skysiteId
                attachmentModelDao.update(attachmentModel)

                // Copies the new id back into the caller's object so it agrees with the database
                // row and the dialog.
                if (detailObject is PhotoVideo) {
                    (detailObject as PhotoVideo).skysiteImageID = detailInfo.skysiteId
                } else if (detailObject is LinkedFile) {
                    (detailObject as LinkedFile).skysiteID = detailInfo.skysiteId
                }
                showCustomToast("Successfully added to Archives")

                // Rebinds so the views reflect the updated skysiteId.
                binding.invalidateAll()
            } catch (exception: JSONException) {
                exception.printStackTrace()
                showCustomToast("Error")
            } catch (exception: NullPointerException) {
                exception.printStackTrace()
                showCustomToast("Error")
            }
        }

    }


    override fun onError(work: AbstractWork, message: String) {
        activityInteraction.showProgress(0)
        showCustomToast("Error")
    }

    override fun onAddFragmentDismiss() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PhotoInfoFragmentBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a detail object, as after recreation, the dialog is dismissed.
        itemDetail = convertToItemDetail(detailObject ?: return dismissAllowingStateLoss())
        // Binding this fragment as the listener routes layout clicks to its PhotoDetailInterface
        // callbacks; executePendingBindings applies the values at once instead of on the next
        // frame.
        binding.setVariable(BR.itemDetail, itemDetail)
        binding.setVariable(BR.listener, this)
        binding.executePendingBindings()
    }


    override fun onBackArrowClicked() {
        dismissAllowingStateLoss()
    }

    /**
     * The host activity must implement ActivityInteractions, otherwise attaching fails with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context !is ActivityInteractions) {
            throw RuntimeException("Must implement ActivityInteractions in parent activity")
        } else {
            activityInteraction = context
        }
    }

    /**
     * Photo ids that are null become 0, and the isLinkedFile flag set here selects the menu action
     * and the result parsing in onDataFetched.
     */
    private fun convertToItemDetail(detailObject: Any): ItemDetail? {
        return when(detailObject){
            is PhotoVideo -> ItemDetail(detailObject.fileExtention, detailObject.photoName,
                detailObject.createByName, detailObject.creationDate, detailObject.fileSize, detailObject.skysiteImageID?:0, detailObject.id?:0, detailObject.attachmentClientId, false)
            is LinkedFile -> ItemDetail(detailObject.extension, detailObject.attachmentName,
                detailObject.createByName, detailObject.date, detailObject.fileSize,detailObject.skysiteID, detailObject.assetAttachmentId, detailObject.attachmentClientId, true)
            else -> null
        }
    }

    override fun onOptionMenuClicked() {
        val wrapper: Context = ContextThemeWrapper(mContext, R.style.PopupMenuStyle)
        val popup = PopupMenu(wrapper, binding.btnMore)
        popup.menuInflater.inflate(R.menu.info_poupup_menu, popup.menu)
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            // Every menu item triggers the same action, because the clicked item is never
            // inspected; only the attachment kind decides the path.
            override fun onMenuItemClick(item: MenuItem): Boolean {
                itemDetail?.let { photo ->
                    if (photo.isLinkedFile) {
                        addFilesToArcFacility()
                    } else {
                        addImageToArcFacility()

                    }

                }
                return true
            }
        })
        popup.show() //showing popup menu


    }

    private fun addImageToArcFacility() {
        // Photos and files pass different mode values before the same file browser is opened.
        visibilityMode(5380)
        activityInteraction.openFileBrowser(this)
    }

    private fun addFilesToArcFacility() {
        visibilityMode(5377)
        activityInteraction.openFileBrowser(this)
    }

    /**
     * These callbacks are required by the implemented interfaces but have no effect in this
     * dialog.
     */
    override fun selectedImageList(mMarkedImages: ArrayList<Any>) {
    }

    override fun onItemSelected(selectedItemList: ArrayList<*>) {
    }

    override fun onTagSelected(documentTag: DocumentTag) {
    }

    override fun onFacilitiesFileDownloadCompleted(any: Any?) {
    }

    /**
     * Adds nothing beyond the superclass; the binding is kept after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
