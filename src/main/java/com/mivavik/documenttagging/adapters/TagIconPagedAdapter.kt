/*
 * Lists tag icons in a RecyclerView through data binding, tinting each pin and showing a delete
 * icon only to users allowed to remove it. Both the row count and the row data come from
 * viewModel.tagIcons rather than from the paged list, so that LiveData value decides what is
 * shown. ItemViewHolder.bind sets the listener, view model and icon variables, then stores the
 * row's pin and delete image views in adapter fields. onBindViewHolder changes those fields
 * straight afterwards, so bind must run first.
 */
package com.mivavik.documenttagging.adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.mivavik.documenttagging.BR
import com.mivavik.documenttagging.R
import com.mivavik.documenttagging.databinding.TagIconListItemBinding
import com.mivavik.documenttagging.interfaces.TagIconListListener
import com.mivavik.documenttagging.viewmodel.TagIconListViewModel
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitewidgets.WidgetViewHolder

class TagIconPagedAdapter(
        private val viewModel: TagIconListViewModel,
        private val listener: TagIconListListener,
        private val currentUserId: Long,
        accountId: Long
) : PagedListAdapter<TagIcon, TagIconPagedAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    lateinit var pinIconImageView: ImageView
    lateinit var tagIconDeleteImageView: ImageView

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        val binding = TagIconListItemBinding.inflate(inflater)
        return ItemViewHolder(binding, viewModel, listener)
    }

    override fun getItemCount(): Int {
        // Reports zero rows while tagIcons has no value yet, so onBindViewHolder's non-null reads
        // are not reached before the value arrives.
        return viewModel.tagIcons.value?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, i: Int) {
        viewHolder.bind(viewModel.tagIcons.value!![i])

        // Icons with pwAccountID 0 get a red XOR tint and never show a delete icon.
        if(viewModel.tagIcons.value!![i].pwAccountID == 0L){
            pinIconImageView.setColorFilter(Color.RED, PorterDuff.Mode.XOR)
            tagIconDeleteImageView.visibility = View.GONE
        }
        else {
            pinIconImageView.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY)
            val tagIcon = viewModel.tagIcons.value!![i]
            // The delete icon starts hidden on every bind, so a recycled view does not keep its
            // earlier state. It is shown only for a positive pwAccountID when the current user is
            // the icon's pwUserId, its campusOwner, or listed in accountAdmins. For example,
            // currentUserId 42 with accountAdmins containing "42" shows it, and a null
            // accountAdmins counts as no match.
            tagIconDeleteImageView.visibility = View.GONE
            if (tagIcon.pwAccountID > 0) {
                if (currentUserId == tagIcon.pwUserId || currentUserId == tagIcon.campusOwner ||
                        (tagIcon.accountAdmins?.contains(currentUserId.toString()) == true)) {
                    tagIconDeleteImageView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position
    }

    inner class ItemViewHolder(binding: ViewDataBinding,
                               private val viewModel: TagIconListViewModel,
                               private val listeners: TagIconListListener) : WidgetViewHolder<TagIcon>(binding) {


        override fun bind(item: TagIcon) {
            binding.setVariable(BR.listener, listeners)
            binding.setVariable(BR.viewModel, viewModel)
            binding.setVariable(BR.tagIcon, item)
            binding.executePendingBindings()
            pinIconImageView = binding.root.findViewById(R.id.iv_pin_icon)
            tagIconDeleteImageView = binding.root.findViewById(R.id.iv_tag_icon_dlt)
        }
    }

    companion object {

        /**
         * Rows are matched by tagIconId and rebound only when equals reports that their contents
         * changed.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TagIcon>() {
            override fun areItemsTheSame(oldItem: TagIcon, newItem: TagIcon): Boolean {

                return oldItem.tagIconId == newItem.tagIconId
            }

            override fun areContentsTheSame(oldItem: TagIcon, newItem: TagIcon): Boolean {
                return oldItem == newItem
            }
        }
    }
}
