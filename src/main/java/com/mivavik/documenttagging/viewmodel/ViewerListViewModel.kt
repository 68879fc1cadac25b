/*
 * Keeps the current page number in LiveData for a paged list of tag icon counts and inflates the
 * viewer list layout.
 */
package com.mivavik.documenttagging.viewmodel

import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.mivavik.documenttagging.databinding.FragmentViewerListBinding
import com.mivavik.documenttagging.model.common.TagIconCountObject

class ViewerListViewModel : ViewModel() {

    /**
     * Paged icon counts for the list; being lateinit, reading it before assignment throws.
     */
    lateinit var tagIconCounts:LiveData<PagedList<TagIconCountObject>>
    private var pageNo = MutableLiveData<Int>()

    fun init(pinProjectId: Long, projectDocumentId: Long, pageNo: Int, pwUserId: Long) {
        // Only the page number is stored; LiveData requires this call on the main thread.
        this.pageNo.value=pageNo
    }

    fun getBinding(inflater: LayoutInflater): FragmentViewerListBinding {
        return FragmentViewerListBinding.inflate(inflater)
    }

    companion object {
    }
}
