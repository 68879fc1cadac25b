/*
 * Holds the state of an equipment list screen: asset lists, tag lists, selection, filter choices
 * and count texts, exposed as LiveData and data-binding observables. init must run before the
 * adapters or the tag and asset methods are used, because it creates the adapters and seeds the
 * lists that later methods dereference with !!. Tags enter through addTags, which fills the full
 * tag list, the filtered observables and the bottom chip list, then counts the checked chips into
 * the "selected" text. Asset selection lives in selectedListData, with selectedCount mirroring its
 * size.
 */
package com.mivavik.equipmentmanagement.viewmodels

import android.text.Html
import android.text.Spanned

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import com.mivavik.equipmentmanagement.adapters.EquipmentAdapter
import com.mivavik.equipmentmanagement.adapters.EquipmentPagedAdapter
import com.mivavik.equipmentmanagement.adapters.SearchFilterAdapter
import com.mivavik.equipmentmanagement.configurations.EquipmentManagementConfiguration
import com.mivavik.equipmentmanagement.interfaces.EquipmentManagementListener
import com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener
import com.mivavik.equipmentmanagement.sampledata.AssetSampleListGetter
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.common.SearchFilterModel
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag

import java.util.ArrayList
import java.util.HashSet

class EquipmentManagementViewModel : ViewModel() {

  val assets = MutableLiveData<ArrayList<Asset>>()
  val tags = MutableLiveData<ArrayList<SkysiteTag>>()


    val filteredTags = ObservableField<ArrayList<SkysiteTag>>()
    val filteredTagsVisibility = ObservableField<Boolean>()

    /**
     * Init blocks run in declaration order, each right after the field above it, so every
     * observable has its starting value before any binding reads it.
     */
    init {
        filteredTagsVisibility.set(true);
    }

    val istransparentVisible = ObservableField<Boolean>()

    init {
        istransparentVisible.set(true)
    }

    val isFilterTextVisible = ObservableField<Boolean>()

    init {
        isFilterTextVisible.set(true)
    }


    val dashboardTagDone = ObservableField<Boolean>()

    init {
        dashboardTagDone.set(false)
    }

    val isSellAll = ObservableField<Boolean>()

    init {
        isSellAll.set(false)
    }

    /**
     * Set by init() or createSearchFilterAdapter; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var assetAdapter: EquipmentAdapter

    lateinit var equipmentPagedAdapter: EquipmentPagedAdapter

    lateinit var searchFilterAdapter: SearchFilterAdapter

    var pagedAsset: LiveData<PagedList<Asset>>? = null

    var pagedAllAsset: LiveData<PagedList<Asset>>? = null

    val pagedTags: LiveData<PagedList<SkysiteTag>>? = null

    val defaultEquipmentImageVisibility = ObservableField<Boolean>()
    val isLoading = ObservableField<Boolean>()

    init {
        defaultEquipmentImageVisibility.set(false)
        isLoading.set(false)
    }


    val recentlyViewedDeafultImage = ObservableField<Boolean>()

    init {
        recentlyViewedDeafultImage.set(true)

    }

    val dashboardFilteredTags = ObservableField<ArrayList<SkysiteTag>>()
    val dashboardTags = MutableLiveData<ArrayList<SkysiteTag>>()
    val updateddashboardTagsList = MutableLiveData<ArrayList<SkysiteTag>>()
    val searchFilteredTags = ObservableField<HashSet<SkysiteTag>>()
  private val selectedListData = MutableLiveData<ArrayList<Asset>>()
  val selectedCount = ObservableInt()
  val configuration = MutableLiveData<EquipmentManagementConfiguration>()

  var itemWidth = -1

  var querytext = ObservableField<String>()
  private val bottomTagsFilter = MutableLiveData<ArrayList<SkysiteTag>>()

  private val recentlyViewedListData = MutableLiveData<ArrayList<Asset>>()
  val tempfilteredTags = MutableLiveData<HashSet<SkysiteTag>>()
  val selectedChipItemCount = ObservableInt(0)
  val selectedCountOld = ObservableField<ArrayList<Long>>(ArrayList())

  /**
   * A plain set, not observable; createSelectedChipTagNameList pushes its size into
   * selectedChipItemCount.
   */
  val selectedChipTagNameList = HashSet<String>()

  private val filterTagList: MutableLiveData<ArrayList<SearchFilterModel>> = MutableLiveData()
  var selectedFilterTagList = MutableLiveData<HashSet<String>>()
  val selectedFilterList = MutableLiveData<HashSet<String>>()

  /**
   * Assets, recently viewed and configuration are only filled while still null, so a repeat call
   * keeps them; tag lists, filter sets and both adapters are replaced on every call.
   */
  fun init(
    assetList: ArrayList<Asset>?,
    configuration: EquipmentManagementConfiguration,
    equipmentManagementListener: EquipmentManagementListener
  ) {
    if (assets.value == null) {
      assets.value = assetList
    }

    // A null argument empties assets even when it already held items, e.g. 5 kept assets become an
    // empty list.
    if (assetList == null) {
      assets.value = ArrayList()
    }

    if (recentlyViewedListData.value == null) {
      recentlyViewedListData.value = ArrayList()
    }

    if (this.configuration.value == null) {
      this.configuration.value = configuration
    }
    this.tags.value = ArrayList()
    this.dashboardTags.value = ArrayList()
    this.updateddashboardTagsList.value = ArrayList()
    this.tempfilteredTags.value = HashSet()

    // The getter guarantees a non-null list, so !! holds here; the adapter is fed the recently
    // viewed list, not assets.
    assetAdapter =
      EquipmentAdapter(this, equipmentManagementListener, recentlyViewedList.value!!)
    equipmentPagedAdapter = EquipmentPagedAdapter(this,equipmentManagementListener)
    selectedFilterTagList.value = HashSet()
    selectedFilterList.value = HashSet()
      bottomTagsFilter.value = ArrayList()
  }

  val itemCount = ObservableField<Spanned>()
  val itemBottomTagCount = ObservableField<String>("")

  /**
   * Exactly 1 gives "Result"; every other size, 0 included, gives "Results". Html.fromHtml turns
   * the font tags into colored spans.
   */
  fun updateCount(size: Int) {
    if (size == 1) {
      itemCount.set(
        Html.fromHtml(
          "<font color=\"#38a2ff\">" + size + " </font><font color=\"#3a3a3a\">Result found</font>"
        )
      )

    } else {
      itemCount.set(
        Html.fromHtml(
          "<font color=\"#38a2ff\">" + size + " </font><font color=\"#3a3a3a\">Results found</font>"
        )
      )
    }
    // Notifies observers even when set found an equal value and skipped notifying.
    itemCount.notifyChange()

  }

  /**
   * Only sizes above 1 use "Items", so 0 reads "0 Item selected".
   */
  fun updateBottomFilterCount(size: Int) {
    if (size > 1)
      itemBottomTagCount.set(size.toString() + " Items selected")
    else itemBottomTagCount.set(size.toString() + " Item selected")
    itemBottomTagCount.notifyChange()

  }

  /**
   * The setter only acts while no list is held; later assignments are ignored. A null list keeps
   * the value null, so addSelectedItem then adds nothing.
   */
  var selectedList: ArrayList<Asset>?
    get() = selectedListData.value
    set(selectedList) {
      if (this.selectedListData.value == null) {
        this.selectedListData.value = selectedList
        this.selectedCount.set(selectedList?.size ?: 0)
      }
    }

  val currentConfiguration: EquipmentManagementConfiguration?
    get() = configuration.value

  /**
   * Marks the asset viewed and moves it to the front, or inserts it there when indexOf (which uses
   * Asset equality) finds none. The list is changed in place, so observers of assets get no new
   * emission; the adapter is refreshed with the recently viewed list.
   */
  fun updateAsset(asset: Asset) {

    asset.isInRecentlyViewed = 1
    val index = assets.value?.indexOf(asset)
    if (index != null && index >= 0) {
      assets.value?.removeAt(index)
      assets.value?.add(0, asset)
    } else assets.value!!.add(0, asset)

    assetAdapter.updateData(recentlyViewedList.value!!)

  }

  /**
   * Appends the same batch to both lists in place; both must have been created by init.
   */
  fun addTagsVal(tags: ArrayList<SkysiteTag>) {
    dashboardTags.value!!.addAll(tags)
    updateddashboardTagsList.value!!.addAll(tags)
  }

  /**
   * allTags is the same list object as tags.value, so postValue re-emits it asynchronously. The
   * filtered observables and bottom chips get only this batch: 3 earlier tags plus 2 new ones with
   * one checked leave 5 in tags, 2 chips and "1 Item selected".
   */
  fun addTags(tags: ArrayList<SkysiteTag>) {
    val allTags = this.tags.value!!
    allTags.addAll(tags)
    filteredTags.set(tags)
    dashboardFilteredTags.set(tags)
    setbottomTagsFilterList(tags)
    this.tags.postValue(allTags)
        updateCountStatus()
  }


  /**
   * The check keeps the list free of duplicates, so the count stays equal to distinct selected
   * assets.
   */
  fun addSelectedItem(asset: Asset) {
    if (isSelected(asset).not()) {
      selectedListData.value?.add(asset)
      selectedCount.set(selectedListData.value?.size ?: 0)
    }
  }

  fun removeSelectedItem(asset: Asset) {
    if (isSelected(asset)) {
      selectedListData.value?.remove(asset)
      selectedCount.set(selectedListData.value?.size ?: 0)
    }
  }

  fun isSelected(asset: Asset): Boolean {
    return selectedListData.value?.contains(asset) ?: false
  }

  /**
   * Stamps each asset with the project id before replacing the list, so the adapter only sees
   * stamped assets.
   */
  fun updateRecentlyViewed(assetList: ArrayList<Asset>, pinprojectID: Long) {
    for (asset in assetList) {
      asset.pinProjectId = pinprojectID
    }
    this.recentlyViewedList.value = assetList
      assetAdapter.updateData(this.recentlyViewedList.value!!)
  }

  /**
   * Returns the backing LiveData itself, so setting its value writes into recentlyViewedListData.
   */
  val recentlyViewedList: MutableLiveData<ArrayList<Asset>>
    get() {
      if (this.recentlyViewedListData.value == null) {
        this.recentlyViewedListData.value = ArrayList()
      }
      return this.recentlyViewedListData
    }


  fun isSelected(searchFilterModel: SearchFilterModel): Boolean =
    this.selectedFilterList.value!!.contains(searchFilterModel.filterItemTag)


  /**
   * Each read rebuilds the list from sample data and replaces the stored one, dropping changes
   * made to an earlier result.
   */
  val filterItemList: ArrayList<SearchFilterModel>
    get() {
      filterTagList.value = AssetSampleListGetter.createAndGetSampleFilterData()
      return filterTagList.value!!
    }

  fun createSearchFilterAdapter(equipmentSearchListener: EquipmentSearchListener) {
    searchFilterAdapter = SearchFilterAdapter(this, equipmentSearchListener)
  }

  /**
   * The value is stored in its string form; as a set, repeated checks keep one entry.
   */
  fun setSelectedTagItemValues(checked: Boolean, searchFilterModel: SearchFilterModel) {
    if (checked) {
      this.selectedFilterList.value!!.add(searchFilterModel.filterItemTag.toString())
    } else {
      this.selectedFilterList.value!!.remove(searchFilterModel.filterItemTag.toString())
    }
  }

  fun setbottomTagsFilterList(tagsList: ArrayList<SkysiteTag>) {
      bottomTagsFilter.value = tagsList
    }


    fun getbottomTagsFilterList(): MutableLiveData<ArrayList<SkysiteTag>> {
      return bottomTagsFilter
    }
    /**
     * A null tag does nothing. A null isChecked skips flag changes but still adds every checked
     * chip name. Names match case-insensitively. Example: chips A checked and B unchecked, call
     * with true and b: B becomes checked, the set holds A and B, count 2.
     */
    fun createSelectedChipTagNameList(isChecked: Boolean?, any: SkysiteTag?) {
      any?.let { any ->
        val tagsList = bottomTagsFilter.value!!
        for (tag in tagsList) {
          isChecked?.run {
            if (tag.tagName.equals(any.tagName, ignoreCase = true)) {
              tag.isChecked = this
              if(this== false) {

                // Only unchecking removes a name; names are otherwise only added below.
                selectedChipTagNameList.remove(tag.tagName)
              }
            }
          }
        }
          val selectedTagsList = tagsList.filter { it.isChecked() }
          selectedTagsList.forEach { tag ->
              selectedChipTagNameList.add(tag.tagName)
          }
          selectedChipItemCount.set(selectedChipTagNameList.size)

      }
    }

    /**
     * Counts checked flags in the bottom chip list rather than the name set, then updates the chip
     * count and the "selected" text together.
     */
    fun updateCountStatus(){
        var selectedCount = getbottomTagsFilterList().value!!.filter {
            it.isChecked
        }.size
        selectedChipItemCount.set(selectedCount)
        selectedChipItemCount.notifyChange()
        updateBottomFilterCount(selectedCount)
    }


}
