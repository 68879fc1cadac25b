/*
 * Shows an equipment dashboard for one project, with recently viewed equipment, tag chips, a
 * search box with stored suggestion history and a QR scanner entry, and opens child dialogs for
 * search, details, adding and "see all" lists. Setup runs in a fixed order: onAttach reads the
 * host interfaces and the selection list, onCreate builds the configuration from the arguments,
 * onCreateView inflates the binding through that configuration and wires the search view, and
 * onViewCreated binds the view model and starts the tag and recently-viewed requests. Each
 * DataProvider request calls back into onDataFetched or onError with its work object, and the
 * fragment branches on the work's type. When a child dialog closes, onDismiss either refetches
 * both lists or, in selection mode, closes this fragment as well.
 */
package com.mivavik.equipmentmanagement.fragments

import android.Manifest
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.SearchAdapter
import com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration
import com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners
import com.mivavik.equipmentmanagement.interfaces.EquipmentFragmentCallback
import com.mivavik.equipmentmanagement.interfaces.EquipmentSelectionCallback
import com.mivavik.equipmentmanagement.interfaces.QrCodeScannerListener
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel
import com.mivavik.equipmentmanagement.works.GetTagWork
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentRecentlyViewedWork
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentWork
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.activityinteractions.OnChangeSetCalled
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.ChipListener
import com.mivavik.skysitewidgets.WidgetBindingAdapters
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.customview.GridPagerSnapHelper
import com.mivavik.skysitewidgets.customview.GridPagerUtils
import com.mivavik.skysitewidgets.customview.OnSnapPositionChangeListener
import com.mivavik.skysitewidgets.customview.transform.TwoRowDataTransform
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.dialogUtil.IOSDialog
import com.mivavik.skysitewidgets.interfaces.OnDialogButtonClick
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.util.Random

import org.json.JSONObject

class EquipmentManagementFragment : SearchSuggestionHistoryFragment(), EquipmentDashboardListeners,
    SearchView.OnQueryTextListener, View.OnFocusChangeListener, View.OnClickListener, EquipmentFragmentCallback,
    DataSourceCallback, ChipListener<SkysiteTag>, QrCodeScannerListener, DialogInterface,
    SearchAdapter.SuggestionItemClickListener,
    OnChangeSetCalled, OnSnapPositionChangeListener, OnDialogButtonClick {
    /**
     * Uses the state-loss-tolerant dismiss, so a back press after the host has saved its state
     * still closes the dialog instead of throwing.
     */
    override fun onbackPressed() {
        dismissAllowingStateLoss()
    }


    /**
     * Looks up the search dialog by the "SearchFragment" tag that onQueryTextSubmit uses; when no
     * search dialog is showing, the deletion is not forwarded anywhere.
     */
    override fun onEquipmentDelete(asset: Asset) {
        val searchFragment = childFragmentManager.findFragmentByTag("SearchFragment")
        if (searchFragment != null) {
            (searchFragment as SearchFragment).onEquipmentDelete(asset)
        }
    }


    private lateinit var binding: ViewDataBinding
    private lateinit var viewModel: EquipmentManagementViewModel
    private lateinit var configuration: EquipmentManagementConfiguration
    lateinit var searchView: SearchView
    private lateinit var searchAdapter: SearchAdapter
    /**
     * Set from the "PinProjectID" argument in onCreate; every request and every child dialog
     * opened here receives this value.
     */
    override var pinProjectId: Long = 0
    private lateinit var fragmentTrans: FragmentTransaction
    private lateinit var cameraButton: ImageView
    /**
     * Non-null only when onAttach finds an ArrayList under "SelectedList"; onViewCreated treats
     * non-null as selection mode and copies it into the view model.
     */
    private var selectedList: ArrayList<Asset>? = null
    /**
     * The parent fragment, assigned in onAttach together with selectedList; it stays null outside
     * selection mode.
     */
    var selectionCallback: EquipmentSelectionCallback? = null
        private set
    private lateinit var activityInteractions: ActivityInteractions
    /**
     * Read in onViewCreated only when isFromSearch is true.
     */
    lateinit var searchedAsset: Asset
    var isFromSearch: Boolean = false
        private set
    /**
     * Holds the message dialog currently shown by QR handling, so repeated scan results do not
     * stack dialogs; onResultReceived resets it to null when that dialog is dismissed.
     */
    var alertdialog: IOSDialog? = null;
    /**
     * Assigned only in onQueryTextSubmit; onDismiss(Asset, Boolean) checks isInitialized before
     * reading it.
     */
    private lateinit var searchFragment: SearchFragment
    private lateinit var networkInterface: NetworkInterface
     /**
      * Read from the "isFromDocumentTag" argument; it selects the add-equipment variant and is
      * passed on to the search and detail dialogs.
      */
     var isFromDocTag=false
        private set

    /**
     * Runs before onCreate, so the host casts here make activityInteractions and networkInterface
     * available to onCreate and later steps. The host activity must implement both
     * NetworkInterface and ActivityInteractions, otherwise the cast throws.
     */
    override fun onAttach(context: Context) {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes of the fragment.
        viewModel = ViewModelProviders.of(this).get(EquipmentManagementViewModel::class.java)
        networkInterface = context as NetworkInterface
        val selectedList = arguments?.getSerializable("SelectedList")
        val selectedCount = arguments?.getSerializable("SelectedItemCount")
        activityInteractions = context as ActivityInteractions
        // Selection mode starts only when the argument is an ArrayList; its elements are then
        // treated as Asset without checking each one.
        if (selectedList is ArrayList<*> && selectedList != null) {
            try {
                this.selectedList = selectedList as ArrayList<Asset>
                selectionCallback = parentFragment as EquipmentSelectionCallback
            } catch (e: ClassCastException) {
                // A parent that does not implement EquipmentSelectionCallback fails right here,
                // during attach, instead of later when selection finishes.
                throw RuntimeException("For selection parent fragment should implement EquipmentSelectionCallback")
            }
        }
        super.onAttach(context)
    }


    /**
     * Optional outside listener; onDismiss(DialogInterface) passes it this fragment's own dialog
     * whenever a child dialog closes.
     */
    private var onDismissDialog: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(dismissDialog: DialogInterface.OnDismissListener) {
        this.onDismissDialog = dismissDialog
    }
    /**
     * Every argument read here is written by newInstance. Missing arguments make the first !!
     * throw, and a wrong type under "ApplicationType" or "ItemState" makes the cast throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pinProjectId: Long = arguments?.getLong("PinProjectID")!!
        this.pinProjectId = pinProjectId
        // getBoolean falls back to false when the key is missing, so the NullPointerException is
        // thrown only when there are no arguments at all.
        isFromDocTag=arguments?.getBoolean("isFromDocumentTag")?:throw java.lang.NullPointerException()

        //Set application type and item state
        val applicationtype: WidgetConfiguration.ApplicationType =
            arguments!!["ApplicationType"] as WidgetConfiguration.ApplicationType
        val itemstate: WidgetConfiguration.ItemState =
            arguments!!["ItemState"] as WidgetConfiguration.ItemState
        // Must be built before onCreateView, because the binding layout is taken from this
        // configuration.
        configuration = EquipmentManagementConfiguration(applicationtype, itemstate)
        // newInstance always stores "SelectedList", so a fragment built through it opens the tag
        // recently-viewed dialog as soon as it is created.
        if (arguments?.containsKey("SelectedList")!!)
            onRecentlyViewedTagMoreClick()
        activityInteractions.getEquipmentPermissionFromHome()
    }

    private var button: Button? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout comes from the configuration, so the ApplicationType and ItemState pair
        // decides which binding class is inflated.
        binding = configuration.getFragmentBinding(inflater)

        initSearch()

        return binding.root
    }

    /**
     * Does nothing while offline, so the loading flag is left as it was. When online it asks the
     * host for a change set, with this fragment receiving the OnChangeSetCalled callback, raises
     * the loading flag and re-sends both list requests.
     */
    override fun onRefresh() {
        if (networkInterface.isNetworkAvailable()) {
            activityInteractions.fetchChangeSet(this)
            viewModel.isLoading.set(true)
            // notifyChange forces bound views to refresh even when the flag already held true.
            viewModel.isLoading.notifyChange()
            callApiAgain()
        }
    }

    /**
     * Wires the search view to this fragment for text, open-click and focus events, and shows the
     * camera button embedded inside it. The suggestion dropdown is anchored under the search view
     * and filled with up to 10 stored history entries.
     */
    private fun initSearch() {
        searchView = binding.root.findViewById(R.id.searchView) as SearchView
        cameraButton = searchView.findViewById(R.id.search_camera_button)!!;

        searchView.setOnQueryTextListener(this)
        searchView.setOnSearchClickListener(this)
        searchView.setOnQueryTextFocusChangeListener(this)
        cameraButton.visibility = View.VISIBLE
        cameraButton.setOnClickListener(this)

        val autoCompleteTextView: SearchView.SearchAutoComplete =
            searchView.findViewById(R.id.search_src_text) as androidx.appcompat.widget.SearchView.SearchAutoComplete
        val searches = getSuggestionHistoryFromDB(10)

        searchAdapter = SearchAdapter(context, searches, this)
        autoCompleteTextView.setDropDownAnchor(R.id.searchView)

        // The dropdown takes 35% of the value from getHeight(); for example, 2000 becomes 700
        // pixels.
        autoCompleteTextView.dropDownHeight = (getHeight() * 0.35).toInt()
        autoCompleteTextView.setAdapter(searchAdapter)

        // If the search service or the activity is missing, null searchable info is passed to
        // setSearchableInfo.
        val searchManager: SearchManager? = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager?
        searchView.setSearchableInfo(searchManager?.getSearchableInfo(activity?.componentName))
    }

    /**
     * Requires the view model's recentlyViewedList to already hold a value, otherwise !! throws.
     * In selection mode the list comes from the arguments; otherwise the item width is computed
     * for the dashboard grid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.init(viewModel.recentlyViewedList.value!!, configuration, this)
        alertdialog = null;
        if (selectedList != null) {
            viewModel.selectedList = selectedList!!
        } else {
            viewModel.itemWidth = getItemWidth()

        }
        // The variables bound here are what the layout's binding expressions read;
        // executePendingBindings applies them at once, before the first frame.
        binding.setVariable(com.mivavik.equipmentmanagement.BR.isFromDocumentTag, isFromDocTag)
        binding.setVariable(com.mivavik.equipmentmanagement.BR.equipmentModel, viewModel)
        binding.setVariable(com.mivavik.equipmentmanagement.BR.snapHelper, GridPagerSnapHelper())
        binding.setVariable(com.mivavik.equipmentmanagement.BR.onSnapPositionChangeListener, this)
        binding.setVariable(com.mivavik.equipmentmanagement.BR.listener, this)
        // listener is already set just above, so selection mode only sets it again, while every
        // other state also binds this fragment as the chip item listener.
        if (configuration.itemState == WidgetConfiguration.ItemState.Selection)
            binding.setVariable(com.mivavik.equipmentmanagement.BR.listener, this)
        else
            binding.setVariable(com.mivavik.equipmentmanagement.BR.chipItemListener, this)
        binding.executePendingBindings()
        // The dialog is null when the fragment is added as a plain fragment, so the activity
        // window's keyboard is hidden instead of the dialog window's.
        if (dialog == null) {
            activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        } else {
            dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        }
        // The tag request carries the project id; the recently viewed request below carries the
        // project id and userId. Both finish in onDataFetched.
        val tagRequest = PagedRequest(100)
        tagRequest.setObj(pinProjectId)
        tagRequest.setAdditionalDataMore(false)
        val workTag = GetTagWork(tagRequest, this)
        DataProvider.getData(workTag)

        val req = com.mivavik.skysitemoduleinteractions.dataprovider.Request()
        req.setObj(pinProjectId)
        req.setAdditionalData(userId)
        val workEq = GetEquipmentRecentlyViewedWork(req, this)
        DataProvider.getData(workEq)
        // Each change to the tags rebinds the view model and flushes the bindings so the chip
        // views follow the new tags.
        viewModel.tags.observe(this, Observer {
            binding.setVariable(com.mivavik.equipmentmanagement.BR.equipmentModel, viewModel)
            binding.executePendingBindings()

        })
        super.onViewCreated(view, savedInstanceState)
        // Replays a searched asset: it is updated in the view model first, then opened.
        if (isFromSearch) {
            viewModel.updateAsset(searchedAsset)
            onEquipmentItemClick(searchedAsset)
        }

        toolbarListener!!.showHeaderToolbar(3)
        toolbarListener!!.showorHideButton(configuration)
        // INVISIBLE rather than GONE keeps the button's space in the layout when adding is not
        // allowed.
        button?.visibility = if (configuration.addEquipVisibility) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                createEquipment()
            }

        })
        // Either button may be absent from the inflated layout, so both are looked up as nullable
        // and every later use is null-checked.
        addEquipmentBtn = binding.root.findViewById(R.id.add_equip_btn)
        doneEquipmentBtn = binding.root.findViewById(R.id.done_equip_btn)
        if (addEquipmentBtn != null) {
            addEquipmentBtn?.visibility = if (configuration.addEquipVisibility) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            addEquipmentBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    createEquipment()
                }

            })

        }
        // The done button shows only when adding is not allowed; onEquipmentSelectionClick
        // switches the two buttons later.
        if (doneEquipmentBtn != null) {
            if (configuration.addEquipVisibility) {
                doneEquipmentBtn?.visibility = View.INVISIBLE
            } else if (doneEquipmentBtn != null) {
                doneEquipmentBtn?.visibility = View.VISIBLE
            }
        }

    }


    /**
     * Screen width in pixels minus the dashboard_inward_size dimension; for example, a 1080-pixel
     * display and a 64-pixel dimension give 1016. If the display is missing, size stays 0, and the
     * result is the negative of the dimension.
     */
    private fun getItemWidth(): Int {
        val display: Display? = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        val width: Int = size.x
        return (width - activity!!.resources.getDimension(R.dimen.dashboard_inward_size)).toInt()
    }


    /**
     * The parameterless item click from the dashboard starts the add-equipment flow.
     */
    override fun onEquipmentItemClick() {
        createEquipment()
    }

    /**
     * Waits 200 ms on the calling thread's looper, then shows an Add-state EquipmentFragment for a
     * blank Asset bound to this project and to the DataProvider DAO session. The try block only
     * covers posting; errors inside the delayed block are not caught here.
     */
    fun createEquipment() {
        try {
            Handler().postDelayed({

                val transact = childFragmentManager.beginTransaction()
                val asset = Asset()
                asset.isInRecentlyViewed = 0
                asset.pinProjectId = pinProjectId
                asset.__setDaoSession(DataProvider.getDaoSession())
                // The document-tag path passes two extra flags, false and true, to getInstance.
                if (!isFromDocTag) {
                    EquipmentFragment.getInstance(
                        asset,
                        configuration.applicationType,
                        WidgetConfiguration.ItemState.Add
                    ).show(transact, "AddEquipmentFragment")
                } else {
                    EquipmentFragment.getInstance(
                        asset,
                        configuration.applicationType,
                        WidgetConfiguration.ItemState.Add,
                        false,
                        true
                    )
                        .show(transact, "AddEquipmentFragment")
                }
            }, 200)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the query text field gaining focus reloads the suggestions, so the dropdown shows
     * history added since the adapter was last built. A null view throws at p0!!.
     */
    override fun onFocusChange(p0: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (p0!!.id == R.id.search_src_text) {
                updateAdapter()
            }
        }
    }

    /**
     * Saves the query to history, then opens a SearchFragment tagged "SearchFragment", the tag
     * onEquipmentDelete looks up. Registering this fragment as its dismiss listener makes closing
     * the search refetch the dashboard through onDismiss(DialogInterface). Returning true tells
     * SearchView that the submit was handled, so it does not fire its own search intent.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        insertSearchQueryIntoDB(query, 10)
        viewModel.querytext.set(query)
        val transact = childFragmentManager?.beginTransaction()
        fragmentTrans = transact!!
        searchFragment =
            com.mivavik.equipmentmanagement.fragments.SearchFragment.newInstance(query, pinProjectId,isFromDocTag
            )
        searchFragment.show(fragmentTrans, "SearchFragment")
        searchFragment.setOnDismissListener(this)
        // Clearing the text calls onQueryTextChange with an empty string, which shows the camera
        // button again and reloads the full history.
        binding.root.findViewById<SearchView>(R.id.searchView).setQuery("", false)
        searchView.clearFocus()
        return true

    }

    /**
     * Submits whatever text is in the box, even when it is empty.
     */
    override fun onDoneButtonClick() {
        onQueryTextSubmit(searchView.query.toString())
    }

    /**
     * Builds a new adapter rather than filtering the old one, so entries saved since the last
     * build appear.
     */
    private fun updateAdapter() {
        val autoCompleteTextView: SearchView.SearchAutoComplete =
            searchView.findViewById(R.id.search_src_text) as SearchView.SearchAutoComplete
        val searches =
            getSuggestionHistoryFromDB(10)
        searchAdapter = SearchAdapter(context, searches, this)
        autoCompleteTextView.setAdapter(searchAdapter)
    }

    /**
     * Empty text shows the camera button and the full history. Any typed text hides the camera
     * button and filters the current adapter.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText == null || newText.length == 0) {
            cameraButton.visibility = View.VISIBLE;
            updateAdapter()

        } else {
            cameraButton.visibility = View.GONE;
            searchAdapter.filter.filter(newText)
        }
        return true
    }

    /**
     * Positive button of the camera-denied dialog; the "package:" URI points the app-details
     * settings screen at this application.
     */
    override fun onPositiveButtonClick() {

        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.parse("package:" + activity?.packageName)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Request code 1 with its first result granted opens the scanner, exactly as onClick does when
     * permission is already held. Any other outcome, including other request codes, reaches the
     * rationale check on API 23 and above.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val transact = childFragmentManager?.beginTransaction()
            val scannerFragment = QrCodeScannerFragment()
            val bundle = Bundle()
            bundle.putLong("pinProjectId", pinProjectId)
            scannerFragment.arguments = bundle
            scannerFragment.show(transact!!, "QrCodeScannerFragment")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When no rationale should be shown, a new request would not prompt the user, so the
            // dialog points to the settings screen; this fragment handles its buttons.
            if (!activity!!.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showDialogCustom("",
                    "You don't have any access to camera.You can allow it from the permission settings.",
                    "Go to settings",
                    "Cancel",
                    "",
                    this
                )

            }

        }

    }

    /**
     * Only the camera button is handled; clicks from the search view's open button fall through
     * the when with no effect.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.search_camera_button -> {
                if (ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.CAMERA
                    ) === PackageManager.PERMISSION_GRANTED
                ) {
                    val transact = childFragmentManager?.beginTransaction()
                    val scannerFragment = QrCodeScannerFragment()
                    val bundle = Bundle()
                    bundle.putLong("pinProjectId", pinProjectId)
                    scannerFragment.arguments = bundle
                    scannerFragment.show(transact!!, "QrCodeScannerFragment")
                } else {
                    activityInteractions.checkCamPermission()
                }
            }
        }
    }

    /**
     * The scanned text must be JSON with "EquipmentID" and "PINProjectID" strings holding whole
     * numbers; anything else throws and ends in the invalid-code message. A code from another
     * project leaves the scanner open and shows a "not found" message. A matching code closes the
     * scanner and fetches the asset through getAssetDetails on the main looper.
     */
    override fun onResultReceived(result: String, qrCodeScannerFragment: DialogFragment) {
        try {
            var jsonObject: JSONObject = JSONObject(result)
            val asset: Asset = Asset()
            asset.assetId = jsonObject.getString("EquipmentID").toLong()
            asset.pinProjectId = jsonObject.getString("PINProjectID").toLong()
            val activityPinProjectId = activityInteractions.getPinProjectId()
            if (asset.pinProjectId == null || activityPinProjectId != asset.pinProjectId) {
                // runOnUiThread makes sure the dialog is created on the UI thread, whichever
                // thread delivers the scan result.
                activity!!.runOnUiThread {
                    if (alertdialog == null) {
                        // A custom term of "collection", compared ignoring case, is shown to the
                        // user as "campus"; any other term is inserted into the message as it is.
                        if (activityInteractions.getProjectCustomTerm().equals("collection", true)) {
                            alertdialog =
                                showDialogCustom("",
                                    "No equipment with this QR code found in this campus", "OK",
                                    "", "", null
                                )
                        } else {
                            alertdialog =
                                showDialogCustom("",
                                    "No equipment with this QR code found in this ${activityInteractions.getProjectCustomTerm()}",
                                    "OK", "", "", null
                                )
                        }

                    }
                }
            } else {
                qrCodeScannerFragment.dismissAllowingStateLoss()
                val handler = Handler(
                    Looper.getMainLooper())

                handler.post(object : Runnable {
                    override fun run() {
                        getAssetDetails(asset)
                    }
                })
            }

        } catch (e: Exception) {
            e.printStackTrace()

            activity!!.runOnUiThread {
                if (alertdialog == null) {
                    alertdialog = showDialogCustom("", "Please scan a valid qr code", "OK", "", "", null
                    )
                }
            }

        }
        // Clearing the field when the dialog closes lets the next failed scan show a message
        // again.
        alertdialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(p0: DialogInterface?) {
                alertdialog = null
            }

        })

    }


    /**
     * Opens a Detail-state EquipmentFragment tagged "EquipmentDetails", passing the fragment's
     * isFromDocTag. It is called both from the dashboard and when GetEquipmentWork finishes.
     */
    override fun onEquipmentItemClick(asset: Asset, isFromDocumentTag: Boolean) {
        val transact = childFragmentManager?.beginTransaction()
        EquipmentFragment.getInstance(
            asset, configuration.applicationType,
            WidgetConfiguration.ItemState.Detail,isFromDocTag
        ).show(transact!!, "EquipmentDetails")
    }

    /**
     * The request carries the asset built from the QR code. A result opens its details through
     * onDataFetched, and a failure shows the removed-asset message in onError.
     */
    fun getAssetDetails(asset: Asset) {

        val work =
            GetEquipmentWork(Request().apply {
                setObj(asset)
            }, this)
        DataProvider.getData(work)
    }

    /**
     * The recently viewed dialog gets the project id, and closing it refetches the dashboard
     * through onDismiss(DialogInterface).
     */
    override fun onRecentlyViewedMoreClick() {
        WidgetUtils.postToAnalytics("Equipment", "SeeAll");
        val transact = childFragmentManager?.beginTransaction()
        val recentlyViewedFragment = RecentlyViewedFragment()
        val bundle = Bundle()
        bundle.putLong("pinProjectId", pinProjectId)
        recentlyViewedFragment.arguments = bundle
        recentlyViewedFragment.setOnDismissListener(this)
        recentlyViewedFragment.show(transact!!, "RecentlyViewed")
    }

    /**
     * It uses the same "RecentlyViewed" tag as onRecentlyViewedMoreClick. onCreate also calls it
     * in selection mode, where closing it closes this fragment too.
     */
    fun onRecentlyViewedTagMoreClick() {
        WidgetUtils.postToAnalytics("Equipment", "SeeAll");
        val transact = childFragmentManager?.beginTransaction()
        val tagRecentlyViewedFragment = TagRecentlyViewedFragment()
        tagRecentlyViewedFragment.setOnDismissListener(this)
        val bundle = Bundle()


        bundle.putLong("pinProjectId", pinProjectId)
        tagRecentlyViewedFragment.arguments = bundle
        tagRecentlyViewedFragment.show(transact!!, "RecentlyViewed")
    }

    /**
     * While the search dialog is visible the refetch is skipped; closing that dialog later
     * triggers it through onDismiss(DialogInterface).
     */
    override fun onDismiss(asset: Asset, isDelete: Boolean) {
        viewModel.updateAsset(asset);
        if (this::searchFragment.isInitialized && searchFragment.isVisible()) {
        } else {
            callApiAgain();
        }

    }

    /**
     * Re-sends the same two requests as onViewCreated, in the opposite order, and does nothing
     * while offline. Each result is applied independently in onDataFetched.
     */
    fun callApiAgain() {
        if (networkInterface.isNetworkAvailable()) {
            val req = com.mivavik.skysitemoduleinteractions.dataprovider.Request()
            req.setObj(pinProjectId)
            req.setAdditionalData(userId)
            val workEq = GetEquipmentRecentlyViewedWork(req, this)
            DataProvider.getData(workEq)

            val tagRequest = PagedRequest(100)
            tagRequest.setObj(pinProjectId)
            tagRequest.setAdditionalDataMore(false)
            val workTag = GetTagWork(tagRequest, this)
            DataProvider.getData(workTag)
        }
    }

    /**
     * Called when the search, recently viewed or tag recently viewed dialogs close. The host
     * listener gets this fragment's own dialog. Outside selection mode the dashboard is refetched;
     * in selection mode this fragment closes too. Exceptions are printed.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        try {
            onDismissDialog?.onDismiss(dialog)
            // With no arguments the !! throws, and the catch below only prints it, so neither
            // refetch nor dismissal happens.
            if (!arguments?.containsKey("SelectedList")!!)
                callApiAgain()
            else
                dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looked up in onViewCreated; they stay null when the inflated layout has no such ids.
     */
    private var addEquipmentBtn: Button? = null
    private var doneEquipmentBtn: Button? = null

    /**
     * Whatever the current count, the add button is hidden and the done button shown, before the
     * asset is added to or removed from the view model's selection. Notifying BR.viewModel
     * refreshes the views bound to that property.
     */
    override fun onEquipmentSelectionClick(selected: Boolean, asset: Asset) {
        if (viewModel.selectedCount.get() > 0) {
            addEquipmentBtn?.visibility = (View.GONE)
            doneEquipmentBtn?.visibility = (View.VISIBLE)
        } else {
            addEquipmentBtn?.visibility = (View.GONE)
            doneEquipmentBtn?.visibility = (View.VISIBLE)
        }
        if (selected) {
            viewModel.addSelectedItem(asset);
        } else {
            viewModel.removeSelectedItem(asset)
        }
        binding.notifyPropertyChanged(com.mivavik.equipmentmanagement.BR.viewModel)

    }

    /**
     * Only valid in selection mode, where onAttach set selectionCallback; otherwise the !! throws.
     */
    override fun onEquipmentSelectionDoneClick() {
        selectionCallback!!.onSelectionSuccess(viewModel.selectedList!!);
    }

    override fun onTagMoreClick() {
        WidgetUtils.postToAnalytics("Equipment", "SeeAll");
        showChildFragment(DashboardTagFragment(), "DashboardTagFragment")

    }

    /**
     * The branch is chosen by the work's runtime type. A tag result clears the chip group, stores
     * the tags, raises the see-all flag when there is at least one tag and redraws the chips with
     * trimming on. A recently viewed result is copied and passed through the two-row grid
     * transform before it is stored. A single equipment result opens its details. Every branch
     * ends by rebinding the view model.
     */
    override fun onDataFetched(work: AbstractWork) {
        if (work is GetTagWork) {
            var request: PagedRequest
            request = work.getRequest() as PagedRequest
            val list = request.getResultData() as Result<ArrayList<SkysiteTag>>
            WidgetBindingAdapters.setRemoveViewNeeded(true)
            binding.root.findViewById<ChipGroup>(R.id.chipGroup).removeAllViewsInLayout()
            // A null result throws at !! here.
            viewModel.addTags(list.result!!)
            if (list.result!!.size > 0) {
                viewModel.isSellAll.set(true)
                viewModel.isSellAll.notifyChange()
            }
            setChips(
                (binding.root.findViewById(R.id.chipGroup) as ChipGroup),
                viewModel.filteredTags.get(),
                R.layout.chip_layout,
                this,
                false,
                true
            )

        } else if (work is GetEquipmentRecentlyViewedWork) {
            var request: com.mivavik.skysitemoduleinteractions.dataprovider.Request
            request = work.getRequest()
            val list = request.getResultData() as ArrayList<Asset>
            val data = ArrayList<Asset>(list)

            // The copy keeps the request's own list untouched by the transform.
            val filledData =
                GridPagerUtils.transformAndFillEmptyData(TwoRowDataTransform(1), data)
            viewModel.updateRecentlyViewed(ArrayList(filledData), pinProjectId)
        } else if (work is GetEquipmentWork) {
            var request: com.mivavik.skysitemoduleinteractions.dataprovider.Request
            request = work.getRequest()
            val asset = request.getResultData() as Asset
            onEquipmentItemClick(asset, isFromDocTag)
        }
        binding.setVariable(com.mivavik.equipmentmanagement.BR.equipmentModel, viewModel)
        binding.executePendingBindings()

    }

    /**
     * A tag failure shows a toast only while the fragment is attached. An equipment failure shows
     * the removed-asset message when no QR dialog is open. Failures from the recently viewed
     * request are not reported.
     */
    override fun onError(work: AbstractWork, error: String) {
        if (work is GetTagWork) {
            if (context != null)
                Toast.makeText(context, "Error fetching tags", Toast.LENGTH_SHORT)
                    .show()
        } else if (work is GetEquipmentWork) {
            if (alertdialog == null) {
                showDialogCustom("",
                    "Asset is already removed",
                    "OK",
                    "",
                    "",
                    null
                )
            }
        }
    }

    /**
     * No action is needed here, because setFinalChipitems recolors each chip itself when its
     * checked state changes.
     */
    override fun onCheckChanged(selected: Boolean) {

    }

    /**
     * The tag name is added to or removed from the LiveData's list in place, which does not notify
     * its observers. The two view model calls that follow update the chip name list and the count.
     * If the LiveData holds no list, the name is not recorded.
     */
    override fun onChipClick(selected: Boolean, tag: SkysiteTag) {
        if (selected) {
            viewModel.selectedFilterTagList.value?.add(tag.tagName)

        } else {
            viewModel.selectedFilterTagList.value?.remove(tag.tagName)
        }
        viewModel.createSelectedChipTagNameList(selected, tag)
        viewModel.updateCountStatus()
    }

    override fun onChipClearClick(tag: SkysiteTag) {
    }

    /**
     * A tapped suggestion is submitted straight away, with no edit step.
     */
    override fun onSuggestionItemClick(selectedText: String, clickedItemPosition: Int) {
        onQueryTextSubmit(selectedText)
    }

    /**
     * Deleting every AssetSearchHistory row means the suggestion history lasts only while this
     * view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        DataProvider.getDaoSession().getAssetSearchHistoryDao().deleteAll()
    }

    override fun cancel() {
    }

    override fun onNegativeButtonClick() {
    }

    override fun onAddEquipmentClick() {
        createEquipment();
    }

    /**
     * Draws all items first. With hidetags set, it measures once, on the next global layout, how
     * many chips fit and redraws only that many. Example: a 1080x1920 screen gives limits of 540
     * and 960. With chips 160 wide and 100 high, each counts 200 and 140, so every pass counts 3
     * chips. After 7 passes the height reaches 980, which gives 7-1+21 = 27, so 40 items are cut
     * to the first 27 and the see-all flag is raised.
     */
    fun <T> setChips(
        chipGroup: ChipGroup,
        chipItems: ArrayList<T>?,
        layoutId: Int,
        listener: ChipListener<T>?,
        autoSelect: Boolean,
        hidetags: Boolean
    ) {
        if (chipItems != null) {
            setFinalChipitems(chipGroup, chipItems.toMutableList(), layoutId, listener, autoSelect)
            chipGroup.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (hidetags) {
                        try {
                            val dispMetrics = context!!.resources.displayMetrics
                            val height = dispMetrics.heightPixels
                            val width = dispMetrics.widthPixels
                            var chipslinearlayout =
                                binding.root.findViewById<LinearLayout>(R.id.toplinearlayout)
                            val maxheight = chipslinearlayout.measuredHeight
                            // Counts the chips per row until the rows fill half of the screen height
                            val keyValueCount = HashMap<Int, Int>()
                            var rowsHeight = 0
                            var row = 0
                            do {
                                // getChildAt returns null past the last child; the
                                // NullPointerException that follows is caught below and clears the
                                // see-all flag.
                                val rowChip: View = chipGroup.getChildAt(row)
                                rowsHeight += rowChip.getHeight() + 40
                                // Removing the listener on the first pass keeps the measurement
                                // from running again after the chips are redrawn.
                                chipGroup.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this)
                                var rowWidth = 0
                                var column = 0
                                // The inner loop always starts at child 0, so every pass adds the
                                // same column count.
                                do {
                                    val chip: View = chipGroup.getChildAt(column)
                                    rowWidth += ((chip.getWidth() + 40))
                                    column++
                                } while (rowWidth < width / 2)
                                keyValueCount.put(row, column)
                                row++
                            } while (rowsHeight < height / 2 && (chipItems.size) >= chipGroup.childCount)

                            if (chipItems.size > (keyValueCount.size - 1 + (keyValueCount.values.sum()))) {
                                chipGroup.removeAllViewsInLayout()
                                viewModel.isSellAll.set(true)
                                setFinalChipitems(
                                    chipGroup,
                                    chipItems.subList(
                                        0,
                                        keyValueCount.size - 1 + (keyValueCount.values.sum())
                                    ), layoutId, listener, autoSelect
                                )
                            } else {
                                viewModel.isSellAll.set(false)
                            }
                            viewModel.isSellAll.notifyChange()
                        } catch (nullpointerException: Exception) {
                            nullpointerException.printStackTrace()
                            viewModel.isSellAll.set(false)
                            viewModel.isSellAll.notifyChange()
                        }
                    }
                }
            })
        }
    }

    /**
     * Clears the group and adds chips in batches, each posted 100 ms later, skipping any item
     * whose text already matches a chip's tag. Background and stroke colors share one random
     * index, so each chip gets a matching pair. A checked SkysiteTag starts in the selected color
     * with white text.
     */
    fun <T> setFinalChipitems(
        chipGroup: ChipGroup,
        chipItems: List<T>?,
        layoutId: Int,
        listener: ChipListener<T>?,
        autoSelect: Boolean
    ) {
        var start = 0
        chipGroup.removeAllViewsInLayout()
        val colorArray = intArrayOf(
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_first),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_sec),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_third),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_fourth),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_sixth),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_fifth),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_seventh)
        )

        val strokecolorArray = intArrayOf(
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_stroke_first),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_stroke_sec),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_stroke_third),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_stroke_fourth),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_stroke_sixth),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_stroke_fifth),
            ContextCompat.getColor(chipGroup.context, R.color.tag_color_stroke_seventh)
        )

        chipGroup.setChipSpacing(20)
        // Batch size example: 12 items give a limit of 2, so batches cover 0-2, 2-4 and so on.
        // Once end reaches the size, the whole list is used and the earlier chips are skipped by
        // tag. Five or fewer items go out whole in every pass.
        val limit = if (chipItems!!.size > 5) chipItems.size / 5 else chipItems.size
        for (i in 0 until chipItems.size) {
            val end = start + limit
            val tempChipItems = if (chipItems.size > end) ArrayList(
                chipItems.subList(
                    start,
                    end
                )
            ) else ArrayList(
                chipItems
            )
            chipGroup.postDelayed({
                val iterator = tempChipItems.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (chipGroup.findViewWithTag<View>(item.toString()) == null) {
                        val chip: Chip = LayoutInflater.from(chipGroup.context)
                            .inflate(layoutId, null, false) as Chip
                        val rand = Random()
                        chip.text = item.toString()
                        // The tag equals the visible text, which the duplicate check above relies
                        // on.
                        chip.tag = chip.text
                        chip.maxLines = 1
                        // Text longer than 5 characters is cut in the middle to stay on one line.
                        if (chip.text.length > 5) chip.ellipsize = TextUtils.TruncateAt.MIDDLE
                        chip.setTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    chipGroup.context,
                                    R.color.tag_textcolor
                                )
                            )
                        )
                        when (rand.nextInt(3)) {
                            0 -> {
                                chip.setTextAppearance(R.style.ChipTextStyle_light)
                            }
                            1 -> {
                                chip.setTextAppearance(R.style.ChipTextStyle_medium)
                            }
                            2 -> {
                                chip.setTextAppearance(R.style.ChipTextStyle_regular)
                            }
                        }
                        val arrayPosition = rand.nextInt(colorArray.size)
                        val mainBackgroundColor = colorArray[arrayPosition]
                        val strokeColor = strokecolorArray[arrayPosition]
                        val colorStateList = ColorStateList.valueOf(mainBackgroundColor)
                        val strokeColorState = ColorStateList.valueOf(strokeColor)
                        chip.chipBackgroundColor = colorStateList
                        chip.chipStrokeColor = strokeColorState
                        var checkBoxSelected = false
                        if (item is SkysiteTag) {
                            checkBoxSelected = (item as SkysiteTag).isChecked
                            if (checkBoxSelected) {
                                chip.chipBackgroundColor = ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        chipGroup.context,
                                        R.color.tag_selected_color
                                    )
                                )
                                chip.setTextColor(
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            chipGroup.context,
                                            android.R.color.white
                                        )
                                    )
                                )
                            } else {
                                chip.chipBackgroundColor = colorStateList
                                chip.setTextColor(
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            chipGroup.context,
                                            R.color.tag_textcolor
                                        )
                                    )
                                )
                            }
                        }
                        chip.isChecked = checkBoxSelected
                        // With autoSelect off, a checked-state change recolors the chip and drops
                        // its stroke while checked. A click reports the state after the toggle,
                        // because a checkable chip toggles before calling its click listener.
                        if (!autoSelect) {
                            chip.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                                listener?.onCheckChanged(isChecked)
                                if (isChecked) {
                                    chip.chipBackgroundColor = ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            chipGroup.context,
                                            R.color.tag_selected_color
                                        )
                                    )
                                    chip.setTextColor(
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                chipGroup.context,
                                                android.R.color.white
                                            )
                                        )
                                    )
                                    chip.chipStrokeColor = null
                                } else {
                                    chip.setChipBackgroundColor(colorStateList)
                                    chip.chipStrokeColor = strokeColorState
                                    chip.setTextColor(
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                chipGroup.context,
                                                R.color.tag_textcolor
                                            )
                                        )
                                    )
                                }
                            }
                            chip.setOnClickListener {
                                listener?.onChipClick(chip.isChecked, item)
                            }
                        }
                        // The close icon reports to the listener whether or not autoSelect is set.
                        chip.setOnCloseIconClickListener { view ->
                            if (listener != null) listener.onChipClearClick(item)
                        }
                        chipGroup.addView(chip)
                    }
                }
            }, 100)
            start = end
        }
    }

    companion object {
        /**
         * Stores every key that onAttach and onCreate read. "SelectedList" is always present, so
         * fragments made here always run in selection mode: the parent must implement
         * EquipmentSelectionCallback, and closing a child dialog closes this fragment.
         */
        fun newInstance(
            pinProjectId: Long,
            applicationType: WidgetConfiguration.ApplicationType,
            itemState: WidgetConfiguration.ItemState,
            selectedList: ArrayList<Asset>,
            isFromDocTag: Boolean
        ): EquipmentManagementFragment {
            val bundle = Bundle()
            bundle.putLong("PinProjectID", pinProjectId)
            bundle.putBoolean("isFromDocumentTag", isFromDocTag)
            bundle.putSerializable("ApplicationType", applicationType)
            bundle.putSerializable("ItemState", itemState)
            bundle.putSerializable("SelectedItemCount", selectedList.size)
            bundle.putSerializable("SelectedList", selectedList)
            val fragment = EquipmentManagementFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
