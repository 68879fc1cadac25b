/*
 * Holds the comments for a tag comments screen and derives view visibility from their state. A
 * null list means loading, so the progress view shows. Once a list is set, either the list or the
 * empty-text view shows, depending on its size. init must run before getViewDataBinding because
 * config is lateinit. updateComments merges new comments into the current list and publishes a new
 * list so observers are notified.
 */
package com.mivavik.documenttagging.viewmodel

import android.view.LayoutInflater
import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivavik.documenttagging.config.TagConfig
import com.mivavik.documenttagging.databinding.FragmentTagCommentsBinding
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.tagging.TagComment
import com.mivavik.skysitewidgets.WidgetConfiguration

class CommentListViewModel : ViewModel() {
    lateinit var config: TagConfig
    val comments = MutableLiveData<ArrayList<TagComment>?>()
    val commentString = ObservableField("")

    fun init(config: TagConfig, comments: List<TagComment>?) {
        // A null list leaves the value unset, so the progress indicator stays visible.
        if (comments != null) {
            this.comments.value = ArrayList(comments)
        }
        this.config = config
    }

    fun updateComments(comments: List<TagComment>) {
        if (this.comments.value != null) {
            val outputList = ArrayList(this.comments.value)
            for (comment in comments) {
                // Matching uses TagComment equality: a match replaces the entry in place,
                // otherwise the comment is appended, so a comment repeated in the input replaces
                // its first copy.
                if (outputList.contains(comment)) {
                    outputList[outputList.indexOf(comment)] = comment
                } else
                    outputList.add(comment)
            }
            this.comments.value = outputList
        } else {
            this.comments.value = ArrayList(comments)
        }


    }

    fun getRecyclerViewVisibility(): Int {
        if (comments.value != null) {
            if (comments.value?.size != 0) return View.VISIBLE
        }
        return View.GONE

    }

    fun getNoItemTextVisibility(): Int {
        if (comments.value != null) {
            if (comments.value?.size == 0) return View.VISIBLE
        }
        return View.GONE
    }

    fun getProgressVisibility(): Int {
        if (comments.value != null) return View.GONE
        return View.VISIBLE
    }


    fun getViewDataBinding(inflater: LayoutInflater): ViewDataBinding {
        // Both application types inflate the same binding.
        return when (config.applicationType) {
            WidgetConfiguration.ApplicationType.FNA -> {
                FragmentTagCommentsBinding.inflate(inflater)!!
            }
            WidgetConfiguration.ApplicationType.PROJECTS -> {
                FragmentTagCommentsBinding.inflate(inflater)!!
            }
        }
    }

    fun getDateString(comment: TagComment): String {
        return "On " + DateTimeUtil.parseDateToFormat(comment.createDate, "MM/dd/yyyy")
    }

    /**
     * Example: " ab cd ef " is trimmed and split into [ab, cd, ef], giving AE from the first and
     * last words; a single word such as "lee" gives L.
     */
    fun getContactText(comment: TagComment): String {
        val initial: String
        val name = comment.createByName
        val sep = name.trim().split(" ")
        val last = sep.last()
        if (sep.lastIndex == 0) {
            initial = "" + sep[0][0]
        } else {
            initial = "" + sep[0][0] + last[0]
        }

        return initial.toUpperCase()
    }

    companion object

}
