/*
 * Shows one pin (a DocumentTag) as a full-screen dialog and lets the user edit its icon,
 * description, notes, photos and videos, linked equipment, reports, linked files and comments.
 * onCreate reads the tag and TagConfig from the arguments into a TagViewModel and an
 * EquipmentListViewModel. onCreateView and onViewCreated bind the layout, set up the photo widget
 * and request fresh tag details. Every DataProvider work started here reports back through
 * onDataFetched or onError, which branch on the work's type and write the result into
 * viewModel.tag; the observer on that LiveData then refreshes the bindings. originalTag holds the
 * last copy returned by a work, and onError puts it back after a failed update. addAttachments,
 * updateLocation and the global WidgetConfiguration.modifyEquipment flag carry an equipment
 * selection through the chain that creates a pin, publishes it and links equipment.
 */
package com.mivavik.documenttagging.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.mivavik.documenttagging.BR
import com.mivavik.documenttagging.R
import com.mivavik.documenttagging.config.TagConfig
import com.mivavik.documenttagging.interfaces.NewTemplateCreationListener
import com.mivavik.documenttagging.model.common.AnnotationJson
import com.mivavik.documenttagging.viewmodel.EquipmentListViewModel
import com.mivavik.documenttagging.viewmodel.TagViewModel
import com.mivavik.documenttagging.works.Reportwork.PinCreateNewTemplateWork
import com.mivavik.documenttagging.works.tagequipmentwork.GetTagEquipmentsPagedWork
import com.mivavik.documenttagging.works.tagequipmentwork.InsertTagEquipmentWork
import com.mivavik.documenttagging.works.taglinkedfiles.AddToSkySitePhotosWorkTag
import com.mivavik.documenttagging.works.tagphotos.DeleteTagPhotoWork
import com.mivavik.documenttagging.works.tagphotos.GetTagPhotoPagedWork
import com.mivavik.documenttagging.works.tagwork.CreateTagWork
import com.mivavik.documenttagging.works.tagwork.GetTagDetailsWork
import com.mivavik.documenttagging.works.tagwork.TagDeleteWork
import com.mivavik.documenttagging.works.tagwork.TagUpdateWork
import com.mivavik.equipmentmanagement.fragments.EquipmentFragment
import com.mivavik.equipmentmanagement.fragments.EquipmentManagementFragment
import com.mivavik.equipmentmanagement.fragments.MaintenanceFragment
import com.mivavik.equipmentmanagement.fragments.QrCodeScannerFragment
import com.mivavik.equipmentmanagement.interfaces.EquipmentSelectionCallback
import com.mivavik.equipmentmanagement.interfaces.QrCodeScannerListener
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentWork
import com.mivavik.photodraw.model.PhotoChangeState
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.photodraw.model.PhotoVideoType
import com.mivavik.skysitebusinessobject.DocumentTagDao
import com.mivavik.skysitebusinessobject.RecentIconDao
import com.mivavik.skysitebusinessobject.TagAttachmentsDao
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.RecentIcon
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitebusinessobject.pdfmodel.Template
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManager
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.dialogUtil.IOSDialog
import com.mivavik.skysitewidgets.interfaces.CreateTagListener
import com.mivavik.skysitewidgets.interfaces.OnDialogButtonClick
import com.mivavik.skysitewidgets.photos.PhotosChangeListener
import com.mivavik.skysitewidgets.photos.PhotosConfig
import com.mivavik.skysitewidgets.photos.PhotosController
import com.mivavik.skysitewidgets.photos.PhotosListener
import com.mivavik.skysitewidgets.textarea.TextAreaWidget
import com.mivavik.skysitewidgets.textarea.TextWidgetConfig
import com.mivavik.skysitewidgets.textarea.TextWidgetListener
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.mivavik.skysitewidgets.widgetrow.WidgetRow
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.File
import java.util.Date

import org.greenrobot.greendao.query.QueryBuilder
import org.json.JSONObject

/**
 * Implements every widget, scanner, template, equipment, dialog and job callback it starts,
 * passing `this` each time, so all asynchronous results arrive back in this one instance.
 */
class TagDetailsFragment : FullScreenDialogFragment(),
    PhotosChangeListener,
    CreateTagListener,
    TextWidgetListener,
    QrCodeScannerListener,
    GetTemplateListCallBack,
    NewTemplateCreationListener,
    DataSourceCallback,
    EquipmentSelectionCallback,
    SimpleDialogFragment.SimpleDialogListener,
        JobStatusListener,
    MaintenanceFragment.MaintenanceFragmentDismissListener, OnDialogButtonClick {

    /**
     * Set in onCreateView from the view model; any use before that throws because it is lateinit.
     */
    private lateinit var binding: ViewDataBinding

    /**
     * Snapshot of the global modifyEquipment flag taken in onCreateView before the flag is forced
     * to true. Only a QR scan that matches the current project puts this value back.
     */
    private var modifyEquipment =
        false

    /**
     * Deserialized from the arguments in onCreate. TagIconListFragment receives it, so icon
     * choices start from the tag as it was passed in, not the refreshed copy.
     */
    lateinit var defaultTag: DocumentTag
    /**
     * The last tag returned by a work (details, update, template). It is the request object for
     * photo deletes, templates, equipment paging and the reports screen, and it is put back into
     * viewModel.tag when a TagUpdateWork fails.
     */
    private lateinit var originalTag: DocumentTag

    lateinit var viewModel: TagViewModel
    lateinit var eqListViewModel : EquipmentListViewModel
    lateinit var photosController: PhotosController

    /**
     * Paged source of the tag's photos and videos. It is built with the tag value that exists when
     * initPhotoWidget runs.
     */
    private lateinit var photosWork: GetTagPhotoPagedWork


    /**
     * Document file name used in the annotation JSON and as extra data when linkEquipment creates
     * the pin.
     */
    var associatedDocumentOriginalFileName: String? = null
    /**
     * onCreate passes this to the view model, so it must be set before the fragment is created.
     * When it is non-null, the right navigation button on a public pin calls onTagSaved instead of
     * offering to delete.
     */
    var associatedEquipmentName: String? = null


    /**
     * Disabled by onSavePin once the icon update is sent, so the same save cannot be sent twice.
     */
    lateinit var saveDeleteBtn: Button
    lateinit var tagIconImageView: ImageView
    private lateinit var networkInterface : NetworkInterface
    private lateinit var activityInteractions: ActivityInteractions
    /**
     * Holds at most one QR-error dialog at a time. It is set only while null and cleared by its
     * dismiss listener in onResultReceived.
     */
    var alertdialog: IOSDialog? = null

    /**
     * Assigned only in onEquipmentClicked, on the branch taken when the tag already has equipment.
     */
    lateinit var equipmentListFragment: EquipmentListFragment
    /**
     * Assigned only in onEquipmentClicked when the tag has no equipment. Both
     * InsertTagEquipmentWork branches dismiss it, so equipment linking assumes this screen was
     * opened first.
     */
    lateinit var equipmentManagementFragment: EquipmentManagementFragment


    /**
     * Runs after onAttach, so activityInteractions is already set when currentUserId is read
     * below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one written by newInstance. A missing argument or one of the
        // wrong type throws here.
        defaultTag = arguments!!.get("com.mivavik.documenttaging.tag") as DocumentTag

        // A tag whose icon id is exactly 0 is stored locally once. The code counts stored tags
        // with TagIconId 0 and inserts this one only when the count is 0. For example, the first
        // open inserts the tag; a later open finds a count of 1 and skips the insert.
        if (defaultTag.tagIcon != null) {
            val id = defaultTag.tagIcon.tagIconId
            if (id != null && id == 0L) {
                val qb: QueryBuilder<DocumentTag> =
                    DataProvider.daoSession.documentTagDao.queryBuilder()
                qb.where(DocumentTagDao.Properties.TagIconId.eq(0L))
                if (qb.buildCount().count() == 0L) {
                    DataProvider.daoSession.documentTagDao.insertOrReplace(defaultTag)
                }
            }
        }

        // The user id is stamped before the clone, so originalTag also carries it.
        defaultTag.pwUserId = activityInteractions.currentUserId
        originalTag = defaultTag.clone()

        val config = arguments!!.get("com.mivavik.documenttaging.config") as TagConfig
        // ViewModelProviders.of(this) scopes the view model to this fragment, and init runs on
        // every onCreate with the argument tag.
        viewModel = ViewModelProviders.of(this).get(TagViewModel::class.java)
        viewModel.init(config, defaultTag)

        // Reads associatedEquipmentName as it is at creation time. A later change to the field is
        // not passed to the view model.
        viewModel.updateAssociateEquipmentName(associatedEquipmentName)

        eqListViewModel = ViewModelProviders.of(this).get(EquipmentListViewModel::class.java)
        // Receives the tag's equipment list as it stands now, which may be null.
        eqListViewModel.init(viewModel.config, viewModel.tag.value?.equipments)

        // Listens for job type 691. onDestroy removes the listener with the same id, and
        // onNotifyStatus filters on it.
        JobManager.registerStatusListener(691, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = viewModel.getViewDataBinding(inflater)
        // Saves the current flag before overriding it. The !! throws if the observable holds null.
        modifyEquipment = WidgetConfiguration.modifyEquipment.get()!!
        WidgetConfiguration.modifyEquipment.set(true)
        // notifyChange forces observers of the flag to update even when the value was already
        // true.
        WidgetConfiguration.modifyEquipment.notifyChange()
        // Must run before onViewCreated, which calls photosController.bindWidget.
        initPhotoWidget()
        return binding.root
    }

    /**
     * Builds the photo controller over a paged work whose request object is the current tag. It
     * starts with an empty list, and the paged work fills it.
     */
    private fun initPhotoWidget() {
        val appType = viewModel.config.applicationType
        val config = PhotosConfig(
            appType
        )
        val request = PagedRequest()
        request.obj = viewModel.tag.value
        photosWork = GetTagPhotoPagedWork(request)
        // This fragment is passed both as the host and as the photo listener. activity!! requires
        // the fragment to be attached.
        photosController = PhotosController(activity!!, this, photosWork, config, this, null, activityInteractions)
        photosController.init(ArrayList<PhotoVideo>())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pin_icon_arrow: ImageView = view.findViewById(R.id.iv_pin_icon_arrow)!!
        tagIconImageView = view.findViewById(R.id.tag_icon_imageView)!!
        val equipmentRow = view.findViewById<RelativeLayout>(R.id.equipmentz)
        val tvAction = equipmentRow!!.findViewById<View>(R.id.tv_action_text) as TextView
        // Kept in a field so onSavePin can disable it.
        saveDeleteBtn = view.findViewById(R.id.save_dlt_btn)!!


        // Every binding variable is set before loadTagDetails and executePendingBindings, so the
        // first layout pass has the view model and listener.
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.tagListener, this)
        binding.setVariable(
            BR.associatedEquipmentName,
            viewModel.associatedEquipmentName
        )
        // Connects the photo widget, built in onCreateView, to this binding.
        photosController.bindWidget(binding)

        // The answer arrives as a GetTagDetailsWork in onDataFetched, or in onError with a message
        // such as "Tag already deleted".
        viewModel.loadTagDetails(this)
        binding.executePendingBindings()

        // Observers are attached after the first binding pass, so the first tag value recolors the
        // icon view that was just found.
        initObservers()

        val llAddPhotoVideo = binding.root.findViewById<LinearLayout>(R.id.llAddPhotoVideo)
        val addPhotoIcon = binding.root.findViewById<ImageView>(R.id.add_photo_icon)

    }

    /**
     * On every new tag value the observer rebinds all views, recounts the rows and tints the icon.
     * An icon whose pwAccountID is 0 gets a red XOR filter; any other icon is multiplied by white,
     * which leaves its colors as they are.
     */
    private fun initObservers() {
        viewModel.tag.observe(this, Observer { t ->
            binding.invalidateAll()
            viewModel.updateCount()
            t?.notifyChange()

            if (t.tagIcon != null && t.tagIcon.pwAccountID == 0L) {
                tagIconImageView.setColorFilter(Color.RED, PorterDuff.Mode.XOR)
            } else {
                tagIconImageView.setColorFilter(
                    Color.parseColor("#ffffff"),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        })
    }

    /**
     * Applies the same tint rule as the observer to a single icon, without waiting for a new tag
     * value.
     */
    fun updatePinIconColor(tagIcon: TagIcon) {
        if (tagIcon.pwAccountID == 0L) {
            tagIconImageView.setColorFilter(Color.RED, PorterDuff.Mode.XOR)
        } else {
            tagIconImageView.setColorFilter(
                Color.parseColor("#ffffff"),
                PorterDuff.Mode.MULTIPLY
            )
        }
    }

    /**
     * Both interfaces are checked before super.onAttach. A host activity missing either one gets a
     * RuntimeException, which guarantees the two lateinit fields are set before onCreate.
     */
    override fun onAttach(context: Context) {
        if (context !is ActivityInteractions) {
            throw RuntimeException("Parent Activity should implement ActivityInteractions")
        }
        activityInteractions = context
        if (context !is NetworkInterface){
            throw RuntimeException("Must implement NetworkInterface")
        }
        networkInterface = context
        super.onAttach(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, ReturnedIntent: Intent?) {
        // Results that come back with no data intent never reach the photo controller.
        if (ReturnedIntent != null) {
            photosController.onActivityResult(requestCode, resultCode, ReturnedIntent)
        }
        super.onActivityResult(requestCode, resultCode, ReturnedIntent)
    }

    /**
     * Button handler for the camera-permission dialog in onRequestPermissionsResult, which passes
     * this fragment as its listener. It opens this app's system settings page.
     */
    override fun onPositiveButtonClick() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + activity?.packageName)
        )
        startActivity(intent)
    }


    /**
     * Handles a scanned QR code. The value must be JSON whose EquipmentID and PINProjectID are
     * strings that parse as Long. For example, {"EquipmentID":"12","PINProjectID":"5"} with
     * current project 5 fetches asset 12; with project 7 it shows the not-found dialog. A missing
     * key or a non-number lands in the catch and shows the invalid-code dialog.
     */
    override fun onResultReceived(value: String, dialog: DialogFragment) {
        try {
            val obj = JSONObject(value)
            val asset = Asset()
            asset.assetId = obj.getString("EquipmentID").toLong()
            asset.pinProjectId = obj.getString("PINProjectID").toLong()
            // Check that the equipment is of this campus or not.
            val currentPinProjectId = activityInteractions.pinProjectId
            // A project id that does not match keeps the scanner open and only shows an error
            // dialog.
            if (asset.pinProjectId == null || currentPinProjectId != asset.pinProjectId) {
                activity!!.runOnUiThread(object : Runnable {
                    override fun run() {
                        // The null check stops repeated scans from stacking several dialogs.
                        if (alertdialog == null) {
                            alertdialog =
                                if (activityInteractions.projectCustomTerm.equals("collection", ignoreCase = true)) {
                                    showDialogCustom(
                                        "",
                                        "No equipment with this QR code found in this campus",
                                        "OK", "",
                                        "", null
                                    )
                                } else {
                                    showDialogCustom(
                                        "",
                                        "No equipment with this QR code found in this ${activityInteractions.projectCustomTerm}",
                                        "OK", "",
                                        "", null
                                    )
                                }
                        }
                    }
                })
            } else {
                // Dismiss QR Code Scanner.
                dialog.dismissAllowingStateLoss()
                // Only a successful scan puts back the flag saved in onCreateView.
                WidgetConfiguration.modifyEquipment.set(modifyEquipment)
                WidgetConfiguration.modifyEquipment.notifyChange()
                // Load the equipment details after a short delay, on the main thread (the scanner reports from its own).
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ getAssetDetails(asset) }, 100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity!!.runOnUiThread(object : Runnable {
                override fun run() {
                    if (alertdialog == null) {
                        alertdialog = showDialogCustom(
                            "",
                            "Please scan a valid qr code",
                            "OK",
                            "",
                            "",
                            null
                        )
                    }
                }
            })
        }

        // Posted after the dialog-creating runnable, so it sees the new dialog. The listener
        // clears alertdialog on dismiss so the next error can appear. On the success path
        // alertdialog is usually null, and nothing happens.
        activity!!.runOnUiThread {
            alertdialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    alertdialog = null
                }
            })
        }


    }

    /**
     * The result comes back as GetEquipmentWork in onDataFetched, which opens the equipment
     * details.
     */
    fun getAssetDetails(asset: Asset) {
        val request = Request()
        request.obj = asset
        val getEquipmentWork = GetEquipmentWork(request, this)
        DataProvider.getData(getEquipmentWork)
    }

    override fun onDataFetched(work: AbstractWork) {
        // Called with 0 for every result before the branch on work type; start points call it with
        // 1.
        activityInteractions.showProgress(0)
        when (work) {
            is CreateTagWork -> {
                viewModel.tag.value!!.isPublic = true
                viewModel.updateTag(TagUpdateWork.UpdateType.PUBLIC ,this)
                val icon = RecentIcon()
                icon.recentTagIconId = System.nanoTime()
                icon.tagIconId = viewModel.tag.value!!.tagIconId
                icon.pinProjectId = activityInteractions.pinProjectId
                icon.pwUserId = activityInteractions.currentUserId

                // Keeps one recent-icon row per project, user and icon. Older rows for the same
                // triple are deleted, then a row with a fresh nanoTime id is inserted. Choosing
                // icon 42 twice therefore leaves one row holding the newer id.
                val qb: QueryBuilder<RecentIcon> =
                    DataProvider.daoSession.recentIconDao.queryBuilder()
                qb.where(
                    RecentIconDao.Properties.PinProjectId.eq(icon.pinProjectId),
                    RecentIconDao.Properties.PwUserId.eq(icon.pwUserId),
                    RecentIconDao.Properties.TagIconId.eq(icon.tagIconId)
                )
                qb.buildDelete().executeDeleteWithoutDetachingEntities()

                DataProvider.daoSession.recentIconDao.insertOrReplaceInTx(icon)
                showCenterToast(
                    R.drawable.toast_ic_created,
                    "Pin Added",
                    context!!
                )
            }
            is GetTagDetailsWork -> {
                // Fresh details replace both the snapshot and the live value, which triggers the
                // observer.
                originalTag = work.request.resultData as DocumentTag
                viewModel.tag.value = originalTag
                binding.executePendingBindings()
            }
            is GetEquipmentWork -> {
                // Opens the scanned equipment in read-only Detail state as a child dialog.
                val ft = childFragmentManager.beginTransaction()
                val equipment = work.request.resultData as Asset
                EquipmentFragment.getInstance(
                    equipment,
                    viewModel.config.applicationType,
                    WidgetConfiguration.ItemState.Detail,
                    false
                ).show(ft, "EquipmentDetails")
            }
            is TagUpdateWork -> {
                val updateType = work.updateType
                // For a PUBLIC update, the equipment location is updated first when updateLocation
                // was chosen. Only positive asset ids are sent: addAttachments with ids 0, 15 and
                // 22 sends [15, 22]. Nothing is sent when no id is positive. The tag's tagId goes
                // as the second argument.
                if (updateType === TagUpdateWork.UpdateType.PUBLIC) {
                    if (updateLocation) {
                        val eqIds = ArrayList<Long>()
                        for (asset in addAttachments) {
                            if (asset.assetId > 0L) {
                                eqIds.add(asset.assetId)
                            }
                        }
                        if (eqIds.size > 0) {
                            val tagIconId = viewModel.tag.value!!.tagId
                            activityInteractions.updateEquipmentsLocation(eqIds, tagIconId)
                        }
                    }
                    dismiss()
                }
                // Runs for every update type, including PUBLIC after dismiss was called.
                originalTag = work.request.resultData as DocumentTag
                viewModel.tag.value = originalTag
            }
            is TagDeleteWork -> {
                // The delete request carries a Boolean flag. Only when it is false does the screen
                // tell the activity, show the toast and close; when it is true this branch does
                // nothing.
                val isPinPublished = work.request.additionalData as Boolean
                if (!isPinPublished) {
                    activityInteractions.deleteTag(viewModel.tag.value!!)
                    showCenterToast(
                        R.drawable.toast_ic_delete,
                        "Pin deleted",
                        context!!
                    )
                    dismiss()
                }
            }
            is DeleteTagPhotoWork -> {
                val attachment = work.request.resultData as TagAttachments
                // Anything whose objectType is null or not the PHOTO code is reported as a video.
                if (attachment.objectType == null || attachment.objectType != TagAttachments.ObjectType.PHOTO.code) {
                    showCenterToast(
                        R.drawable.toast_ic_delete,
                        "Video deleted",
                        context!!
                    )
                } else {
                    showCenterToast(
                        R.drawable.toast_ic_delete,
                        "Photo deleted",
                        context!!
                    )
                }
                // The list is reloaded from its source and the adapter redrawn, so the deleted
                // item disappears.
                photosController.invalidateList()
                photosController.adapter.notifyDataSetChanged()
            }
            is AddToSkySitePhotosWorkTag -> {

                // Stores the returned result string under the "DOCUMENT_TAG" type, then reloads
                // the photo list.
                activityInteractions.insertIntoPhotoDB(work.resultString, "DOCUMENT_TAG")
                photosController.invalidateList()
                activityInteractions.showProgress(0)
            }
            is InsertTagEquipmentWork -> {
                // Null assets are dropped. equipmentCount is set to the number of assets in this
                // result. An empty or null equipment list is replaced by the result; otherwise the
                // result is appended.
                val list = work.request.resultData as List<Asset?>
                val filteredList = list.filterNotNull()
                viewModel.tag.value!!.equipmentCount = filteredList.size
                if (viewModel.tag.value?.equipments == null ||
                    viewModel.tag.value?.equipments?.isEmpty() == true
                ) {
                    viewModel.tag.value?.equipments = filteredList as ArrayList<Asset>

                } else {
                    viewModel.tag.value?.equipments?.addAll(filteredList as ArrayList<Asset>)
                }
                viewModel.updateCount()

                // Rebinds the view model explicitly so the equipment row shows the new count, then
                // closes the selection screen opened by onEquipmentClicked.
                binding.setVariable(BR.viewModel, viewModel)
                binding.executePendingBindings()
                equipmentManagementFragment.dismiss()
            }
            is PinCreateNewTemplateWork -> {
                // The template work returns the updated tag, which becomes both the snapshot and
                // the live value.
                originalTag = work.request.resultData as DocumentTag
                viewModel.tag.value = originalTag
                activityInteractions.showProgress(0)
            }
        }
    }

    /**
     * Calls showProgress(0) for every failure, matching onDataFetched, then handles each work type
     * on its own.
     */
    override fun onError(work: AbstractWork, message: String) {
        activityInteractions.showProgress(0)
        when (work) {
            is CreateTagWork -> {
                Log.e("TAG",message)
            }
            is TagUpdateWork -> {
                // onSuccess writes description or notes into the live tag before sending the
                // update. A failure puts originalTag back, so the UI drops the edit that did not
                // save.
                viewModel.tag.value = originalTag
            }
            is GetTagDetailsWork -> {
                // Only this exact message text opens the non-cancelable dialog. Its event id 20
                // sends the positive click to onDialogPositiveClick, which deletes the tag.
                if (message == "Tag already deleted") {
                    val simpleDialogFragment = SimpleDialogFragment.getInstance(
                        this@TagDetailsFragment,
                        "",
                        "This pin is no longer available.",
                        "Ok",
                        "",
                        20
                    )
                    simpleDialogFragment.isCancelable = false
                    simpleDialogFragment.show(
                        childFragmentManager,
                        "tag_deleted_dialog_fragment"
                    )
                } else {
                    // Other detail failures show a generic toast, and only when there is a context
                    // and a non-empty message.
                    if (context != null && message.isNotEmpty()) {
                        Toast.makeText(
                            context,
                            "Something went wrong, please try again...",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    Log.i("TAG Details", message)
                }
            }
            is TagDeleteWork -> {
                if (context != null && message.isNotEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
            is InsertTagEquipmentWork -> {
                // The selection screen is closed whether linking succeeds or fails.
                equipmentManagementFragment.dismiss()
            }
            is PinCreateNewTemplateWork -> {
                activityInteractions.showProgress(0)
            }
        }
    }

    /**
     * Three outcomes: an unpublished pin is saved; a public pin with an associated equipment name
     * is handed to onTagSaved; any other public pin gets the delete confirmation.
     */
    override fun onNavigationBarRightButtonClicked() {
        if (!viewModel.tag.value!!.isPublic) {
            onSavePin()
        } else {
            if (associatedEquipmentName != null) {
                activityInteractions.onTagSaved(viewModel.tag.value)
            } else {
                onDeletePin()

            }
        }
    }

    /**
     * Checks the network, then requires an icon id above 0. It then sends the TAG_ICON update,
     * disables the button and passes the equipment list to mergeSelectionsEquipments. That call
     * reaches linkEquipment, which creates an unpublished pin through CreateTagWork.
     */
    fun onSavePin(){
        if(!networkInterface.isNetworkAvailable()){
            Toast.makeText(context, "No internet connection available.", Toast.LENGTH_SHORT).show()
        } else {
            if (viewModel.tag.value!!.tagIconId == null || viewModel.tag.value!!.tagIconId <= 0) {
                Toast.makeText(context, "Please select an icon", Toast.LENGTH_SHORT).show()
            }
            else {
                viewModel.updateTag(TagUpdateWork.UpdateType.TAG_ICON, this)
                saveDeleteBtn.isEnabled = false
                WidgetUtils.postToAnalytics("Pin", "Create")
                // True when the tag has no equipment list, in which case an empty list is merged.
                val equipmentExist = viewModel.tag.value?.equipments == null
                // Wrapping the list in a new ArrayList copies it, so merging does not touch the
                // tag's own list.
                val equipments = if (equipmentExist) ArrayList<Asset>() else ArrayList(viewModel.tag.value?.equipments ?: throw NullPointerException())
                mergeSelectionsEquipments(equipments)
            }
        }
    }

    /**
     * Event id 10 sends the positive click to onDialogPositiveClick, which deletes the tag.
     */
    fun onDeletePin(){
        val simpleDialogFragment = SimpleDialogFragment.getInstance(
            this@TagDetailsFragment,
            "",
            "Are you sure you want to delete this pin?",
            "Delete",
            "Cancel",
            10
        )
        simpleDialogFragment.isCancelable = false
        simpleDialogFragment.show(
            childFragmentManager,
            "delete_dialog_fragment"
        )
    }

    override fun onTagIconClicked() {
        // Only a pin that is not public yet can change its icon.
        if (!viewModel.tag.value!!.isPublic) {
            TagIconListFragment.newInstance(defaultTag)
                .showFragment(childFragmentManager, TagIconListFragment::class.java.simpleName)
        }
    }

    /**
     * The text comes back through onSuccess with descriptionRow, which matches the widget row
     * passed here.
     */
    override fun onDescriptionClicked() {
        val dialog = TextAreaWidget.newInstance(
            viewModel.descriptionRow,
            viewModel.tag.value!!.description,
            TextWidgetConfig(
                WidgetConfiguration.ItemState.Add,
                viewModel.config.applicationType
            )
        )
        dialog.showFragment(childFragmentManager, "desc")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 with camera access granted opens the QR scanner scoped to the current
        // project. Its result comes back through onResultReceived.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val ft = childFragmentManager.beginTransaction()
            val qrCodeScannerFragment = QrCodeScannerFragment()
            val bundle = Bundle()
            bundle.putLong("pinProjectId", activityInteractions.pinProjectId)
            qrCodeScannerFragment.arguments = bundle
            qrCodeScannerFragment.show(ft, "QrCodeScannerFragment")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!activity!!.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showDialogCustom(
                    "",
                    "You don't have any access to camera.You can allow it from the permission settings.",
                    "Go to settings",
                    "Cancel",
                    "",
                    this
                )
            }
        }
    }

    override fun onSuccess(widgetRow: WidgetRow, data: String) {
        // The row instance decides which field changes. The value is written into the live tag
        // before the update is sent, and onError reverts it if the update fails.
        if (widgetRow == viewModel.descriptionRow) {
            WidgetUtils.postToAnalytics("Pin", "Description")

            viewModel.tag.value?.description = data
            viewModel.updateTag(
                TagUpdateWork.UpdateType.DESCRIPTION,
                this
            )
        } else if (widgetRow == viewModel.notesRow) {
            WidgetUtils.postToAnalytics("Pin", "Notes")

            viewModel.tag.value?.notes = data
            viewModel.updateTag(
                TagUpdateWork.UpdateType.NOTE,
                this
            )
        }
    }

    override fun onPhotosChanged(photos: ArrayList<PhotoVideo>) {
        preparePhotoVideoForUpload(photos)
    }

    /**
     * A single item with no server id shows "Not uploaded yet" and stops. Otherwise one delete
     * work is sent per item that has an id, and the rest are counted. For example, three items
     * with one missing id send two deletes and report "1 files are not uploaded yet". Each delete
     * that succeeds shows its own toast.
     */
    override fun onPhotoVideoDeleteClick(photoVideoList: ArrayList<PhotoVideo>) {
        if (photoVideoList.size == 1 && photoVideoList[0].id == null) {
            showDialogCustom(
                "",
                "Not uploaded yet",
                "OK",
                "",
                "",
                null
            )

            return
        }
        var failCounter = 0
        for (photoVideo in photoVideoList) {
            if (photoVideo.id != null) {
                val request = Request()
                request.obj = originalTag
                request.additionalData = photoVideo.id
                request.additionalDataMore = photoVideo.attachmentClientId
                request.requestMode = Request.RequestMode.INTERNET
                val work = DeleteTagPhotoWork(request, this)
                DataProvider.getData(work)
            } else {
                failCounter ++
            }
        }
        if (failCounter > 0) {
            showDialogCustom(
                "", "${failCounter} files are not uploaded yet from your selected list",
                "OK",
                "",
                "",
                null
            )
        }
    }

    /**
     * Stores each changed photo or video as a TagAttachments row for later sync. Nothing happens
     * when the list is empty after the controller filters it. Rows are looked up by project, user
     * and attachment client id; greenDAO's unique() throws when more than one row matches.
     */
    fun preparePhotoVideoForUpload(photos: ArrayList<PhotoVideo>) {
        photosController.filterPhotoList(photos)
        if (photos.size == 0) return

        WidgetUtils.postToAnalytics("Pin", "AddPhotoVideo")

        photos.forEach { photoVideo ->
            val qb: QueryBuilder<TagAttachments> =
                DataProvider.daoSession.tagAttachmentsDao.queryBuilder()
            qb.where(
                TagAttachmentsDao.Properties.PinProjectId.eq(activityInteractions.pinProjectId),
                TagAttachmentsDao.Properties.PwUserId.eq(activityInteractions.currentUserId),
                TagAttachmentsDao.Properties.TagAttachmentClientId.eq(photoVideo.attachmentClientId)
            )


            var attachment = qb.build().unique()
            if (attachment == null) {
                // New rows get a fresh nanoTime client id rather than the photo's
                // attachmentClientId.
                attachment = TagAttachments()
                attachment.tagAttachmentClientId = System.nanoTime()
                val pwUserId = activityInteractions.currentUserId
                attachment.attachmentType = photoVideo.type!!.code
                val origFile = File(photoVideo.photoPath)
                val thumbFile = File(photoVideo.thumbnailPath)

                // For items that already have a positive image id, originalFileName and photoName
                // are swapped before the name is derived.
                if (photoVideo.skysiteImageID != null && photoVideo.skysiteImageID!! > 0L) {
                    var temp = photoVideo.originalFileName
                    photoVideo.originalFileName = photoVideo.photoName
                    photoVideo.photoName = temp
                }
                // Cuts the name at its last dot, so "site.photo.jpg" becomes "site.photo". The
                // extension is taken from the file on disk: ".jpg" here, or "." alone if the file
                // name has no dot.
                if (photoVideo.originalFileName!!.contains('.')) {
                    val name = photoVideo.originalFileName!!
                        .substring(0, photoVideo.originalFileName!!.lastIndexOf("."))
                    attachment.originalFileName = name
                }
                else {
                    attachment.originalFileName = photoVideo.originalFileName
                }

                attachment.originalExtension = "." + origFile.extension
               attachment.fileSize = origFile.length()
                var pathName = ""
                var thumbName = ""
                // Files picked locally (no positive image id) are copied into
                // <base>/<projectId>/documenttag/<tagId>/photos, with thumbnails in the sibling
                // thumb folder. An existing target is overwritten; otherwise its parent folders
                // are created first. After copying, the source files are deleted.
                if ((photoVideo.skysiteImageID ?: 0L) <= 0L) {
                    pathName =  StringBuilder().append(activityInteractions.getBaseFile().toString()).append(
                        File.separator
                    ).append(originalTag.pinProjectId).append(File.separator).append("documenttag").append(
                        File.separator
                    ).append(originalTag.tagId).append(File.separator).append("photos").append(File.separator).append(
                        attachment.originalFileName
                    ).append(attachment.originalExtension).toString()

                    thumbName = StringBuilder()
                        .append(activityInteractions.getBaseFile().toString())
                        .append(File.separator)
                        .append(originalTag.pinProjectId)
                        .append(File.separator)
                        .append("documenttag")
                        .append(File.separator)
                        .append(originalTag.tagId)
                        .append(File.separator)
                        .append("thumb")
                        .append(File.separator)
                        .append(attachment.originalFileName)
                        .append(attachment.originalExtension).toString()

                    val newFile = File(pathName)
                    if (newFile.exists()) {
                        origFile.copyTo(File(pathName), true)
                    } else {
                        // Takes the parent folder from the last "/" of the path.
                        val createFile = pathName.substring(0, pathName.lastIndexOf("/"))
                        val file = File(createFile)
                        file.mkdirs()
                        origFile.copyTo(File(pathName), false)
                    }

                    // Videos get no thumbnail copy, though thumbName is still stored as the
                    // thumbnail path.
                    if (photoVideo.type != PhotoVideoType.VIDEO) {
                        val newFile = File(thumbName)
                        if (newFile.exists()) {
                            thumbFile.copyTo(File(thumbName), true)
                        } else {
                            val createFile = thumbName.substring(0, thumbName.lastIndexOf("/"))
                            val file = File(createFile)
                            file.mkdirs()
                            thumbFile.copyTo(File(thumbName), false)
                        }
                    }

                    if (origFile.exists()) {
                        origFile.delete()
                    }
                    if (thumbFile.exists()) {
                        thumbFile.delete()
                    }
                }
                else if (ActivityInteractionManager.activityInteractions.isImageExistsInAlbum(photoVideo.skysiteImageID ?: 0L)) {
                    pathName = photoVideo.photoPath.toString()
                    thumbName = photoVideo.thumbnailPath.toString()
                }
                attachment.filePath = pathName
                attachment.thumbnailPath = thumbName
                attachment.pwUserId = pwUserId
                attachment.createBy = pwUserId
                attachment.documentName = photoVideo.photoName
                attachment.documentTagId = originalTag.tagId
                attachment.pinProjectId = originalTag.pinProjectId
                // objectId is the image id when it is positive and 0 in every other case.
                if (photoVideo.skysiteImageID != null) {
                    if (photoVideo.skysiteImageID!! > 0L) {
                        attachment.objectId = photoVideo.skysiteImageID
                    }
                    else {
                        attachment.objectId =  0L
                    }
                }
                else {
                    attachment.objectId =  0L
                }
                attachment.createDate =
                    Date()
                // Only PHOTO maps to the photo code; every other type is stored as a video.
                if (photoVideo.type == PhotoVideoType.PHOTO) {
                    attachment.objectType = TagAttachments.ObjectType.PHOTO.code
                } else {
                    attachment.objectType = TagAttachments.ObjectType.VIDEO.code
                }
                // Overrides the type code set above: 3 is kept, and any other value, including
                // null, becomes 1.
                if (photoVideo.attachmentType == null || photoVideo.attachmentType != 3) {
                    attachment.attachmentType = 1
                } else {
                    attachment.attachmentType = 3
                }
            }

            // Items without a change state count as ADDED. Existing rows are also reset to
            // isSynced 0 with the new operation state.
            val changeState = if (photoVideo.changeState == null) {
                PhotoChangeState.ADDED
            } else {
                photoVideo.changeState
            }
            attachment.operationState = changeState!!.code
            attachment.isSynced = 0
            DataProvider.daoSession.tagAttachmentsDao.insertOrReplace(attachment)
        }

        // The list is reloaded once, after every row has been written.
        photosController.invalidateList()
    }

    override fun onPhotoVideoDetailsClicked(photoVideo: PhotoVideo) {
        // The selected item is placed in the controller's view model before the details fragment
        // opens, so that fragment can read it there.
        photosController.viewModel.photoVideo = photoVideo
        showChildFragment(PhotoVideoDetailsFragment(), "PhotoVideoDetailsFragment")
    }

    override fun onPhotoVideoLongClicked(
        photoVideo: PhotoVideo,
        listener: PhotosListener
    ) {
        // The three bottom-sheet variables are bound and executePendingBindings is called before
        // the sheet is found and expanded, so it opens with this item's data.
        binding.setVariable(
            com.mivavik.skysitewidgets.BR.photoVideoBottomSheet,
            photoVideo
        )
        binding.setVariable(com.mivavik.skysitewidgets.BR.listenerBottomSheet, listener)
        binding.setVariable(
            com.mivavik.skysitewidgets.BR.viewModelBottomSheet,
            photosController.viewModel
        )
        binding.executePendingBindings()
        val mBottomSheetBehavior = BottomSheetBehavior.from(
            binding.root.findViewById<View>(R.id.bottom_sheet_photo_video)
        )
        photosController.viewModel.setBottomSheetBehavior(mBottomSheetBehavior)
        photosController.viewModel.mBottomSheetBehavior.setBottomSheetCallback(photosController.getBottomSheetDragCallback())
        photosController.viewModel.expandBottomSheet()
    }

    override fun onDirectorySelected(directoryId: Long) {
        // Only items with a non-zero server id can be added. The JSON is built from the
        // DataProvider constants, the item id, 3 and the chosen directory. The result arrives as
        // AddToSkySitePhotosWorkTag.
        if ((photosController.viewModel.photoVideo.id != null)
            && (photosController.viewModel.photoVideo.id!! != 0L)
        ) {
            val request = Request()
            request.obj = AddToSkySitePhotosWorkTag.createJsonObject(
                DataProvider.PIN_PROJECT_ID_STAGING,
                photosController.viewModel.photoVideo.id!!,
                DataProvider.PWAccountID_STAGING_FNA, 3,
                directoryId
            )
            val work = AddToSkySitePhotosWorkTag(request, this)
            DataProvider.getData(work)
            activityInteractions.showProgress(1)
        } else {
            showDialogCustom(
                "",
                "Not uploaded yet",
                "OK",
                "",
                "",
                null
            )

        }
    }

    override fun onMakeDisplayPictureClick(photoVideo: PhotoVideo) {

    }

    override fun onNegativeButtonClick() {

    }

    override fun onNotifyStatus(jobInfo: JobInfo) {
        // Reloads the photo list only for job type 691 with status 2.
        if (jobInfo.jobType == 691 && jobInfo.jobStatus == 2) {
            photosController.invalidateList()
        }
    }

    override fun onMaintenanceFragmentDismissed(c: Any?) {
        // A null result leaves the count unchanged. Any non-null value must be an Int, or the cast
        // throws.
        if (c!=null) {
            viewModel.tag.value?.reportsCount = c as Int
            viewModel.updateCount()
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        }
    }

    /**
     * Called back by activityInteractions.getTemplateList from openPinForm. t must be a Template.
     * The date and secondCall values are passed unchanged into the template work.
     */
    override fun getTemplateList(t: Any?, secondCall: Int, date: String) {
        if (networkInterface.isNetworkAvailable()) {
            activityInteractions.showProgress(1)
            WidgetUtils.postToAnalytics("Pin", "LinkTemplate")
            val template = t as Template

            val request = Request()
            request.obj = originalTag
            request.additionalData = template
            val work = PinCreateNewTemplateWork(request, date, secondCall, this)
            DataProvider.getData(work)
        } else {
            val alertDialog = activity!!.resources.getString(R.string.no_internet)
            showCustomToast(alertDialog)
        }
    }

    /**
     * Removes duplicates by equality and keeps first-seen order, so [A, B, A] becomes [A, B]. A
     * public pin goes through the merge flow, which may ask about the location. Any other pin
     * links straight away with no location update.
     */
    override fun onSelectionSuccess(selectedAssets: ArrayList<Asset>) {
        if (selectedAssets.isNotEmpty()) {

            val noDupAssets = ArrayList<Asset>()

            for (asset in selectedAssets) {
                if (asset != null) {
                    if (!noDupAssets.contains(asset))
                        noDupAssets.add(asset)
                }
            }
            if (viewModel.tag.value?.isPublic == true) {
                mergeSelectionsEquipments(noDupAssets)
            } else {
                WidgetUtils.postToAnalytics("Pin", "LinkEquipment")
                addAttachments = noDupAssets
                apiRequestToLinkEquipment(false)
            }
        }
    }

    override fun onSelectionSuccess(selectedAssets: ArrayList<Asset>, isRemoved: Boolean) {

    }

    override fun onSelectionRemove(selectedAssets: ArrayList<Asset>) {

    }

    /**
     * Event ids come from the dialogs shown here. 10 is the delete confirmation and 20 is the
     * deleted-pin notice; both delete the tag when online. 15 is the location question, and Yes
     * links with a location update.
     */
    override fun onDialogPositiveClick(event_from: Int) {
        when (event_from) {
            10, 20 ->{
                if (networkInterface.isNetworkAvailable()) {
                    WidgetUtils.postToAnalytics("Pin", "Delete")
                    viewModel.deleteTag(this)
                } else{
                    Toast.makeText(context, "No internet connection available.", Toast.LENGTH_SHORT).show()
                }
            }
            15 -> {
                WidgetUtils.postToAnalytics("Pin", "LinkEquipment")
                linkEquipment(true)
            }
        }
    }

    override fun onDialogNegativeClick(event_from: Int) {
        when (event_from) {
            // Answering No to the location question still links the equipment, without a location
            // update.
            15 -> {
                WidgetUtils.postToAnalytics("Pin", "LinkEquipment")
                linkEquipment(false)
            }
        }
    }

    /**
     * Assets waiting to be linked. It is replaced by each selection and cleared by
     * onEquipmentClicked. The PUBLIC update result reads it to collect asset ids.
     */
    private var addAttachments = ArrayList<Asset>()
    /**
     * Location choice for a pin not yet created. It is saved here because the location update runs
     * only after CreateTagWork and the PUBLIC update complete.
     */
    private var updateLocation = false

    /**
     * For a public pin the equipment is linked directly. Otherwise the pin is created first:
     * CreateTagWork carries the revision id, the document name and annotation JSON holding title,
     * "tag", [x, y], file name and icon id. onTagSaved runs right away, without waiting for the
     * server.
     */
    private fun linkEquipment(locationImageUpload: Boolean){
        activityInteractions.showProgress(1)
        if (viewModel.tag.value?.isPublic==true) {
            apiRequestToLinkEquipment(locationImageUpload)
        } else {
            updateLocation = locationImageUpload
            val request = Request()
            request.setPwUserID(activityInteractions.currentUserId)
            request.obj = viewModel.tag.value
            request.setPwUserID(activityInteractions.currentUserId)
            request.additionalData = activityInteractions.currentDocumentRevisionId

            /**
             * Annotation Json for Pin
             */
            request.additionalDataMore = AnnotationJson(
                viewModel.tag.value!!.iconTitle!!,
                "tag",
                listOf<Double>(viewModel.tag.value!!.locationX.toDouble(), viewModel.tag.value!!.locationY.toDouble()),
                "$associatedDocumentOriginalFileName",
                "${viewModel.tag.value!!.tagIconId}"
            ).toString()

            request.setExtraData(associatedDocumentOriginalFileName)
            request.requestMode = Request.RequestMode.INTERNET
            val work = CreateTagWork(request, this)
            DataProvider.getData(work)
            activityInteractions.onTagSaved(viewModel.tag.value)
        }
    }

    /**
     * Sends addAttachments with the tag and the location flag. The answer arrives as
     * InsertTagEquipmentWork.
     */
    private fun apiRequestToLinkEquipment(locationImageUpload:Boolean) {
        val request = Request()
        request.obj = addAttachments
        request.additionalData = viewModel.tag.value!!
        request.additionalDataMore = locationImageUpload
        request.requestMode = Request.RequestMode.INTERNET
        val work = InsertTagEquipmentWork(request, this)
        DataProvider.getData(work)
    }

    /**
     * Decides whether and how to link. A null or empty list calls linkEquipment(false) directly.
     * An asset counts as having a location if its own documentTagID, or its location's, is
     * non-zero. If equipment is disabled, the list is emptied and the request still goes out. If
     * modifyEquipment is false, the request goes out with no location update. If an asset has a
     * location and no request is pending yet, dialog 15 asks first. Otherwise the request goes out
     * with a location update.
     */
    fun mergeSelectionsEquipments(selectedAssets : ArrayList<Asset>?) {
        if (!selectedAssets.isNullOrEmpty()) {

            var isLocationImageExists = false
            val noDupAssets = ArrayList<Asset>()

            for (asset in selectedAssets) {
                if (asset != null) {
                    if (!noDupAssets.contains(asset))
                        noDupAssets.add(asset)
                }
            }
            addAttachments = noDupAssets
            for (asset in addAttachments) {
                if ((asset.documentTagID != null && asset.documentTagID != 0L) ||
                    asset.location != null && asset.location.documentTagID != null
                    && asset.location.documentTagID != 0L) {
                    isLocationImageExists = true
                    break
                }
            }
            // Runs before the equipment flags below are read.
            activityInteractions.getEquipmentPermissionFromHome()
            var makeRequest = false
            var locationUpdate = false
            if (!WidgetConfiguration.isEnabledEquipment.get()!!) {
                addAttachments = ArrayList()
                makeRequest = true
            }

            val showPop = WidgetConfiguration.modifyEquipment.get()!!
            if (!showPop) {
                makeRequest = true
            } else {
                // For example, with equipment enabled and modify on, an asset with documentTagID 9
                // opens the dialog. An asset with documentTagID 0 and no location links at once
                // with a location update. With equipment disabled and modify on, an empty list is
                // linked with a location update.
                if (isLocationImageExists && !makeRequest) {
                    val simpleDialogFragment = SimpleDialogFragment.getInstance(
                        this@TagDetailsFragment,
                        "",
                        "This equipment already has a location file attached. Do you want to update it?",
                        "Yes",
                        "No",
                        15
                    )
                    simpleDialogFragment.isCancelable = false
                    simpleDialogFragment.show(
                        childFragmentManager,
                        "equipment_dialog_fragment"
                    )

                }else {
                    locationUpdate = true
                    makeRequest = true
                }
            }
            if (makeRequest) {
                WidgetUtils.postToAnalytics("Pin", "LinkEquipment")
                linkEquipment(locationUpdate)
            }

            // The flag ends up true whichever branch ran, including when the dialog is still open.
            WidgetConfiguration.modifyEquipment.set(true)
            WidgetConfiguration.modifyEquipment.notifyChange()

        } else {

            WidgetUtils.postToAnalytics("Pin", "LinkEquipment")
            linkEquipment(false)
        }
    }

    override fun onReportsClicked() {
            openPinForm()
    }

    /**
     * With existing reports, the template list opens for originalTag. With none and a network, the
     * activity is asked for templates and answers through getTemplateList. Offline, nothing
     * happens. A null reportsCount throws.
     */
    private fun openPinForm() {
        if (originalTag.reportsCount!! > 0) {
            val pinTemplateFragment = PinTemplateFragment()
            pinTemplateFragment.setTemplateCreationListener(this)
            pinTemplateFragment.documentTag = originalTag
            pinTemplateFragment.arguments = Bundle().apply { putSerializable("com.mivavik.documenttaging.tag", originalTag) }
            pinTemplateFragment.showFragment(
                childFragmentManager,
                PinTemplateFragment::class.java.simpleName
            )
        } else {
            if (networkInterface.isNetworkAvailable()) {
                activityInteractions.getTemplateList(
                    this@TagDetailsFragment,
                    ArrayList()
                )
            }
        }
    }

    /**
     * Putting the snapshot back into the LiveData triggers the observer, which rebinds the counts.
     */
    override fun onTemplateCreationSuccess() {
        viewModel.tag.value = originalTag

    }

    override fun onTemplateDeletionSuccess() {
        viewModel.tag.value = originalTag

    }

    override fun onTemplateFragdismiss() {

    }

    override fun onLinkedFilesClicked() {
        // Forces the flag on before the linked-files screen opens.
        WidgetConfiguration.modifyEquipment.set(true)
        WidgetConfiguration.modifyEquipment.notifyChange()
        showChildFragment(LinkedFilesFragment(), "LinkedFilesFragment")
    }

    override fun onNotesClicked() {
        val dialog = TextAreaWidget.newInstance(
            viewModel.notesRow,
            viewModel.tag.value!!.notes,
            TextWidgetConfig(
                WidgetConfiguration.ItemState.Add,
                viewModel.config.applicationType
            )
        )
        dialog.showFragment(childFragmentManager, "note")
    }

    override fun onCommentsClicked() {
        val tagCommentsFragment = TagCommentsFragment()
        tagCommentsFragment.showFragment(
            childFragmentManager,
            TagCommentsFragment::class.java.simpleName
        )
    }

    override fun onCancel(widgetRow: WidgetRow) {

    }

    override fun onBackClick() {

    }


    /**
     * Starts a paged load of the tag's equipment and clears pending attachments. When the row
     * count is 0, the selection screen opens with an empty selection; otherwise the existing list
     * is shown.
     */
    override fun onEquipmentClicked(){

          val pageRequest = PagedRequest()
          pageRequest.obj = originalTag
          val work = GetTagEquipmentsPagedWork(pageRequest)
          addAttachments = ArrayList()
          PagedDataProvider.getData(work)

        if (viewModel.equipmentsRow.count == 0) {
            equipmentManagementFragment = EquipmentManagementFragment
                .newInstance(
                    viewModel.tag.value!!.pinProjectId!!,
                    viewModel.config.applicationType,
                    WidgetConfiguration.ItemState.Selection,
                    ArrayList<Asset>(),
                    true)
            equipmentManagementFragment.show(childFragmentManager, EquipmentManagementFragment::class.java.simpleName)
        } else {
            equipmentListFragment = EquipmentListFragment()
            equipmentListFragment.show(childFragmentManager, EquipmentListFragment::class.java.simpleName)
        }
    }

    override fun onCloseClicked() {
        // A pin that was never made public is deleted (second argument true) before closing.
        // Public pins are left as they are.
        if (!viewModel.tag.value!!.isPublic) {
            viewModel.deleteTag(this,true)
        }
        dismiss()
    }


    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal tells the activity which tag closed and resets modifyEquipment to true
        // before the base class finishes.
        activityInteractions.closeTagDetails(viewModel.tag.value)
        WidgetConfiguration.modifyEquipment.set(true)
        WidgetConfiguration.modifyEquipment.notifyChange()
        super.onDismiss(dialog)

    }

    override fun onReportCreated(c: Any?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the job listener registered in onCreate.
        JobManager.deregisterStatusListener(691, this)
    }

    companion object {
        /**
         * The argument keys must match the ones onCreate reads. Both values travel as
         * Serializable.
         */
        fun newInstance(tag: DocumentTag, config: TagConfig): TagDetailsFragment {
            val fragment = TagDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("com.mivavik.documenttaging.tag", tag)
            bundle.putSerializable("com.mivavik.documenttaging.config", config)
            fragment.arguments = bundle
            return fragment
        }
    }

}
