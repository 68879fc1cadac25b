/*
 * Builds the six field models shown for a part (name, number, description, order instruction,
 * dealer and order link) from string resources and one shared PartConfiguration. Each model starts
 * enabled when the state is Add or Edit. updateStates re-derives enablement from the
 * configuration's current state and notifies each model so bound views refresh. The configuration
 * is read on each updateStates call, so the caller changes its itemState first.
 */
package com.mivavik.skysitewidgets.parts.partdata

import androidx.fragment.app.FragmentActivity

import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.WidgetConfiguration

class PartsItemModelGenerator(
	private val config: PartConfiguration,
	activity: FragmentActivity,
)
{

	private lateinit var partName: ViewPartItemModel
	private lateinit var partNumber: ViewPartItemModel
	private lateinit var partDesc: ViewPartItemModel
	private lateinit var orderInstruction: ViewPartItemModel
	private lateinit var dealerName: ViewPartItemModel
	private lateinit var linkToOrder: ViewPartItemModel

	init
	{
		// Read once here; later state changes reach the models only through updateStates.
		val isAdd = config.itemState == WidgetConfiguration.ItemState.Add
		val isEdit = config.itemState == WidgetConfiguration.ItemState.Edit

		partName = ViewPartItemModel(
			activity.getString(R.string.part_name),
			activity.getString(R.string.required),
			false,
			isAdd || isEdit
		)
		partNumber = ViewPartItemModel(
			activity.getString(R.string.part_number),
			activity.getString(R.string.optional),
			false,
			isAdd || isEdit
		)

		// Description and order instruction are the only multi-line fields, which gives them
		// top-aligned text.
		partDesc = ViewPartItemModel(
			activity.getString(R.string.part_desc),
			activity.getString(R.string.optional),
			true,
			isAdd || isEdit
		)

		orderInstruction = ViewPartItemModel(
			activity.getString(R.string.order_instruct),
			activity.getString(R.string.optional),
			true,
			isAdd || isEdit
		)


		dealerName = ViewPartItemModel(
			activity.getString(R.string.dealer_name),
			activity.getString(R.string.optional),
			false,
			isAdd || isEdit
		)

		linkToOrder = ViewPartItemModel(
			activity.getString(R.string.link_to_order),
			activity.getString(R.string.optional),
			false,
			isAdd || isEdit
		)

	}

	fun getPartName(): ViewPartItemModel = partName

	fun getPartNumber(): ViewPartItemModel = partNumber

	fun getPartDesc(): ViewPartItemModel = partDesc

	fun getOrderInstruction(): ViewPartItemModel = orderInstruction

	fun getDealerName(): ViewPartItemModel = dealerName

	fun getLinkToOrder(): ViewPartItemModel = linkToOrder

	fun updateStates()
	{
		// Unlike init, only Edit enables fields here. For example, in state Add, init enables
		// every field, but after updateStates every field is disabled.
		val isEnabled = config.itemState == WidgetConfiguration.ItemState.Edit
		partDesc.isEnabled = isEnabled
		orderInstruction.isEnabled = isEnabled
		linkToOrder.isEnabled = isEnabled
		dealerName.isEnabled = isEnabled
		partNumber.isEnabled = isEnabled
		partName.isEnabled = isEnabled

		// Each model is notified separately, because each is its own observable.
		partDesc.notifyChange()
		partName.notifyChange()
		linkToOrder.notifyChange()
		partNumber.notifyChange()
		orderInstruction.notifyChange()
		dealerName.notifyChange()
	}
}
