/*
 * Supplies the linked-files widget with its layout bindings and with small helpers that layout
 * expressions can call to turn observable state into view visibility, clickability and size text.
 * The choice of binding branches on the applicationType passed to WidgetConfiguration, though both
 * branches inflate the same layout. Decisions about a single file combine the configuration's
 * itemState with that file's assetAttachmentId.
 */
package com.mivavik.skysitewidgets.linkedfiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.databinding.LinkedFileAddBottomSheetBinding
import com.mivavik.skysitewidgets.databinding.LinkedFileItemBottomSheetBinding
import com.mivavik.skysitewidgets.databinding.LinkedFilesBinding
import com.mivavik.skysitewidgets.databinding.LinkedFilesItemBinding
import com.mivavik.skysitewidgets.databinding.LinkedfilesDetailsFragmentBinding
import com.mivavik.skysitewidgets.utility.WidgetUtils

class LinkedFileConfiguration(
    applicationType: WidgetConfiguration.ApplicationType,
    itemState: WidgetConfiguration.ItemState
) :
    WidgetConfiguration(applicationType,itemState) {

        var disableReportMode :Boolean=true

    fun getWidgetBinding(inflater: LayoutInflater): ViewDataBinding {
        // The when is an exhaustive expression with no else, so a new ApplicationType value will
        // not compile until it gets a branch here and in the two methods below.
        val binding = when(applicationType){
            ApplicationType.FNA -> {
                LinkedFilesBinding.inflate(inflater)
            }
            ApplicationType.PROJECTS -> {
                LinkedFilesBinding.inflate(inflater)
            }
        }
        return binding
    }


    fun getItemBinding(inflater: LayoutInflater,parent:ViewGroup): ViewDataBinding {
        val binding = when(applicationType){
            ApplicationType.FNA -> {
                // attachToParent is false, so the caller adds the view itself and parent only
                // supplies layout parameters.
                LinkedFilesItemBinding.inflate(inflater,parent,false)
            }

            ApplicationType.PROJECTS -> {
                LinkedFilesItemBinding.inflate(inflater,parent,false)
            }
        }
        return binding
    }

    fun getLinkedFilesInfoBinding(inflater: LayoutInflater,parent: ViewGroup?): ViewDataBinding {
        val binding = when(applicationType){
            ApplicationType.FNA -> {
                LinkedfilesDetailsFragmentBinding.inflate(inflater,parent,false)
            }

            ApplicationType.PROJECTS -> {
                LinkedfilesDetailsFragmentBinding.inflate(inflater,parent,false)
            }
        }
        return binding
    }


    fun getAddBottomSheteBinding(inflater: LayoutInflater): ViewDataBinding {
        return LinkedFileAddBottomSheetBinding.inflate(inflater)
    }

    fun getItemBottomSheetBinding(inflater: LayoutInflater): ViewDataBinding {
        return LinkedFileItemBottomSheetBinding.inflate(inflater)
    }


    /**
     * An empty list (size 0) shows the no-items text; any other size hides it with GONE, so it
     * takes no space.
     */
    fun getNoItemTextVisibility(listSize: ObservableInt):Int{
        return if(listSize.get() == 0){
            View.VISIBLE
        }else{
            View.GONE
        }
    }


    fun getProgressVisibility(shouldShowProgress: ObservableBoolean):Int{
        return if(shouldShowProgress.get()){
            View.VISIBLE
        }else{
            View.GONE
        }
    }


    fun imageInitProgressVisibility(linkedFile: LinkedFile):Int{
        // Outside Add state, a file whose assetAttachmentId is 0 or negative shows the indicator;
        // in Add state it is always hidden, e.g. itemState Add with id 0 gives GONE.
        return if (itemState != WidgetConfiguration.ItemState.Add && linkedFile.assetAttachmentId <= 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun clickableStatus(linkedFile: LinkedFile):Boolean{
        // This uses the same condition as imageInitProgressVisibility, so a file is clickable
        // exactly when its progress indicator is visible.
        return if (itemState != WidgetConfiguration.ItemState.Add && linkedFile.assetAttachmentId <= 0) {
            true
        } else {
            false
        }
    }

    fun getFileSize(longSize: Long):String{
        // Zero is special-cased to the literal "0 KB"; every other value, negatives included, goes
        // to WidgetUtils.formatFileSize.
        return if (longSize == 0L) {
            "0 KB"
        } else {
            WidgetUtils.formatFileSize(longSize)
        }
    }

}
