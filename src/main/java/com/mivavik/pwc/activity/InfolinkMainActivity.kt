/*
 * Runs the main screen: a drawer of pages, a toolbar, a search header and the one fragment
 * container (frgment_container) that every page is swapped into. A drawer row's position maps
 * through visiblePages to a page number from 0 to 6, and that number indexes mItemList for the
 * title and picks the fragment in onClickMenuItem. Screens switch toolbar items by passing a
 * MenuItemInfolink to showOverflowMenu, which stores it and invalidates the menu, so that
 * onCreateOptionsMenu rebuilds the items from it. Equipment and report-notification deep links are
 * read in onCreate and again in onNewIntent. Module network replies come back through onResult,
 * which matches them to the callback and job maps of the superclass by request code. A local
 * session-expired broadcast is registered in onCreate and unregistered in onDestroy.
 */
package com.mivavik.pwc.activity

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mivavik.businessobject.models.Document
import com.mivavik.equipmentmanagement.EquipmentManagementHandler
import com.mivavik.equipmentmanagement.fragments.EquipmentFragmentFromDeepLinking
import com.mivavik.equipmentmanagement.fragments.EquipmentManagementFragment
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentWork
import com.mivavik.equipmentmanagement.works.equipmentworks.GetEquipmentWorkFromSharedLink
import com.mivavik.businessobject.models.PercelableJsonClass
import com.mivavik.framework.ARCFrameWork
import com.mivavik.framework.async.ArcBaseAsyncTask
import com.mivavik.framework.db.DbUtils
import com.mivavik.framework.network.CustomError
import com.mivavik.framework.network.CustomResponse
import com.mivavik.framework.network.NetworkOperation
import com.mivavik.framework.network.ServerResponse
import com.mivavik.framework.utils.DBTables
import com.mivavik.framework.utils.Encryption
import com.mivavik.framework.utils.FrameworkConstants
import com.mivavik.framework.utils.FrameworkUtil
import com.mivavik.framework.utils.InfolinkEnums
import com.mivavik.framework.webservice.WebApi
import com.mivavik.pdfreports.configuration.CreateReportConfiguration
import com.mivavik.pdfreports.containers.fragments.CreateReportFragment
import com.mivavik.pdfreports.containers.fragments.ReportLandingScreenFragment
import com.mivavik.pdfreports.containers.fragments.TemplateListFragment
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener
import com.mivavik.pdfreports.pdfUtils.PEnums
import com.mivavik.pwc.activity.adapters.ProjectAdapter
import com.mivavik.pwc.activity.fragment.AlbumFragment
import com.mivavik.pwc.activity.fragment.OffLineFilesFragment
import com.mivavik.pwc.activity.fragment.OutlookContainerFragment
import com.mivavik.pwc.activity.fragment.OutlookMailFragment
import com.mivavik.pwc.activity.fragment.ProfileContainerFragment
import com.mivavik.pwc.activity.fragment.ProjectFolderFileFragment
import com.mivavik.pwc.activity.fragment.ProjectListContainerFragment
import com.mivavik.pwc.ui.currentview.RecentlyViewDocument
import com.mivavik.pwc.utils.InfolinkApplication
import com.mivavik.pwc.utils.InfolinkUtils
import com.mivavik.pwc.utils.MenuItemInfolink
import com.mivavik.pwc.utils.SearchHelper
import com.mivavik.pwc.utils.TaskResult
import com.mivavik.pwc.utils.popuputils.AppRatingDialog
import com.mivavik.pwc.utils.tileUtils.TileViewerUtils
import com.mivavik.skysitebusinessobject.pdfmodel.FormPdfConfig
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack
import com.mivavik.skysitemoduleinteractions.activityinteractions.HideTabView
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog
import com.mivavik.skysitewidgets.utility.IndeterminateProgressDialog

import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper

import org.json.JSONArray
import org.json.JSONObject

import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.HashMap

/**
 * The main screen, opened after login: a drawer with the app's screens (project list, folders and
 * files, albums, mail archive, profile), a toolbar whose items the hosted screens switch on and off,
 * a search header, and the container they are shown in. It is the concrete module host: the
 * modules' network calls registered by ModuleNetworkControllerActivity are answered here.
 */
class InfolinkMainActivity : ModuleNetworkControllerActivity(), OffLineFilesFragment.OnFragmentInteractionListener,
    ProjectAdapter.ChangeMenuInterface, RecentlyViewDocument.OnClick, HideTabView, ToolbarListener, PsPdfInteractionListener {

    /** Implemented by the folder screen: ends a folder move (true when a target was chosen). */
    interface MoveFolderMenuListener {
        /**
         * Called with false when the back arrow is pressed during a move and with true from the
         * "Move here" item; both calls go to the active fragment only if it implements this
         * interface.
         */
        fun onMoveStart(isFoldernameExists: Boolean)
    }

    /**
     * Public JVM fields, so Java callers read them directly; the views are found in onCreate after
     * setContentView and stay null before then.
     */
    @JvmField var toolbar: Toolbar? = null
    @JvmField var drawer: DrawerLayout? = null
    @JvmField var id_search_edittext: EditText? = null
    @JvmField var id_ln_search_edittext_cross: View? = null
    @JvmField var idProfileEdit: View? = null
    @JvmField var ivrecntfils: View? = null
    /**
     * Read from the launching intent's "isFromSSO" extra; false when the extra is absent.
     */
    @JvmField var isFromSSO = false
    @JvmField var tempProjectName: String? = null
    @JvmField var hyperlinkNavValue = 0

    private var drawerList: ListView? = null
    private var searchHeader: View? = null
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * The toolbar request last passed to showOverflowMenu; onCreateOptionsMenu and the home-arrow
     * check in onOptionsItemSelected both read it, and before any screen asks it is a default
     * MenuItemInfolink.
     */
    private var menuItemInfolink = MenuItemInfolink()
    /**
     * Non-null while the recent-files view is open, so the ivrecntfils tap toggles it;
     * onListItemClick clears it when a document is picked from it.
     */
    private var recentlyViewDocument: RecentlyViewDocument? = null
    /**
     * Drawer row position to page number. With no project open it holds [0, 4], so row 1 opens
     * page 4 (Profile).
     */
    private val visiblePages = ArrayList<Int>()
    /**
     * Limits the rating prompt in onBackPressed to once per activity instance; it is a plain
     * field, so a recreated activity starts at false again.
     */
    private var ratingAsked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both are set before super.onCreate. mItemList's index is the page number used by
        // visiblePages, onClickMenuItem and the titles: 0 project list, 1 folders, 2 albums, 3
        // email, 4 profile, 5 equipment, 6 reports.
        sPermissionHelper = AndroidPermissionHelper(this)
        mItemList = arrayOf(FrameworkUtil.getProjectCustomTerm() + " list", "Folders and files", "Albums", "Email archive", "Profile", getString(R.string.nav_item_equipment), "Reports")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_infolink_main)
        // Registered here and unregistered in onDestroy; the two calls must stay paired. The
        // receiver is a property, so it already exists by the time onCreate runs.
        LocalBroadcastManager.getInstance(this).registerReceiver(expiredSessionReceiver, IntentFilter(FrameworkConstants.BROADCAST_EXPIRED_SESSION))
        progress = ARCProgressDialog(this)
        // The shared progress dialog that isAdded, isShowing, showOrHide and the cancel-flag
        // overrides below delegate to.
        mProgressDialog = IndeterminateProgressDialog.getInstance()
        isFromSSO = intent.getBooleanExtra("isFromSSO", false)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawer = findViewById(R.id.main_drawer_layout)
        drawerList = findViewById(R.id.main_drawer_list)
        searchHeader = findViewById(R.id.main_search_header)
        id_search_edittext = findViewById(R.id.id_search_edittext)
        id_ln_search_edittext_cross = findViewById(R.id.id_ln_search_edittext_cross)
        idProfileEdit = findViewById(R.id.idProfileEdit)
        ivrecntfils = findViewById(R.id.ivrecntfils)

        // syncState makes the toolbar icon match the drawer's current open or closed state.
        drawerToggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name)
        drawer!!.addDrawerListener(drawerToggle!!)
        drawerToggle!!.syncState()
        // The drawer closes first, then the row's page opens.
        drawerList!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            drawer!!.closeDrawer(GravityCompat.START)
            onClickMenuItem(visiblePages[position])
        }
        // The project pages are offered only when a stored project id is above 0.
        setDrawerPages(FrameworkUtil.getPINProjectId() > 0)

        id_ln_search_edittext_cross!!.setOnClickListener { resetSearchHeader() }
        // Search and Done run the search and consume the action; any other action returns false
        // and gets the default handling.
        id_search_edittext!!.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                startSearch()
                true
            } else false
        }
        // The move search box passes its text to moveSearchCommunicator: on submit with true, on
        // each change with false. While no communicator is set, the text is dropped.
        findViewById<SearchView>(R.id.searchViewMove)!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                moveSearchCommunicator?.passData(query, true)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                moveSearchCommunicator?.passData(newText, false)
                return true
            }
        })
        // Each tap toggles the view. A second tap closes the open view and clears the field, so
        // the tap after that builds a new one.
        ivrecntfils!!.setOnClickListener { v ->
            if (recentlyViewDocument == null) {
                recentlyViewDocument = RecentlyViewDocument()
                // phones: the full-screen dialog, which its entries and back button dismiss; tablets: the popup
                if (resources.getBoolean(com.mivavik.framework.R.bool.isTab)) recentlyViewDocument!!.recentViewPopup(this, v, drawer!!)
                else recentlyViewDocument!!.show(supportFragmentManager, RecentlyViewDocument::class.java.simpleName)
            } else {
                recentlyViewDocument!!.closeView(this)
                recentlyViewDocument = null
            }
        }

        // Only on first creation; after recreation the fragment manager restores the container's
        // page, and this replace would drop it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frgment_container, ProjectListContainerFragment(), ProjectListContainerFragment::class.java.simpleName)
                .commit()
            InfolinkUtils.setTitle(supportActionBar, mItemList[0], this)
        }
        // Both handlers return at once when the intent carries no matching link, so a plain launch
        // only shows the project list.
        openEquipmentLink(intent.data)
        openNotifiedReport(intent)
    }

    /**
     * Links that arrive while this activity exists take the same two handlers. getIntent is not
     * replaced here, so it still returns the first intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openEquipmentLink(intent.data)
        openNotifiedReport(intent)
    }

    /**
     * A shared equipment link (.../links/fetch/TOKEN) or an equipment's QR code link (...?pinprojectid=P&equipmentid=A),
     * handed on by DeepLinkActivity, opens that equipment over the current screen. The QR link is fetched by its ids
     * with GetEquipmentWork, as a scanned QR code is: the asset select reply lists the asset under result.
     */
    private fun openEquipmentLink(data: Uri?) {
        // A missing or non-numeric equipmentid gives null, and the link is then handled only as a
        // shared link.
        val equipmentId = data?.getQueryParameter("equipmentid")?.toLongOrNull()
        // Example: ".../links/fetch/abc" goes on with equipmentId null;
        // "...?equipmentid=42&pinprojectid=7" goes on with asset 42 of project 7; a link with
        // neither returns here.
        if (data?.path?.contains("links/fetch/") != true && equipmentId == null) return
        val asset = Asset()
        // For a shared link both ids stay 0 and only the token travels; for a QR link the ids
        // travel and there is no additional data.
        asset.assetId = equipmentId ?: 0L
        asset.pinProjectId = if (equipmentId == null) 0L else data!!.getQueryParameter("pinprojectid")?.toLongOrNull() ?: 0L
        val request = Request()
        request.setObj(asset)
        // The token is the last path segment, for example "abc" from ".../links/fetch/abc".
        request.setAdditionalData(if (equipmentId == null) data!!.lastPathSegment else null)
        val callback = object : DataSourceCallback {
            override fun onDataFetched(work: AbstractWork) {
                val found = work.request.resultData as? Asset
                // A result that is not an Asset, or that has no positive id, is dropped without
                // any message.
                if (found == null || found.assetId == null || found.assetId <= 0L) return
                // The detail view gets the project id stored in FrameworkUtil, not the link's
                // pinprojectid.
                EquipmentFragmentFromDeepLinking.getInstance(found, WidgetConfiguration.ApplicationType.FNA,
                    WidgetConfiguration.ItemState.Detail, false, FrameworkUtil.getPINProjectId())
                    .show(supportFragmentManager, EquipmentFragmentFromDeepLinking::class.java.simpleName)
            }

            override fun onError(work: AbstractWork, message: String) {
                Toast.makeText(this@InfolinkMainActivity, message, Toast.LENGTH_LONG).show()
            }
        }
        // The work class follows the link type: shared links resolve the token, and QR links fetch
        // by ids.
        DataProvider.getData(if (equipmentId == null) GetEquipmentWorkFromSharedLink(request, callback) else GetEquipmentWork(request, callback))
    }

    /** A report notification (handed on by DeepLinkActivity) opens the report its data names: ...?RID=report&TID=template&PID=project. */
    private fun openNotifiedReport(intent: Intent?) {
        val data = intent?.data
        // Only intents with the "notification_report_action" action and a data Uri are handled.
        if (intent?.action != "notification_report_action" || data == null) return
        // Without a numeric PID nothing happens, and the stored project stays as it was.
        val projectId = data.getQueryParameter("PID")?.toLongOrNull() ?: return
        // The project is stored in both places before the report opens, because openReportFragment
        // builds its configuration from FrameworkUtil.getPINProjectId().
        FrameworkUtil.setPinProjectId(projectId)
        DataProvider.PIN_PROJECT_ID_MODULE = projectId
        // The drawer switches to project pages because a project is now open.
        setDrawerPages(true)
        // Status 3 opens the report in View mode with editable comments. A missing TID or RID
        // becomes 0, approval type 0 goes to fromCode, and the callback ignores every event.
        openReportFragment(data.getQueryParameter("TID")?.toLongOrNull() ?: 0L, 0L, 3, 0L,
            data.getQueryParameter("RID")?.toLongOrNull() ?: 0L, object : GetTemplateListCallBack {
                override fun getTemplateList(any: Any?, interval: Int, date: String) {}
                override fun onBackClick() {}
                override fun onTemplateFragdismiss() {}
                override fun onReportCreated(any: Any?) {}
            }, 0)
    }

    /** The drawer lists the project pages only while a project is open. */
    private fun setDrawerPages(projectOpen: Boolean) {
        // The list is rebuilt on every call. Page 0 is always first and page 4 always last; with a
        // project open the order is [0, 1, 2, 3, 5, 6, 4].
        visiblePages.clear()
        visiblePages.add(0)
        if (projectOpen) {
            visiblePages.addAll(listOf(1, 2, 3, 5, 6))
        }
        visiblePages.add(4)
        // A new adapter of titles taken from mItemList in visiblePages order. Before onCreate
        // finds the list, drawerList is null and the safe call skips this.
        drawerList?.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_activated_1, visiblePages.map { mItemList[it] })
    }

    /** Marks the drawer entry of the page now shown (0 projects, 1 files, 2 albums, 3 mail, 4 profile). */
    fun clickStatusChanged(page: Int) {
        // A page that is not offered, such as 1 while no project is open, gives -1 and the checked
        // row stays unchanged.
        val index = visiblePages.indexOf(page)
        if (index >= 0) {
            drawerList?.setItemChecked(index, true)
        }
    }

    /**
     * A project has been opened: the drawer offers its pages and checks the given one.
     */
    override fun setLeftMenu(id: Int) {
        setDrawerPages(true)
        clickStatusChanged(id)
    }

    /** No project open: the drawer offers the project list and the profile only. */
    fun visibilityStatusChangedOnlyProject(isOtherPage: Boolean) {
        setDrawerPages(false)
        // isOtherPage checks Profile (4); otherwise it checks the project list (0).
        clickStatusChanged(if (isOtherPage) 4 else 0)
    }

    /** A project is open: all its pages are offered. */
    fun visibilityStatusChangedOnlyProfile() {
        setDrawerPages(true)
        clickStatusChanged(4)
    }

    /** Opens a page of the drawer in the container. */
    fun onClickMenuItem(page: Int) {
        // Reports return before the search reset and the back-stack pop, so the current page and
        // its back stack stay under the dialog.
        if (page == 6) {
            // The reports of the open project show over the current page (the module reads its project as
            // DataProvider.PIN_PROJECT_ID_MODULE, as the notification's report and the module host set it).
            DataProvider.PIN_PROJECT_ID_MODULE = FrameworkUtil.getPINProjectId()
            ReportLandingScreenFragment.getInstance(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), WidgetConfiguration.ApplicationType.FNA)
                .show(supportFragmentManager, ReportLandingScreenFragment::class.java.simpleName)
            return
        }
        // Every other page starts clean: the search header is cleared, the tab bars and profile
        // edit button are hidden, and the whole back stack is popped.
        resetSearchHeader()
        findViewById<View>(R.id.tab_layout)!!.visibility = View.GONE
        findViewById<View>(R.id.tab_layout_outlook)!!.visibility = View.GONE
        idProfileEdit?.visibility = View.GONE
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Any number outside 1..5, including 0, falls to the project list.
        val fragment: Fragment = when (page) {
            1 -> ProjectFolderFileFragment()
            2 -> AlbumFragment.newInstance()
            3 -> OutlookContainerFragment()
            4 -> ProfileContainerFragment()
            // the equipment dashboard of the open project, in browse mode, the module set up for that project
            5 -> EquipmentManagementFragment().apply {
                // The equipment module is initialised each time this page opens, with WebApi's
                // basE_URL_EQUIPMENT_STAGING, the app's DAO session, and this activity passed in
                // two places.
                EquipmentManagementHandler.init(WebApi.getInstance().basE_URL_EQUIPMENT_STAGING, DbUtils.getInstance().daoHelper.daoSession,
                    this@InfolinkMainActivity, this@InfolinkMainActivity)
                arguments = Bundle().apply {
                    putLong("PinProjectID", FrameworkUtil.getPINProjectId())
                    putBoolean("isFromDocumentTag", false)
                    putSerializable("ApplicationType", WidgetConfiguration.ApplicationType.FNA)
                    putSerializable("ItemState", WidgetConfiguration.ItemState.Detail)
                }
            }
            else -> ProjectListContainerFragment()
        }
        // Opening the project list forgets the stored project. This runs before the transaction is
        // committed.
        if (page == 0) {
            FrameworkUtil.removePINProjectId()
        }
        // For pages 0, 4 and 5 this transaction is committed. For pages 1 to 3 it is committed
        // only when the list must be restored first, and it is dropped otherwise.
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.frgment_container, fragment, fragment.javaClass.simpleName)
        // Trace from Profile to Folders: the list replace runs at once, the folders page is then
        // pushed with a back-stack entry, and Back returns to the list.
        if (page in 1..3) {
            // the project pages go back to the project list; one already shown stays (its loads are running)
            if (getActiveFragment() !is ProjectListContainerFragment) {
                transaction.replace(R.id.frgment_container, ProjectListContainerFragment(), ProjectListContainerFragment::class.java.simpleName)
                transaction.commit()
                // Runs the list transaction now, so the list is in the container before the page
                // is pushed over it.
                supportFragmentManager.executePendingTransactions()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.frgment_container, fragment, fragment.javaClass.simpleName)
                .addToBackStack(fragment.javaClass.simpleName)
                .commit()
        } else {
            // Equipment goes on the back stack, so Back returns to the page it replaced. Pages 0
            // and 4 do not, so Back there reaches the rating or finish branch of onBackPressed.
            if (page == 5) transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.commit()
            // the project list, shown again by the pop above, set its tabs visible: the dashboard hides them
            if (page == 5) hideTab(true)
        }
        // The title is the page's mItemList entry, for example "Albums" for page 2.
        InfolinkUtils.setTitle(supportActionBar, mItemList[page], this)
        clickStatusChanged(page)
    }

    /** Locks the drawer and shows a title while a list is in selection mode. */
    fun disableEnableDrawerNavigation(disable: Boolean, title: String?) {
        // LOCK_MODE_LOCKED_CLOSED also stops swiping the drawer open. Unlocking does not restore
        // the previous title; a null title leaves the current title unchanged.
        drawer?.setDrawerLockMode(if (disable) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
        drawerToggle?.isDrawerIndicatorEnabled = !disable
        if (title != null) {
            InfolinkUtils.setTitle(supportActionBar, title, this)
        }
    }

    /** Puts the drawer button back after a folder move. */
    fun changeMoveWithBackForMove() {
        // Also run by showOverflowMenu when a move state is replaced by a non-move one.
        drawerToggle?.isDrawerIndicatorEnabled = true
        findViewById<View>(R.id.searchViewMove)!!.visibility = View.GONE
    }

    /**
     * Null when the container is empty. The safe casts elsewhere in this class depend on that.
     */
    fun getActiveFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.frgment_container)

    /** The toolbar items the current screen asks for. */
    fun showOverflowMenu(item: MenuItemInfolink) {
        // True only when a move state is followed by a non-move state, so the drawer button is
        // restored once. Two non-move requests in a row leave it alone.
        val moveEnded = menuItemInfolink.isMove && !item.isMove
        menuItemInfolink = item
        ivrecntfils?.visibility = if (item.isRecentfiles) View.VISIBLE else View.GONE
        findViewById<View>(R.id.searchViewMove)!!.visibility = if (item.isSearchMove) View.VISIBLE else View.GONE
        // while a folder move picks its target (isMove), the back arrow cancels it; "Move here" is on where allowed (isMoveActive)
        if (item.isMove) {
            drawerToggle?.isDrawerIndicatorEnabled = false
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else if (moveEnded) {
            changeMoveWithBackForMove()
        }
        // Makes the system call onCreateOptionsMenu again, which rebuilds the items from the
        // stored request.
        invalidateOptionsMenu()
    }

    /**
     * The menu is rebuilt from scratch on each invalidate. The items are added with no
     * show-as-action flag, so they appear in the overflow menu. "Move here" is added disabled when
     * isMoveActive is false.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val item = menuItemInfolink
        if (item.isSearch) menu.add(0, MENU_SEARCH, 0, "Search")
        if (item.isSync) menu.add(0, MENU_SYNC, 0, "Sync")
        if (item.isDownload) menu.add(0, MENU_DOWNLOAD, 0, "Downloads")
        if (item.isMove) menu.add(0, MENU_MOVE, 0, "Move here").isEnabled = item.isMoveActive
        if (item.isDeleteOutLook) menu.add(0, MENU_DELETE_MAIL, 0, "Delete")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Checked before the drawer toggle, so during a move the arrow cancels the move. If the
        // active fragment is not a listener, the press is still consumed.
        if (menuItemInfolink.isMove && item.itemId == android.R.id.home) {
            (getActiveFragment() as? MoveFolderMenuListener)?.onMoveStart(false)
            return true
        }
        // Outside a move, the home button opens and closes the drawer through the toggle.
        if (drawerToggle?.onOptionsItemSelected(item) == true) {
            return true
        }
        when (item.itemId) {
            MENU_SEARCH -> {
                searchHeader?.visibility = View.VISIBLE
                id_search_edittext?.requestFocus()
            }
            // Sync only acts while the project list is the active page; on other pages the tap is
            // consumed and does nothing.
            MENU_SYNC -> (getActiveFragment() as? ProjectListContainerFragment)?.fetchChangeSetProjectList()
            // the popup opens with the next download/upload progress, as a tap on the speed strip does
            MENU_DOWNLOAD -> InfolinkApplication.getInstance().downloadUploadPopupWindow?.setShouldShowDownloadUploadPopup(true)
            MENU_MOVE -> (getActiveFragment() as? MoveFolderMenuListener)?.onMoveStart(true)
            // Deletes only from a mail list that is in selection mode; when none is found the tap
            // does nothing.
            MENU_DELETE_MAIL -> findOutlookMailFragment()?.deleteOutlookMail()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun findOutlookMailFragment(): OutlookMailFragment? {
        val container = getActiveFragment() ?: return null
        // Looks among the child fragments of the active container for the first
        // OutlookMailFragment in selection mode.
        return container.childFragmentManager.fragments.firstOrNull { it is OutlookMailFragment && it.documentDeletionSelectionMode } as? OutlookMailFragment
    }

    /** Runs the typed search (3 characters or more) in the search screen. */
    private fun startSearch() {
        val key = id_search_edittext!!.text.toString()
        // The length check uses the trimmed text: " ab " trims to "ab" (2 characters) and only
        // shows the toast. The untrimmed text is what gets sent.
        if (key.trim().length < 3) {
            Toast.makeText(this, getString(R.string.enter_norethan_two_charachers_or_select_attr), Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent(this, SearchActivity::class.java)
        // a plain text search: the search options with no custom attribute chosen
        val options = PercelableJsonClass()
        options.setjObj(JSONObject().put("CustomSearchOption", JSONArray()))
        intent.putExtra("JsonValue", options)
        intent.putExtra("searchKey", key)
        // The two flags tell SearchActivity which page the search started from.
        intent.putExtra("isFromProjetList", getActiveFragment() is ProjectListContainerFragment)
        intent.putExtra("isFromOutlook", getActiveFragment() is OutlookContainerFragment)
        // onActivityResult matches 12345 as both the request code and the result code.
        startActivityForResult(intent, 12345)
        // The header is cleared right after the launch, so it is closed when the user returns.
        resetSearchHeader()
    }

    /** Empties and hides the search header and ends the local search. */
    fun resetSearchHeader() {
        id_search_edittext?.setText("")
        searchHeader?.visibility = View.GONE
        // Clears the superclass's local search state together with the header.
        mSearchString = ""
        mSearchSession = false
    }

    fun showLowMemoryAlert() {
        AlertDialog.Builder(this)
            .setMessage("Not enough free storage on this device. Free some space and try again.")
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Opens the offline files, on the failed tab when asked. */
    fun gotoOfflineOrFailedFileList(isFailed: Boolean) {
        // The offline list opens as a dialog over the current page.
        val fragment = OffLineFilesFragment.newInstance("", "", true)
        fragment.show(supportFragmentManager, OffLineFilesFragment::class.java.simpleName)
        // The failed tab is chosen after show is called.
        if (isFailed) {
            fragment.setFailedFileTab()
        }
    }

    /** Saves a collection's name, number and favourite flag on the server, then in the project list. */
    fun createEditCollectionApi(name: String, number: String, isFavorite: Int, pinProjectId: Long?) {
        val body = JSONObject()
        body.put("PINProjectID", pinProjectId)
        body.put("ProjectName", name)
        body.put("ProjectNumber", number)
        body.put("IsFavorite", isFavorite)
        val headers = HashMap<String, String>()
        headers["TokenKey"] = FrameworkUtil.getTokenKey()
        // A null or 0 id creates a new collection; any other id edits that one. For example, null
        // goes to createCollectionUrl and 15 goes to editCollectionUrl.
        val url = if (pinProjectId == null || pinProjectId == 0L) WebApi.getInstance().createCollectionUrl else WebApi.getInstance().editCollectionUrl
        // The request runs on a plain background thread. The reply is handled through
        // runOnUiThread, so the toast, the local database update and the list refresh run on the
        // UI thread.
        Thread {
            val response = NetworkOperation.getInstance(this).networkCommunication(url, headers, body, JSONArray(), true, true)
            runOnUiThread {
                // A null or error reply only shows a toast; nothing is retried and nothing is
                // changed locally.
                if (response == null || response.isError) {
                    Toast.makeText(this, "Unable to process request.", Toast.LENGTH_LONG).show()
                } else {
                    // The local PROJECT_LIST row is updated for any non-null id, matched by that
                    // id and the current user id.
                    if (pinProjectId != null) {
                        val values = ContentValues()
                        values.put("ProjectName", name)
                        values.put("ProjectNumber", number)
                        values.put("isFavorite", isFavorite)
                        DbUtils.getInstance().dbInstance.update(DBTables.PROJECT_LIST.trim(), values, "PINProjectID=? AND PWUserID=?",
                            arrayOf(pinProjectId.toString(), FrameworkUtil.getUserId().toString()))
                    }
                    (getActiveFragment() as? ProjectListContainerFragment)?.fetchChangeSetProjectList()
                }
            }
        }.start()
    }

    /** Loads the custom search attributes of the account that shares the project. */
    fun fetchSearchDataForShareProject(accountId: Long?) {
        val params = HashMap<Any, Any>()
        // Keys 1 to 5 are positional arguments that SearchHelper's "fetchCustomAttributes" task
        // reads.
        params[1] = 1
        params[2] = 1
        params[3] = 3
        params[4] = FrameworkUtil.getPINProjectId()
        // A null account id falls back to the user's own account. toInt keeps only the low 32 bits
        // of the Long.
        params[5] = (accountId ?: FrameworkUtil.getAccountId()).toInt()
        ArcBaseAsyncTask<TaskResult>(TaskResult::class.java, SearchHelper(this), this, HashMap<Any, Any>(), "fetchCustomAttributes")
            .execute(params)
    }

    /**
     * Delegates to FrameworkUtil.
     */
    override fun getAccountIdByPinProjectId(pinProjectId: Long): Long {
        return FrameworkUtil.getAccountIdByPinProjectId(pinProjectId)
    }

    override fun onFragmentInteraction(uri: Uri) {}

    override fun onListItemClick(documentData: Document, docList: List<Document>, selectedPos: Int) {
        // The picked entry dismisses the recent-files view, so the field is cleared and the next
        // ivrecntfils tap opens a new view.
        recentlyViewDocument = null
        TileViewerUtils.setIntentForViewer(documentData, docList, this, InfolinkEnums.FromCode.ISFROMFOLDER.code, 1)
    }

    /** The template picker of the reports module, for the parts that link a template. */
    override fun getTemplateList(getTemplateListCallBack: GetTemplateListCallBack, templateID: List<Long>): Any? {
        // Returns null; the chosen template comes back only through getTemplateListCallBack.
        TemplateListFragment.getInstance(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), WidgetConfiguration.ApplicationType.FNA,
            getTemplateListCallBack, templateID).show(supportFragmentManager, TemplateListFragment::class.java.simpleName)
        return null
    }

    /** Opens a report: view mode 0 draft, 1 pending, 2 rejected, 3 view, 5 view with read-only comments, 6 new. */
    override fun openReportFragment(templateId: Long, reportFolderID: Long, approvalStatus: Int, pdfClientReportID: Long, pdfReportID: Long,
                                    getTemplateListCallBack: GetTemplateListCallBack, approvalType: Int) {
        // Any status that is not mapped, such as 4, gives null for both modes. For example, 5 maps
        // to View with comments in View mode.
        val modes = mapOf(0 to Pair(PEnums.ReportViewMode.Draft, PEnums.CommentViewMode.Edit), 1 to Pair(PEnums.ReportViewMode.Pending, PEnums.CommentViewMode.Edit),
            2 to Pair(PEnums.ReportViewMode.Rejected, PEnums.CommentViewMode.Edit), 3 to Pair(PEnums.ReportViewMode.View, PEnums.CommentViewMode.Edit),
            5 to Pair(PEnums.ReportViewMode.View, PEnums.CommentViewMode.View), 6 to Pair(PEnums.ReportViewMode.New, PEnums.CommentViewMode.New))
        val configuration = CreateReportConfiguration(FrameworkUtil.getPINProjectId(), templateId, reportFolderID, FrameworkUtil.getUserId(),
            WidgetConfiguration.ApplicationType.FNA, PEnums.ApprovalPermissionString.fromCode(approvalType), modes[approvalStatus]?.first, modes[approvalStatus]?.second)
        configuration.pdfClientReportId = pdfClientReportID
        configuration.pdfReportID = pdfReportID
        val fragment = CreateReportFragment()
        // The caller's callback learns when the report screen closes.
        fragment.setDismissListener(getTemplateListCallBack)
        fragment.setCreateReportConfiguration(configuration)
        // Back and outside taps do not dismiss the report screen.
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, CreateReportFragment::class.java.simpleName)
    }

    /** The form of a report or template opens in the PDF activity; its result (140) goes back to the fragment. */
    override fun openFormPdf(formPdfConfig: FormPdfConfig, fragment: Fragment) {
        // A missing local path is built from the project id and the original file name.
        if (formPdfConfig.fileLocalPath == null)
            formPdfConfig.fileLocalPath = FrameworkUtil.getReportOrTemplateLocalPath(formPdfConfig.pinProjectId, formPdfConfig.originalFileName, formPdfConfig.isReport)
        // In mode 0 a missing temporary path is also built, from tempFileGuid.
        if (formPdfConfig.pdfMode == 0 && formPdfConfig.tempLocalPath == null)
            formPdfConfig.tempLocalPath = FrameworkUtil.getReportOrTemplateLocalPath(formPdfConfig.pinProjectId, formPdfConfig.tempFileGuid, formPdfConfig.isReport)
        // A modified file opens from its temporary copy, otherwise from the original. If the
        // chosen path is null, nothing opens.
        val path = (if (formPdfConfig.isFileModified) formPdfConfig.tempLocalPath else formPdfConfig.fileLocalPath) ?: return
        val builder = com.pspdfkit.configuration.activity.PdfActivityConfiguration.Builder(applicationContext)
        // Mode 1 opens the form read-only; every other mode allows form editing.
        if (formPdfConfig.pdfMode == 1) builder.disableFormEditing() else builder.enableFormEditing()
        val intent = com.pspdfkit.ui.PdfActivityIntentBuilder.fromUri(this, Uri.fromFile(java.io.File(path))).configuration(builder.build())
            .activityClass(NewFormPdfActivity::class.java).build()
        intent.putExtra("key_form_pdf_config", formPdfConfig)
        // Started from the fragment, so that fragment's onActivityResult receives code 140.
        fragment.startActivityForResult(intent, 140)
    }

    /** The hosted module screens keep the main screen's toolbar as it is. */
    override fun showHeaderToolbar(slidingMenuItem: Int) {}

    /**
     * Nothing to do for this host.
     */
    override fun showorHideButton(any: Any?) {}

    override fun hideTab(hide: Boolean) {
        // Shows or hides the main tab bar. Equipment hides it, and onClickMenuItem also hides it
        // before each page it opens in the container.
        findViewById<View>(R.id.tab_layout)!!.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {
        // An open drawer is closed first, and nothing else happens on that press.
        if (drawer?.isDrawerOpen(GravityCompat.START) == true) {
            drawer!!.closeDrawer(GravityCompat.START)
            return
        }
        // The folder and album pages handle Back themselves, for example to walk up folders.
        when (val fragment = getActiveFragment()) {
            is ProjectFolderFileFragment -> fragment.onBackpress()
            is AlbumFragment -> fragment.doBackPress()
            else -> if (supportFragmentManager.backStackEntryCount > 0) {
                // One entry is popped and the title goes back to the project list. Pages 1 to 3
                // return to that list; equipment returns to the page it replaced.
                supportFragmentManager.popBackStack()
                InfolinkUtils.setTitle(supportActionBar, mItemList[0], this)
            } else if (!ratingAsked && getSharedPreferences("AppCredPrefFile", Context.MODE_PRIVATE).getInt("APP_RATING", 0) < 2) {
                // Leaving the app: the rating prompt, once, unless the user rated or declined (codes 3, 2).
                ratingAsked = true
                AppRatingDialog(this)
            } else {
                finish()
            }
        }
    }

    /** NetworkOperation's session-expired broadcast (error code 1): handled as onSessionExpire, back to login. */
    private val expiredSessionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast is wrapped as a failed reply with error code 1, so the same
            // onSessionExpire path handles it. A null "msg" extra drops the ErrorMessage key,
            // because JSONObject.put with null removes it.
            val response = ServerResponse()
            response.custError = CustomError().apply { setmCustomErrorCode(1) }
            response.serverResponseStr = CustomResponse().apply { setmBodyInfo(JSONObject().put("ErrorMessage", intent.getStringExtra("msg")).toString()) }
            onSessionExpire(response)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, which pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(expiredSessionReceiver)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission helper from onCreate receives the results after super has handled them.
        sPermissionHelper.obtainGrantedPermissions(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A search result inside a stored project: that project's folders open.
        if (requestCode == 12345 && resultCode == 12345 && data?.getStringExtra("searchResult") == "folderFile") {
            // setLeftMenu offers the project pages and checks Folders. The push then uses
            // commitAllowingStateLoss, so it does not fail if state has already been saved, but it
            // can be lost on recreation.
            setLeftMenu(1)
            supportFragmentManager.beginTransaction()
                .replace(R.id.frgment_container, ProjectFolderFileFragment(), ProjectFolderFileFragment::class.java.simpleName)
                .addToBackStack(ProjectFolderFileFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        } else if (resultCode == DOCUMENT_TAGGING_KEY) {
            // A pin saved in the tagging viewer goes to the file browser that opened it.
            onTagSaved(data?.getSerializableExtra(DOCUMENT_TAGGING_BUNDLE_OBJ_KEY) as DocumentTag?)
        } else if (requestCode == 11) {
            // Back from the viewer: documents opened online are now stored; a followed folder link lists that folder.
            val folders = getActiveFragment() as? ProjectFolderFileFragment
            // Both steps act only while the folders page is active.
            folders?.updateOnlineViewedDocumentAsOffline()
            // A missing FolderId gives 0.
            if (data?.getBooleanExtra("isFolderHyperlink", false) == true) folders?.rePopulateFolderFileAdapter(data.getLongExtra("FolderId", 0L), true)
            // Leaving a project's dashboard document for its folders and files: they open over the project list.
            if (folders == null && data?.getBooleanExtra("CloseFromdashBoardGotoFolderFile", false) == true) {
                setLeftMenu(1)
                onClickMenuItem(1)
            }
        }
    }

    /**
     * The answers of the module requests started by ModuleNetworkControllerActivity, matched to
     * their callbacks by request code.
     */
    override fun onResult(response: MutableCollection<*>?, requestCode: Int) {
        // Only the first element of the collection is read; an empty or null collection counts as
        // a failed reply.
        val serverResponse = response?.firstOrNull() as? ServerResponse
        // Download callbacks are checked first. Every lookup removes its entry, so each request
        // code is answered at most once.
        val downloadCallBack = networkDownloadCallBacks.remove(requestCode)
        if (downloadCallBack != null) {
            // If the job info is missing, the download callback has already been removed and is
            // never called.
            val jobInfo = jobInfos.remove(requestCode) ?: return
            // The job status is 2 after a good reply and 100 otherwise.
            jobInfo.jobStatus = if (serverResponse != null && !serverResponse.isError) 2 else 100
            downloadCallBack.onNetworkDownloadComplete(jobInfo)
            return
        }
        // A request code with no callback is ignored.
        val callback = networkCallbacks.remove(requestCode) ?: return
        if (serverResponse == null) {
            callback.onError("Unable to process request.", -1)
        } else if (serverResponse.isError) {
            // An HTTP status of -1 starts onSessionExpire before the callback also gets onError.
            if (serverResponse.custError.getmHttpStatusCode() == -1) {
                onSessionExpire(serverResponse)
            }
            // A null message is passed on as an empty string.
            callback.onError(serverResponse.custError.getmCustomErrorMsg() ?: "", serverResponse.custError.getmCustomErrorCode())
        } else {
            // A good reply's body is read from the file at networkStreamFilePath. The reader is
            // handed over open, and closing it is left to the callback.
            val reader = InputStreamReader(BufferedInputStream(FileInputStream(serverResponse.serverResponseStr.networkStreamFilePath)))
            callback.onSuccess(reader, requestCode)
        }
    }

    /**
     * These overrides delegate to the shared progress dialog. While it is null, the checks return
     * false and the setters do nothing.
     */
    override fun isAdded(): Boolean = mProgressDialog?.isAdded == true

    override fun isShowing(): Boolean = mProgressDialog?.dialog?.isShowing == true

    override fun showOrHide(isAttachedOverlay: Boolean) {
        mProgressDialog?.showOrHide(isAttachedOverlay)
    }

    override fun setProgressBarDialogCancelled(isCancelled: Boolean) {
        mProgressDialog?.isProgressBarDialogCancelled = isCancelled
    }

    override fun isProgressBarDialogCancelled(): Boolean = mProgressDialog?.isProgressBarDialogCancelled == true

    /**
     * Menu item ids: onCreateOptionsMenu adds items with them and onOptionsItemSelected tells them
     * apart by them, so both must use the same values.
     */
    companion object {
        private const val MENU_SEARCH = 1
        private const val MENU_SYNC = 2
        private const val MENU_DOWNLOAD = 3
        private const val MENU_MOVE = 5
        private const val MENU_DELETE_MAIL = 6
    }
}
