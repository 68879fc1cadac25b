/*
 * Holds the parts list in LiveData along with the widget configuration and the list adapter.
 * Mutations change the list in place, so each one notifies the adapter with exact positions and
 * calls configuration.notifyChange to refresh bound views. The list survives re-init, while the
 * configuration and adapter are replaced on every init call.
 */
package com.mivavik.skysitewidgets.parts

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivavik.skysitebusinessobject.entities.asset.AssetPart
import com.mivavik.skysitewidgets.WidgetConfiguration

class PartsViewModel : ViewModel() {

    private val partsLiveData: MutableLiveData<ArrayList<AssetPart>>
    var configuration: PartsConfiguration
        private set
    lateinit var partsAdapter: PartsAdapter

    init {
        // This default applies only until init supplies the real configuration.
        configuration = PartsConfiguration(WidgetConfiguration.ApplicationType.FNA, WidgetConfiguration.ItemState.Detail)
        partsLiveData = MutableLiveData()
    }

    fun init(parts: ArrayList<AssetPart>?, partsConfiguration: PartsConfiguration,
             partsListener: PartsListener) {
        // A list already held, for example after the fragment is re-created, wins over the
        // incoming one.
        if (partsLiveData.value == null) {
            partsLiveData.value = parts
        }
        this.configuration = partsConfiguration
        // A new adapter is built on every init, so clicks reach the latest listener.
        partsAdapter = PartsAdapter(this, partsListener)
    }

    fun getParts(): MutableLiveData<ArrayList<AssetPart>> {
        return partsLiveData
    }

    fun getPart(position : Int): AssetPart? {
        return partsLiveData.value?.get(position)
    }

    fun addPart(part: AssetPart) {
        partsLiveData.value!!.add(part)
        // With 3 parts, the new one lands at index 3, which is size-1 after the add.
        partsAdapter.notifyItemInserted(partsLiveData.value!!.size-1)
        configuration.notifyChange()
    }

    fun updatePart(part: AssetPart) {
        updateParts(part)
    }

    private fun updateParts(part: AssetPart) {
        val index = indexOfPart(part)
        if (index >= 0) {
            partsLiveData.value!![index] = part
            partsAdapter.notifyItemChanged(index)
        }
    }

    /**
     * If the incoming part has assetId > 0, rows match on assetPartId, otherwise on clientId. The
     * first match wins, and -1 means no match, so updateParts skips the change.
     */
    private fun indexOfPart(part: AssetPart): Int {
        for ((i, assetPart) in partsLiveData.value!!.withIndex()) {
            if (part.assetId > 0) {
                if (assetPart.assetPartId == part.assetPartId)
                    return i
            } else {
                if ((assetPart.clientId == part.clientId))
                    return i
            }
        }
        return -1
    }

    fun removePart(index: Int) {
        partsLiveData.value!!.removeAt(index)
        partsAdapter.notifyItemRemoved(index)
        configuration.notifyChange()
    }

    fun updateParts(parts: ArrayList<AssetPart>) {
        // Assigning a new list, unlike in-place edits, also notifies LiveData observers. The
        // adapter is then refreshed as a whole.
        partsLiveData.value = parts
        configuration.notifyChange()
        partsAdapter.updateAdapter()
    }

    fun getQueryTextListener(): SearchView.OnQueryTextListener {
        // The adapter also serves as the search view's query listener.
        return partsAdapter
    }
}
