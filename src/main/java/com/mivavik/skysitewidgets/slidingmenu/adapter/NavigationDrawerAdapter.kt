/*
 * RecyclerView adapter for the navigation drawer. It reports zero items, so RecyclerView never
 * asks it to create or bind a view holder.
 */
package com.mivavik.skysitewidgets.slidingmenu.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class NavigationDrawerAdapter  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        return 0
    }
}
