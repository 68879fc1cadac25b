/*
 * Shows tag icons with their counts in a paged RecyclerView list, using data binding.
 * onCreateViewHolder inflates a TagIconCountItemBinding for each row. onBindViewHolder passes the
 * PagedList item to ItemViewHolder.bind, which sets the listener and item variables and stores the
 * row's pin image view in the adapter-wide pinIconCountImageView field. bind must therefore run
 * first, because the tint that follows goes to whichever view that field last received.
 */
package com.mivavik.documenttagging.adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.mivavik.documenttagging.BR
import com.mivavik.documenttagging.R
import com.mivavik.documenttagging.databinding.TagIconCountItemBinding
import com.mivavik.documenttagging.interfaces.TagIconCountListListener
import com.mivavik.documenttagging.model.common.TagIconCountObject
import com.mivavik.documenttagging.viewmodel.ViewerListViewModel
import com.mivavik.skysitewidgets.WidgetViewHolder

class TagIconCountPagedAdapter constructor(
        viewModel: ViewerListViewModel,
        private val listener: TagIconCountListListener) : PagedListAdapter<TagIconCountObject, TagIconCountPagedAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    /**
     * Holds the pin image view of the row bound most recently; it is unset until the first bind,
     * and reading it before then throws.
     */
    lateinit var pinIconCountImageView: ImageView

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        val binding = TagIconCountItemBinding.inflate(inflater)
        return ItemViewHolder(binding, listener)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, i: Int) {
        viewHolder.bind(getItem(i)!!)

        // Icons whose pwAccountID is 0 get a red XOR tint; all others, including items with a null
        // tagIcon, get a white MULTIPLY filter, which leaves the drawn colors unchanged.
        if(getItem(i)!!.tagIcon != null && getItem(i)!!.tagIcon!!.pwAccountID == 0L){
            pinIconCountImageView.setColorFilter(Color.RED, PorterDuff.Mode.XOR)
        }
        else {
            pinIconCountImageView.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY)
        }
    }

    inner class ItemViewHolder(binding: ViewDataBinding, private val listeners: TagIconCountListListener) : WidgetViewHolder<TagIconCountObject>(binding) {

        override fun bind(item: TagIconCountObject) {
            binding.setVariable(BR.listener, listeners)
            binding.setVariable(BR.tagIconCount, item)
            // Applies the bindings immediately rather than on the next frame, so the row already
            // shows the new item before onBindViewHolder tints it.
            binding.executePendingBindings()
            pinIconCountImageView = binding.root.findViewById(R.id.iv_pin_icon_count)
        }
    }

    companion object {

        /**
         * DiffUtil treats two items as the same row when their tagIconID matches, and rebinds that
         * row only when equals reports a change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TagIconCountObject>() {
            override fun areItemsTheSame(oldItem: TagIconCountObject, newItem: TagIconCountObject): Boolean {

                return oldItem.tagIconID == newItem.tagIconID
            }

            override fun areContentsTheSame(oldItem: TagIconCountObject, newItem: TagIconCountObject): Boolean {
                return oldItem == newItem
            }
        }
    }
}
