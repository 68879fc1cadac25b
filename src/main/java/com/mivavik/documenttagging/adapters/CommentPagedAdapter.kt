/*
 * Shows a paged list of TagComment items, binding each comment and one shared CommentListViewModel
 * into a data-bound row. The DiffUtil callback treats rows with the same commentId as the same
 * item and redraws them only when the comments are not equal.
 */
package com.mivavik.documenttagging.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.mivavik.documenttagging.databinding.TagCommentListItemBinding
import com.mivavik.documenttagging.viewmodel.CommentListViewModel
import com.mivavik.skysitebusinessobject.entities.tagging.TagComment
import com.mivavik.skysitewidgets.WidgetViewHolder

class CommentPagedAdapter(private val viewModel: CommentListViewModel):PagedListAdapter<TagComment,CommentPagedAdapter.ItemViewHolder>(DIFF_CALLBACK){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentPagedAdapter.ItemViewHolder {
        val binding = TagCommentListItemBinding.inflate(LayoutInflater.from(parent.context))!!
        // Every holder receives the same view model, so row actions all reach that one instance.
        return ItemViewHolder(binding,viewModel)
    }
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // A null item, as a paging placeholder would be, makes this throw, so the list is expected
        // to hold no placeholders.
        viewHolder.bind(getItem(position)!!)
    }
    inner class ItemViewHolder(binding: ViewDataBinding, private val viewModel: CommentListViewModel): WidgetViewHolder<TagComment>(binding) {

        override fun bind(item: TagComment) {
            binding.setVariable(com.mivavik.documenttagging.BR.viewModel, viewModel)
            binding.setVariable(com.mivavik.documenttagging.BR.comment, item)
            // Applies the bindings now, so a recycled row does not show the previous comment for a
            // frame.
            binding.executePendingBindings()
        }
    }
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TagComment>() {
            // Identity is the commentId alone; a changed comment with the same id is updated in
            // place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: TagComment, newItem: TagComment): Boolean { return oldItem.commentId == newItem.commentId }
            override fun areContentsTheSame(oldItem: TagComment, newItem: TagComment): Boolean { return oldItem == newItem }
        }
    }
}
