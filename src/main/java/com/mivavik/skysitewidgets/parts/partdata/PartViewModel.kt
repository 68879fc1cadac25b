/*
 * Holds one asset part and its configuration as LiveData and owns the generator of the part's
 * field models. init must run first: updateItemState relies on the configuration and generator it
 * sets.
 */
package com.mivavik.skysitewidgets.parts.partdata

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivavik.skysitebusinessobject.entities.asset.AssetPart
import com.mivavik.skysitewidgets.WidgetConfiguration

class PartViewModel : ViewModel()
{
	lateinit var partItemGenerator: PartsItemModelGenerator

	private val partItemData = MutableLiveData<AssetPart>()
	private val partConfigData = MutableLiveData<PartConfiguration>()

	val length_50 = 50
	val length_200 = 200

	fun init(
		part: AssetPart,
		config: PartConfiguration,
		activity: FragmentActivity,
	)
	{
		// Only empty slots are filled, so a repeated init keeps the part and configuration already
		// held.
		if (partItemData.value == null)
		{
			partItemData.value = part
		}
		if (partConfigData.value == null)
		{
			partConfigData.value = config
		}
		// Rebuilt on every init, with the stored configuration and the activity just passed.
		partItemGenerator = PartsItemModelGenerator(partConfigData.value!!, activity)

	}

	fun updatePart(part: AssetPart)
	{
		partItemData.value = part
	}

	fun getPart(): MutableLiveData<AssetPart> = partItemData

	fun getConfig(): MutableLiveData<PartConfiguration> = partConfigData

	fun updateItemState(itemState: WidgetConfiguration.ItemState)
	{
		// Changes the configuration shared with the generator, so updateStates reads the new
		// state.
		partConfigData.value!!.itemState = itemState
		partConfigData.value!!.notifyChange()
		partItemGenerator.updateStates()
	}
}
