/*
 * Shows one equipment asset opened from a link and lets the user view, edit, delete and select it,
 * building on EquipmentFragment. onCreate reads the arguments packed by getInstance, sets the
 * equipment permissions, initialises the view model, stamps the local asset row and registers for
 * job-type 20 updates. User actions either change the local greenDAO session directly or start
 * works through DataProvider. Those works report back through onDataFetched, which branches on the
 * work's class, or through onSuccess and onError, which branch on the request code. Changed photos
 * become AssetAttachment rows whose files are copied into the asset's folder, and dismissing the
 * fragment restores the permissions of oldpinproj.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast

import androidx.databinding.ViewDataBinding

import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration
import com.mivavik.equipmentmanagement.fragments.linkedfiles.LinkedFilesFragment
import com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners
import com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners
import com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener
import com.mivavik.equipmentmanagement.interfaces.EquipmentSelectionCallback
import com.mivavik.equipmentmanagement.works.InsertEquipmentToTagWork
import com.mivavik.equipmentmanagement.works.equipmentworks.AddEquipmentWork
import com.mivavik.equipmentmanagement.works.equipmentworks.DeleteEquipmentWork
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentShareLink
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentWork
import com.mivavik.equipmentmanagement.works.equipmentworks.MakeDisplayPictureWork
import com.mivavik.equipmentmanagement.works.equipmentworks.UpdateEquipmentWork
import com.mivavik.equipmentmanagement.works.linkfiles.AddToSkySitePhotosWork
import com.mivavik.equipmentmanagement.works.linkfiles.DeletePhotosFromAssetWork
import com.mivavik.photodraw.model.PhotoChangeState
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.skysitebusinessobject.AssetAttachmentDao
import com.mivavik.skysitebusinessobject.AssetDao
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment
import com.mivavik.skysitebusinessobject.enumannotation.ObjectType
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManager
import com.mivavik.skysitemoduleinteractions.jobmanager.JobProgressListener
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.WidgetConfiguration.ApplicationType
import com.mivavik.skysitewidgets.WidgetConfiguration.ItemState
import com.mivavik.skysitewidgets.equipmentdata.EquipmentDeleteListeners
import com.mivavik.skysitewidgets.interfaces.OnDialogButtonClick
import com.mivavik.skysitewidgets.photos.PhotosChangeListener
import com.mivavik.skysitewidgets.textarea.TextAreaWidget
import com.mivavik.skysitewidgets.textarea.TextWidgetConfig
import com.mivavik.skysitewidgets.textarea.TextWidgetListener
import com.mivavik.skysitewidgets.widgetrow.WidgetRow
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.InputStreamReader

class EquipmentFragmentFromDeepLinking : EquipmentFragment(), NetworkCallback, EquipmentDetailsListeners,
    AddEquipmentListeners, PhotosChangeListener, DataSourceCallback,
    TextWidgetListener, JobProgressListener, JobStatusListener, EquipmentDeleteListeners, OnDialogButtonClick {

    /**
     * Request code that onSuccess and onError compare against to recognise the insert-equipment
     * response.
     */
    private val insertEquipment = 2
    private lateinit var asset: Asset
    /**
     * Project the user came from; onCreate compares it with the asset's project, and onDismiss
     * reloads its permissions.
     */
    private var oldpinproj: Long = 0L
    private lateinit var configuration: EquipmentConfiguration
    private lateinit var applicationType: ApplicationType
    private var equipmentManagementListener: EquipmentManagementListener? = null
    private lateinit var itemState: ItemState
    private var selectionCallback: EquipmentSelectionCallback? = null
    private lateinit var binding: ViewDataBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog

    // Back-key listener; it is built here but not attached to the dialog
    init {
        object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        onBackPressedClick()
                        return true
                    }
                }
                println("EquipmentManagementFragment.")
                return false
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getBoolean yields false when the key is absent, and getInstance never puts
        // "attachToTag", so this reads false for instances built there.
        isFromDocTag = arguments!!.getBoolean("isFromDocumentTag")
        attachToTag = arguments!!.getBoolean("attachToTag")
        asset = arguments?.getSerializable("Asset") as Asset
        oldpinproj = arguments?.getSerializable("oldPinProj") as Long
        applicationType =
            arguments?.getSerializable("ApplicationType") as ApplicationType
        itemState = arguments?.getSerializable("ItemState") as ItemState

        //For setting Permissions
        if (oldpinproj == asset.pinProjectId) {
            activityInteractions.getEquipmentPermissionFromHome(asset.pinProjectId)
        } else {
            // The explicit notifyChange makes observers refresh even when the observable already
            // held false, because set alone notifies only on a change.
            WidgetConfiguration.modifyEquipment.set(false)
            WidgetConfiguration.modifyEquipment.notifyChange()
            WidgetConfiguration.deleteEquipment.set(false)
            WidgetConfiguration.deleteEquipment.notifyChange()
        }

        configuration =
            EquipmentConfiguration(
                applicationType,
                itemState
            )
        // The view model gets the asset from the arguments before updateTimeStamp may swap
        // this.asset for the stored row, so the two can be separate objects afterwards.
        viewModel.init(asset, configuration)
        updateTimeStamp()
        setHasOptionsMenu(true)

        //For Updating State
        JobManager.registerProgressListener(20, this)
        JobManager.registerStatusListener(20, this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Restores the permissions of the originating project before the fragment is removed,
        // undoing what onCreate set for the asset's project.
        activityInteractions.getEquipmentPermissionFromHome(oldpinproj)
        activityInteractions.onFragmentDismiss(this)
        super.onDismiss(dialog)
    }

    override fun onequipmentDeleteClick() {
        val message: String = resources.getString(R.string.equipment_delete_warning)
        // Passes this as the button handler, so the dialog's buttons call back into this class's
        // OnDialogButtonClick methods.
        showDialogCustom("", message, "OK", "Cancel", "", this)
    }

    override fun onNegativeButtonClick() {

    }

    /**
     * Handles the response for requestCode 2, which carries a JSON Result whose list holds the
     * created asset.
     */
    override fun onSuccess(inputStreamReader: InputStreamReader, requestCode: Int) {
        if (requestCode == insertEquipment){
            // The anonymous TypeToken keeps the generic type Result<ArrayList<Asset>> so Gson can
            // build the nested list.
            val type = object : TypeToken<Result<ArrayList<Asset>>>() {}.type
            val result: Result<ArrayList<Asset>> =  BusinessObjectUtils.getGsonInstance().fromJson(inputStreamReader , type)
            // Takes the first asset of the list; an empty or null result list throws here.
            val asset = result.result!![0]
            asset.flattenData()
            // Only the server id is copied onto the view model's asset, and that object, not the
            // parsed one, is stored locally.
            viewModel.asset.value?.assetId = asset.assetId
            DataProvider.daoSession.assetDao.insert(viewModel.asset.value)
            // Switching the configuration to Detail and notifying makes bound views leave add
            // mode.
            configuration.itemState = ItemState.Detail
            configuration.notifyChange()
        }
    }

    override fun onError(s: String, requestCode: Int) {
        if (requestCode == insertEquipment){
            context?.let {
                Toast.makeText(context,"Cannot inset asset",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * In Add state the photos only receive client ids; nothing is written to the database and the
     * list is not invalidated. An empty list just triggers a refresh.
     */
    override fun onPhotosChanged(photos: ArrayList<PhotoVideo>) {
        if (photos.size > 0) {
            // This runs before the database step. A photo with neither a client id nor a server id
            // gets a nanoTime client id that later calls can match on.
            for (photo in photos) {
                if ((photo.attachmentClientId ?: 0L) == 0L) {
                    if ((photo.id ?: 0L) == 0L) {
                        photo.attachmentClientId = System.nanoTime()
                    }
                }
            }
            if (itemState != ItemState.Add) {
                // Only photos whose changeState differs from NO_CHANGE are persisted, so untouched
                // photos keep their stored rows.
                val changedPhotos = ArrayList<PhotoVideo>()
                for (i in photos) {
                    if (i.changeState !== PhotoChangeState.NO_CHANGE) {
                        changedPhotos.add(i)
                    }
                }
                createAssetAttachmentListFromPhotos(changedPhotos)
                photosController.invalidateList()
            }
        } else {
            photosController.invalidateList()
        }
    }

    /**
     * Turns each changed photo into an AssetAttachment row, reusing a stored row when one matches,
     * and saves it with insertOrReplace.
     */
    private fun createAssetAttachmentListFromPhotos(changedPhotos: ArrayList<PhotoVideo>) {
        for (i in 0 until changedPhotos.size) {
            val photo = changedPhotos[i]
            val attachment: AssetAttachment =
                if ((photo.attachmentClientId == null || photo.attachmentClientId != 0L) && (photo.id == null || photo.id != 0L)) {
                    DataProvider.daoSession.assetAttachmentDao.queryBuilder()
                        .where(
                            AssetAttachmentDao.Properties.AssetAttachmentId.eq(photo.id),
                            AssetAttachmentDao.Properties.AttachmentClientId.eq(photo.attachmentClientId),
                            AssetAttachmentDao.Properties.UserId.eq(activityInteractions.currentUserId),
                            AssetAttachmentDao.Properties.PinProjectId.eq(asset.pinProjectId)
                        )
                        .build().unique() ?: AssetAttachment()
                } else {
                    AssetAttachment()
                }
            // && binds tighter than ||, so the branch runs for ADDED photos, or for UPDATED photos
            // with no server id and a skysiteImageID above 0. Other photos skip straight to the
            // sync flags below.
            if (photo.changeState == PhotoChangeState.ADDED || (photo.id == null || photo.id == 0L) && ((photo.skysiteImageID ?: 0L) > 0L && photo.changeState == PhotoChangeState.UPDATED)
            ) {
                attachment.operationState = (photo.changeState ?: PhotoChangeState.ADDED)
                    .code
                // For photos that carry a skysiteImageID, the original file name and the photo
                // name trade places before they are copied onto the attachment.
                if (photo.skysiteImageID != null && photo.skysiteImageID != 0L) {
                    val temp = photo.originalFileName
                    photo.originalFileName = photo.photoName
                    photo.photoName = temp
                }
                attachment.assetId = asset.assetId
                // Keeps the photo's client id unless it is exactly 0, in which case a fresh
                // nanoTime value is used.
                attachment.attachmentClientId =
                    if (photo.attachmentClientId == null || photo.attachmentClientId != 0L) {
                        photo.attachmentClientId
                    } else {
                        System.nanoTime()
                    }
                // Only UPDATED photos keep their server id as the attachment id; added ones start
                // at 0.
                attachment.assetAttachmentId =
                    if (photo.changeState == PhotoChangeState.UPDATED) {
                        photo.id
                    } else {
                        0L
                    }
                // File.length returns 0 for a missing file, so fileSize is 0 when photoPath does
                // not exist.
                attachment.fileSize = File(photo.photoPath).length()
                attachment.attachmentType = photo.attachmentType
                attachment.objectType =
                    ObjectType.get.value(photo.type.toString())
                attachment.objectId = photo.skysiteImageID ?: 0L
                val originalFileName: String
                // Keeps the text before the last dot, so "site.plan.jpg" becomes "site.plan". Throws
                // if the name is null.
                originalFileName = if (photo.originalFileName!!.contains(".")) {
                    photo.originalFileName!!.substringBeforeLast(".")
                } else {
                    photo.originalFileName!!
                }
                attachment.originalFileName = originalFileName
                attachment.documentName = photo.photoName
                // Kotlin's File.extension is the text after the last dot with no dot, for example
                // "jpg" for "a/b.jpg", and an empty string when there is none.
                attachment.originalExtension = File(photo.photoPath).extension
                attachment.createDate =
                    DateTimeUtil.parseDateToFormat(photo.createDate!!, "yyyy-MM-dd HH:mm:ss.SSS")
                attachment.modifyDate =
                    DateTimeUtil.parseDateToFormat(photo.createDate!!, "yyyy-MM-dd HH:mm:ss.SSS")
                attachment.createBy = activityInteractions.currentUserId
                attachment.setCreateByName(activityInteractions.currentUserName)
                attachment.pinProjectId = asset.pinProjectId
                attachment.userId = ActivityInteractionManager.activityInteractions.currentUserId
                attachment.downloadInitTime = System.currentTimeMillis()
                var photoName: String
                // With originalFileName "site.plan" and extension "jpg", the first branch gives
                // "site.plan.jpg". An empty extension gives "site.plan.", which has a trailing
                // dot.
                photoName =
                    if (!attachment.originalExtension.contains(".")) {
                        attachment.originalFileName + "." + attachment.originalExtension
                    } else {
                        attachment.originalFileName + attachment.originalExtension
                    }
                // Photos that already have a skysiteImageID keep their own paths. Local photos are
                // copied into the asset's folder under photoName.
                if ((photo.skysiteImageID ?: 0L) > 0L) {
                    attachment.filePath = photo.photoPath
                    attachment.thumbnailPath = photo.thumbnailPath
                } else {
                    attachment.filePath = EquipmentUtils.getAssetPhotoPath(
                        asset.assetId!!, asset.pinProjectId!!, photoName
                    )
                    if (photo.photoPath != null && File(photo.photoPath).exists()) {
                        // The copy overwrites any file already at the target path, and it must
                        // finish before the source is deleted below.
                        File(photo.photoPath).copyTo(
                            File(attachment.filePath),
                            true,
                            DEFAULT_BUFFER_SIZE
                        )
                    }
                    attachment.thumbnailPath = EquipmentUtils.getAssetPhotosThumbPath(
                        asset.assetId!!, asset.pinProjectId!!, photoName
                    )
                    if (photo.thumbnailPath != null && File(photo.thumbnailPath).exists()) {
                        File(photo.thumbnailPath).copyTo(
                            File(attachment.thumbnailPath),
                            true,
                            DEFAULT_BUFFER_SIZE
                        )
                    }
                    // Once both copies are done, the source thumbnail and photo are removed, so
                    // the attachment paths become the only copies.
                    if (photo.thumbnailPath != null && File(photo.thumbnailPath).exists()) {
                        File(photo.thumbnailPath).delete()
                    }
                    if (File(photo.photoPath).exists()) {
                        File(photo.photoPath).delete()
                    }
                }
            }
            // Every processed photo, including ones outside the branch above, is reset to not
            // synced and not in process, with uploadOrDownload set to 1, before it is saved.
            attachment.setIsSynced(0)
            attachment.setInProcess(0)
            attachment.setUploadOrDownload(1)
            // insertOrReplace overwrites a stored row with the same key, so a row found by the
            // lookup is updated in place.
            DataProvider.daoSession.assetAttachmentDao.insertOrReplace(attachment)
        }
    }

    /**
     * Receives finished works. It hides progress first, then branches on the work's class; work
     * types not listed here are ignored.
     */
    override fun onDataFetched(work: AbstractWork) {
        activityInteractions.showProgress(0)
        if (work is GetEquipmentWork) {
            // The fetched asset replaces this.asset. Its attachment count then grows by the local
            // document attachments whose IsSynced is 0, 1 or 100, so a server count of 3 plus 2
            // local rows gives 5.
            asset = work.request.resultData as Asset
            viewModel.assetName.set(asset.assetName)
            viewModel.assetName.notifyChange()
            val count = DataProvider.daoSession.assetAttachmentDao.queryBuilder()
                .where(
                    AssetAttachmentDao.Properties.AssetId.eq(asset.assetId),
                    AssetAttachmentDao.Properties.PinProjectId.eq(asset.pinProjectId),
                    AssetAttachmentDao.Properties.UserId.eq(activityInteractions.currentUserId),
                    AssetAttachmentDao.Properties.ObjectType.eq(ObjectType.DOCUMENT),
                    AssetAttachmentDao.Properties.IsSynced.`in`(mutableListOf(0, 1, 100))
                )
                .buildCount()
                .count().toInt()
            asset.assetAttachmentsCount = asset.assetAttachmentsCount + count
            viewModel.updateAsset(asset)
            viewModel.asset.value = asset
            viewModel.config.value!!.notifyChange()
            // binding is lateinit, so it is checked before use, because reading an unassigned
            // lateinit property throws.
            if (::binding.isInitialized) {
                binding.setVariable(BR.viewModel, viewModel)
                binding.executePendingBindings()
            }
        } else if (work is DeleteEquipmentWork) {
            showCenterToast(R.drawable.toast_ic_delete, "Equipment Deleted", context!!)
            // Dismisses the popup window if one exists, otherwise the bottom sheet if it was
            // created.
            if(ispopUpWindowInitialized())
            popUpWindow.dismiss()
            else if (::bottomSheetDialog.isInitialized)
            bottomSheetDialog.dismiss()
            // Attachment rows go first, then the asset row, each limited to this asset, project
            // and user. These bulk deletes run as SQL, so entities already loaded in the session
            // stay attached.
            DataProvider.daoSession.assetAttachmentDao.queryBuilder()
                .where(
                    AssetAttachmentDao.Properties.AssetId.eq(viewModel.asset.value!!.assetId),
                    AssetAttachmentDao.Properties.PinProjectId.eq(asset.pinProjectId),
                    AssetAttachmentDao.Properties.UserId.eq(activityInteractions.currentUserId)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
            DataProvider.daoSession.assetDao.queryBuilder()
                .where(
                    AssetDao.Properties.AssetId.eq(viewModel.asset.value!!.assetId),
                    AssetDao.Properties.PinProjectId.eq(asset.pinProjectId),
                    AssetDao.Properties.PWUserID.eq(activityInteractions.currentUserId)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
            equipmentManagementListener?.onEquipmentDelete(work.request.obj as Asset)
            // Removes the asset's whole local folder, photos and thumbnails included, after the
            // rows are gone.
            if (File(EquipmentUtils.getAssetRootPath((work.request.obj as Asset).assetId!!, asset.pinProjectId!!)).exists()) {
                File(EquipmentUtils.getAssetRootPath((work.request.obj as Asset).assetId!!, asset.pinProjectId!!)).deleteRecursively()
            }
            dismissAllowingStateLoss()
        } else if (work is MakeDisplayPictureWork || work is UpdateEquipmentWork || work is AddToSkySitePhotosWork ||
            work is DeletePhotosFromAssetWork || work is GetEquipmentShareLink
        ) {
            // These works need no deep-link handling and are passed to EquipmentFragment.
            super.onDataFetched(work)
        } else if (work is AddEquipmentWork) {
            // The newly created asset receives attachments built from the current photo list plus
            // any attachments the old this.asset already held. Each one is stamped with the new
            // id, the project, the user and unsynced flags before it is saved.
            val asset = work.request.resultData as Asset
            val assets = EquipmentUtils.convertAssetAttachmentListFromPhotoVideoList(
                ArrayList(photosController.viewModel.photos.value!!), asset
            )!!
            asset.assetAttachments.addAll(assets)
            asset.assetAttachments.addAll(this.asset.assetAttachments)
            asset.assetAttachments.forEach { assetAttachment ->
                assetAttachment.assetId = asset.assetId
                assetAttachment.setIsSynced(0)
                assetAttachment.setInProcess(0)
                assetAttachment.setUploadOrDownload(1)
                assetAttachment.pinProjectId = asset.pinProjectId
                assetAttachment.userId = ActivityInteractionManager.activityInteractions.currentUserId
                DataProvider.daoSession.assetAttachmentDao.insertOrReplace(assetAttachment)
            }
            this.asset = asset
            // The counts are recomputed from the list sizes of the new asset.
            this.asset.assetPartsCount = this.asset.assetParts.size
            this.asset.assetUsefulLinksCount = this.asset.assetUsefulLinks.size
            this.asset.assetTagCount = this.asset.assetTags.size
            this.asset.assetAttachmentsCount = this.asset.assetAttachments.size
            viewModel.updateAsset(this.asset)
            // When attaching to a tag, the caller gets the new asset through selectionCallback.
            // Otherwise, an asset whose location carries a document tag id above 0 is linked to
            // that tag with an internet-only request.
            if (attachToTag) {
                val assets = ArrayList<Asset>()
                assets.add(asset)
                selectionCallback!!.onSelectionSuccess(assets)

            }

            if (!attachToTag && (asset.assetId!=null) && (asset.location!=null) && (asset.location!!.documentTagID > 0)){
                val assetList = ArrayList<Asset>()
                assetList.add(asset)
                val insertEquipmentToDocTagRequest = Request().apply {
                    setObj(assetList)
                    setAdditionalData(asset.location.documentTagID)
                    requestMode = Request.RequestMode.INTERNET
                }
                val insertEquipmentToTagWork = InsertEquipmentToTagWork(insertEquipmentToDocTagRequest, this)
                DataProvider.getData(insertEquipmentToTagWork)}

            // The fragment dismisses after the save even though the tag-insert work is still
            // running.
            showCenterToast(R.drawable.toast_ic_created, "Equipment Saved", context!!)

            dismissAllowingStateLoss()

        }
    }

    /**
     * Reloads the asset from the local table by id and writes the current time as its timeStamp.
     * If no row exists, the early return leaves this.asset as it was.
     */
    private fun updateTimeStamp() {
        asset = DataProvider.daoSession.assetDao.load(asset.assetId) ?: return
        asset.let {
            it.timeStamp = System.currentTimeMillis()
            DataProvider.daoSession.assetDao.update(asset)
        }
    }

    override fun onEquipmentDetailsClicked() {
        showChildFragment(EquipmentDetailsFragment(), "EquipmentDetailsFragment")
    }

    override fun onEquipmentLocationClicked() {
        showChildFragment(EquipmentLocationFragment(), "EquipmentLocationFragment")
    }

    override fun onEquipmentReportsClicked() {
        // Uses its own transaction, adding MaintenanceFragment to the back stack under the same
        // tag, instead of showChildFragment.
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
            MaintenanceFragment(),
            "Maintenance_InspectionReport"
        )
        transaction.addToBackStack("Maintenance_InspectionReport")
        transaction.commit()
    }

    override fun onEquipmentPartsClicked() {
        showChildFragment(PartsFragment(), "PartsFragment")
    }

    override fun onEquipmentLinkedFilesClicked() {
        showChildFragment(LinkedFilesFragment(), "LinkedFilesFragment")
    }

    override fun onEquipmentUsefulLinksClicked() {
        showChildFragment(UsefulLinksFragment(), "UsefulLinksFragment")
    }

    override fun onEquipmentNotesClicked() {
        // The notes editor opens only once the view model holds an asset, and null notes start as
        // an empty string. The edited text returns through onSuccess(widgetRow, data).
        if (viewModel.asset.value != null) {
            showChildFragment(
                TextAreaWidget.newInstance(
                    viewModel.notesRow,
                    viewModel.asset.value!!.notes ?: "",
                    TextWidgetConfig(ItemState.Add, viewModel.config.value!!.applicationType),
                    networkInterface
                ),
                "NotesFragment"
            )
        }
    }

    override fun onEquipmentTagsClicked() {
        showChildFragment(EquipmentTagFragment(), "EquipmentTagFragment")
    }

    override fun onGenerateQrCodeClicked() {
        if (viewModel.asset.value != null) {
            showChildFragment(QrCodeFragment(), "QRCodeFragment")
        }
    }

    /**
     * this.asset is pointed at the view model's asset and its notes are set at once, so the view
     * model object changes in both branches. In Add state it is only pushed to the view model;
     * otherwise a clone carrying the notes is sent with UpdateEquipmentWork.
     */
    override fun onSuccess(widgetRow: WidgetRow, data: String) {
        asset = viewModel.asset.value!!
        asset.notes = data
        if (configuration.itemState == ItemState.Add) {
            asset = viewModel.asset.value!!
            asset.notes = data
            viewModel.updateAsset(asset)
        }else {
            asset = asset.clone()
            asset.notes = data
            val request = Request()
            request.obj = asset
            val updateEquipmentWork = UpdateEquipmentWork(request, this)
            DataProvider.getData(updateEquipmentWork)
        }
    }

    override fun onCancel(widgetRow: WidgetRow) {
        EquipmentUtils.hideKeyboard(context, view)
    }

    /**
     * Does nothing when detached. The activity is finished only when the parent is an
     * EquipmentManagementFragment opened from search; every other case just dismisses this
     * fragment.
     */
    override fun onBackPressedClick() {
        if (activity != null) {
            if (parentFragment == null || parentFragment is EquipmentManagementFragment) {
                if (parentFragment != null && (parentFragment as EquipmentManagementFragment).isFromSearch) {
                    activity!!.finish()
                } else dismissAllowingStateLoss()
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onNotifyStatus(jobInfo: JobInfo) {
        // Refreshes the photo list when a job of type 20 reports status 2.
        if (jobInfo.jobType == 20 && jobInfo.jobStatus == 2) {
            photosController.invalidateList()
        }
    }

    override fun onNotifyProgress(jobInfo: JobInfo) {
        jobInfo.jobType
    }

    override fun onPhotoVideoDetailsClicked(photoVideo: PhotoVideo) {
        // The selected photo is stored on the shared photos view model before
        // PhotoVideoDetailsFragment opens.
        photosController.viewModel.photoVideo = photoVideo
        showChildFragment(PhotoVideoDetailsFragment(), "PhotoVideoDetailsFragment")
    }

    override fun onBottomSheetDismiss() {
        photosController.viewModel.hideBottomSheet()
    }

    /**
     * Both selection handlers wrap the current asset in a one-item list for the callback and
     * dismiss even when no callback is set.
     */
    override fun onSelectClick() {
        val assets = ArrayList<Asset>()
        assets.add(asset)
        if (selectionCallback != null) {
            selectionCallback!!.onSelectionSuccess(assets, true)
        }
        dismissAllowingStateLoss()
    }

    override fun onUnSelectClick() {
        val assets = ArrayList<Asset>()
        assets.add(asset)
        if (selectionCallback != null) {
            selectionCallback!!.onSelectionRemove(assets)
        }
        dismissAllowingStateLoss()
    }

    override fun onMakeDisplayPictureClick(photoVideo: PhotoVideo) {
        val request = Request()
        // photoVideo.id is required; a photo without a server id throws here.
        request.obj = MakeDisplayPictureWork.Companion.createDisplayPictureJSONBody(asset, photoVideo.id!!)
        val makeDisplayPictureWork = MakeDisplayPictureWork(request, this)
        DataProvider.getData(makeDisplayPictureWork)
    }

    /**
     * Sends one DeletePhotosFromAssetWork per photo unless the asset id is exactly 0. In that case
     * each photo is only removed from the in-memory list and that item is refreshed.
     */
    override fun onPhotoVideoDeleteClick(photoVideoList: ArrayList<PhotoVideo>) {
        for (photoVideo in photoVideoList) {
            if (asset.assetId == null || asset.assetId != 0L) {
                val request = Request()
                request.obj = DeletePhotosFromAssetWork.createBundleObject(
                    asset.pinProjectId, photoVideo.id, activityInteractions.currentUserId
                )
                val deletePhotosFromAssetWork = DeletePhotosFromAssetWork(request, this)
                DataProvider.getData(deletePhotosFromAssetWork)
            } else {
                (photosController.viewModel.photos.value!! as ArrayList<PhotoVideo?>).remove(photoVideo)
                photosController.invalidateList(photoVideo)
            }
        }
    }

    override fun onDirectorySelected(directoryId: Long) {
        // A photo id that is null or 0 means it has not been uploaded, so only a dialog is shown.
        if (photosController.viewModel.photoVideo.id != null && photosController.viewModel.photoVideo.id != 0L) {
            val request = Request()
            request.obj = AddToSkySitePhotosWork.createJsonObject(
                asset.pinProjectId!!, photosController.viewModel.photoVideo.id!!, DataProvider.getPWAccountID_STAGING_FNA(),
                3, directoryId
            )
            val addToSkySitePhotosWork = AddToSkySitePhotosWork(request, this)
            DataProvider.getData(addToSkySitePhotosWork)
        } else {
            showDialogCustom("", "Not uploaded yet", "OK", "", "", null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun getInstance(
            asset: Asset,
            applicationType: ApplicationType,
            itemState: ItemState,
            isFromDocTag: Boolean,
            oldpinproj: Long
        ): EquipmentFragmentFromDeepLinking {
            // The keys must match those read in onCreate. Long and Boolean values are stored with
            // putSerializable, which onCreate reads back with a cast or getBoolean.
            val args = Bundle()
            args.putSerializable("isFromDocumentTag", isFromDocTag)
            args.putSerializable("oldPinProj", oldpinproj)
            args.putSerializable("Asset", asset)
            args.putSerializable("ApplicationType", applicationType)
            args.putSerializable("ItemState", itemState)
            val fragment = EquipmentFragmentFromDeepLinking()
            fragment.arguments = args
            return fragment
        }
    }
}
