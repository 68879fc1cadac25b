/*
 * Shows paged Template rows and binds each row's variables from the template, the constructor
 * flags and the shared TemplateListViewModel. bind reads the toggle visibility and the enabled
 * flag from the view model, so a change there appears only after the row is bound again. Items are
 * matched by pdfReportTemplateID and compared by equality to decide which rows to rebind.
 */
package com.mivavik.pdfreports.Adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.mivavik.pdfreports.BR
import com.mivavik.pdfreports.databinding.TemplateItemsBinding
import com.mivavik.pdfreports.listeners.TemplateItemClickListener
import com.mivavik.pdfreports.viewmodels.TemplateListViewModel
import com.mivavik.skysitebusinessobject.pdfmodel.Template
import com.mivavik.skysitewidgets.WidgetViewHolder

class TemplatePagedAdapter(private val templateItemClickListener: TemplateItemClickListener,
                           private val isVisible:Boolean,
                           private val viewModel: TemplateListViewModel) : PagedListAdapter<Template, TemplatePagedAdapter.ItemViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding=TemplateItemsBinding.inflate(LayoutInflater.from(parent.context))
        return ItemViewHolder(binding,templateItemClickListener)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.bind(getItem(position)!!)
    }
    companion object{
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Template> =object : DiffUtil.ItemCallback<Template>(){
            override fun areItemsTheSame(oldItem: Template, newItem: Template): Boolean {
                return oldItem.pdfReportTemplateID==newItem.pdfReportTemplateID
            }

            override fun areContentsTheSame(oldItem: Template, newItem: Template): Boolean {
                // A template with the same ID but different field values counts as changed, so its
                // row is rebound.
                return oldItem==newItem
            }

        }
    }
    inner class ItemViewHolder(binding: ViewDataBinding, private val templateItemClickListener: TemplateItemClickListener):WidgetViewHolder<Template>(binding) {

        override fun bind(item: Template){
            // The toggle button is shown in every listing mode except 1, read from the view model
            // when the row is bound.
            binding.setVariable(BR.toggleButtonVisibility,viewModel.listingMode.get()!=1)
            // The view model decides for each template whether its row is enabled.
            binding.setVariable(BR.isEnabled,viewModel.isRowEnabled(item))
            binding.setVariable(BR.templateItemClickListener, templateItemClickListener)
            // The same constructor flag applies to every row.
            binding.setVariable(BR.isVisible,isVisible)
            binding.setVariable(BR.template,item)
            binding.setVariable(BR.templateNameAndCount, getTemplateNameAndCount(item.templateName, item.reportCount))
            binding.executePendingBindings()
        }
        private fun getTemplateNameAndCount(name:String, count:Int):String{
            // Only surrounding whitespace is trimmed; for example, a name of "  Daily Log " with
            // count 4 gives "Daily Log (4)".
            return "${name.trim()} ($count)"
        }

    }
}
