/*
 * Adapts a paged list of linked files to RecyclerView rows. Each row's binding comes from the
 * configuration, and binding a row sets the file, the shared listeners and the configuration as
 * layout variables, then runs pending bindings at once so the row is complete before it is drawn.
 * DIFF_CALLBACK lets the paging adapter compare old and new lists when one is submitted.
 */
package com.mivavik.skysitewidgets.linkedfiles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.WidgetViewHolder

class LinkedFilesPagedAdapter(private val configuration: LinkedFileConfiguration, private val itemListeners: LinkedFileItemListeners?) : PagedListAdapter<LinkedFile, LinkedFilesPagedAdapter.ItemViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is ignored, so every row uses the one binding the configuration supplies.
        return ItemViewHolder(configuration.getItemBinding(layoutInflater, parent), configuration, itemListeners)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // Requires a loaded item at this position.
        holder.bind(item!!)
    }

    open class ItemViewHolder(viewDataBinding: ViewDataBinding, private val configuration: LinkedFileConfiguration, private val itemListeners: LinkedFileItemListeners?) : WidgetViewHolder<LinkedFile>(viewDataBinding) {

        override fun bind(item: LinkedFile) {
            binding.setVariable(BR.linkedFile, item)
            binding.setVariable(BR.listener, itemListeners)

            binding.setVariable(BR.config, configuration)
            binding.executePendingBindings()
        }
    }

    companion object {

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<LinkedFile> = object : DiffUtil.ItemCallback<LinkedFile>() {
            override fun areItemsTheSame(oldItem: LinkedFile, newItem: LinkedFile): Boolean {
                // items are identified by their client-side attachment id
                return oldItem.attachmentClientId == newItem.attachmentClientId
            }

            override fun areContentsTheSame(oldItem: LinkedFile, newItem: LinkedFile): Boolean {
                // Contents count as the same when the server attachment id matches, so a change to
                // any other field does not rebind that row.
                return oldItem.assetAttachmentId == newItem.assetAttachmentId
            }
        }
    }
}
