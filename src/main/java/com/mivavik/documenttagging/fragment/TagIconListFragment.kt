/*
 * Runs a full-screen icon picker for the tag held by the parent fragment's TagViewModel: it loads
 * project icons page by page, searches them, and creates or deletes custom icons. onAttach must
 * find the parent and its view model before onCreate sets the icon folder path and initialises
 * TagIconListViewModel. onViewCreated binds the layout and calls loadTagIconList, whose observer
 * renders custom icons to PNG files and fills the full and recent lists. Search text goes to
 * TagIconListFilter, or to processSearchText once the add-custom button sets createIconBtnPressed.
 * Create and delete run as works whose results reach onDataFetched, which updates the shared tag
 * and dismisses.
 */
package com.mivavik.documenttagging.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.documenttagging.BR
import com.mivavik.documenttagging.R
import com.mivavik.documenttagging.adapters.RecentTagIconAdapter
import com.mivavik.documenttagging.adapters.TagIconPagedAdapter
import com.mivavik.documenttagging.customPin.CustomPinController
import com.mivavik.documenttagging.interfaces.TagIconListListener
import com.mivavik.documenttagging.utils.MyView
import com.mivavik.documenttagging.viewmodel.TagIconListViewModel
import com.mivavik.documenttagging.viewmodel.TagViewModel
import com.mivavik.documenttagging.works.tagiconwork.CreateCustomTagWork
import com.mivavik.documenttagging.works.tagiconwork.DeleteCustomTagWork
import com.mivavik.documenttagging.works.tagiconwork.GetTagIconListPagedWork
import com.mivavik.pdfreports.pdfUtils.ResizeDialogUtils
import com.mivavik.skysitebusinessobject.DocumentTagDao
import com.mivavik.skysitebusinessobject.RecentIconDao
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.utility.SpaceItemDecoration

import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern

/**
 * One instance listens for the adapters, the work results, the SearchView and the confirm dialogs,
 * so all of these call back into the state fields below.
 */
class TagIconListFragment: FullScreenDialogFragment(), TagIconListListener, DataSourceCallback,
        SearchView.OnQueryTextListener, Filterable, SimpleDialogFragment.SimpleDialogListener{

    /**
     * Comes from the view model in onCreateView and is used by every rebind after that.
     */
    lateinit var binding: ViewDataBinding
    private lateinit var viewModel: TagIconListViewModel
    private lateinit var adapter: TagIconPagedAdapter
    private lateinit var recentIconAdapter: RecentTagIconAdapter
    /**
     * Absolute path of the folder that holds the rendered icon PNGs. It is set in onCreate and
     * must be set before loadTagIconList or processCustomIcon runs.
     */
    lateinit var TAG_ICON_PATH_INTERNAL: String
    /**
     * Created in onCreateView. showProgressDialog builds a new one only if this is still null.
     */
    private var progressDialog: ARCProgressDialog? = null
     /**
      * Recent icons for the project, refilled by getRecentIconList on every paged load and read by
      * the filter. It holds at most five entries because each query is limited to five rows.
      */
     val recentIconList = ArrayList<TagIcon>()
     /**
      * Recent icons matched by the last filter pass; publishResults hands this list to
      * recentIconAdapter.
      */
     var filteredRecentIconList = ArrayList<TagIcon>()

    companion object {
        // Packs the tag into the arguments as a Serializable under the key below.
        fun newInstance(tag: DocumentTag) = TagIconListFragment().apply {
            val arg = Bundle()
            arg.putSerializable("com.mivavik.documenttaging.tag", tag)
            this.arguments = arg
        }
    }

    /**
     * True from the add-custom-pin click until back is pressed or the duplicate notice is
     * confirmed. While it is true, search text fills the abbreviation instead of filtering the
     * list.
     */
    private var createIconBtnPressed: Boolean = false
    /**
     * Owns the search view, abbreviation field and colour list used in create mode; it is built in
     * onViewCreated.
     */
    private var customPinController: CustomPinController? = null
    /**
     * Abbreviation and full name of the custom icon being created. onSave checks the name, and the
     * duplicate notice puts it back into the search box.
     */
    private var mAbb: String = ""
    private var fullIconName: String = ""
    /**
     * Records who last wrote the abbreviation field; processSearchText reads and updates it.
     */
    private var isChangeFromSearch:ModifiedFrom = ModifiedFrom.NOT_MODIFIED
    private var abbreviationWatcher: TextWatcher? = null
    /**
     * Scoped to the parent fragment, so this dialog and the parent edit the same tag.
     */
    private lateinit var tagViewModel: TagViewModel
    /**
     * The tag titled "Change icon" that is looked up after a deletion; it is only set there.
     */
    private lateinit var defaultTagIcon:DocumentTag
    /**
     * Icon picked in onDelete. It must be set before the 399 confirmation and the delete result
     * read it, or the lateinit access throws.
     */
    private lateinit var deleteTag: TagIcon

    override fun onAttach(context: Context) {
        // Only a child fragment works here. The parent must also implement DataSourceCallback, or
        // the cast below throws ClassCastException.
        if(parentFragment == null) {
            throw IllegalStateException("LinkedFilesFragment should be started as a child fragment & implement DataSourceCallback")
        }
        tagViewModel = ViewModelProviders.of(parentFragment !!).get(TagViewModel::class.java)
        val callback = parentFragment as DataSourceCallback
        super.onAttach(context)
        // Registers the activity as the global source of the user, account and project ids read
        // throughout this class.
        if (context is ActivityInteractions) {
            ActivityInteractionManager.activityInteractions = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolves to <dataDir>/app_INFOLINK/TAG_ICONS.
        TAG_ICON_PATH_INTERNAL = File(activity!!.applicationInfo.dataDir,
                File.separator + "app_INFOLINK" + File.separator + "TAG_ICONS").absolutePath

        hideKeyboard()
        viewModel = ViewModelProviders.of(this).get(TagIconListViewModel::class.java)
        // tagViewModel comes from onAttach, so this call must stay after it. The current tag's
        // icon and this fragment as callback are passed in.
        viewModel.init(tagViewModel.config,null,  tagViewModel.tag.
            value?.tagIcon,this, ActivityInteractionManager.activityInteractions.currentUserId, ActivityInteractionManager.activityInteractions.accountId)

        initObservers()
    }

    /**
     * LiveData delivers only while this fragment is started, which is after onCreateView has
     * assigned adapter and binding.
     */
    private fun initObservers() {
        viewModel.tagIcons.observe(this, Observer<ArrayList<TagIcon>?> {
            adapter.notifyDataSetChanged()
            binding.invalidateAll()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = viewModel.getViewDataBinding(inflater)
        // The paged adapter gets the view model and this fragment as listener; onViewCreated hands
        // it to the layout.
        adapter =  TagIconPagedAdapter(
            viewModel,
            this, ActivityInteractionManager.activityInteractions.currentUserId, ActivityInteractionManager.activityInteractions.accountId )
        val searchView = binding.root.findViewById<SearchView>(R.id.tagIconSearchView)
        // Tapping anywhere on the collapsed SearchView expands it for typing.
        searchView.setOnClickListener { searchView.isIconified = false }
        progressDialog = ARCProgressDialog(activity)
        // Installs the keyboard-aware height adjustment on the root container.
        popupResize(binding.root)
        return binding.root
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts on the still-empty recent list. The paged observer replaces it once the recent
        // icons are loaded.
        recentIconAdapter = RecentTagIconAdapter(
            viewModel,
            this, recentIconList, ActivityInteractionManager.activityInteractions.currentUserId, 100)
        // The layout reads the view model, both adapters and this fragment as click and search
        // listener.
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.listener, this)
        binding.setVariable(BR.adapter, adapter)
        binding.setVariable(BR.recentAdapter, recentIconAdapter)
        binding.setVariable(com.mivavik.skysitewidgets.BR.searchListener, this)
        binding.executePendingBindings()
        // The progress dialog stays up until the first page reaches loadTagIconList's observer.
        showProgressDialog()
        loadTagIconList()

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        var sid: SpaceItemDecoration? = null
        var screenWidthHeight = intArrayOf(0, 0)

        val recyclerView = binding.root.findViewById<RecyclerView>(R.id.rvTagIconList)
        // Adds bottom space to the icon list while the soft keyboard covers part of the screen
        val dec = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                screenWidthHeight = ResizeDialogUtils.getInstance().getScreenWidthHeight(activity)
                recyclerView.getWindowVisibleDisplayFrame(r)
                // Keyboard height is the screen height minus the bottom of the visible frame. For
                // example, a screen of 1600 with a visible bottom of 1000 gives 600, which is
                // above the 15% threshold of 240, so bottom space is added.
                val kbHeight = screenWidthHeight[1] - r.bottom
                if (kbHeight > 0) {
                    if (kbHeight > screenWidthHeight[1] * 0.15) {
                        // A new decoration is installed only when none exists yet, the current one
                        // has zero space, or the negative one is active, so repeated layout passes
                        // with the keyboard open do not stack space.
                        if (sid == null || sid?.bottomSpace == 0 || sid?.bottomSpace == (-getHeight()).calculateWith(0.5))  {
                            sid = SpaceItemDecoration(0, getHeight().calculateWith(0.5))

                            recyclerView.removeItemDecoration(sid!!)
                            recyclerView.addItemDecoration(sid!!)
                        }
                    } else {
                        // With the keyboard small or gone, an active positive space is offset by a
                        // decoration with the negated value.
                        if (sid?.bottomSpace == getHeight().calculateWith(0.5)) {
                            sid = SpaceItemDecoration(0, (-getHeight()).calculateWith(0.5))
                            recyclerView.removeItemDecoration(sid!!)
                            recyclerView.addItemDecoration(sid!!)
                        }
                    }
                } else {
                    if (sid?.bottomSpace == getHeight().calculateWith(0.5)) {
                        sid = SpaceItemDecoration(0, (-getHeight()).calculateWith(0.5))
                        recyclerView.removeItemDecoration(sid!!)
                        recyclerView.addItemDecoration(sid!!)
                    }
                }
            }
        }

        // The extra list space is applied to tablet layouts only.
        if (activity!!.resources.getBoolean(R.bool.isFromTab)) {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(dec)
        }

       // clickEvent and the key listener both use customPinController, so it must be built first.
       customPinController = CustomPinController(activity!!, this, binding)
        clickEvent()
        customPinController?.abbreviationEditText?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Pressing back in the abbreviation field leaves create mode: the hint and query
                // are reset and the colour list is hidden. Returning false lets the back key go on
                // to its normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    customPinController?.tagIconSearchView?.queryHint = "Search"
                    customPinController?.tagIconSearchView?.setQuery("", false)
                    customPinController?.hideColorList()
                    createIconBtnPressed = false

                }
                return false
            }
        })
    }

    /**
     * Collects up to five recent icons, starting with the current user's rows in the project,
     * newest RecentTagIconId first. If that gives fewer than five, the project-wide result
     * replaces them completely rather than adding to them. The LinkedHashSet drops repeated icons
     * and keeps newest-first order, so rows for A, B, A become A, B.
     */
    private fun getRecentIconList(pinProjectId: Long, pwUserId: Long) {
         val filteredRecentIconList = LinkedHashSet<TagIcon>()
        recentIconList.clear()
        val builder = DataProvider.daoSession.recentIconDao.queryBuilder()
        builder.orderDesc(RecentIconDao.Properties.RecentTagIconId)
        builder.distinct()
        builder.limit(5)
        builder.where(RecentIconDao.Properties.PinProjectId.eq(pinProjectId),
            RecentIconDao.Properties.PwUserId.eq(pwUserId))
        var iconIds = builder.build().list()

        // Falls back to the icons recently used by anyone in the project
        if (iconIds.size == 0 || iconIds.size < 5) {
            val projectBuilder = DataProvider.daoSession.recentIconDao.queryBuilder()
            projectBuilder.orderDesc(RecentIconDao.Properties.RecentTagIconId)
            projectBuilder.distinct()
            projectBuilder.limit(5)
            projectBuilder.where(RecentIconDao.Properties.PinProjectId.eq(pinProjectId))
            iconIds = projectBuilder.build().list()
        }

        // Each recent row holds only an icon id, so the icon itself is loaded from tagIconDao.
        for (tag in iconIds) {
            val dao = DataProvider.daoSession.tagIconDao
            filteredRecentIconList.add(dao.load(tag.tagIconId))
        }
        recentIconList.addAll(filteredRecentIconList)

    }

    private fun clickEvent() {

        // The button switches the search box into name entry. The current query becomes the full
        // icon name, its abbreviation fills the abbreviation field and the colour list appears.
        // requireView needs the view to exist, which is why this runs from onViewCreated.
        requireView().findViewById<Button>(R.id.btnAddCustomPin)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                createIconBtnPressed = true
                customPinController?.tagIconSearchView?.queryHint = "Enter icon name"
                customPinController?.tagIconSearchView?.setIconifiedByDefault(false)
                customPinController?.tagIconSearchView?.isIconified = false
                val icon = customPinController?.tagIconSearchView?.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
                icon?.visibility = View.GONE
                fullIconName = customPinController?.tagIconSearchView?.query.toString().trim()
                mAbb = customPinController?.findAbbreviation(fullIconName).toString()


                customPinController?.updateEditText(mAbb)

                customPinController?.showColorList()

            }
        })

    }

    private fun loadTagIconList() {
        // The request carries the project id, the user id, the project's account id and the icon
        // folder path in its generic fields.
        var request = PagedRequest(500)
        val pinProjectId = ActivityInteractionManager.activityInteractions.pinProjectId
        request.obj = pinProjectId
        request.additionalData =  ActivityInteractionManager.activityInteractions.currentUserId
        request.additionalDataMore = ActivityInteractionManager.activityInteractions.getAccountIdByPinProjectId(pinProjectId)
        request.requestMode = Request.RequestMode.AUTO
        request.extraData = TAG_ICON_PATH_INTERNAL
        val work =
            GetTagIconListPagedWork(
                request
            )
        // The LiveData is kept on the view model and observed with this fragment as lifecycle
        // owner.
        viewModel.pagedData = PagedDataProvider.getData(work)
        viewModel.pagedData?.observe(this, object : Observer<PagedList<TagIcon>> {
            override fun onChanged(list: PagedList<TagIcon>?) {
                // Every delivery rebuilds a plain list. Icons with pwAccountID above zero are
                // drawn and saved as PNGs named after their title. The copy is sorted by title for
                // tagIcons and temporaryTagIcons, while the paged adapter gets the list in its
                // original order.
                var temp = ArrayList<TagIcon>()
                list?.forEach {
                    temp.add(it)
                    if (it.pwAccountID > 0) {
                        processCustomIcon(it.iconShortName?:"",it.iconTitle,it.iconColor)
                    }
                }
                if (temp.size > 1) {
                    temp.sortBy { it.iconTitle }
                }
                // Recent icons are reloaded and a new recent adapter is built on every delivery,
                // so the binding is pointed at the new adapter below.
                getRecentIconList(ActivityInteractionManager.activityInteractions.pinProjectId,
                    ActivityInteractionManager.activityInteractions.currentUserId)
                recentIconAdapter = RecentTagIconAdapter(
                    viewModel,
                    this@TagIconListFragment,
                    recentIconList,
                    ActivityInteractionManager.activityInteractions.currentUserId,
                    100
                )
                viewModel.tagIcons.postValue(temp)

                // temporaryTagIcons is the unfiltered copy that search and the duplicate check
                // read; tagIcons is the list the filter overwrites.
                viewModel.temporaryTagIcons.postValue(temp)
                viewModel.tagIconPagedAdapter.submitList(list)
                binding.setVariable(BR.viewModel, viewModel)
                binding.setVariable(BR.adapter, adapter)
                binding.setVariable(BR.recentAdapter, recentIconAdapter)

               binding.executePendingBindings()

                // The add button becomes visible only after a list has arrived.
                val addCustomPin = requireView().findViewById<Button>(R.id.btnAddCustomPin)
                addCustomPin!!.visibility = View.VISIBLE


               hideProgressDialog()



            }

        })

    }

    /**
     * Writes the icon and its title into the shared tag and notifies bound views. It then lets the
     * parent recolour its pin and reports the change to the activity before closing. The parent
     * must be a TagDetailsFragment, or the cast throws ClassCastException.
     */
    override fun onTagIconClicked(tagIcon: TagIcon) {

        tagViewModel.tag.value?.tagIcon =  tagIcon
        tagViewModel.tag.value?.iconTitle =  tagIcon.iconTitle
        tagViewModel.tag.value?.notifyChange()
        (parentFragment as TagDetailsFragment).updatePinIconColor(tagIcon)
        ActivityInteractionManager.activityInteractions.onTagIconChange(tagViewModel.tag.value!!)
        hideKeyboard()
        dismiss()

    }


    /**
     * Cancelling only closes the dialog; the tag keeps its current icon.
     */
    override fun onCancel() {
        dismiss()
    }

    /**
     * Renders the abbreviation in the given colour onto a 256 by 256 ARGB bitmap. It saves the
     * result as "<icon folder>/<name>.png", replacing any file with that name.
     */
    private fun processCustomIcon(mAbb: String, mFullIconName: String, iconColor: Int) {
        val view = MyView(activity!!, mAbb, iconColor)

        val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        this.saveBitMapFile(bitmap, "${TAG_ICON_PATH_INTERNAL}${File.separator}${mFullIconName}.png")
    }

    override fun onSave() {
         // The abbreviation is read from the field as the user left it, so manual edits win over
         // the derived mAbb.
         mAbb = customPinController!!.abbreviationEditText.text.toString()
        if (mAbb.isNotEmpty() && fullIconName.isNotEmpty()) {
            // The duplicate check ignores case and runs against the unfiltered list, so "Fire"
            // clashes with an existing "fire". Code 199 routes the dialog's button to
            // onDialogPositiveClick.
            val filteredList = viewModel.temporaryTagIcons.value!!.asSequence().filter { it.iconTitle.toLowerCase().equals(fullIconName.trim().toLowerCase())  }
            if (filteredList.count() > 0) {
                val dialog: DialogFragment = SimpleDialogFragment.getInstance(this,"","Icon already exists. Use existing one or provide different icon name.","Ok","",199)
                dialog.isCancelable = false
                dialog.show(childFragmentManager,"duplicate_pin_dialog_fragment")

            }else {
                // The PNG is written locally before the request is sent and is named after the
                // full name. The new icon's title is set to the abbreviation.
                processCustomIcon(mAbb, fullIconName, customPinController!!.mAdapter.getColorItem(customPinController!!.selectedPosition)!!.value)

                var tagIcon: TagIcon? = TagIcon()
                tagIcon?.iconImageName = fullIconName
                tagIcon?.pinProjectId = tagViewModel.tag.value?.pinProjectId!!
                tagIcon?.iconTitle = mAbb
                tagIcon?.iconColor = customPinController!!.mAdapter.getColorItem(customPinController!!.selectedPosition)!!.value
                // The request is sent in INTERNET mode with this fragment as callback, so the
                // result comes back in onDataFetched or onError.
                var request = Request()
                request.requestMode = Request.RequestMode.INTERNET
                request.obj = tagIcon!!
                request.extraData = TAG_ICON_PATH_INTERNAL
                var work = CreateCustomTagWork(request, this)
                DataProvider.getData(work)
                // Stays open until the created icon arrives in onDataFetched, which applies it
                // through onTagIconClicked and then closes.
            }
        }else {
            // Reached when either the abbreviation field is empty or no name was typed.
            Toast.makeText(activity,"Minimum 1 character is required",Toast.LENGTH_SHORT).show()
        }

    }

    override fun onDialogNegativeClick(event_from: Int) {

    }

    /**
     * Codes tie each dialog to its action: 199 is the duplicate notice and 399 the delete
     * confirmation.
     */
    override fun onDialogPositiveClick(event_from: Int) {

        if (event_from == 199) {
            customPinController?.tagIconSearchView?.queryHint = "Search"
            // Submits the existing name as a search, so the list shows the icon that already
            // exists.
            customPinController?.tagIconSearchView?.setQuery(fullIconName.trim(), true)
            customPinController?.hideColorList()
            createIconBtnPressed = false
        }

        if (event_from == 399) {
            var request = Request()
            request.requestMode = Request.RequestMode.INTERNET
            request.obj = deleteTag
            request.additionalData = ActivityInteractionManager.activityInteractions.pinProjectId
            var work = DeleteCustomTagWork(request, this)
            DataProvider.getData(work)
        }
    }

    /**
     * Remembers the icon and asks for confirmation; nothing is deleted until the positive button
     * sends code 399.
     */
    override fun onDelete(tagIcon: TagIcon) {
        deleteTag = tagIcon!!
        val dialog: DialogFragment = SimpleDialogFragment.getInstance(this,"","Are you sure you want to delete this pin icon?","Delete","Cancel",399)
        dialog.isCancelable = false
        dialog.show(childFragmentManager,"delete_pin_icon_dialog_fragment")
    }

    /**
     * Deletes an existing file, or creates missing parent folders, and then writes the bitmap as
     * PNG. Exceptions are printed and the path is returned anyway, so a returned path does not
     * show that the file was written.
     */
    private fun saveBitMapFile(resource: Bitmap, filePath: String): String {
        val savedFile = File(filePath)
        try {
            if (savedFile.exists()) {
                savedFile.delete()
            } else {
                savedFile.parentFile.mkdirs()
            }
            savedFile.createNewFile()
            val outputStream = FileOutputStream(savedFile)
            resource.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return savedFile.path
    }


    override fun onDataFetched(work: AbstractWork) {
        if (work is CreateCustomTagWork) {
            // The created icon is applied as if it had been picked from the list, but only while
            // the fragment is still attached.
            if (isAdded) onTagIconClicked(work.request.resultData as TagIcon)

        }else if(work is DeleteCustomTagWork) {
            Toast.makeText(activity,work.request.resultData.toString(),Toast.LENGTH_SHORT).show()
            // Clears the session's cached entities so the query below reads current database rows.
            DataProvider.daoSession.clear()
            // If the open tag uses the deleted icon (compared by title), the tag falls back to the
            // icon of the first DocumentTag titled "Change icon".
            if (tagViewModel.tag.value?.iconTitle == deleteTag.iconTitle) {
            var builder = DataProvider.daoSession.documentTagDao.queryBuilder()
            builder.where(DocumentTagDao.Properties.IconTitle.eq("Change icon"))
             defaultTagIcon = builder.build().list().get(0)
            tagViewModel.tag.value?.tagIcon =  defaultTagIcon.tagIcon
            tagViewModel.tag.value?.iconTitle =  defaultTagIcon.iconTitle
            tagViewModel.tag.value?.notifyChange()
            ActivityInteractionManager.activityInteractions.onTagIconChange(tagViewModel.tag.value!!)
            }
            dismiss()

        }else {
            // Any other work is treated as returning the full icon list, which resets both the
            // shown and the unfiltered list.
            viewModel.tagIcons.postValue(work.request.resultData as ArrayList<TagIcon>)
            viewModel.temporaryTagIcons.postValue(work.request.resultData as ArrayList<TagIcon>)
        }

    }

    /**
     * Failures are logged and shown to the user as a toast; the dialog stays open.
     */
    override fun onError(work: AbstractWork, message: String) {
        if (work is DeleteCustomTagWork) {
            Log.i("delete","dlt")
            if (isAdded) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }else if (work is CreateCustomTagWork){
            Log.i("Create","create")
            if (isAdded) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

    }

    override fun getFilter(): Filter {
        // Each call returns a new filter. The filter keeps no state of its own and works on the
        // fragment's fields.
        return TagIconListFilter()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {

        TagIconListFilter().filter(query)

        // Returning true marks the submit as handled by this listener.
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {

        // Only ASCII letters, digits and spaces are allowed. Other characters are removed, so
        // "a#bc" becomes "abc". setQuery fires this listener again with the shortened text.
        var searchPattern: Pattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE)
        var searchMatcher = searchPattern.matcher(query)
        if (searchMatcher.find()) {
            requireView().findViewById<SearchView>(R.id.tagIconSearchView)!!.setQuery(searchMatcher.replaceAll(""), false)
            Toast.makeText(activity,"No special character is allowed",Toast.LENGTH_SHORT).show()
            return false
        }

        // A null query counts as length 0. Up to 40 characters, the text either filters the list
        // or, in create mode, fills the abbreviation. Longer text is cut to its first 40
        // characters, for example 45 become 40, and setQuery calls this method again with them.
        if(query?.length ?:0 <= 40 && !createIconBtnPressed) {
            TagIconListFilter().filter(query)
            return true
        } else if(query?.length ?:0 <= 40 && createIconBtnPressed ) {
            this.processSearchText(query.toString())
            return true
        }
        else if(query?.length ?:0 >=40 ){
             requireView().findViewById<SearchView>(R.id.tagIconSearchView)!!.setQuery(query?.subSequence(0,40),false)
            Toast.makeText(activity,"Max limit 40 characters",Toast.LENGTH_SHORT).show()

        }


        return false
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread. Both
     * read and write the fragment's lists and view model directly.
     */
    inner class TagIconListFilter : Filter() {
        val fragment: TagIconListFragment
            get() = this@TagIconListFragment

        /**
         * An empty prefix returns the whole unfiltered list and every recent icon. Otherwise an
         * icon matches when its lowercased title or short name contains the lowercased prefix, so
         * "pin" matches the title "Red Pin" or the short name "PIN1". Recent icons and the full
         * list are matched the same way.
         */
        override fun performFiltering(prefix: CharSequence?): FilterResults {
            val filterResults = FilterResults()

            val recentResults = ArrayList<TagIcon>()
            if (prefix == null || prefix.length == 0) {
                val templist = viewModel.temporaryTagIcons.value

                this@TagIconListFragment.filteredRecentIconList = ArrayList(recentIconList)
                filterResults.values = templist
                filterResults.count = templist!!.size
            } else {
                val searchStr = prefix.toString().toLowerCase()
                val resultList = ArrayList<TagIcon>(viewModel.temporaryTagIcons.value!!)
                var size = resultList.size
                var tempFilteredList = ArrayList<TagIcon>()

                val count = recentIconList.size
                recentIconList.let {
                    for (i in 0 until count) {
                        val source = it.get(i).iconTitle.toString().toLowerCase()
                        val sourceShortName = it.get(i).iconShortName.toString().toLowerCase()

                        if (source.contains(searchStr) || sourceShortName.contains(searchStr)) {
                            recentResults.add(it.get(i))
                        } else {
                            // Matches against the single words of the icon title
                            val iconWords = source.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                            for (j in iconWords) {
                                if (j.contains(searchStr)) {
                                    recentResults.add(it[i])
                                    break
                                }
                            }
                        }
                    }

                }

                for (i in 0 until size) {
                    val source = resultList.get(i).iconTitle.toString().toLowerCase()
                    val sourceShortName = resultList.get(i).iconShortName.toString().toLowerCase()

                    if (source.contains(searchStr) || sourceShortName.contains(searchStr)) {
                        tempFilteredList.add(resultList.get(i))
                    } else {
                        val iconWords =  source.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val iconSubString = iconWords

                              for (j in iconSubString) {
                                  if (j.contains(searchStr)) {
                                      tempFilteredList.add(resultList[i])
                                      break
                                  }
                              }
                    }
                }
                // The recent matches are stored in a field because FilterResults carries only the
                // main list.
                this@TagIconListFragment.filteredRecentIconList = recentResults
                filterResults.values = tempFilteredList
                filterResults.count = tempFilteredList.size

            }
            return filterResults
        }

        override fun publishResults(prefix: CharSequence?, results: FilterResults) {

            // The value is set directly rather than posted because this runs on the UI thread.
            viewModel.tagIcons.value = results.values as ArrayList<TagIcon>
            // When nothing matches, creation is offered: the colour list appears and, for
            // non-blank text, the name and abbreviation are filled from it.
            if (viewModel.tagIcons.value!!.isEmpty()) {
                customPinController?.showColorList()
                if (prefix != null && prefix.trim().length > 0) {
                    this@TagIconListFragment.processSearchText(prefix.toString())
                }
            } else {
                customPinController?.hideColorList()
            }

            recentIconAdapter.updateList(filteredRecentIconList)
            binding.setVariable(com.mivavik.skysitewidgets.BR.viewModel, viewModel)
            binding.notifyPropertyChanged(com.mivavik.skysitewidgets.BR.viewModel)
            binding.setVariable(BR.recentAdapter,recentIconAdapter)
            binding.notifyPropertyChanged(BR.recentAdapter)
            binding.executePendingBindings()

            // After 1.5 seconds an empty-prefix pass runs, which resets filteredRecentIconList to
            // a copy of all recent icons; that pass's results are not published.
            Handler().postDelayed({ performFiltering("") },1500)

        }
    }

    /**
     * Fills the abbreviation field from the typed name. The watcher marks the field
     * MANUALLY_MODIFIED on any edit and back to NOT_MODIFIED when it is emptied, so a user's own
     * abbreviation survives later search text. Each call replaces the watcher of the previous call.
     */
    fun processSearchText(prefix: String) {

                        customPinController?.abbreviationEditText?.removeTextChangedListener(abbreviationWatcher)
                        abbreviationWatcher = object : TextWatcher{
                            override fun afterTextChanged(s: Editable?) {

                                if (s.toString().length==0) {
                                    isChangeFromSearch  = ModifiedFrom.NOT_MODIFIED
                                }

                            }

                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                if (isChangeFromSearch == ModifiedFrom.SEARCH_MODIFIED || isChangeFromSearch == ModifiedFrom.NOT_MODIFIED) {
                                    isChangeFromSearch = ModifiedFrom.MANUALLY_MODIFIED
                                }
                            }

                        }
                        customPinController?.abbreviationEditText?.addTextChangedListener(abbreviationWatcher)

        // The abbreviation is derived from the trimmed text, and the trimmed text becomes the full
        // icon name that onSave checks.
        mAbb = customPinController?.findAbbreviation(prefix.trim()).toString()
        fullIconName = prefix.trim()
        val abb = mAbb
                    // A manually edited abbreviation is not overwritten by the search text
                    if (isChangeFromSearch != ModifiedFrom.MANUALLY_MODIFIED) {
                        // If updateEditText changes the field, the watcher flips the state to
                        // MANUALLY_MODIFIED. Setting SEARCH_MODIFIED right after restores the
                        // state, so this order must stay.
                        customPinController?.updateEditText(abb)
                        isChangeFromSearch = ModifiedFrom.SEARCH_MODIFIED
                   }

    }

    /**
     * Ownership states of the abbreviation field: NOT_MODIFIED when empty or untouched,
     * SEARCH_MODIFIED when filled from search text, and MANUALLY_MODIFIED after the user edits it.
     */
    enum class ModifiedFrom(type: Int) {
        NOT_MODIFIED(0),SEARCH_MODIFIED(1), MANUALLY_MODIFIED(2)
    }

    fun hideKeyboard() {
        // Hides the keyboard for the window of this fragment's view. When called from onCreate the
        // view does not exist yet, so a null token is passed.
        val inputMethodManager = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun popupResize(punchDetailView: View) {
        var screenWidthHeight = intArrayOf(0, 0)
        val rootLayout = punchDetailView.findViewById<LinearLayout>(R.id.tag_icon_list_container)!!

        try {
            // Params are set only when they change: setting them lays the view out again, which
            // calls this listener again.
            rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()


                    screenWidthHeight = ResizeDialogUtils.getInstance().getScreenWidthHeight(activity)

                    rootLayout.getWindowVisibleDisplayFrame(r)
                    // For example, a screen height of 2000 with a visible frame from 60 to 1200
                    // gives a keyboard of 800, above the threshold of 300. The container height
                    // then becomes 2000 - 800 - 60 = 1140 and its width stays unchanged. Below the
                    // threshold, or with no keyboard, MATCH_PARENT is restored in both directions.
                    val kbHeight = screenWidthHeight[1] - r.bottom
                    if (kbHeight > 0) {
                        if (kbHeight > screenWidthHeight[1] * 0.15) {

                            val currentOrientation = activity!!.resources.configuration.orientation

                            val params: FrameLayout.LayoutParams
                            params = if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                FrameLayout.LayoutParams(
                                    rootLayout.width,
                                    screenWidthHeight[1] - kbHeight - r.top
                                )
                            } else {
                                FrameLayout.LayoutParams(
                                    rootLayout.width,
                                    screenWidthHeight[1] - kbHeight - r.top
                                )
                            }
                            if (params.width != rootLayout.layoutParams.width || params.height != rootLayout.layoutParams.height) rootLayout.layoutParams = params
                        } else {
                            val params = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                            if (params.width != rootLayout.layoutParams.width || params.height != rootLayout.layoutParams.height) rootLayout.layoutParams = params
                        }
                    } else {
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        if (params.width != rootLayout.layoutParams.width || params.height != rootLayout.layoutParams.height) rootLayout.layoutParams = params
                    }
                }
            })
        } catch (e: Exception) {

        }
    }

    private fun showProgressDialog() {
        // Posting to the main looper lets this be called from any thread. A dialog is created only
        // if none exists yet, and a dialog that is already showing is not shown again.
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                try {
                    if (progressDialog == null) {
                        progressDialog = ARCProgressDialog(activity?.baseContext)
                    }
                    if (progressDialog != null && !progressDialog!!.isShowing) {
                        progressDialog!!.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progressDialog != null)
                        progressDialog!!.dismiss()
                }
            }
        })
    }

    private fun hideProgressDialog() {
        // Failures here, including the case where no dialog was ever created, are printed and
        // ignored.
        try {
            progressDialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

       // In create mode, while the abbreviation field is visible, the recent adapter is not
       // rebound. Otherwise the binding is refreshed for the new configuration.
       if(customPinController?.abbreviationEditText?.visibility == View.VISIBLE) {
            return
        }

        binding.setVariable(BR.recentAdapter,recentIconAdapter)
        binding.notifyPropertyChanged(BR.recentAdapter)
        binding.executePendingBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
