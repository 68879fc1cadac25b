/*
 * RecyclerView holder that keeps the binding whose root it wraps, so that subclasses can fill that
 * binding in bind for each item.
 */
package com.mivavik.skysitewidgets

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class WidgetViewHolder<T>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    val binding: ViewDataBinding

    init {
        this.binding = binding
    }

    abstract fun bind(item: T)
}
