/*
 * Holds two tag lists as LiveData: a suggestion list behind a dropdown adapter, and a bottom list
 * exposed as tags. It also keeps the widget configuration. init must run before xml is read or
 * tagsAdapter is used, since both are lateinit. The add and remove methods change the current list
 * in place and post it back, so observers receive the same list object again.
 */
package com.mivavik.skysitewidgets.tag

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter

class TagViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var configuration: TagConfiguration
    val tagsLiveData = MutableLiveData<ArrayList<SkysiteTag>>()
    val bottomtagsLiveData = MutableLiveData<ArrayList<SkysiteTag>>()
    lateinit var tagsAdapter: BuildingSuggestionAdapter
    val length_50 = 50

    fun init(tags: ArrayList<SkysiteTag>?, configuration: TagConfiguration){

        // Only the first init seeds the bottom list from the given tags; a later init resets it to
        // empty. If the first call passes null, the value stays null and the next init sets an
        // empty list.
        if(bottomtagsLiveData.value == null){
            bottomtagsLiveData.value = tags
        }else
            bottomtagsLiveData.value = arrayListOf()

        this.configuration = configuration
        // Each init replaces any earlier adapter with a fresh one over an empty list.
        tagsAdapter = BuildingSuggestionAdapter(
            getApplication(), android.R.layout.simple_dropdown_item_1line,
            arrayListOf<Any>()
        )
    }

    fun setTagsAdapter(data: List<SkysiteTag>){
        // The cast throws unless the caller passes an ArrayList; the adapter then wraps that same
        // list object.
        tagsLiveData.value = data as ArrayList<SkysiteTag>
        tagsAdapter = BuildingSuggestionAdapter(
            getApplication(), android.R.layout.simple_dropdown_item_1line,
            tagsLiveData.value as ArrayList<Any>
        )
    }

    /**
     * Reads the lateinit configuration, so it throws if init has not run.
     */
    val xml: Int
    get() = if(configuration.addEditEquipmentVisibility) R.layout.chip_layout_2 else R.layout.chip_layout

    fun addTags(tags:ArrayList<SkysiteTag>){
        // Does nothing until setTagsAdapter has set a list; new tags go to the front in their
        // given order.
        if(tagsLiveData.value != null){
            val list = tagsLiveData.value
            list!!.addAll(0, tags)
            // postValue notifies observers later on the main thread, but value already shows the
            // change because the list was mutated in place.
            tagsLiveData.postValue(list)
        }
    }

    fun addBottomTags(tags:ArrayList<SkysiteTag>){
        // Does nothing while the bottom list is null. A tag is skipped if the list already
        // contains an equal one, so a duplicate is not added twice.
        if(bottomtagsLiveData.value != null){
            val list = bottomtagsLiveData.value
            for(tag in tags){
                if(!list!!.contains(tag)){
                    list!!.add(tag)
                }
            }
            bottomtagsLiveData.postValue(list)
        }
    }

    /**
     * Removes only the first matching tag; a null list or a missing tag leaves things unchanged
     * apart from the post.
     */
    fun removeTag(tag:SkysiteTag){
        if(tagsLiveData.value != null){
            val list = tagsLiveData.value
            list!!.remove(tag)
            tagsLiveData.postValue(list)
        }
    }

    fun removeBottomTag(tag:SkysiteTag){
        if(bottomtagsLiveData.value != null){
            val list = bottomtagsLiveData.value
            list!!.remove(tag)
            bottomtagsLiveData.postValue(list)
        }
    }

    val tags: MutableLiveData<ArrayList<SkysiteTag>>
        get() = bottomtagsLiveData

    /**
     * True only when the bottom list is null or empty: null gives true, an empty list true, one
     * tag false.
     */
    fun getRecyclerViewVisibility(): Boolean {
        if (bottomtagsLiveData.value != null) {
            val list = bottomtagsLiveData.value
            if (list == null || list.size != 0) {
                return false
            }
        }
        return true
    }


}
