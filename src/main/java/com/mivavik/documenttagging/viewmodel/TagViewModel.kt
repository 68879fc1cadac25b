/*
 * Holds one DocumentTag in LiveData together with the widget rows that summarize it, and turns
 * that tag into Request objects passed to DataProvider as update, delete or detail-load works,
 * whose results return through the caller's DataSourceCallback. init must run first, because
 * config is lateinit and the request builders dereference tag.value with !!. updateCount copies
 * the tag's counters into the rows and calls notifyChange on each so bound views refresh.
 */
package com.mivavik.documenttagging.viewmodel

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivavik.documenttagging.config.TagConfig
import com.mivavik.documenttagging.databinding.FragmentCreateTagBinding
import com.mivavik.documenttagging.model.common.AnnotationJson
import com.mivavik.documenttagging.works.tagwork.GetTagDetailsWork
import com.mivavik.documenttagging.works.tagwork.TagDeleteWork
import com.mivavik.documenttagging.works.tagwork.TagUpdateWork
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.widgetrow.WidgetRow

class TagViewModel : ViewModel() {
    val tag: MutableLiveData<DocumentTag> = MutableLiveData<DocumentTag>()

    lateinit var config: TagConfig

    val descriptionRow = WidgetRow("Description", 0, "Add")
    var associatedEquipmentName: String? = null
        private set

    /**
     * Built while associatedEquipmentName is still null, so its label starts as "Add";
     * updateAssociateEquipmentName replaces the row object instead of editing this one.
     */
    var equipmentsRow = WidgetRow("Equipment", 0, associatedEquipmentName ?: "Add")
        private set
    val reportsRow = WidgetRow("Forms", 0, "Add")
    val linkedFilesRow = WidgetRow("Linked files", 0, "Add")
    val notesRow = WidgetRow("Notes", 0, "Add")
    val commentsRow = WidgetRow("Comments", 0, "Add")

    /**
     * Call before getViewDataBinding or any request method; LiveData requires this assignment on
     * the main thread.
     */
    fun init(config: TagConfig, tag: DocumentTag) {
        this.config = config
        this.tag.value = tag

    }

    fun updateAssociateEquipmentName(associatedEquipmentName: String?){
            this.associatedEquipmentName = associatedEquipmentName
        // A null name falls back to "Add", so clearing the equipment restores the default label.
        equipmentsRow = WidgetRow("Equipment", 0, associatedEquipmentName ?: "Add")
        equipmentsRow.notifyChange()
    }


    fun getViewDataBinding(inflater: LayoutInflater): ViewDataBinding {
        // Both application types inflate the same layout; with no else branch, a new
        // ApplicationType value needs its own case here.
        return when (config.applicationType) {
            WidgetConfiguration.ApplicationType.FNA -> FragmentCreateTagBinding.inflate(
                inflater
            )
            WidgetConfiguration.ApplicationType.PROJECTS ->FragmentCreateTagBinding.inflate(
                inflater
            )
        }
    }
    fun updateTag(type:TagUpdateWork.UpdateType,sourceCallback: DataSourceCallback){

        val req =  Request().apply {
            obj = tag.value
            // The update type is carried in additionalData; unlike delete and load, no requestMode
            // is set here.
            additionalData=type
            // Throws NullPointerException when no tag or no icon title is set; the location
            // becomes a two-element [x, y] list of doubles.
            pwUserID=tag.value!!.pwUserId
            additionalDataMore = AnnotationJson(tag.value!!.iconTitle!!, "tag",
                listOf(tag.value!!.locationX.toDouble(),tag.value!!.locationY.toDouble()), "uid==xyz",
                tag.value!!.tagIconId.toLong().toString()).toString()
        }
        val work = TagUpdateWork(req,sourceCallback)
        DataProvider.getData(work)

    }
    fun deleteTag(sourceCallback: DataSourceCallback,noPopUp:Boolean=false){

        val req =  Request().apply {
            obj = tag.value
            requestMode=Request.RequestMode.INTERNET
            // The noPopUp flag, false by default, reaches TagDeleteWork through additionalData.
            additionalData=noPopUp
        }
        val work = TagDeleteWork(req,sourceCallback)
        DataProvider.getData(work)

    }

    fun loadTagDetails(sourceCallback: DataSourceCallback){

        val req =  Request().apply {
            obj = tag.value
            requestMode=Request.RequestMode.INTERNET
        }
        val work = GetTagDetailsWork(req,sourceCallback)
        DataProvider.getData(work)

    }

    fun updateCount(){
        // Does nothing while no tag is set.
        tag.value?.run {
            // Description and notes store the negated text length, so a 12-character description
            // gives -12; comments likewise store the negated comment count.
            descriptionRow.count = -description.orEmpty().length
            descriptionRow.notifyChange()
            notesRow.count = -notes.orEmpty().length
            notesRow.notifyChange()
            // Nullable counters fall back to 0.
            equipmentsRow.count = equipmentCount ?: 0
            equipmentsRow.notifyChange()
            reportsRow.count = reportsCount ?: 0
            reportsRow.notifyChange()
            linkedFilesRow.count = linkedFilesCount ?: 0
            linkedFilesRow.notifyChange()
            commentsRow.count = -commentsCount
            commentsRow.notifyChange()
        }

    }
}
