/*
 * Binds Android views to data for the data binding library. The adapters cover Glide image loading
 * with download-to-file caching, list and autocomplete adapters, visibility and size helpers, a
 * two-tab TabLayout, input filters, chip groups and navigation drawer clicks. For remote images,
 * loadImageFromUrl passes the URL to imageDownloadWithGlide, which downloads into an
 * ImageDownloadTarget. loadImageWhenResourceReady is the public step that copies a finished
 * download to its final path, shows it, and reports it through ImageDownloadCompletionListener.
 * The object's one mutable field, isRemoveViewNeeded, is shared by every ChipGroup bound through
 * setChips(HashSet), so setRemoveViewNeeded(true) has to be called before that binding runs.
 */
package com.mivavik.skysitewidgets

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.NavDrawerItem
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag
import com.mivavik.skysitewidgets.customview.GridPagerSnapHelper
import com.mivavik.skysitewidgets.customview.OnSnapPositionChangeListener
import com.mivavik.skysitewidgets.equipmentdata.OnTabchange
import com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners
import com.mivavik.skysitewidgets.imageDownloader.Utils
import com.mivavik.skysitewidgets.interfaces.CreateTagListener
import com.mivavik.skysitewidgets.maintenancereport.ViewPagerAdapter
import com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener
import com.mivavik.skysitewidgets.tagsLoader.TagsLoader
import com.mivavik.skysitewidgets.utility.ARCTarget
import com.mivavik.skysitewidgets.utility.ApprovalStatus
import com.mivavik.skysitewidgets.utility.CommaTokenizer
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.mivavik.skysitewidgets.widgetrow.ChipTagItemListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object WidgetBindingAdapters {

    /**
     * Arms the one-shot flag that setChips(HashSet) reads; it stays set until the next non-null
     * chip set is bound, which resets it to false.
     */
    fun setRemoveViewNeeded(boolean: Boolean) {
        isRemoveViewNeeded = boolean
    }

    /**
     * Process-wide state on this object, not per view: one call to setRemoveViewNeeded applies to
     * whichever ChipGroup binds chip items next.
     */
    private var isRemoveViewNeeded: Boolean = false

    //-------------------------------- image loading methods ----------------------------

    @BindingAdapter(
            "loadImage", "loadImageFromUrl", "loadImageError", "imagePlaceholder", "progressBar", "loadRefreshImage",
            requireAll = false
    )
    @JvmStatic
    @SuppressLint("CheckResult")
    fun ImageView.loadImage(imagePath: String?,
                            imageUrl: String?,
                            error: Drawable?,
                            placeholder: Drawable?,
                            progressBar: ProgressBar?,
                            caching: Boolean?) {
        // Created fresh on each bind. The error and placeholder calls below change this same
        // object, so their return values are ignored, which is why CheckResult is suppressed.
        val requestOptions = getRequestOptions(caching)

        // Receives the downloaded file for the URL branch. Because it writes to File(imagePath), a
        // URL binding also needs a non-null imagePath.
        val target = object : ARCTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                if (resource.exists()) {
                    val image = File(imagePath)
                    // Copies Glide's download over imagePath (overwrite = true, 8192-byte buffer)
                    // and deletes the source. The view then loads from the copied file, so later
                    // binds without a URL can find it.
                    resource.copyTo(image, true, 8192)
                    resource.delete()
                    progressBar?.visibility = View.GONE
                    Glide.with(this@loadImage).load(image).apply(requestOptions).into(this@loadImage)
                }
            }

            // Shows the error drawable and hides the spinner, so a failed download never leaves
            // the progress bar visible.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                this@loadImage.setImageDrawable(errorDrawable)
                progressBar?.visibility = View.GONE
                super.onLoadFailed(errorDrawable)
            }

            // When a progress bar exists, placeHolder below is forced to null, so the spinner is
            // shown instead of a drawable. Without a progress bar, the given placeholder is set,
            // even if it is null.
            override fun onLoadStarted(placeholderDrawable: Drawable?) {
                if (placeholderDrawable == null && progressBar != null)
                    progressBar.visibility = View.VISIBLE
                else
                    this@loadImage.setImageDrawable(placeholderDrawable)
                super.onLoadStarted(placeholderDrawable)
            }
        }

        // A progress bar and a placeholder drawable are mutually exclusive. Passing both keeps
        // only the progress bar.
        val placeHolder = if (progressBar != null) null else placeholder

        when {
            // The URL branch wins even when a local file already exists at imagePath, so binding a
            // URL always downloads again.
            imageUrl.isNullOrEmpty().not() -> {
                requestOptions.error(error)
                requestOptions.placeholder(placeHolder)
                Glide.with(this).downloadOnly().load(imageUrl).apply(requestOptions).into(target)
            }

            // The local-file branch needs a file that exists at bind time. The spinner is hidden
            // at once, since nothing is downloaded.
            imagePath != null && File(imagePath).exists() -> {
                requestOptions.error(error)
                requestOptions.placeholder(placeHolder)
                BitmapDrawable.createFromPath(imagePath)
                if (imagePath.isNotEmpty()) {
                    Glide.with(this).load(File(imagePath))
                            .apply(requestOptions).into(this)
                }
                progressBar?.visibility = View.GONE

            }

            else -> if (progressBar == null) {
                // With neither a URL nor an existing file, the view shows the placeholder. If a
                // progress bar was bound, it stays visible instead, and the view is left as it is.
                requestOptions.placeholder(placeHolder)
                Glide.with(this).load("").apply(requestOptions).into(this)
            } else
                progressBar.visibility = View.VISIBLE

        }

    }

    /**
     * Only an explicit false turns off the memory cache. Null (attribute not bound) and true both
     * keep Glide's defaults, e.g. loadRefreshImage=false gives skipMemoryCache(true).
     */
    private fun getRequestOptions(caching: Boolean?): RequestOptions {
        var requestOptions = RequestOptions()
        if (caching != null && !caching) {
            requestOptions = requestOptions.skipMemoryCache(true)
        }
        return requestOptions
    }

    //--------------------------------------------------- RecyclerView Bindings ---------------------------------------------------

    @BindingAdapter("adapter")
    @JvmStatic
    fun RecyclerView.setAdapter(@Nullable adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?) {
        this.adapter = adapter
    }

    @BindingAdapter("listAdapter")
    @JvmStatic
    fun ListView.setAdapter(@Nullable adapter: ArrayAdapter<String>?) {
        this.adapter = adapter
    }

    @BindingAdapter(
            value = ["listAdapter", "imeActionListener", "imeActionLabel"],
            requireAll = true
    )
    /**
     * requireAll = true: data binding calls this only when the adapter, the IME listener and the
     * label are all bound. Entries are kept as a list joined by ';', and a typed ',' is treated as
     * the same separator.
     */
    @JvmStatic
    fun MultiAutoCompleteTextView.setAdapter(
            @Nullable adapter: ArrayAdapter<Any>?,
            imeActionListener: ImeActionListener,
            imeActionLabel: Int
    ) {
        val view = this
        view.setAdapter(adapter)
        // Rebuilds the text around the picked suggestion. Typed "pump;va" plus a pick of "Valve"
        // splits into ["pump","va"]; the last part differs ignoring case, so it is replaced,
        // giving "pump;Valve;".
        view.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view2: View?, position: Int, id: Long) {
                Log.v("", "")
                // Commas become ';' before splitting, so "a, b" and "a; b" both split on the same
                // separator. Spaces after a separator are kept in the segment.
                val segmentedData = view.text.toString().replace(",", ";").split(";").toMutableList()
                try {
                    segmentedData.removeAll { data ->
                        data.isBlank()
                    }
                } catch (e: UnsupportedOperationException) {
                    e.printStackTrace()
                }
                // A single segment is replaced by the picked text plus ';'. For example, typed
                // "va" becomes "Valve;".
                if (segmentedData.size == 1) {
                    val newText = (view2 as AppCompatTextView).text.toString() + ";"
                    view.setText(newText)
                } else {
                    // If the last segment already equals the pick ignoring case, its own spelling
                    // is kept.
                    if (segmentedData[segmentedData.size - 1].equals(
                            (view2 as AppCompatTextView).text as String,
                            true
                        ).not()
                    ) {
                        segmentedData[segmentedData.size - 1] = view2.text.toString()
                    }
                    // Every segment, including the last one, gets a trailing ';', so the rebuilt
                    // text always ends with the separator and is ready for the next entry.
                    val stringBuilder = StringBuilder()
                    segmentedData.map { data ->
                        stringBuilder.append(data)
                        stringBuilder.append(";")
                    }
                    view.setText(stringBuilder.toString())
                }
                // Puts the cursor just after the last ';', which after a pick is the end of the
                // text.
                view.setSelection(view.text.toString().lastIndexOf(";") + 1)
            }
        }

        // The CommaTokenizer decides which part of the text the dropdown completes and replaces.
        view.setTokenizer(CommaTokenizer())
        view.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action is consumed and passed to imeActionListener. Any other
                // action returns false, so the platform's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    imeActionListener.onActionClicked(view)
                    return true
                }
                return false
            }

        })
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Log.v("", "")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Log.v("", "")
            }

            override fun afterTextChanged(s: Editable) {
                // Filters the adapter with the text after the last separator. For "pump;va" it
                // filters on "va". When the text ends with ';', the last segment is blank and the
                // current filter is left alone.
                val segmentedData = s.toString().replace(",", ";").split(";")
                if (segmentedData[segmentedData.size - 1].isNotBlank()) {
                    adapter?.filter?.filter(segmentedData[segmentedData.size - 1])
                }
            }
        })
    }

    @BindingAdapter("advancedListAdapter", "locationListener")
    @JvmStatic
    fun AppCompatAutoCompleteTextView.setAdapter(
            @Nullable adapter: ArrayAdapter<Any>?,
            listener: EquipmentLocationListeners?
    ) {
        this.setAdapter(adapter)
    }

    @BindingAdapter(
            value = ["queryTextListener", "searchClick"],
            requireAll = false
    )
    @JvmStatic
    fun SearchView.setQueryTextListener(
            queryTextListener: SearchView.OnQueryTextListener?,
            searchClick: SearchClick?
    ) {
        this.setOnQueryTextListener(queryTextListener)
        // Focus changes on the query field are passed on with the view and its new focus state. If
        // searchClick is not bound, they are dropped.
        this.setOnQueryTextFocusChangeListener { v, hasFocus ->
            searchClick?.onSearchClick(v, hasFocus)
        }

    }

    @BindingAdapter("itemDecoration")
    @JvmStatic
    fun RecyclerView.addItemDecoration(orientation: Int) {
        // Added once: a rebind (invalidateAll) runs this again.
        if ((0 until itemDecorationCount).none { getItemDecorationAt(it) is DividerItemDecoration })
            addItemDecoration(DividerItemDecoration(context, orientation))
    }


    //-------------------------------- Layout size Adapters ----------------------------------------------------------------------------

    @BindingAdapter("minHeight")
    @JvmStatic
    fun EditText.setLayoutHeight(height: Float) {
        // The float from the layout is truncated to whole pixels, e.g. 48.7 becomes a minimum
        // height of 48.
        minimumHeight = height.toInt()
    }

    @BindingAdapter("callBack")
    @JvmStatic
    fun SurfaceView.addSurfaceViewCallback(callBack: SurfaceHolder.Callback) {
        holder.addCallback(callBack)
    }

    @BindingAdapter(
            value = [
                "snapper",
                "onSnapPositionChangeListener"
            ],
            requireAll = false
    )
    @JvmStatic
    fun RecyclerView.addSnapper(
            snapHelper: GridPagerSnapHelper,
            onSnapPositionChangeListener: OnSnapPositionChangeListener?
    ) {
        // The grid is always one row by two columns, whatever the bound values are.
        // attachToRecyclerView then drives snapping on this list.
        snapHelper.setRow(1)
        snapHelper.setColumn(2)
        snapHelper.attachToRecyclerView(this)
    }

    @BindingAdapter("layout_width")
    @JvmStatic
    fun View.setWidth(width: Int?) {
        width?.let {
            // The width is written into the existing LayoutParams in a posted runnable, after the
            // current message. No requestLayout is issued here, so the change shows on the next
            // layout pass. A null width leaves the view unchanged.
            this.post { layoutParams.width = it }
        }
    }


    @BindingAdapter("layout_visibility")
    @JvmStatic
    fun View.setVisible(input: String?) {
        // Null or whitespace-only text hides the view but keeps its space (INVISIBLE). Compare
        // setVisibleGone, which gives the space up.
        if (input.isNullOrBlank()) {
            this.visibility = View.INVISIBLE
        } else
            this.visibility = View.VISIBLE
    }

    @BindingAdapter("layout_visibility_gone")
    @JvmStatic
    fun View.setVisibleGone(input: String?) {
        // Null or whitespace-only text removes the view from layout (GONE). Any other text shows
        // it.
        if (input.isNullOrBlank()) {
            this.visibility = View.GONE
        } else
            this.visibility = View.VISIBLE
    }

    @BindingAdapter("layout_visibility_gone")
    @JvmStatic
    fun View.setVisibleGone(asset: Asset?) {
        // Shown only when the area name is blank and the building name is not. A null asset makes
        // both names blank, so the view is GONE.
        if (asset?.areaName.isNullOrBlank() && asset?.buildingName.isNullOrBlank().not())
            this.visibility = View.VISIBLE
        else
            this.visibility = View.GONE
    }

    @BindingAdapter("layout_height")
    @JvmStatic
    fun View.setHeight(height: Int?) {
        // The height is set on the current LayoutParams at once, with no post. A null height
        // leaves the view unchanged.
        height?.let {
            layoutParams.height = it
        }
    }

    @BindingAdapter("ontabchange")
    @JvmStatic
    fun setupTabLayout(tabLayout: TabLayout, ontabchange: OnTabchange?) {
        // Each call adds the two tabs, pending and history, in that order. Position 0 is pending,
        // and the left and right backgrounds below are chosen by that order.
        tabLayout.newTab().apply {
            setText(R.string.pending)
            tabLayout.addTab(this)
        }
        tabLayout.newTab().apply {
            setText(R.string.history)
            tabLayout.addTab(this)
        }
        setTabBG(R.drawable.tab_left_select, R.drawable.tab_right_unselect, tabLayout)
        // Reports the new position first, then swaps the backgrounds: position 0 uses the selected
        // left shape, and any other position uses the selected right shape.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab) {
                ontabchange?.onTabchange(tabLayout.selectedTabPosition)
                if (tabLayout.selectedTabPosition != 0) {
                    setTabBG(R.drawable.tab_left_unselect, R.drawable.tab_right_select, tabLayout)
                } else
                    setTabBG(R.drawable.tab_left_select, R.drawable.tab_right_unselect, tabLayout)
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

        })
    }

    private fun setTabBG(tab1: Int, tab2: Int, tabLayout: TabLayout) {
        // Expects the TabLayout's first child to be the strip that holds the tab views, and styles
        // only its first two tabs. A missing tab is skipped by the null checks.
        val vg = tabLayout.getChildAt(0) as ViewGroup
        val tabViewChild: View? = vg.getChildAt(0)
        val tabViewChild2: View? = vg.getChildAt(1)
        if (tabViewChild != null) {
            // setting the background resets the padding, so it is restored afterwards
            val paddingStart = tabViewChild.paddingStart
            val paddingTop = tabViewChild.paddingTop
            val paddingEnd = tabViewChild.paddingEnd
            val paddingBottom = tabViewChild.paddingBottom
            ViewCompat.setBackground(
                    tabViewChild,
                    AppCompatResources.getDrawable(tabViewChild.getContext(), tab1)
            )
            ViewCompat.setPaddingRelative(
                    tabViewChild,
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
            )
        }
        if (tabViewChild2 != null) {
            // setting the background resets the padding, so it is restored afterwards
            val paddingStart = tabViewChild2.paddingStart
            val paddingTop = tabViewChild2.paddingTop
            val paddingEnd = tabViewChild2.paddingEnd
            val paddingBottom = tabViewChild2.paddingBottom
            ViewCompat.setBackground(
                    tabViewChild2,
                    AppCompatResources.getDrawable(tabViewChild2.getContext(), tab2)
            )

            ViewCompat.setPaddingRelative(
                    tabViewChild2,
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
            )
        }
    }

    @BindingAdapter("setUpWithViewPager")
    @JvmStatic
    fun TabLayout.setupWithViewPager(viewPager: ViewPager) {
        // Inside this extension, the call resolves to TabLayout's own member setupWithViewPager,
        // because members take precedence over extensions, so it does not recurse.
        setupWithViewPager(viewPager)
    }

    @BindingAdapter("viewPagerAdapter")
    @JvmStatic
    fun ViewPager?.setAdapter(viewPagerAdapter: ViewPagerAdapter?) {
        this?.adapter = viewPagerAdapter
    }

    @BindingAdapter("setMaxLength")
    @JvmStatic
    fun setInputFilter(text: EditText, data: Int) {
        // Replaces any earlier filters with DataInputFilter. A length cap is added only for
        // positive values, so 0 or less means no cap, e.g. 50 gives [DataInputFilter,
        // LengthFilter(50)]. New filters do not trim text that is already there.
        text.filters = arrayOf(getFilterData())
        if (data > 0)
            text.filters += InputFilter.LengthFilter(data)
        // Moves the cursor to the end of the current text after the filters change.
        text.setSelection(text.text.length)
    }

    @BindingAdapter("setInputFilter")
    @JvmStatic
    fun EditText.setInputFilter(data: String?) {
       try {
           // The filter is installed before setText, so the bound string passes through
           // DataInputFilter as it is set.
           filters = arrayOf(getFilterData())
           setText(data)
           // If the filter shortens the text, data.length can go past its end. setSelection then
           // throws, and the catch leaves the cursor where setText put it.
           data?.length?.let { setSelection(it) }
       }catch (e:Exception){
           e.printStackTrace()

       }

    }

    @BindingAdapter("setMaxLength")
    @JvmStatic
    fun setInputFilter(text: AppCompatAutoCompleteTextView, data: Int) {
        // Same rules as the EditText version: DataInputFilter first, a LengthFilter only for
        // positive values, and the cursor moved to the end.
        text.filters = arrayOf(getFilterData())
        if (data > 0)
            text.filters += InputFilter.LengthFilter(data)
        text.setSelection(text.text.length)
    }

    @BindingAdapter("setMaxLength")
    @JvmStatic
    fun setInputFilter(text: MultiAutoCompleteTextView, data: Int) {
        // Same filter rules as the EditText overload, for the multi-entry field.
        text.filters = arrayOf(getFilterData())
        if (data > 0)
            text.filters += InputFilter.LengthFilter(data)
        text.setSelection(text.text.length)
    }


    /**
     * Each call creates a new DataInputFilter, so no views share a filter instance.
     */
    private fun getFilterData(): InputFilter = DataInputFilter()

    @BindingAdapter("approvalStatus", "receivedDate")
    @JvmStatic
    fun setReportVisibility(textview: TextView, date: String, status: Long) {
        val approvedDateObj: Date
        // Normalises the server string into the "MMM d, yyyy" display form, then parses it back.
        // If that form does not parse, "yyyy-MM-dd" is tried.
        val newDate = DateTimeUtil.getDisplayDateString("MMM d, yyyy", date)
        approvedDateObj = try {
            SimpleDateFormat("MMM d, yyyy").parse(newDate)
        } catch (e: ParseException) {
            SimpleDateFormat("yyyy-MM-dd").parse(newDate)
        }
        // Only Draft, Rejected and Pending codes restyle the label. Any other status leaves the
        // text, colour and background as they were.
        when (status.toInt()) {
            ApprovalStatus.Draft.code -> {
                val approvedDays = approvedDateObj.time / (1000 * 60 * 60 * 24)
                val currDateobj = System.currentTimeMillis() / (1000 * 60 * 60 * 24)
                val scheduleDate = Calendar.getInstance()
                scheduleDate.timeInMillis = DateTimeUtil.getDateFromServerString(date).time
                // Draft versus Overdue compares whole dates (year, then day of the year), so a
                // server date on the 28th of last month against today the 3rd is Overdue.
                val serverDays = scheduleDate.get(Calendar.YEAR) * 1000 + scheduleDate.get(Calendar.DAY_OF_YEAR)
                val cal = Calendar.getInstance()
                cal.timeInMillis = System.currentTimeMillis()
                val currentDays: Int = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR)
                // A schedule date of today or later stays Draft. Only strictly earlier days become
                // Overdue.
                if (serverDays >= currentDays) {
                    textview.setText(R.string.draft)
                    textview.setTextColor(ContextCompat.getColor(textview.context, R.color.aqua_blue))
                    textview.background = ContextCompat.getDrawable(textview.context, R.drawable.tv_border_pending)
                } else {
                    textview.setText(R.string.overdue)
                    textview.setTextColor(ContextCompat.getColor(textview.context, R.color.clr_reject))
                    textview.background = ContextCompat.getDrawable(textview.context, R.drawable.tv_border_reject)
                }
            }
            ApprovalStatus.Rejected.code -> {
                textview.setText(R.string.rejected)
                textview.setTextColor(ContextCompat.getColor(textview.context, R.color.clr_reject))
                textview.background = ContextCompat.getDrawable(textview.context, R.drawable.tv_border_reject)
            }
            ApprovalStatus.Pending.code -> {
                textview.setText(R.string.pending)
                textview.setTextColor(ContextCompat.getColor(textview.context, R.color.aqua_blue))
                textview.background = ContextCompat.getDrawable(textview.context, R.drawable.tv_border_pending)
            }
        }
    }

    @BindingAdapter("queryText")
    @JvmStatic
    fun setQueryText(searchView: SearchView, querytext: ObservableField<String?>) {
        // The second argument submits the query as well as setting it, so the listener bound
        // through queryTextListener also receives a submit for non-empty text.
        searchView.setQuery(querytext.get(), true)
    }

    @BindingAdapter("viewVisibility")
    @JvmStatic
    fun setVisibilityState(view: View, mValue: ObservableInt) {
        // Only a positive value shows the view; 0 or a negative value makes it GONE.
        view.visibility = if (mValue.get() > 0) View.VISIBLE else View.GONE
    }

    @BindingAdapter(value = ["chipItems", "chipIds", "chipItemListener", "isclickneeded", "hidetags"], requireAll = false)
    @JvmStatic
    fun <T> setChips(
            view: ChipGroup,
            chipItems: HashSet<T>?,
            chipId: Int,
            chipItemListener: ChipListener<T>?,
            isclickneeded: Boolean,
            hidetags: Boolean,
    ) {
        // Null items leave the flag as it is. For a non-null set, tags are loaded only if
        // setRemoveViewNeeded(true) came first, and the flag is then cleared, so the next rebind
        // does nothing until it is armed again.
        chipItems?.let {
            if (isRemoveViewNeeded) {
                // The HashSet is copied into a list, so the chip order follows the set's iteration
                // order, not the order items were added.
                val tagLoader = TagsLoader(view, it.toMutableList(), chipId, chipItemListener, isclickneeded)
                tagLoader.loadTag(isRemoveViewNeeded)
            }
            isRemoveViewNeeded = false
        }
    }

    @BindingAdapter("chipItemsInt", "chipIdsInt", "chipItemListenerInt")
    @JvmStatic
    fun <T> setChips(
            view: ChipGroup,
            chipItems: ArrayList<T>?,
            chipIds: ArrayList<Int>?,
            chipItemListener: ChipListener<T>?
    ) {
        // The group is cleared and rebuilt on every bind, so old chips and their listeners are
        // dropped.
        view.removeAllViewsInLayout()
        chipItems?.forEachIndexed { index, chipItem ->
            // Without ids (the tags screen binds none) each chip is a removable entry chip.
            val chipId = if (chipIds.isNullOrEmpty()) R.layout.chip_layout_2 else chipIds[index % chipIds.size]
            // Inflated with a null parent, so the layout-root attributes in the chip XML are not
            // applied; the ChipGroup supplies default layout params on addView.
            val chip = LayoutInflater.from(view.context).inflate(chipId, null, false) as Chip
            chip.text = chipItem.toString()
            // There are three separate callbacks: a checked change reports only the new state, a
            // click reports the state together with its item, and the close icon asks for removal
            // of the item.
            chip.setOnCheckedChangeListener { _, isChecked ->
                chipItemListener?.onCheckChanged(isChecked)
            }
            chip.setOnClickListener {
                chipItemListener?.onChipClick(chip.isChecked, chipItem)
            }
            chip.setOnCloseIconClickListener {
                chipItemListener?.onChipClearClick(chipItem)
            }
            view.addView(chip)
        }
    }


    @BindingAdapter("contactChipItems", "chipIdsContact", "chipItemListenerContact")
    @JvmStatic
    fun myChipListener(
            view: ChipGroup?,
            chipId: Int,
            chipItems: List<TemplateContact>?,
            chipItemListener: ChipItemListener
    ) {
        // Does nothing when either the items or the group is null. Otherwise the group is cleared
        // and rebuilt in list order.
        if (chipItems != null && view != null) {
            view.removeAllViewsInLayout()
            chipItems.forEachIndexed { _, chipItem ->
                val chip = LayoutInflater.from(view.context).inflate(chipId, null, false) as Chip
                val tagSelectedColor: Int = ContextCompat.getColor(view.context, R.color.tag_selected_color)
                chip.chipBackgroundColor = ColorStateList.valueOf(tagSelectedColor)
                chip.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                chip.closeIcon = ContextCompat.getDrawable(view.context, R.drawable.ic_clear)
                // Joins the non-empty name parts with single spaces. A missing first name leaves a
                // leading space, e.g. only "Lee" as last name gives " Lee".
                val name = StringBuilder()
                if (chipItem.firstName != null && chipItem.firstName != "")
                    name.append(chipItem.firstName)
                if (chipItem.middleName != null && chipItem.middleName != "")
                    name.append(" ${chipItem.middleName}")
                if (chipItem.lastName != null && chipItem.lastName != "")
                    name.append(" ${chipItem.lastName}")
                chip.text = name.toString()
                // The chip's view tag holds the contact's primary id, so code that walks the group
                // can find each contact again.
                chip.tag = chipItem.primaryPWContactID
                // If the inflated chip is checkable, a tap changes its checked state and then runs
                // the click listener, so onChipClick can arrive twice for one tap, both times with
                // the new state.
                chip.setOnCheckedChangeListener { _, isChecked ->
                    chipItemListener.onChipClick(chipItem, isChecked)
                }
                chip.setOnClickListener {
                    chipItemListener.onChipClick(chipItem, chip.isChecked)
                }
                chip.setOnCloseIconClickListener {
                    chipItemListener.onChipClearClick(chipItem)
                }
                view.addView(chip)
            }
        }
    }

    @BindingAdapter("tagChipItems", "chipIdsTag", "chipItemTagListener")
    @JvmStatic
    fun myChipTagListener(
            view: ChipGroup,
            chipId: Int,
            chipItems: List<TemplateTag>?,
            chipTagItemListener: ChipTagItemListener
    ) {
        if (chipItems != null) {
            view.removeAllViewsInLayout()
            chipItems.forEachIndexed { _, chipItem ->
                val chip = LayoutInflater.from(view.context).inflate(chipId, null, false) as Chip
                val tagSelectedColor: Int = ContextCompat.getColor(view.context, R.color.tag_selected_color)
                chip.chipBackgroundColor = ColorStateList.valueOf(tagSelectedColor)
                chip.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                chip.closeIcon = ContextCompat.getDrawable(view.context, R.drawable.ic_clear)
                chip.text = chipItem.tagName
                // As with the contact chips, the colours and close icon are set in code over the
                // inflated layout, and the view tag carries the tag id.
                chip.tag = chipItem.tagId
                chip.setOnCheckedChangeListener { buttonView, isChecked ->
                    chipTagItemListener.onChipClick(chipItem, isChecked)
                }
                chip.setOnClickListener {
                    chipTagItemListener.onChipClick(chipItem, chip.isChecked)
                }
                chip.setOnCloseIconClickListener {
                    chipTagItemListener.onChipClearClick(chipItem)
                }
                view.addView(chip)
            }
        }
    }

    @BindingAdapter("imgResourceId")
    @JvmStatic
    fun ImageView.setImageResource(value: String) {
        // Calls the member ImageView.setImageResource(Int) with the id that WidgetUtils gives for
        // the string.
        this.setImageResource(WidgetUtils.getImgResourceId(value))
    }


    @BindingAdapter("fileSize", "creationDate", "sharedBy")
    @JvmStatic
    fun TextView.setText(size: Long, creationDate: String, sharedBy: String) {
        val strToDisplay: String
        // The size is formatted by WidgetUtils, and the server date is re-rendered as MM/dd/yyyy.
        val strSize: String = WidgetUtils.formatFileSize(size)
        val date = DateTimeUtil.parseDateToFormat(DateTimeUtil.getDateFromServerString(creationDate), "MM/dd/yyyy")
        // With no sharer, the "By" part is dropped, and the line ends with a trailing space after
        // the date.
        strToDisplay = if (sharedBy.isEmpty()) {
            "Size: $strSize | On: $date "
        } else {
            "Size: $strSize | On: $date | By: $sharedBy"
        }
        this.text = strToDisplay
    }

    @BindingAdapter("touchableView")
    @JvmStatic
    fun setTouchableStatus(view: View, touchState: Boolean) {
        // Changes only visibility: true shows the view, and false removes it from layout.
        if (touchState)
            view.visibility = View.VISIBLE
        else
            view.visibility = View.GONE
    }

    @BindingAdapter("spanCount")
    @JvmStatic
    fun setSpanCount(recyclerView: RecyclerView?, spanCount: Int) {
        (recyclerView?.layoutManager as GridLayoutManager)?.spanCount = spanCount
    }


    /**
     * The drawable is checked only for null; its own content is never drawn. Non-null gives the
     * black transparent background and white text. Null clears the background and uses aqua blue
     * text.
     */
    @BindingAdapter("valueForColor")
    @JvmStatic
    fun TextView.setColorAndBG(nextString: Drawable?) {
        val resource: Int = R.drawable.black_transparent_shape
        background = nextString?.let { ContextCompat.getDrawable(context, resource) }
        setTextColor(if (nextString == null) ContextCompat.getColor(context, R.color.aqua_blue) else ContextCompat.getColor(context, R.color.white))
    }


    @BindingAdapter(
            "loadImageFromUrl",
            "loadImageError",
            "imagePlaceHolder",
            "imageFilePath",
            "imageUniqueId",
            "isCircle",
            "objectType",
            requireAll = false
    )
    @JvmStatic
    fun ImageView.loadImageFromUrl(
            imageUrl: String?,
            errorDrawable: Drawable?,
            placeholderDrawable: Drawable?,
            imagePath: String?,
            originalFileName: String?,
            isCircle: Int,
            objectType: Int?,
    ) {
        var typeOfObject = objectType
        // A missing object type counts as 2, which is the same default that imageDownloadWithGlide
        // and loadImageWhenResourceReady use.
        typeOfObject = objectType ?: 2
        // An empty local path shows only the placeholder and returns, even when a URL is bound,
        // because the download needs a destination file.
        if (imagePath.isNullOrEmpty()) {
            setImageDrawable(placeholderDrawable)
            return
        }
        val fileImagePath = File(imagePath)
        val requestOptions = getRequestOption(errorDrawable, placeholderDrawable)
        // Circle cropping is applied only for exactly 1. The options are changed in place, so the
        // download path below also gets the crop.
        if (isCircle == 1) {
            requestOptions.apply(RequestOptions.circleCropTransform())
        }

        // A URL sends the request to imageDownloadWithGlide, which reuses the local file if it
        // already exists.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            imageDownloadWithGlide(this, imageUrl, fileImagePath, originalFileName, requestOptions, null, typeOfObject)
        } else {

            // Type 3 draws a frame from the local file as the background, with a play icon on top,
            // inset by 40 px on each side. If no frame can be read, the placeholder becomes the
            // background.
            if (typeOfObject == 3) {
                val path = fileImagePath.absolutePath
                val bmThumbnail = Utils.retrieveVideoFrameFromVideo(path)
                if (bmThumbnail == null) {
                    background = placeholderDrawable
                } else {
                    background = BitmapDrawable(context.getResources(), bmThumbnail)
                }
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_play
                    )
                )
                setPadding(40,40,40,40)
            } else
                Glide.with(this).load(fileImagePath).apply(requestOptions).into(this)

        }
    }

    //Image download using Glide
    private fun imageDownloadWithGlide(
            imageView: ImageView,
            imageUrl: String?,
            fileImagePath: File,
            originalFileName: String?,
            requestOption: RequestOptions,
            finishedListener: ImageDownloadCompletionListener?,
            objectType: Int?,
    ) {
        var typeOgObject = objectType

        typeOgObject = typeOgObject ?: 2

        //Target used only in case of imageUrl is not empty
        val target = ImageDownloadTarget(imageView, fileImagePath, requestOption, finishedListener, objectType)
        val glideDownloadListener = ImageDownloadListener()

        // Only types 2 and 3 are handled. A file already at fileImagePath is shown from disk;
        // otherwise the URL is downloaded into ImageDownloadTarget with ImageDownloadListener
        // attached.
        when (typeOgObject) {

            2 -> {
                if (fileImagePath.exists()) {
                    loadBitmapAsync(fileImagePath, imageView)
                } else
                    Glide.with(imageView)
                            .downloadOnly()
                            .load(imageUrl)
                            .apply(requestOption)
                            .listener(glideDownloadListener)
                            .into(target)
            }

            // For an existing type 3 file, an unreadable frame gives a white background here,
            // instead of the placeholder used by loadImageFromUrl.
            3 -> {
                if (fileImagePath.exists()) {
                    val path = fileImagePath.absolutePath
                    val bmThumbnail = Utils.retrieveVideoFrameFromVideo(path)
                    if (bmThumbnail==null){
                        imageView.setBackgroundColor(ContextCompat.getColor(imageView.context, R.color.white))
                    }else {
                        imageView.background = BitmapDrawable(imageView.context.getResources(),bmThumbnail)
                    }
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            imageView.context,
                            R.drawable.ic_play
                        )
                    )
                    imageView.setPadding(40,40,40,40)
                } else
                    Glide.with(imageView)
                            .downloadOnly()
                            .load(imageUrl)
                            .apply(requestOption)
                            .listener(glideDownloadListener)
                            .into(target)
            }
        }

    }

    fun loadImageWhenResourceReady(
            imageView: ImageView,
            resource: File,
            fileImagePath: File,
            requestOptions: RequestOptions,
            finishedListener: ImageDownloadCompletionListener?,
            objectType: Int?,
    ) {
        // Copies a finished download into place and shows it. A null type counts as 2. If resource
        // no longer exists, nothing happens and the listener is not called.
        val typeOgObject = objectType?:2
        if (resource.exists()) {
            // mkdirs also creates a directory at the file's own path. copyTo with overwrite = true
            // deletes that empty directory before writing, which leaves the parent folders created
            // and the file at fileImagePath.
            if (!fileImagePath.exists()) {
                fileImagePath.mkdirs()
            }

            // The downloaded file is moved by copy-then-delete, so only the copy at fileImagePath
            // remains.
            resource.copyTo(fileImagePath, true, DEFAULT_BUFFER_SIZE)
            resource.delete()
            if (typeOgObject == 3) {
                val path = fileImagePath.absolutePath
                val bmThumbnail = Utils.retrieveVideoFrameFromVideo(path)
                imageView.background = BitmapDrawable(imageView.context.getResources(),bmThumbnail)
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        imageView.context,
                        R.drawable.ic_play
                    )
                )
                imageView.setPadding(40,40,40,40)
            }else
            loadBitmapAsync(fileImagePath, imageView)
            // The listener is called once the file is in place. The image load started above may
            // still be running when it fires.
            finishedListener?.onImageDownloadComplete(fileImagePath)
        }
    }

    private fun loadBitmapAsync(fileImagePath: File, imageView: ImageView) {

        // Decodes the local file by its absolute path as a Bitmap and hands it to
        // SimpleBitmapTarget, which updates the view.
        val target = SimpleBitmapTarget(imageView)

        val options: RequestOptions = RequestOptions()
                .skipMemoryCache(true)
                .timeout(20_000)
        Glide.with(imageView)
                .asBitmap()
                .load(fileImagePath.absolutePath)
                .into(target)

    }

    //Get Request option
    fun getRequestOption(
            errorDrawable: Drawable? = null,
            placeholderDrawable: Drawable? = null,
            height: Int = 0,
            width: Int = 0,
    ): RequestOptions {
        // Every request from here skips the memory cache and times out after 20,000 ms, whatever
        // the arguments are.
        var requestOption: RequestOptions = RequestOptions()
                .placeholder(placeholderDrawable)
                .error(errorDrawable)
                .skipMemoryCache(true)
                .timeout(20_000)

        // A size override is applied only when both sizes are non-zero. For example, width 200
        // with height 0 gives no override.
        if (width != 0 && height != 0) {
            requestOption = requestOption
                    .override(width, height)
        }
        return requestOption
    }

    //    Rest RecyclerView Binding
    @BindingAdapter(
            "menuItemClickListener",
            "navDrawerItem"
    )
    @JvmStatic
    fun RelativeLayout.setClickEvent(listener: MenuItemClickListener, item: NavDrawerItem) {
        // Hidden only when visibilityState is exactly 0. Null or any other value keeps the row
        // visible.
        this.visibility = if (item.visibilityState == null || item.visibilityState != 0)
            View.VISIBLE
        else
            View.GONE


        // row type 7 gets no click handling
        if (item.rowType != null && item.rowType!! == 7) {
            return
        }
        // The click passes null as the first argument, with the drawer item as the second.
        this.setOnClickListener { listener.onItemClick(null, item) }
    }

    @BindingAdapter(
            value = ["clickListener", "clickViewId"],
            requireAll = true
    )
    @JvmStatic
    fun View.setViewClickEvent(listener: MenuItemClickListener, itemType: Int) {
        // Passes the fixed id bound through clickViewId on every click. requireAll = true means
        // both attributes have to be bound.
        this.setOnClickListener { listener.onItemClick(itemType) }
    }

    @BindingAdapter("imageIcon")
    @JvmStatic
    fun ImageView.setImageIcon(item: NavDrawerItem) {
        // iconId has to be set; the !! turns a null icon into a NullPointerException during
        // binding.
        item.iconId.apply {
            setImageResource(this!!)
        }
    }

    @BindingAdapter("editString")
    @JvmStatic
    fun EditText.bindEditText(value: CharSequence) {
        setText(value)
        // The cursor moves to the end only for non-blank text. Whitespace-only text keeps the
        // cursor where setText put it.
        if (value.isNotBlank())
            setSelection(value.length)
    }

    @Suppress("SENSELESS_COMPARISON")
    @BindingAdapter(
            value = [
                "clickHandling",
                "documentTag"
            ],
            requireAll = false
    )
    @JvmStatic
    fun FrameLayout.equipmentClickHandling(associatedEquipmentName: String?, listener: CreateTagListener) {
        this.setOnClickListener {
            // The listener fires only while no equipment name is bound. With a name, clicks are
            // consumed and do nothing.
            if (associatedEquipmentName == null)
                listener.onEquipmentClicked()
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    @BindingAdapter(
            value = [
                "setRightButtonMode",
                "documentTagObject"
            ],
            requireAll = false
    )
    @JvmStatic
    fun Button.rightButtonMode(associatedEquipmentName: String?, documentTag: DocumentTag) {
        // A null isPublic hides the button. false shows "Save". true shows "Select" when an
        // equipment name is bound and "Delete" when none is.
        if (documentTag.isPublic == null)
            this.visibility = View.GONE
        else {
            this.visibility = View.VISIBLE
            if (documentTag.isPublic == false)
                this.text = "Save"
            else {
                if (associatedEquipmentName != null)
                    this.text = "Select"
                else
                    this.text = "Delete"
            }
        }
    }

    /** Interface for Image Download Complete **/
    interface ImageDownloadCompletionListener {
        /**
         * Receives the final file path after the downloaded file has been copied to it.
         */
        fun onImageDownloadComplete(imagePath: File)
    }

}
