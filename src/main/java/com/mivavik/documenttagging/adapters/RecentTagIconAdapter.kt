/*
 * Shows a non-paged list of recent tag icons, holding its own copy of the list given at
 * construction, which updateList replaces. Each bind stores the row's pin and delete image views
 * in adapter fields, and onBindViewHolder then styles those views. Icons with account id 0 get
 * padding, a red XOR filter and no delete button; other icons get a white MULTIPLY filter, with
 * delete shown only to the icon's user, the campus owner or a listed account admin. getVisibility
 * returns GONE for an empty list so the caller can hide the section.
 */
package com.mivavik.documenttagging.adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.documenttagging.R
import com.mivavik.documenttagging.databinding.TagIconListItemBinding
import com.mivavik.documenttagging.interfaces.TagIconListListener
import com.mivavik.documenttagging.viewmodel.TagIconListViewModel
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitewidgets.WidgetViewHolder

class RecentTagIconAdapter(
    private val viewModel: TagIconListViewModel,
    private val listener: TagIconListListener,
    private var tagIconList : List<TagIcon>,
    private val currentUserId:Long,
    private val itemWidth: Int): RecyclerView.Adapter<RecentTagIconAdapter.ItemViewHolder>(){

    private var tagIconsList = ArrayList<TagIcon>()
    init{
        tagIconsList.addAll(tagIconList)
    }

    /**
     * The adapter is not notified here, so the caller must signal the change for rows to redraw.
     */
    fun updateList(newIconList : List<TagIcon> ){
        tagIconsList.clear()
        tagIconsList.addAll(newIconList)
    }

    fun getVisibility():Int{
        return if (tagIconsList.size == 0 ) View.GONE else View.VISIBLE
    }

    /**
     * These hold the views of the row bound most recently, so they are valid only right after
     * bind.
     */
    lateinit var pinIconImageView : ImageView
    lateinit var tagIconDeleteImageView : ImageView
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentTagIconAdapter.ItemViewHolder {
        val binding = TagIconListItemBinding.inflate(LayoutInflater.from(parent.context))!!
        return ItemViewHolder(binding, viewModel,listener)
    }

    override fun getItemCount(): Int {
        return tagIconsList.size
    }


    override fun onBindViewHolder(viewHolder: RecentTagIconAdapter.ItemViewHolder, position: Int) {
        // bind has to run first because it assigns pinIconImageView and tagIconDeleteImageView;
        // reading them earlier throws.
        viewHolder.bind(tagIconsList[position])
        if(tagIconsList.isNotEmpty()){
            if (tagIconsList.get(position).pwAccountID == 0L) {
                pinIconImageView.setPadding(10, 10, 10, 10)
                pinIconImageView.setColorFilter(Color.RED, PorterDuff.Mode.XOR)
                tagIconDeleteImageView.visibility = View.GONE
            } else {
                pinIconImageView.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY)
                val tagIcon = tagIconsList.get(position)
                // Hidden first so that a recycled row that showed the delete button does not keep
                // it for an icon the user may not delete.
                tagIconDeleteImageView.visibility = View.GONE
                // Negative account ids also reach this branch and keep the delete button hidden.
                if (tagIcon.pwAccountID > 0) {
                    // The icon's owner, the campus owner or an account admin may delete it
                    if (currentUserId == tagIcon.pwUserId || currentUserId == tagIcon.campusOwner
                        || (tagIcon.accountAdmins != null && tagIcon.accountAdmins.contains(currentUserId.toString()))
                    ) {
                        tagIconDeleteImageView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    inner class ItemViewHolder(binding: ViewDataBinding, private val viewModel: TagIconListViewModel, private val listeners:TagIconListListener): WidgetViewHolder<TagIcon>(binding) {
        override fun bind(item: TagIcon) {
            binding.setVariable(com.mivavik.documenttagging.BR.listener, listeners)
            binding.setVariable(com.mivavik.documenttagging.BR.viewModel, viewModel)
            binding.setVariable(com.mivavik.documenttagging.BR.tagIcon, item)
            // The cell width chosen by the caller is bound into the layout, so every icon row has
            // the same size.
            binding.setVariable(com.mivavik.documenttagging.BR.width, itemWidth)
            binding.executePendingBindings()
            pinIconImageView = binding.root.findViewById<ImageView>(R.id.iv_pin_icon)
            tagIconDeleteImageView = binding.root.findViewById<ImageView>(R.id.iv_tag_icon_dlt)
        }
    }



}
