/*
 * Shows asset form templates in a paged RecyclerView list. Each row's layout comes from the view
 * model's configuration. Each row binds the template, a visibility status, the view model and the
 * callback. Diffing compares pdfReportTemplateID alone.
 */
package com.mivavik.skysitewidgets.maintenancereport

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetViewHolder

/**
 * @description paged adapter to display the list of asset form templates
 */
class TemplateListAdapter(private val viewModel: MaintenanceViewModel, private val maintenanceCallback: MaintenanceCallback)
    : PagedListAdapter<AssetFormTemplate, TemplateListAdapter.TemplateVH>(DIFF_CALLBACK) {

    /**
     * The second parameter is the view type; it is ignored, so every row uses the same template
     * item layout, and configuration must already be assigned.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, equipmentVH: Int): TemplateVH {
        val inflater = LayoutInflater.from(parent.context)
        return TemplateVH(viewModel.configuration.getMaintenanceTemplateItemBinding(inflater, parent))

    }

    override fun onBindViewHolder(holder: TemplateVH, position: Int) {
        // Requires a loaded item at position: getItem yields null for a placeholder not yet
        // loaded, and !! then throws.
        holder.bind(getItem(position)!!)
    }

    companion object {
        // Templates are matched by their PDF report template id only
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<AssetFormTemplate> = object : DiffUtil.ItemCallback<AssetFormTemplate>() {
            override fun areItemsTheSame(oldItem: AssetFormTemplate, newItem: AssetFormTemplate): Boolean {
                return oldItem.pdfReportTemplateID == newItem.pdfReportTemplateID
            }

            // Because contents are also compared by id, a template with the same id but changed
            // counts is not rebound by the diff alone.
            override fun areContentsTheSame(oldItem: AssetFormTemplate, newItem: AssetFormTemplate): Boolean {
                return oldItem.pdfReportTemplateID == newItem.pdfReportTemplateID
            }
        }
    }

    inner class TemplateVH(binding: ViewDataBinding) : WidgetViewHolder<AssetFormTemplate>(binding) {

        override fun bind(item: AssetFormTemplate) {
            // executePendingBindings applies these values at once, so a recycled row never shows
            // its previous template.
            binding.setVariable(BR.item, item)
            binding.setVariable(BR.status, viewModel.configuration.addEditEquipmentVisibility)
            binding.setVariable(BR.viewModel, viewModel)
            binding.setVariable(BR.listener, maintenanceCallback)
            binding.executePendingBindings()
        }
    }

}
