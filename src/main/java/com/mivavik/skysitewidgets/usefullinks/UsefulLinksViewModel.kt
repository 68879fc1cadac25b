/*
 * Holds the useful-link list and the widget configuration and keeps the adapter in step with them.
 * init sets the list and configuration only while they are unset, so existing data survives a
 * second call. It still always builds a new adapter with the given listener. Each edit changes the
 * LiveData list in place, notifies the adapter of the affected row, and calls notifyChange on the
 * configuration.
 */
package com.mivavik.skysitewidgets.usefullinks

import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink

class UsefulLinksViewModel : ViewModel() {

    val length_50 = 50
    val length_1024 = 1024

    val usefulLinksList: MutableLiveData<ArrayList<AssetUsefulLink>> = MutableLiveData()
    /**
     * The initial adapter has no listener and is replaced in init, so views should read adapter
     * only after init.
     */
    var adapter: UsefulLinksAdapter = UsefulLinksAdapter(this, null)
        private set
    val configuration = MutableLiveData<UsefulLinksConfiguration>()
    var bottomViewVisibility: ObservableField<Int> = ObservableField()
        private set

    fun init(usefulLinksList: ArrayList<AssetUsefulLink>?, usefulLinksConfiguration: UsefulLinksConfiguration, listener: UsefulLinksListener) {
        if (this.usefulLinksList.value == null) this.usefulLinksList.value = usefulLinksList
        if (configuration.value == null) configuration.value = usefulLinksConfiguration
        adapter = UsefulLinksAdapter(this, listener)
        bottomViewVisibility.set(View.GONE)
    }

    fun getUsefulLink(position: Int) = usefulLinksList.value!![position]

    fun updateUsefulLinks(usefulLinks: ArrayList<AssetUsefulLink>) {
        usefulLinksList.value = usefulLinks
        configuration.value?.notifyChange()
        adapter.updateAdapter()
    }

    fun removeUsefulLink(position: Int) {
        // Changing the list in place emits no LiveData update, so the adapter and the
        // configuration are notified by hand.
        usefulLinksList.value!!.removeAt(position)
        adapter.notifyItemRemoved(position)
        configuration.value!!.notifyChange()
    }

    fun restoreUsefulLink(position: Int, usefulLink: AssetUsefulLink) {
        usefulLinksList.value!!.add(position, usefulLink)
        adapter.notifyItemInserted(position)
        configuration.value!!.notifyChange()
    }

    fun addUsefulLink(usefulLink: AssetUsefulLink) {
        if (usefulLinksList.value == null) usefulLinksList.value = ArrayList()
        usefulLinksList.value!!.add(usefulLink)
        adapter.notifyItemInserted(usefulLinksList.value!!.size - 1)
        configuration.value!!.notifyChange()
    }

    fun getQueryTextListener(): SearchView.OnQueryTextListener {
        return adapter
    }
}
