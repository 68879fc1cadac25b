/*
 * Holds the tag icons for an icon picker, the currently selected icon and the paged adapter that
 * shows them. init must run first: it sets the lateinit config and adapter, starts tagIcons as an
 * empty list when none is given, and clears temporaryTagIcons. The adapter receives this view
 * model, so it can ask isChecked which icon to mark. pagedData is not set anywhere in this class.
 */
package com.mivavik.documenttagging.viewmodel

import android.view.LayoutInflater
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import com.mivavik.documenttagging.adapters.TagIconPagedAdapter
import com.mivavik.documenttagging.config.TagConfig
import com.mivavik.documenttagging.databinding.FragmentListTagIconBinding
import com.mivavik.documenttagging.interfaces.TagIconListListener
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitewidgets.WidgetConfiguration

class TagIconListViewModel : ViewModel() {
    lateinit var config: TagConfig
    val tagIcons = MutableLiveData<ArrayList<TagIcon>?>()
    val temporaryTagIcons = MutableLiveData<ArrayList<TagIcon>?>()
    private val selectedIcon = MutableLiveData<TagIcon?>()
    var pagedData: LiveData<PagedList<TagIcon>>? = null
    lateinit var tagIconPagedAdapter: TagIconPagedAdapter

    fun init(
        config: TagConfig, tagIcons: ArrayList<TagIcon>?, selectedIcon: TagIcon?,
        listener: TagIconListListener,currentUserId:Long,accountId:Long
    ) {
        this.config = config
        if (tagIcons != null)
            this.tagIcons.value = tagIcons
        else
            this.tagIcons.value = ArrayList()

        this.temporaryTagIcons.value = ArrayList()
        this.selectedIcon.value = selectedIcon
        // A new adapter is built on each init call with the listener and the user and account ids.
        tagIconPagedAdapter = TagIconPagedAdapter(this, listener,currentUserId,accountId)
    }

    fun isChecked(tagIcon: TagIcon): Boolean {
        // Compares ids, not objects; with no selection the right side is null, so no icon with a
        // non-null id counts as checked.
        return tagIcon.tagIconId == selectedIcon.value?.tagIconId

    }

    fun getViewDataBinding(inflater: LayoutInflater): ViewDataBinding {
        return when (config.applicationType) {
            WidgetConfiguration.ApplicationType.FNA -> {
                FragmentListTagIconBinding.inflate(inflater)
            }
            WidgetConfiguration.ApplicationType.PROJECTS -> {
                FragmentListTagIconBinding.inflate(inflater)
            }
        }
    }

    fun getRecyclerViewVisibility(): Int {
        // Because init always sets a list, this reflects only whether that list is empty.
        if (tagIcons.value != null) {
            if (tagIcons.value?.size != 0) return View.VISIBLE
        }
        return View.GONE
    }


}
