/*
 * Shows a project's dashboard tags as coloured chips in a full-screen dialog, where the user can
 * search them, check or uncheck them, and save the choice back to the shared view model.
 * onCreateView starts paging through getTagsData. Each page arrives in onDataFetched, which adds
 * chips for that page and requests the next one. A submitted search runs BackgroundTagSearch,
 * which records tagQuery and runs SkysiteTagsFilter, whose publishResults clears the chip group
 * and rebuilds it. Chip clicks only update the tags map, and onSaveClicked is where that map is
 * applied. Chips are added to the group after a delay, and the runnables still waiting are tracked
 * so a rebuild can cancel them.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import com.mivavik.equipmentmanagement.BR
import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration
import com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners
import com.mivavik.equipmentmanagement.interfaces.EquipmentDashboardListeners
import com.mivavik.equipmentmanagement.interfaces.OnSearchDataReceived
import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel
import com.mivavik.equipmentmanagement.works.GetDashboardTagWork
import com.mivavik.skysitebusinessobject.entities.Result
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitewidgets.ChipListener
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.Random

/**
 * The fragment is its own chip listener, search listener, filter source and data callback, so
 * every chip, query and fetched page reports back to this instance.
 */
class DashboardTagFragment : FullScreenDialogFragment(), SearchView.OnQueryTextListener,
    ChipListener<SkysiteTag>, Filterable, AddEquipmentListeners, DataSourceCallback ,
    OnSearchDataReceived<java.util.ArrayList<SkysiteTag>?>{
    /**
     * Appends the received tags to filteredTags when a list is given. The change is announced even
     * for null, so bound views refresh either way.
     */
    override fun onDataReceived(list: java.util.ArrayList<SkysiteTag>?) {
        if (list != null) {
           viewModel.filteredTags.get()?.addAll(list)
        }
        viewModel.filteredTags.notifyChange()
    }

    /**
     * Holds the last checked state from a chip click for each touched tag. Unchecked tags stay in
     * the map as false, so that saving can remove them from the selected names.
     */
    private var tags = HashMap<SkysiteTag, Boolean>()
    /**
     * Created in onCreateView, so getFilter must not be called before the view exists.
     */
    private lateinit var filter: SkysiteTagsFilter
    private lateinit var viewModel: EquipmentManagementViewModel
    private lateinit var binding: ViewDataBinding
    lateinit var activityInteractions: ActivityInteractions
    private lateinit var configuration: EquipmentManagementConfiguration
    private lateinit var equipmentDashboardListeners: EquipmentDashboardListeners
    /**
     * Start position of the next page, sent with each request and reset to 0 whenever the view is
     * recreated.
     */
    private var offset: Int = 0
    /**
     * Count reported in the metadata of the latest page, compared against the tags held so far to
     * decide whether to fetch more.
     */
    private var totalTags: Int = 0
    private val pagesize: Int = 200
    /**
     * Chip-adding runnables posted to the chip group that have not run yet. Each one removes
     * itself when it runs, and publishResults cancels the rest.
     */
    private val pendingChipAdds = ArrayList<Runnable>()
    // The text the chips are filtered by, lower case; empty shows every tag.
    private var tagQuery = ""
    override fun onAttach(context: Context) {
        try {
            // Any failure here becomes the RuntimeException below. Such failures include a missing
            // parent, a null currentConfiguration, or a host that does not implement the required
            // interfaces.
            viewModel = ViewModelProviders.of(parentFragment!!)[EquipmentManagementViewModel::class.java]
            configuration = viewModel.currentConfiguration!!
            // Both tag lists start empty on each attach, so a reopened dialog does not keep tags
            // from an earlier session.
            viewModel.dashboardTags.value = java.util.ArrayList<SkysiteTag>()
            viewModel.updateddashboardTagsList.value = java.util.ArrayList<SkysiteTag>()
            activityInteractions = context as ActivityInteractions
            equipmentDashboardListeners = parentFragment as EquipmentDashboardListeners
        } catch (e: Exception) {
            throw RuntimeException("DashboardTagFragment should be a child of EquipmentManagementFragment")
        }
        // Full-screen mode is requested before the superclass attach runs.
        super.setFullScreenNeeded(true)
        super.onAttach(context)
    }

    /**
     * Errors only hide the progress indicator, and no further page is requested after one.
     */
    override fun onError(work: AbstractWork, message: String) {
        activityInteractions.showProgress(0)

    }

    /**
     * The isAdded check drops pages that arrive after the dialog has left its parent. The metadata
     * count and the result are both force-unwrapped, so a page without them throws here.
     */
    override fun onDataFetched(work: AbstractWork) {
        if (work is GetDashboardTagWork && isAdded) {
            val result = work.request.resultData as Result<java.util.ArrayList<SkysiteTag>>
            totalTags = result.metadata!![0].cnt!!
            viewModel.addTagsVal(result.result!!)
            binding.setVariable(BR.viewModel, viewModel)
            binding.notifyPropertyChanged(BR.viewModel)
            val view: ChipGroup = binding.root.findViewById(R.id.chipgroup)
            // Only the new page's tags get chips, filtered by the current query. For example, with
            // tagQuery "pump", a page holding "Water Pump" and "Valve" adds just one chip.
            setFinalChipitems(view, result.result!!.filter { it.toString().toLowerCase().contains(tagQuery) }, this, false)
            if (totalTags > viewModel.updateddashboardTagsList.value!!.size) {
                // Worked example: with 450 tags and 200 held at offset 0, 250 remain, which is
                // more than 0, so the offset becomes 200. With 400 held at offset 200, only 50
                // remain, so the offset becomes 400.
                offset = if (totalTags - viewModel.updateddashboardTagsList.value!!.size > offset) {
                    offset + pagesize
                } else {
                    offset + pagesize
                }
                // Each fetched page requests the next one, and paging stops once
                // updateddashboardTagsList holds at least the reported count.
                getTagsData(pagesize)
            }
            // Progress is hidden after every page, including pages that trigger a further request.
            activityInteractions.showProgress(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = configuration.getDashboardTagViewBinding(inflater)
        // The dashboard list is pointed at whatever filteredTags currently holds, before any page
        // is fetched.
        viewModel.dashboardFilteredTags.set(viewModel.filteredTags.get())
        filter = SkysiteTagsFilter()
        offset = 0
        // Turned off again by onDataFetched or onError.
        activityInteractions.showProgress(1)
        // The done flag starts false and only turns true once onChipClick sees a checked tag.
        viewModel.dashboardTagDone.set(false)
        viewModel.dashboardTagDone.notifyChange()
        getTagsData(pagesize)
        // Each PagedList delivered is appended item by item to dashboardFilteredTags, and the
        // binding is refreshed at once. A null list throws because of the force-unwrap.
        viewModel.pagedTags?.observe(this, object : Observer<PagedList<SkysiteTag>> {
            override fun onChanged(t: PagedList<SkysiteTag>?) {
               for(details in t!!){
                   viewModel.dashboardFilteredTags.get()!!.add(details)
               }
                binding.setVariable(BR.viewModel, viewModel)
                binding.notifyPropertyChanged(BR.viewModel)
                binding.executePendingBindings()
            }

        })
        return binding.root
    }

    /**
     * Binds this fragment as the query listener, the chip listener and the add-equipment listener,
     * so the layout's callbacks land in the methods below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.queryTextListener, this)
        binding.setVariable(BR.listener, this)
        binding.setVariable(BR.addEquipmentListener, this)
        binding.executePendingBindings()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Searching only happens on submit. An empty submit is ignored, and returning true marks the
     * event as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (!query.isNullOrEmpty()) {
            BackgroundTagSearch(query).execute()
        }
        return true
    }

    /**
     * Typing alone does not filter the chips. Only clearing the box reruns the search with an
     * empty query, which restores every tag.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText.isNullOrEmpty()) {
            BackgroundTagSearch("").execute()
        }
        return true
    }

    override fun onCheckChanged(isChecked: Boolean) {
        //not needed
    }

    /**
     * The done flag is worked out again from the whole map on each click. For example, checking A,
     * then B, then unchecking A leaves {A=false, B=true}, so the flag ends up true.
     */
    override fun onChipClick(isChecked: Boolean, any: SkysiteTag) {
        tags[any] = isChecked //to store the value of the tags, that are checked by the user
        viewModel.dashboardTagDone.set(false)
        viewModel.dashboardTagDone.notifyChange()
        for (entry in tags.entries) {
            if (entry.value) {
                viewModel.dashboardTagDone.set(true)
                viewModel.dashboardTagDone.notifyChange()
                break
            }
        }
    }

    override fun onChipClearClick(any: SkysiteTag) {
        //not need to implement
    }

    /**
     * performFiltering runs on the Filter's worker thread and only reads a copy of
     * updateddashboardTagsList. publishResults runs on the UI thread and rebuilds the chips.
     */
    private inner class SkysiteTagsFilter : Filter() {
        override fun performFiltering(keyword: CharSequence?): FilterResults {
            val filterString: String
            val results = FilterResults()

            // With no list at all, the results are returned with no values set.
            if (viewModel.updateddashboardTagsList.value == null) {
                return results
            }

            // An empty or null keyword returns a copy of every held tag.
            if (keyword == null || keyword.isEmpty()) {
                val list = java.util.ArrayList(viewModel.updateddashboardTagsList.value!!)
                results.values = list
                results.count = list.size
            } else {
                filterString = keyword.toString().toLowerCase()
                val mValues = java.util.ArrayList(viewModel.updateddashboardTagsList.value!!)
                val count = mValues.size
                val filteredList = java.util.ArrayList<SkysiteTag>()
                var skysiteTag: SkysiteTag
                for (it in mValues) {
                    skysiteTag = it
                    // The match is a case-insensitive substring test on the tag's toString. For
                    // example, "pu" matches "Water Pump".
                    if (skysiteTag.toString().toLowerCase().contains(filterString)) {
                        filteredList.add(skysiteTag)
                    }
                }
                results.values = filteredList
                results.count = filteredList.size
            }
            return results
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
            viewModel.dashboardTags.value = filterResults.values as java.util.ArrayList<SkysiteTag>
            binding.setVariable(BR.viewModel, viewModel)
            binding.notifyPropertyChanged(BR.viewModel)
            val chipGroup: ChipGroup = binding.root.findViewById(R.id.chipgroup)
            // Chips still waiting from an earlier rebuild or page are cancelled before the group
            // is emptied. Otherwise they would be added after the new set and show tags outside
            // the filter.
            for (pending in pendingChipAdds) chipGroup.removeCallbacks(pending)
            pendingChipAdds.clear()
            chipGroup.removeAllViews()
            val view: ChipGroup = binding.root.findViewById(R.id.chipgroup)
            setFinalChipitems(view, viewModel.dashboardTags.value, this@DashboardTagFragment, false)
            binding.executePendingBindings()
        }
    }

    /**
     * Shows progress, records the query and starts the filter. The filter works on its own thread,
     * so onPostExecute may run before the chips are rebuilt.
     */
    inner class BackgroundTagSearch(private val query: String) :
        AsyncTask<Void, Void, Void>() {
        override fun onPreExecute() {
            super.onPreExecute()
            activityInteractions.showProgress(1)
        }

        override fun doInBackground(vararg voids: Void): Void? {
            // Stored in lower case so that onDataFetched can filter later pages against the same
            // query.
            tagQuery = query.toLowerCase()
            getFilter().filter(query)
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            val handler = Handler()
            // The Handler is created in onPostExecute, which runs on the main thread, so progress
            // is hidden there half a second later.
            handler.postDelayed({ activityInteractions.showProgress(0) }, 500)
        }
    }

    /**
     * filteredTags is first set to updateddashboardTagsList. After that, the index found in one
     * list is valid in the other.
     */
    override fun onSaveClicked(view: View) {
        viewModel.filteredTags.set(viewModel.updateddashboardTagsList.value)
        for (entry in tags.entries) {
            if (entry.value) {
                // Checked tags add their name to the selected list and unchecked ones remove it.
                // Both calls do nothing when that list is null.
                viewModel.selectedFilterTagList.value?.add(entry.key.tagName)
            } else {
                viewModel.selectedFilterTagList.value?.remove(entry.key.tagName)
            }
            // The view model is updated once per touched tag, not once per save.
            viewModel.createSelectedChipTagNameList(entry.value, entry.key)
            viewModel.updateCountStatus()
            val i = viewModel.updateddashboardTagsList.value?.indexOf(entry.key)
            // A tag not found in the list gives -1 and is skipped. A null list throws.
            if (i!! >= 0) {
                viewModel.filteredTags.get()!![i].isChecked = entry.value

            }
        }
        viewModel.filteredTags.notifyChange()
        binding.setVariable(BR.viewModel, viewModel)
        binding.notifyPropertyChanged(BR.viewModel)
        // The parent is told about the save before the dialog closes.
        equipmentDashboardListeners.onDoneButtonClick()
        dismiss()
    }

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * Closing this way discards the clicks held in tags, because only onSaveClicked applies them.
     */
    override fun onBackPressedClick() {
        EquipmentUtils.hideKeyboard(context, binding.root)
        dismissAllowingStateLoss()
    }

    override fun getTotalList(total: Int) {
        //not needed
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds one chip per item and adds each to the group a second later. This fragment always
     * passes false for isclickneeded, so its chips always get the check and click listeners.
     */
    fun <T> setFinalChipitems(
        view: ChipGroup,
        chipItems: List<T>?,
        chipItemListener: ChipListener<T>?,
        isclickneeded: Boolean

    ) {
        // The fill and stroke colour arrays are parallel, seven entries each, so one random index
        // picks a matching fill and border.
        val colorvalues = intArrayOf(
            ContextCompat.getColor(view.context, R.color.tag_color_first),
            ContextCompat.getColor(view.context, R.color.tag_color_sec),
            ContextCompat.getColor(view.context, R.color.tag_color_third),
            ContextCompat.getColor(view.context, R.color.tag_color_fourth),
            ContextCompat.getColor(view.context, R.color.tag_color_sixth),
            ContextCompat.getColor(view.context, R.color.tag_color_fifth),
            ContextCompat.getColor(view.context, R.color.tag_color_seventh)
        )
        val strokecolorvalues = intArrayOf(
            ContextCompat.getColor(view.context, R.color.tag_color_stroke_first),
            ContextCompat.getColor(view.context, R.color.tag_color_stroke_sec),
            ContextCompat.getColor(view.context, R.color.tag_color_stroke_third),
            ContextCompat.getColor(view.context, R.color.tag_color_stroke_fourth),
            ContextCompat.getColor(view.context, R.color.tag_color_stroke_sixth),
            ContextCompat.getColor(view.context, R.color.tag_color_stroke_fifth),
            ContextCompat.getColor(view.context, R.color.tag_color_stroke_seventh)
        )
        // The spacing value is in pixels.
        view.setChipSpacing(20)
        if (chipItems != null) {
            for (chipItem in chipItems) {
                val chips = LayoutInflater.from(view.context).inflate(
                    R.layout.chip_layout,
                    null,
                    false
                ) as Chip
                val randomfont = Random()
                chips.text = chipItem.toString()
                chips.maxLines = 1
                // Chips stay on one line, and text longer than five characters is shortened in the
                // middle.
                if (chips.text.length > 5) {
                    chips.ellipsize = TextUtils.TruncateAt.MIDDLE
                }
                chips.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            view.context,
                            R.color.tag_textcolor
                        )
                    )
                )
                // Each chip gets the light, the medium or the regular text style at random.
                when (randomfont.nextInt(3)) {
                    0 -> {
                        chips.setTextAppearance(R.style.ChipTextStyle_light)
                    }
                    1 -> {
                        chips.setTextAppearance(R.style.ChipTextStyle_medium)
                    }
                    2 -> {
                        chips.setTextAppearance(R.style.ChipTextStyle_regular)
                    }

                }
                val index: Int = randomfont.nextInt(colorvalues.size) //generates random index position
                val color = colorvalues[index] //get a random color from the list of colors
                val strokecolor =
                    strokecolorvalues[index]  //get a random stroke color from the list of strokecolor .It  depends on colorvalues random index value
                val colorstateList =
                    ColorStateList.valueOf(color.toInt()) // to change the chip background color from above code
                val strokecolorstateList =
                    ColorStateList.valueOf(strokecolor.toInt())   //to change the chip border color from above code
                chips.chipBackgroundColor = colorstateList
                chips.chipStrokeColor = strokecolorstateList
                // A SkysiteTag that is already checked starts with the selected colour and white
                // text. Any other item starts unchecked.
                if (chipItem is SkysiteTag) {
                    if (chipItem.isChecked) {
                        chips.chipBackgroundColor = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                view.context,
                                R.color.tag_selected_color
                            )
                        )
                        chips.setTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    view.context,
                                    android.R.color.white
                                )
                            )
                        )
                    } else {
                        chips.chipBackgroundColor = colorstateList
                        chips.setTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    view.context,
                                    R.color.tag_textcolor
                                )
                            )
                        )

                    }
                    chips.isChecked = chipItem.isChecked
                } else {
                    chips.isChecked = false
                }
                if (!isclickneeded) {
                    // On check the chip switches to the selected colour and white text and loses
                    // its border. On uncheck it gets back the random colour and border it was
                    // given when built.
                    chips.setOnCheckedChangeListener { _, isChecked ->
                        chipItemListener?.onCheckChanged(isChecked)
                        if (isChecked) {
                            chips.chipBackgroundColor =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        view.context,
                                        R.color.tag_selected_color
                                    )
                                )
                            chips.setTextColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        view.context,
                                        android.R.color.white
                                    )
                                )
                            )
                            chips.chipStrokeColor = null
                        } else {
                            chips.chipBackgroundColor = colorstateList
                            chips.chipStrokeColor = strokecolorstateList
                            chips.setTextColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        view.context,
                                        R.color.tag_textcolor
                                    )
                                )
                            )

                        }
                    }
                    // The click reports the chip's checked state as read at click time, together
                    // with its item, to onChipClick.
                    chips.setOnClickListener {
                        chipItemListener?.onChipClick(
                            chips.isChecked,
                            chipItem
                        )
                    }
                }

                chips.setOnCloseIconClickListener {
                    //not need to implement
                }

                // The chip is added a second after posting. If the fragment has no activity at
                // that point, the chip is never added.
                activity?.runOnUiThread {
                    val addChip = object : Runnable {
                        override fun run() {
                            // Removes itself first, so pendingChipAdds holds only the runnables
                            // that have not yet run.
                            pendingChipAdds.remove(this)
                            view.addView(chips)
                        }
                    }
                    pendingChipAdds.add(addChip)
                    view.postDelayed(addChip, 1000)
                    view.invalidate()
                }
            }

        }
    }

    /**
     * The work gets this fragment as its callback, so the results come back through onDataFetched
     * or onError.
     */
    private fun getTagsData(pageSize: Int) {
        var request = PagedRequest(pageSize)
        // Tags are requested for the pinned project, starting at the current offset.
        request.obj = activityInteractions.getPinProjectId()
        request.setAdditionalData(offset)
        // The extra flag is true only for offsets 0 and 200, so it is true for the first two pages
        // of 200 and false for every later page.
        request.setAdditionalDataMore(offset <= 200)
        request.extraData = this
        val slidingDeckWork = GetDashboardTagWork(
            request,
            this
        )
        DataProvider.getData(slidingDeckWork)

    }
}
