/*
 * Shows one equipment asset in a full-screen dialog in add, detail or selection mode, with the
 * asset, its application type and its item state read from the arguments that getInstance writes.
 * onAttach collects the network, activity and parent-fragment callbacks, onCreate builds the
 * configuration and view model, and onCreateView creates the photos controller and, for detail or
 * selection, starts a GetEquipmentWork to refresh the asset. Each work the fragment starts goes
 * through DataProvider.getData with the fragment as its callback. onDataFetched or onError then
 * branches on the work's class to update the view model, update the local asset and attachment
 * tables, or close the dialog. Photo edits become unsynced AssetAttachment rows, and status
 * reports for job type 20 reload the photo list.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.mivavik.equipmentmanagement.BR
import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.configurations.EquipmentConfiguration
import com.mivavik.equipmentmanagement.fragments.linkedfiles.LinkedFilesFragment
import com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners
import com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners
import com.mivavik.equipmentmanagement.interfaces.EquipmentFragmentCallback
import com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener
import com.mivavik.equipmentmanagement.interfaces.EquipmentSelectionCallback
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.equipmentmanagement.works.GetPhotosWork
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
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManager
import com.mivavik.skysitemoduleinteractions.jobmanager.JobProgressListener
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.R.dimen
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.dialogUtil.IOSDialog
import com.mivavik.skysitewidgets.equipmentdata.EquipmentDeleteListeners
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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.InputStreamReader
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements every listener the fragment hands out, so it can pass itself as the callback to
 * works, the photos controller, data bindings, the confirm dialog and the job manager; all replies
 * land in methods of this one class.
 */
open class EquipmentFragment : FullScreenDialogFragment(), NetworkCallback, EquipmentDetailsListeners, AddEquipmentListeners, PhotosChangeListener, DataSourceCallback, TextWidgetListener, JobProgressListener,
        JobStatusListener, EquipmentDeleteListeners, OnDialogButtonClick {

    /**
     * Created in onCreateView from the configuration, so any use before that throws the lateinit
     * uninitialized-access exception.
     */
    private lateinit var binding: ViewDataBinding
    /**
     * Starts as the argument copy, then may be replaced by the stored row in updateTimeStamp, by
     * the fetched asset in onDataFetched and by clones in the notes callback, so it is not always
     * the same object as viewModel.asset.value.
     */
    private lateinit var asset: Asset
    private lateinit var applicationType: WidgetConfiguration.ApplicationType
    private lateinit var itemState: WidgetConfiguration.ItemState
    private lateinit var configuration: EquipmentConfiguration
    /**
     * Set only after a DeleteEquipmentWork succeeds, and passed to the parent callback in
     * onDismiss together with the asset.
     */
    private var isDelete = false
    /**
     * Request code matched by the network onSuccess and onError; replies with any other request
     * code are ignored by both.
     */
    private val insertEquipment = 2
    /**
     * Read from the arguments in onCreate; Bundle.getBoolean yields false for a missing key, so
     * the getInstance overloads without this flag leave it false.
     */
    var isFromDocTag = false
    /**
     * Read in onCreate like isFromDocTag and false unless the five-argument getInstance set it; it
     * picks header buttons in onViewCreated and the selection hand-back after a save.
     */
    var attachToTag = false
    /**
     * Cleared in onSelectClick and onUnSelectClick before dismissing, so onDismiss then sends no
     * dismiss report to the parent.
     */
    private var equipmentFragmentCallback: EquipmentFragmentCallback? = null
    private var equipmentManagementListener: EquipmentManagementListener? = null
    private var selectionCallback: EquipmentSelectionCallback? = null
    /**
     * Cleared in onCreate; onError shows the removed-asset dialog only while this is null.
     */
    private var alertdialog: IOSDialog? = null
    /**
     * Kept after being handed to the photos controller so a new display picture id can be pushed
     * into it in onDataFetched.
     */
    private var photosWork: GetPhotosWork? = null
    /**
     * Created in onCreateView only for the Add, Detail and Selection item states; every photo
     * callback below assumes one of those states.
     */
    lateinit var photosController: PhotosController
    /**
     * At most one of popUpWindow (tablet) and bottomSheetDialog (phone) is created by
     * onSaveClicked; most dismiss sites check the popup first and otherwise assume the bottom
     * sheet exists.
     */
    lateinit var popUpWindow: PopupWindow
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Lets callers test the lateinit popup without triggering the uninitialized-access exception.
     */
    fun ispopUpWindowInitialized() = ::popUpWindow.isInitialized

    /**
     * Obtained in onAttach and scoped to this fragment, so it exists before onCreate calls init on
     * it.
     */
    lateinit var viewModel: EquipmentViewModel

    /**
     * The host activity cast in onAttach; onCreate calls it at once, so a host without this
     * interface fails there.
     */
    lateinit var activityInteractions: ActivityInteractions

    /**
     * Casts the context and parent fragment to the callback interfaces before super.onAttach. The
     * NetworkInterface cast sits outside the try, so a host without it throws; a failed cast
     * inside the try is only printed, and the casts after it are skipped.
     */
    override fun onAttach(context: Context) {
        networkInterface = context as NetworkInterface
        // Created here rather than in onCreate because onCreate calls viewModel.init immediately.
        viewModel = ViewModelProviders.of(this).get(EquipmentViewModel::class.java)
        try {
            activityInteractions = context as ActivityInteractions
            equipmentFragmentCallback = parentFragment as EquipmentFragmentCallback
            // Only a parent EquipmentManagementFragment supplies the management listener; with any
            // other parent it stays null and the onEquipmentDelete calls below are skipped.
            if (parentFragment is EquipmentManagementFragment) {
                selectionCallback = (parentFragment as EquipmentManagementFragment).selectionCallback
                equipmentManagementListener = parentFragment as EquipmentManagementListener
            }
            selectionCallback = parentFragment as EquipmentSelectionCallback
        } catch (e: RuntimeException) { // ClassCastException, or NullPointerException when there is no parent fragment
            e.printStackTrace()
        }
        super.onAttach(context)
    }

    /**
     * Reports the latest asset and the delete flag to the parent, closes whichever save menu was
     * opened, stamps the stored row and hides the keyboard. All steps share one try, so an
     * exception in any of them skips the rest, yet super.onDismiss still runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Takes the view model's latest copy, so the parent receives the edits made while the
        // dialog was open.
        viewModel.asset.value?.let {
            asset = it
        }
        try {
            if (viewModel.asset.value != null)
                equipmentFragmentCallback?.onDismiss(asset, isDelete)
            else
                equipmentFragmentCallback?.onDismiss(viewModel.asset.value!!, isDelete)
            // Here the bottom sheet is checked first, the reverse order of the other dismiss
            // sites; the isTablet resource decides which of the two onSaveClicked creates.
            if (::bottomSheetDialog.isInitialized)
                bottomSheetDialog.dismiss()
            else if (ispopUpWindowInitialized())
                popUpWindow.dismiss()
            // Stamps the stored row again on close, as onCreate did on open.
            updateTimeStamp()
            EquipmentUtils.hideKeyboard(context, view)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDismiss(dialog)
    }

    /**
     * Set from the context in onAttach; gates the progress spinner in onCreateView and the save
     * menu in onSaveClicked on connectivity.
     */
    lateinit var networkInterface: NetworkInterface

    /**
     * Reads the arguments that getInstance writes; the Asset, ApplicationType and ItemState keys
     * are required, since the arguments and the casts are asserted non-null. viewModel.init
     * receives the argument copy, and updateTimeStamp may then point asset at the stored row
     * instead, so the two can be different objects.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isFromDocTag = arguments!!.getBoolean("isFromDocumentTag")
        attachToTag = arguments!!.getBoolean("attachToTag")
        activityInteractions.getEquipmentPermissionFromHome()
        asset = arguments!!.getSerializable("Asset") as Asset
        applicationType = arguments!!.getSerializable("ApplicationType") as WidgetConfiguration.ApplicationType
        itemState = arguments!!.getSerializable("ItemState") as WidgetConfiguration.ItemState
        configuration = EquipmentConfiguration(applicationType, itemState)
        viewModel.init(asset, configuration)
        updateTimeStamp()
        alertdialog = null
        setHasOptionsMenu(true)
        // Registers for job type 20 progress and status reports; onDestroy removes the same pair,
        // and onNotifyStatus reloads photos when such a job reports status 2.
        JobManager.registerProgressListener(20, this)
        JobManager.registerStatusListener(20, this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the layout chosen by the configuration and builds the photos controller for the
     * Add, Detail and Selection states. In Add the photo widget is bound later, in onViewCreated;
     * in Detail and Selection it is bound here, and a GetEquipmentWork refreshes the asset, with
     * its reply handled in onDataFetched or onError.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = configuration.getEquipmentBinding(inflater)
        if (viewModel.config.value!!.itemState == WidgetConfiguration.ItemState.Add) {
            val photosConfig = PhotosConfig(applicationType)
            // The paged request carries the asset, and GetPhotosWork is kept in photosWork for
            // later display-picture updates.
            val photoPagedRequest = PagedRequest(100)
            photoPagedRequest.obj = asset
            photosWork = GetPhotosWork(photoPagedRequest)
            photosController = PhotosController(activity!!, this, photosWork, photosConfig, this, asset, activityInteractions)
            photosController.currentFragmentItemState = itemState
            photosController.init(ArrayList())
        }
        if (viewModel.config.value!!.itemState == WidgetConfiguration.ItemState.Detail ||
                viewModel.config.value!!.itemState == WidgetConfiguration.ItemState.Selection) {
            // The spinner is shown only when online and hidden with showProgress(0) in
            // onDataFetched or onError; offline the fetch still runs, with no spinner.
            if (networkInterface.isNetworkAvailable())
                activityInteractions.showProgress(1)
            val photosConfig = PhotosConfig(applicationType)
            val photoPagedRequest = PagedRequest(100)
            photoPagedRequest.obj = asset
            photosWork = GetPhotosWork(photoPagedRequest)
            photosController = PhotosController(activity!!, this, photosWork, photosConfig, this, asset, activityInteractions)
            photosController.currentFragmentItemState = itemState
            photosController.init(ArrayList())
            photosController.bindWidget(binding)
            val request: Request = Request()
            request.obj = asset
            val work: AbstractWork = GetEquipmentWork(request, this)
            DataProvider.getData(work)
        }
        return binding.root
    }

    /**
     * Binds the listeners and view model into the layout, then sets the header buttons by the
     * first case that matches. From a document tag only unselect shows; Add shows save; any
     * non-Selection state shows the more button; Selection with neither flag shows select; the
     * last case is Selection with attachToTag, where the more button follows the configuration's
     * add/edit visibility.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setVariable(BR.listener, this)
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.isFromDocumentTag, isFromDocTag)
        binding.setVariable(BR.addEquipmentListener, this)
        if (isFromDocTag) {
            binding.root.findViewById<ImageView>(R.id.more_button).visibility = View.GONE
            binding.root.findViewById<Button>(R.id.select_button).visibility = View.GONE
            binding.root.findViewById<Button>(R.id.unselect_button).visibility = View.VISIBLE
        } else if (itemState == WidgetConfiguration.ItemState.Add) {
            binding.root.findViewById<Button>(R.id.saveButton).visibility = View.VISIBLE
            binding.root.findViewById<ImageView>(R.id.more_button).visibility = View.GONE
            binding.root.findViewById<Button>(R.id.unselect_button).visibility = View.GONE
            binding.root.findViewById<Button>(R.id.select_button).visibility = View.GONE
        } else if (itemState != WidgetConfiguration.ItemState.Selection && !attachToTag) {
            binding.root.findViewById<ImageView>(R.id.more_button).visibility = View.VISIBLE
            binding.root.findViewById<Button>(R.id.unselect_button).visibility = View.GONE
            binding.root.findViewById<Button>(R.id.select_button).visibility = View.GONE
        } else if (itemState != WidgetConfiguration.ItemState.Selection && attachToTag) {
            binding.root.findViewById<ImageView>(R.id.more_button).visibility = View.VISIBLE
            binding.root.findViewById<Button>(R.id.unselect_button).visibility = View.GONE
            binding.root.findViewById<Button>(R.id.select_button).visibility = View.GONE
        } else if (itemState == WidgetConfiguration.ItemState.Selection && !attachToTag && !isFromDocTag) {
            binding.root.findViewById<ImageView>(R.id.more_button).visibility = View.GONE
            binding.root.findViewById<Button>(R.id.unselect_button).visibility = View.GONE
            binding.root.findViewById<Button>(R.id.select_button).visibility = View.VISIBLE
            binding.root.findViewById<Button>(R.id.saveButton).visibility = View.GONE
        } else {
            if (configuration.addEditEquipmentVisibility == true) {
                binding.root.findViewById<ImageView>(R.id.more_button).visibility = View.VISIBLE
            } else {
                binding.root.findViewById<ImageView>(R.id.more_button).visibility = View.GONE
            }
            binding.root.findViewById<Button>(R.id.select_button).visibility = View.GONE
            binding.root.findViewById<Button>(R.id.unselect_button).visibility = View.GONE
        }
        // In Add the photo widget is bound only here, after the view exists; Detail and Selection
        // bound it already in onCreateView.
        if (viewModel.config.value!!.itemState == WidgetConfiguration.ItemState.Add)
            photosController.bindWidget(binding)
        super.onViewCreated(view, savedInstanceState)
        // Routes the dialog's back key to mOnBackPressedListener and so to onBackPressedClick.
        if (dialog != null) {
            dialog?.setOnKeyListener(mOnBackPressedListener)
        }
    }


    /**
     * Consumes only the back key's ACTION_UP, so onBackPressedClick runs once per press; the
     * ACTION_DOWN and every other key return false and are left to the dialog.
     */
    private val mOnBackPressedListener = object : DialogInterface.OnKeyListener {
        override fun onKey(di: DialogInterface, i: Int, event: android.view.KeyEvent): Boolean {
            if (i == android.view.KeyEvent.KEYCODE_BACK) {
                if (event.action == android.view.KeyEvent.ACTION_UP) {
                    onBackPressedClick()
                    return true

                }
            }


            println("EquipmentManagementFragment.")
            return false
        }
    }


    /**
     * Confirmed delete from the dialog that onequipmentDeleteClick opens: starts
     * DeleteEquipmentWork, whose success in onDataFetched clears the local rows and files and
     * closes the fragment. It then closes the save menu, the popup if one exists and otherwise the
     * bottom sheet, which assumes one of the two was opened.
     */
    override fun onPositiveButtonClick() {
        val request: Request = Request()
        request.obj = asset
        val work: AbstractWork = DeleteEquipmentWork(request, this)
        DataProvider.getData(work)
        WidgetUtils.postToAnalytics("Equipment", "Delete")
        if (ispopUpWindowInitialized())
            popUpWindow.dismiss()
        else {
            bottomSheetDialog.dismiss()
        }
    }

    override fun onNegativeButtonClick() {

    }

    /**
     * Asks for confirmation with this fragment as the dialog's click listener, so OK leads to
     * onPositiveButtonClick and Cancel to the empty onNegativeButtonClick.
     */
    override fun onequipmentDeleteClick() {
        val message = resources.getString(R.string.equipment_delete_warning)
        showDialogCustom(
                message = message,
                positiveButtonText = "OK",
                negativeButtonText = "Cancel", onDialogClick = this
        )
    }


    /**
     * Closes the menu first, then requests a share link; onDataFetched shares the first shortened
     * URL of the reply.
     */
    override fun onequipmentSendLinkClick() {

        if (ispopUpWindowInitialized())
            popUpWindow.dismiss()
        else {
            bottomSheetDialog.dismiss()
        }
        val request: Request = Request()
        request.obj = asset
        val link: AbstractWork = GetEquipmentShareLink(request, this)
        DataProvider.getData(link)
        WidgetUtils.postToAnalytics("Equipment", "SendLink")

    }


    /**
     * Opens the add/save menu bound to this fragment and the configuration: a PopupWindow placed
     * at the tapped view's left edge and bottom on tablets, a BottomSheetDialog on phones. Offline
     * only a snackbar shows and neither window is created, which the later dismiss sites rely on
     * not happening.
     */
    override fun onSaveClicked(view: View) {

        if (networkInterface.isNetworkAvailable()) {
            val layoutInflater: LayoutInflater = activity!!.layoutInflater
            val addBottomSheetBinding = configuration.getAddBottomSheetBinding(layoutInflater)
            addBottomSheetBinding.setVariable(BR.listener, this)
            addBottomSheetBinding.setVariable(BR.config, configuration)
            // Applies the two bound variables at once, so the menu shows current content as soon
            // as it is shown.
            addBottomSheetBinding.executePendingBindings()

            if (context!!.resources.getBoolean(R.bool.isTablet)) {
                popUpWindow = PopupWindow(
                        addBottomSheetBinding.root,
                        context!!.resources.getDimensionPixelOffset(dimen.popup_line_group_width_linked_files),
                        context!!.resources.getDimensionPixelOffset(dimen.popup_rectangle_group_height_linked_files),
                        false
                )
                // With focusable and outside-touchable set, a touch outside the popup dismisses
                // it.
                popUpWindow.isOutsideTouchable = true
                popUpWindow.isFocusable = true
                popUpWindow.showAtLocation(
                        view,
                        Gravity.TOP,
                        (WidgetUtils.locateView(view))!!.left,
                        (WidgetUtils.locateView(view))!!.bottom
                )
            } else {
                bottomSheetDialog = BottomSheetDialog(activity as FragmentActivity)
                bottomSheetDialog.setContentView(addBottomSheetBinding.root)
                bottomSheetDialog.show()
            }

        } else {
            WidgetUtils.showSnackMessage(
                    getString(R.string.no_internet),
                    binding.root
            )
        }
    }

    /**
     * Results carrying data go to the photos controller, which must exist by then; results with no
     * data reach only super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let {
            photosController.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     *
     * Api Response Listeners
     *
     */

    override fun onSuccess(inputStreamReader: InputStreamReader, requestCode: Int) {
        // Only the reply for request code insertEquipment is handled. Its result list must hold at
        // least one asset, since the first one is read without a size check.
        if (requestCode == insertEquipment) {
            // The anonymous TypeToken keeps the full generic type so Gson can build
            // Result<ArrayList<Asset>> with real Asset elements.
            val type = object : TypeToken<Result<ArrayList<Asset>>>() {

            }.type
            val assetResult: Result<ArrayList<Asset>> = BusinessObjectUtils.getGsonInstance().fromJson(inputStreamReader, type)
            val asset = assetResult.result!![0]
            asset.flattenData()
            (viewModel.asset.value as Asset?)?.assetId = asset.assetId
            DataProvider.daoSession.assetDao.insert(viewModel.asset.value)
            // Switching the configuration to Detail and notifying it refreshes every binding that
            // reads the item state.
            configuration.itemState = WidgetConfiguration.ItemState.Detail
            configuration.notifyChange()
        }
    }

    /**
     * Only insertEquipment failures are reported; the context check skips the toast once the
     * fragment is detached.
     */
    override fun onError(s: String, requestCode: Int) {
        if (requestCode == insertEquipment) {
            if (context != null) {
                Toast.makeText(context, "Cannot inset asset", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Handles the successful reply of each work by its class. The progress spinner is hidden
     * first, whatever the work type.
     */
    override fun onDataFetched(work: AbstractWork) {
        activityInteractions.showProgress(0)
        if (work is GetEquipmentWork) {
            asset = work.request.resultData!! as Asset
            viewModel.assetName.set(asset.assetName)
            viewModel.assetName.notifyChange()
            // Counts local document attachments of this asset, project and user whose IsSynced is
            // 0, 1 or 100, and adds them to the server's count; for example a server count of 3
            // with 2 such local rows shows 5.
            var count =
                    DataProvider.daoSession.assetAttachmentDao.queryBuilder().where(
                            AssetAttachmentDao.Properties.AssetId.eq(asset.assetId),
                            AssetAttachmentDao.Properties.PinProjectId.eq(
                                    activityInteractions.pinProjectId
                            ),
                            AssetAttachmentDao.Properties.UserId.eq(activityInteractions.currentUserId),
                            AssetAttachmentDao.Properties.ObjectType.eq(ObjectType.DOCUMENT),
                            AssetAttachmentDao.Properties.IsSynced.`in`(mutableListOf(0, 1, 100))
                    ).buildCount().count().toInt()
            asset.setAssetAttachmentsCount(asset.assetAttachmentsCount.toInt() + count)
            viewModel.updateAsset(asset)
            // The view model gets the fetched asset, then the binding is re-set and flushed so the
            // new values show at once.
            viewModel.asset.value = asset
            viewModel.config.value!!.notifyChange()
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        } else if (work is DeleteEquipmentWork) {
            showCenterToast(R.drawable.toast_ic_delete, "Equipment Deleted", context!!)
            if (ispopUpWindowInitialized())
                popUpWindow.dismiss()
            else {
                bottomSheetDialog.dismiss()
            }
            // Marks the deletion so onDismiss tells the parent.
            isDelete = true

            // Removes the asset's attachment rows and then the asset row, for this project and
            // user only; executeDeleteWithoutDetachingEntities leaves any entity objects already
            // held by the session in place.
            DataProvider.daoSession.assetAttachmentDao.queryBuilder()
                    .where(
                            AssetAttachmentDao.Properties.AssetId.eq(viewModel.asset.value!!.assetId),
                            AssetAttachmentDao.Properties.PinProjectId.eq(activityInteractions.pinProjectId),
                            AssetAttachmentDao.Properties.UserId.eq(activityInteractions.currentUserId)
                    ).buildDelete().executeDeleteWithoutDetachingEntities()
            DataProvider.daoSession.assetDao.queryBuilder()
                    .where(
                            AssetDao.Properties.AssetId.eq(viewModel.asset.value!!.assetId),
                            AssetDao.Properties.PinProjectId.eq(activityInteractions.pinProjectId),
                            AssetDao.Properties.PWUserID.eq(activityInteractions.currentUserId)
                    ).buildDelete().executeDeleteWithoutDetachingEntities()
            if (equipmentManagementListener != null)
                equipmentManagementListener?.onEquipmentDelete(work.request.obj as Asset)

            // Deletes the asset's local folder tree if it exists.
            val oldRootFilePath = EquipmentUtils.getAssetRootPath((work.request.obj as Asset).assetId, activityInteractions.pinProjectId)
            if (File(oldRootFilePath).exists()) {
                val oldRootFilePath = EquipmentUtils.getAssetRootPath((work.request.obj as Asset).assetId, activityInteractions.pinProjectId)
                File(oldRootFilePath).deleteRecursively()
            }
            // dismissAllowingStateLoss lets the dialog close even if the fragment state was
            // already saved when this reply arrives.
            dismissAllowingStateLoss()
        } else if (work is MakeDisplayPictureWork) {
            // The reply's result is the new display photo id; each adapter photo is flagged only
            // if its non-null id equals it, so the previous display picture is cleared in the same
            // pass.
            val assetPhotoId = work.request.resultData as Long
            asset.photoAssetAttachmentID = assetPhotoId
            photosWork?.setDisplayPicture(assetPhotoId)
            photosController.adapter.currentList!!.forEach {
                it.isDisplayPicture = it.id != null && it.id!! == assetPhotoId
            }
            photosController.adapter.notifyDataSetChanged()
        } else if (work is GetEquipmentShareLink) {
            // Reads result[0].shortenedURL; an empty result array shares nothing.
            val response = work.request.resultData as JSONObject
            val result = response.get("result") as JSONArray
            if (result.length() > 0) {
                val uri = (result.get(0) as JSONObject).opt("shortenedURL") as String
                EquipmentUtils.sharewithOtherApps(uri, activity!!)
            }
        } else if (work is AddEquipmentWork) {
            // The saved asset gets the controller's photos as attachments plus those already on
            // the local asset; each is tied to the new asset id, given the same sync flags and
            // written with insertOrReplace, so a row with an existing key is overwritten.
            val asset = work.request.resultData as Asset

            val assetAttachmentList: MutableList<AssetAttachment>? = EquipmentUtils.convertAssetAttachmentListFromPhotoVideoList(ArrayList(photosController.viewModel.photos.value!!), asset)
            asset.assetAttachments.addAll(assetAttachmentList as Collection<AssetAttachment>)
            asset.assetAttachments.addAll(this.asset.assetAttachments)
            asset.assetAttachments.forEach {
                it.assetId = asset.assetId
                it.isSynced = 0
                it.inProcess = 0
                it.uploadOrDownload = 1
                it.pinProjectId = DataProvider.PIN_PROJECT_ID_STAGING
                it.userId = ActivityInteractionManager.activityInteractions.currentUserId
                DataProvider.daoSession.assetAttachmentDao.insertOrReplace(it)
            }
            this.asset = asset
            // Counts are rebuilt from the list sizes of the saved asset.
            this.asset.assetPartsCount = this.asset.assetParts.size
            this.asset.assetUsefulLinksCount = this.asset.assetUsefulLinks.size
            this.asset.assetTagCount = this.asset.assetTags.size
            this.asset.assetAttachmentsCount = this.asset.assetAttachments.size
            viewModel.updateAsset(asset)
            // In attach-to-tag mode the saved asset goes straight back to the selection callback,
            // which must be set since it is asserted non-null.
            if (attachToTag) {
                val assets = ArrayList<Asset>()
                assets.add(asset)
                selectionCallback!!.onSelectionSuccess(assets)
            }
            // Otherwise, when the asset has an id and a location with a positive document tag id,
            // an internet-only InsertEquipmentToTagWork links it to that tag.
            if (!attachToTag && asset.assetId != null && asset.location != null && asset.location.documentTagID > 0) {
                val assets = ArrayList<Asset>()
                assets.add(asset)
                val request: Request = Request()
                request.obj = assets
                request.additionalData = asset.location.documentTagID
                request.requestMode = Request.RequestMode.INTERNET
                val work: AbstractWork = InsertEquipmentToTagWork(request, this)
                DataProvider.getData(work)
            }
            showCenterToast(R.drawable.toast_ic_created, "Equipment Saved", context!!)
            dismissAllowingStateLoss()
        } else if (work is UpdateEquipmentWork)
            viewModel.updateAsset(asset)

        else if (work is AddToSkySitePhotosWork || work is DeletePhotosFromAssetWork) {
            photosController.invalidateList()
            ActivityInteractionManager.activityInteractions.showProgress(0)

        }
    }

    /**
     * Handles failed works by class; the spinner is hidden first. A failed add reloads the stored
     * row by id, if one exists, and gives it to the view model, replacing the unsaved edits shown
     * there. A failed fetch is treated as the asset having been removed: a dialog shows, the
     * activity and management listener are told, and the fragment closes.
     */
    override fun onError(work: AbstractWork, message: String) {
        activityInteractions.showProgress(0)
        if (work is AddEquipmentWork) {
            DataProvider.daoSession.assetDao.load(asset.assetId)?.apply {
                asset = this
                viewModel.updateAsset(this)
            }
            if (context != null)
                Toast.makeText(context, "Error fetching data. $message", Toast.LENGTH_SHORT).show()
        } else if (work is GetEquipmentWork) {
            if (alertdialog == null) {
                showDialogCustom(message = "Asset is already removed", positiveButtonText = "OK")
            }
            // The work's own asset supplies the tag attachment id passed to OnAssetRemoved.
            var assetAttachmentId = (work as GetEquipmentWork).asset.tagAttachmentId
            activityInteractions.OnAssetRemoved(assetAttachmentId)
            equipmentManagementListener?.onEquipmentDelete(work.asset)
            dismissAllowingStateLoss()
        } else if (work is UpdateEquipmentWork) {
            if (context != null)
                Toast.makeText(context, "Error fetching data. $message", Toast.LENGTH_SHORT).show()

        } else if (work is MakeDisplayPictureWork) {
            if (context != null)
                Toast.makeText(context, "Error while making display picture. $message", Toast.LENGTH_SHORT).show()
        } else if (work is AddToSkySitePhotosWork) {
            ActivityInteractionManager.activityInteractions.showProgress(0)
        }
    }


    /**
     *
     * Other Callbacks
     *
     */
    override fun onSelectClick() {
        // Returns the current asset to the selection callback with the extra flag true; clearing
        // equipmentFragmentCallback first means onDismiss sends no dismiss report.
        val result = ArrayList<Asset>()
        result.add(asset)
        selectionCallback?.onSelectionSuccess(result, true)
        equipmentFragmentCallback = null
        dismissAllowingStateLoss()
    }

    /**
     * Same as onSelectClick but reports a removal; the callback is cleared for the same reason.
     */
    override fun onUnSelectClick() {
        val result = ArrayList<Asset>()
        result.add(asset)
        selectionCallback?.onSelectionRemove(result)
        equipmentFragmentCallback = null
        dismissAllowingStateLoss()
    }

    /**
     * Outside the Add state, only photos whose changeState is not NO_CHANGE are written as
     * AssetAttachment rows right away; in Add the photos wait in the controller until
     * onDataFetched handles AddEquipmentWork. An empty list only reloads the photos.
     */
    override fun onPhotosChanged(photos: ArrayList<PhotoVideo>) {
        if (photos.isNotEmpty()) {
            WidgetUtils.postToAnalytics("Equipment", "AddPhotoVideo")


            // A photo whose client id and server id are both zero gets a client id from
            // System.nanoTime(). This runs before the rows below are written, so those rows get
            // the same id.
            photos.forEach {
                if (it.attachmentClientId ?: 0 == 0L && it.id ?: 0 == 0L) {
                    it.attachmentClientId = System.nanoTime()
                }
            }

            if (itemState != WidgetConfiguration.ItemState.Add) {
                val filteredPhotos = ArrayList<PhotoVideo>()
                photos.forEach {
                    if (it.changeState != PhotoChangeState.NO_CHANGE) {
                        filteredPhotos.add(it)
                    }
                }
                createAssetAttachmentListFromPhotos(filteredPhotos)
                photosController.invalidateList()
            }

        } else {
            photosController.invalidateList()
        }
    }

    /**
     * Saves the text from the notes editor.
     */
    override fun onSuccess(widgetRow: WidgetRow, data: String) {
        WidgetUtils.postToAnalytics("Equipment", "Notes")
        // asset now holds a copy of the view model's object; only the Add branch below writes the
        // notes to the view model's own object.
        asset = viewModel.asset.value!!.clone()
        asset.notes = data
        // In Add the notes go straight into the view model's asset and are kept until save;
        // otherwise a clone carrying the notes is sent by UpdateEquipmentWork and reaches the view
        // model only when that work succeeds.
        if (configuration.itemState == WidgetConfiguration.ItemState.Add) {
            asset = viewModel.asset.value!!
            asset.notes = data
            viewModel.updateAsset(asset)
        } else {
            asset = asset.clone()
            asset.notes = data
            val request: Request = Request()
            request.obj = asset
            val work: AbstractWork = UpdateEquipmentWork(request, this)
            DataProvider.getData(work)

        }
    }

    override fun onCancel(widgetRow: WidgetRow) {
        EquipmentUtils.hideKeyboard(context, view)
    }

    /**
     * With a parent other than EquipmentManagementFragment the dialog just closes; with that
     * parent, or with none, it also closes unless the parent was opened from search. Nothing
     * happens while detached from an activity.
     */
    override fun onBackPressedClick() {
        if (activity != null) {
            if (parentFragment != null && parentFragment !is EquipmentManagementFragment) {
                dismissAllowingStateLoss()
            } else {
                // Opened from search: close the whole activity instead of only this dialog
                if (parentFragment != null && (parentFragment as EquipmentManagementFragment).isFromSearch) {
                    activity!!.finish()
                    return
                }
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Reloads the stored row by id and, when one exists, makes it the current asset and writes the
     * current time to its timeStamp; an asset with no stored row is left as it was.
     */
    private fun updateTimeStamp() {
        DataProvider.daoSession.assetDao.load(asset.assetId)?.apply {
            asset = this
            this.timeStamp = System.currentTimeMillis()
            DataProvider.daoSession.assetDao.update(this)
        }
    }

    override fun onEquipmentDetailsClicked() {
        showChildFragment(EquipmentDetailsFragment(), "EquipmentDetailsFragment")
    }

    override fun onEquipmentLocationClicked() {
        showChildFragment(EquipmentLocationFragment(), "EquipmentLocationFragment")
    }

    /**
     * Unlike the other sections, the reports screen is added here directly with a back-stack entry
     * named after its tag, so back pops it off this fragment's child stack.
     */
    override fun onEquipmentReportsClicked() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(MaintenanceFragment(), "Maintenance_InspectionReport")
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

    /**
     * Does nothing while the view model has no asset; the editor gets the current notes, or an
     * empty string when they are null, and always the Add item state, whatever this fragment's
     * state.
     */
    override fun onEquipmentNotesClicked() {
        if (viewModel.asset.value != null) {
            showChildFragment(
                    TextAreaWidget.newInstance(
                            viewModel.notesRow,
                            if (viewModel.asset.value!!.notes != null) viewModel.asset.value!!.notes else "",
                            TextWidgetConfig(
                                    WidgetConfiguration.ItemState.Add,
                                    viewModel.config.value!!.applicationType
                            ),
                            networkInterface
                    ), "NotesFragment"
            )
        }
    }

    override fun onEquipmentTagsClicked() {
        showChildFragment(EquipmentTagFragment(), "EquipmentTagFragment")
    }

    override fun onGenerateQrCodeClicked() {
        // Like the notes editor, the QR code screen opens only once the view model has an asset.
        if (viewModel.asset.value != null) showChildFragment(QrCodeFragment(), "QRCodeFragment")
    }

    /**
     * A new asset (id zero or less) is checked first: the photo count goes to the view model, at
     * least one row must be filled, and an empty name becomes Untitled_Equipment_: plus the
     * current millis, e.g. Untitled_Equipment_:12345. New and existing assets are then both sent
     * by AddEquipmentWork, whose reply onDataFetched handles.
     */
    override fun onEquipmentSaveClicked() {

        if (asset.assetId <= 0) {
            asset = viewModel.asset.value!!
            if (::photosController.isInitialized)
                viewModel.setPhotoCount(photosController.getSelectedPhotosCount())

            if (!viewModel.allRowCountStatus) {
                showDialogCustom(message = "At least one information need to be filled", positiveButtonText = "OK")
                return
            }
            if (asset.assetName.isEmpty()) {
                asset.assetName = "Untitled_Equipment_:${System.currentTimeMillis()}"
                viewModel.updateAsset(asset)
            }
        }
        val request: Request = Request()
        request.obj = asset
        val work: AbstractWork = AddEquipmentWork(request, this)
        DataProvider.getData(work)
        WidgetUtils.postToAnalytics("Equipment", "Create")

    }

    /**
     * photosController must exist by the time a job status arrives, since it is used without a
     * check.
     */
    override fun onNotifyStatus(jobInfo: JobInfo) {
        if (jobInfo.jobType == 20 && jobInfo.jobStatus == 2)
            photosController.invalidateList()
    }

    override fun onNotifyProgress(jobInfo: JobInfo) {

    }

    /**
     * The photo's server id is asserted non-null; the reply sets the display picture in
     * onDataFetched.
     */
    override fun onMakeDisplayPictureClick(photoVideo: PhotoVideo) {
        WidgetUtils.postToAnalytics("Equipment", "MakeDisplayPicture")
        val request: Request = Request()
        request.obj = MakeDisplayPictureWork.createDisplayPictureJSONBody(asset, photoVideo.id!!)
        val work: AbstractWork = MakeDisplayPictureWork(request, this)
        DataProvider.getData(work)

    }

    /**
     * For a saved asset (non-zero id) each photo is deleted on the server, one work per photo, and
     * the list reloads as each finishes; for an unsaved asset the photo is only removed from the
     * controller's list.
     */
    override fun onPhotoVideoDeleteClick(photoVideoList: ArrayList<PhotoVideo>) {
        photoVideoList.forEach {
            if (asset.assetId != 0L) {
                val request: Request = Request()
                request.obj = DeletePhotosFromAssetWork.createBundleObject(asset.pinProjectId, it.id, activityInteractions.currentUserId)
                val work: AbstractWork = DeletePhotosFromAssetWork(request, this)
                DataProvider.getData(work)
            } else {
                (photosController.viewModel.photos.value as ArrayList).remove(it)
                photosController.invalidateList(it)
            }

        }

    }

    /**
     * A photo with no server id yet only gets a dialog; otherwise AddToSkySitePhotosWork adds it
     * to the chosen directory and the list reloads on success.
     */
    override fun onDirectorySelected(directoryId: Long) {
        if (photosController.viewModel.photoVideo.id == null || photosController.viewModel.photoVideo.id == 0L) {
            showDialogCustom(
                    message = "Not uploaded yet", positiveButtonText = "OK"
            )
        } else {
            val request: Request = Request()
            request.obj = AddToSkySitePhotosWork.createJsonObject(
                    DataProvider.PIN_PROJECT_ID_STAGING,
                    photosController.viewModel.photoVideo.id!!,
                    DataProvider.PWAccountID_STAGING_FNA, 3, directoryId
            )
            val work: AbstractWork = AddToSkySitePhotosWork(request, this)
            DataProvider.getData(work)

        }
    }

    /**
     * The chosen photo is stored on the controller's view model before the details screen opens.
     */
    override fun onPhotoVideoDetailsClicked(photoVideo: PhotoVideo) {
        photosController.viewModel.photoVideo = photoVideo
        showChildFragment(PhotoVideoDetailsFragment(), "PhotoVideoDetailsFragment")

    }

    /**
     * Keeps the controller's view model in step when the photo bottom sheet is dismissed.
     */
    override fun onBottomSheetDismiss() {
        photosController.viewModel.hideBottomSheet()
    }


    /**
     * Binds the long-pressed photo, its listener and the controller's view model into the layout's
     * bottom sheet, and flushes the bindings so the sheet is current. It then attaches the
     * controller's drag callback and expands the sheet.
     */
    override fun onPhotoVideoLongClicked(photoVideo: PhotoVideo, listener: PhotosListener) {
        WidgetUtils.changeMakeDpButtonVisibilityState(photoVideo)
        binding.setVariable(BR.photoVideoBottomSheet, photoVideo)
        binding.setVariable(BR.listenerBottomSheet, listener)
        binding.setVariable(BR.viewModelBottomSheet, photosController.viewModel)
        binding.executePendingBindings()
        photosController.viewModel.setBottomSheetBehavior(BottomSheetBehavior.from(binding.root.findViewById(R.id.bottom_sheet_photo_video)))
        photosController.viewModel.mBottomSheetBehavior.setBottomSheetCallback(photosController.getBottomSheetDragCallback())
        photosController.viewModel.expandBottomSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Deregisters the pair of job listeners added in onCreate, using the same job type 20.
     */
    override fun onDestroy() {
        super.onDestroy()
        JobManager.deregisterProgressListener(20, this)
        JobManager.deregisterStatusListener(20, this)
    }

    companion object {
        /**
         * Builds the arguments onCreate reads; this overload omits both flags, so both read as
         * false.
         */
        fun getInstance(asset: Asset, applicationType: WidgetConfiguration.ApplicationType, itemState: WidgetConfiguration.ItemState): EquipmentFragment {
            val equipmentFragment = EquipmentFragment()
            val bundle = Bundle()
            bundle.putSerializable("Asset", asset)
            bundle.putSerializable("ApplicationType", applicationType)
            bundle.putSerializable("ItemState", itemState)
            equipmentFragment.arguments = bundle
            return equipmentFragment
        }

        /**
         * Stores the flag with putSerializable as a boxed Boolean, which getBoolean in onCreate
         * still reads; attachToTag is left out and reads as false.
         */
        fun getInstance(asset: Asset, applicationType: WidgetConfiguration.ApplicationType, itemState: WidgetConfiguration.ItemState, isFromDocTag: Boolean): EquipmentFragment {
            val equipmentFragment = EquipmentFragment()
            val bundle = Bundle()
            bundle.putSerializable("isFromDocumentTag", isFromDocTag)
            bundle.putSerializable("Asset", asset)
            bundle.putSerializable("ApplicationType", applicationType)
            bundle.putSerializable("ItemState", itemState)
            equipmentFragment.arguments = bundle
            return equipmentFragment
        }

        /**
         * The only overload that sets both flags.
         */
        fun getInstance(asset: Asset, applicationType: WidgetConfiguration.ApplicationType,
                        itemState: WidgetConfiguration.ItemState, isFromDocTag: Boolean, attachToTag: Boolean
        ): EquipmentFragment {
            val equipmentFragment = EquipmentFragment()
            val bundle = Bundle()
            bundle.putSerializable("isFromDocumentTag", isFromDocTag)
            bundle.putSerializable("attachToTag", attachToTag)
            bundle.putSerializable("Asset", asset)
            bundle.putSerializable("ApplicationType", applicationType)
            bundle.putSerializable("ItemState", itemState)
            equipmentFragment.arguments = bundle
            return equipmentFragment
        }

    }

    /**
     * Turns each changed photo into an AssetAttachment row and writes it with insertOrReplace. A
     * stored row is reused when one matches the photo's server id, client id, user and project; a
     * photo whose id or client id is zero always gets a new object.
     */
    private fun createAssetAttachmentListFromPhotos(assets: ArrayList<PhotoVideo>) {
        for (i in assets.indices) {
            val assetAttachment = if ((assets[i].attachmentClientId == null || assets[i].attachmentClientId != 0L)
                    && (assets[i].id == null || assets[i].id != 0L)) {
                // greenDAO's unique() gives null when no row matches, which starts a fresh
                // AssetAttachment, and throws when several do.
                DataProvider.daoSession.assetAttachmentDao.queryBuilder()
                        .where(
                                AssetAttachmentDao.Properties.AssetAttachmentId.eq(assets[i].id),
                                AssetAttachmentDao.Properties.AttachmentClientId.eq(assets[i].attachmentClientId),
                                AssetAttachmentDao.Properties.UserId.eq(activityInteractions.currentUserId),
                                AssetAttachmentDao.Properties.PinProjectId.eq(activityInteractions.pinProjectId)
                        ).build().unique() ?: AssetAttachment()
            } else {
                AssetAttachment()
            }
            // Only added photos, or updated photos with no server id but a positive
            // skysiteImageID, get their fields filled; any other changed photo, such as an update
            // of a saved photo, keeps the matched row's fields and only gets the sync flags below.
            if (assets[i].changeState == PhotoChangeState.ADDED || ((assets[i].id ?: 0) == 0L && (assets[i].skysiteImageID ?: 0) > 0 && assets[i].changeState == PhotoChangeState.UPDATED)) {
                // operationState takes the photo's changeState code, with ADDED used when the
                // state is null.
                assetAttachment.operationState = (assets[i].changeState
                        ?: PhotoChangeState.ADDED).code
                /*
                    For photos that already have a SkySite image id, the original file name
                    and the photo name are swapped.
                 */
                if (assets[i].skysiteImageID != null && assets[i].skysiteImageID != 0L) {
                    val originalFileName = assets[i].originalFileName
                    assets[i].originalFileName = assets[i].photoName
                    assets[i].photoName = originalFileName
                }
                assetAttachment.assetId = asset.assetId
                // The photo's client id is kept unless it is zero, then a fresh nanoTime is used;
                // onPhotosChanged already set one when both ids were zero.
                assetAttachment.attachmentClientId = if (assets[i].attachmentClientId == null || assets[i].attachmentClientId != 0L) assets[i].attachmentClientId else (System.nanoTime())
                // Only updates keep the server id; added photos start at 0.
                assetAttachment.assetAttachmentId = if (assets[i].changeState == PhotoChangeState.UPDATED) assets[i].id else 0L
                // File.length gives 0 when the photo file does not exist.
                assetAttachment.fileSize = File(assets[i].photoPath).length()
                assetAttachment.attachmentType = assets[i].attachmentType
                assetAttachment.objectType = ObjectType.get.value(assets[i].type.toString())
                assetAttachment.objectId = assets[i].skysiteImageID ?: 0L
                // The original file name is stored without its extension (assetPhoto.jpg => assetPhoto)
                assetAttachment.originalFileName = (
                        if (assets[i].originalFileName!!.contains('.'))
                            assets[i].originalFileName!!.substringBeforeLast('.')
                        else
                            assets[i].originalFileName!!
                        )
                assetAttachment.documentName = assets[i].photoName
                assetAttachment.originalExtension = File(assets[i].photoPath).extension
                // Create and modify dates both come from the photo's createDate in the same
                // format.
                assetAttachment.createDate = DateTimeUtil.parseDateToFormat(assets[i].createDate!!, "yyyy-MM-dd HH:mm:ss.SSS")
                assetAttachment.modifyDate = DateTimeUtil.parseDateToFormat(assets[i].createDate!!, "yyyy-MM-dd HH:mm:ss.SSS")
                assetAttachment.createBy = activityInteractions.currentUserId
                assetAttachment.setCreateByName(activityInteractions.currentUserName)
                assetAttachment.pinProjectId = DataProvider.PIN_PROJECT_ID_STAGING
                assetAttachment.userId = ActivityInteractionManager.activityInteractions.currentUserId
                assetAttachment.downloadInitTime = System.currentTimeMillis()
                // Joins the stored name and the file extension, e.g. assetPhoto and jpg give
                // assetPhoto.jpg, which names both the photo and the thumbnail copies.
                val finalAttachmentName: String =
                        if (!assetAttachment.originalExtension.contains(".") ) {
                    assetAttachment.originalFileName + "." + assetAttachment.originalExtension
                } else {
                    assetAttachment.originalFileName + assetAttachment.originalExtension
                }
                // Photos with a skysiteImageID keep their own paths; others are copied into the
                // asset's photo and thumbnail folders, overwriting any file already there, and the
                // source files are deleted, so the row points only to the copies.
                if (assets[i].skysiteImageID ?: 0 > 0) {
                    assetAttachment.filePath = assets[i].photoPath
                    assetAttachment.thumbnailPath = assets[i].thumbnailPath
                } else {
                    assetAttachment.filePath = EquipmentUtils.getAssetPhotoPath(asset.assetId, asset.pinProjectId, finalAttachmentName)
                    if (assets[i].photoPath != null) {
                        if (File(assets[i].photoPath).exists()) {
                            File(assets[i].photoPath).copyTo(File(assetAttachment.filePath), true)
                        }
                    }
                    assetAttachment.thumbnailPath = EquipmentUtils.getAssetPhotosThumbPath(asset.assetId, asset.pinProjectId, finalAttachmentName)
                    if (assets[i].thumbnailPath != null) {
                        if (File(assets[i].thumbnailPath).exists()) {
                            File(assets[i].thumbnailPath).copyTo(File(assetAttachment.thumbnailPath), true)
                        }

                    }
                    if (assets[i].thumbnailPath != null) {
                        val thumbDirectory = File(assets[i].thumbnailPath)
                        if (thumbDirectory.exists())
                            thumbDirectory.delete()
                    }
                    val photoDirectory = File(assets[i].photoPath)
                    if (photoDirectory.exists())
                        photoDirectory.delete()
                }
            }
            // Every row, filled or not, gets the same sync flags as the rows written for
            // AddEquipmentWork before it is stored.
            assetAttachment.isSynced = 0
            assetAttachment.inProcess = 0
            assetAttachment.uploadOrDownload = 1
            DataProvider.daoSession.assetAttachmentDao.insertOrReplace(assetAttachment)
        }
    }

}
