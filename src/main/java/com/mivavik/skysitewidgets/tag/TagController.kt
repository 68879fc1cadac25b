/*
 * Connects a tag entry widget to TagViewModel, its data binding and the host's TagCallback. init
 * seeds the view model. bindWidget publishes this listener, the view model and its suggestion
 * adapter to the binding, then rebinds whenever the bottom tag list changes. onActionClicked turns
 * typed text into new tags and reports them to the callback. Call setPinProjectID before
 * onActionClicked, or new tags carry project id 0.
 */
package com.mivavik.skysitewidgets.tag

import android.view.View
import android.widget.MultiAutoCompleteTextView
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetController

class TagController(activity: FragmentActivity, private val fragment: Fragment,
                private val configuration: TagConfiguration,
                private val tagCallback: TagCallback,
                private val networkInterface: NetworkInterface)
    : WidgetController<ArrayList<SkysiteTag>>(activity, configuration), TagListener {

    /**
     * Project id stamped on every tag built in onActionClicked; stays 0 until setPinProjectID
     * runs.
     */
    private var pinProjectID : Long = 0
    /**
     * Fragment-scoped, so the same TagViewModel instance is returned for this fragment across
     * configuration changes.
     */
    val viewModel = ViewModelProviders.of(this.fragment).get(TagViewModel::class.java)

    override fun init(data: ArrayList<SkysiteTag>?) {
        viewModel.init(data, configuration)
    }

    /**
     * Returns the id it was given unchanged.
     */
    fun setPinProjectID(pinProjectID: Long): Long {
        this.pinProjectID = pinProjectID
        return pinProjectID
    }

    override fun bindWidget(binding: ViewDataBinding) {
        binding.setVariable(BR.listener, this)
        binding.setVariable(BR.viewModel, viewModel)
        // Read at call time, so this binds whichever adapter the view model holds now; a later
        // init or setTagsAdapter replaces it without rebinding here.
        binding.setVariable(BR.adapter, viewModel.tagsAdapter)
        // Lifecycle-bound to the fragment, so changes arrive only while it is active. Each change
        // rebinds the view model and flushes pending bindings at once.
        viewModel.tags.observe(fragment, object: Observer<ArrayList<SkysiteTag>>{
            override fun onChanged(t: ArrayList<SkysiteTag>?) {
                binding.setVariable(BR.viewModel, viewModel)
                binding.executePendingBindings()            }
        })

    }

    /**
     * Only shows a short toast with the new checked state.
     */
    override fun onCheckChanged(isChecked: Boolean) {
        Toast.makeText(activity, "Chip check received: " + isChecked, Toast.LENGTH_SHORT).show()
    }

    /**
     * Removal is left to the callback; the view model's lists are not touched here.
     */
    override fun onChipClearClick(any: SkysiteTag) {
        tagCallback.onTagDeleted(any)
    }

    override fun dismissTag() {
        tagCallback.dismissTag()
    }

    override fun onChipClick(isChecked: Boolean, any: SkysiteTag) {
    }

    /**
     * Only a MultiAutoCompleteTextView source is handled; for any other view nothing happens, but
     * the network check still runs first.
     */
    override fun onActionClicked(view: View) {
        if (networkInterface.isNetworkAvailable()) {
            when (view) {
                is MultiAutoCompleteTextView -> {
                    val textView: MultiAutoCompleteTextView = view
                    val text = textView.text.toString().trim()
                    if (text.length > 0) {
                        // Example: "a, b;a ,, c" splits on commas and semicolons into a, b, a, "",
                        // c after trimming; distinct then leaves a, b, "", c.
                        val tagsList = text.split("[,;]".toRegex()).map { it.trim() }

                        //remove duplicates from list
                        val uniqueTagsList = tagsList.distinct()

                        // Each non-blank name becomes a fresh unchecked tag with id 0, added one
                        // at a time. addBottomTags skips tags the list already contains and
                        // ignores them all while the bottom list is null.
                        for (tagName in ArrayList<String>(uniqueTagsList).distinct()) {
                            if (tagName.trim().length > 0) {
                                var tag = SkysiteTag()
                                tag.setPinProjectId(pinProjectID)
                                tag.setTagId(0)
                                tag.setChecked(false)
                                tag.setTagName(tagName)

                                viewModel.addBottomTags(
                                    arrayListOf(tag)
                                )
                            }
                        }

                        if (Unit.toString().trim().length > 0) {
                        }
                        // Reports the distinct names, which can still hold a blank entry that
                        // produced no tag.
                        tagCallback.onTagsCreated(uniqueTagsList)
                    }
                    // The field is cleared even when it held only whitespace.
                    textView.setText("")
                }
            }
        }else{
            // Offline, nothing is parsed and the typed text stays in the field.
            tagCallback.onNetworkNotAvailable()
        }
    }


}
