package com.mivavik.equipmentmanagement.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.mivavik.skysitebusinessobject.entities.BlueToothDevices

/**
 * Lists paired Bluetooth printers by name in rows of the given layout, whose text view is
 * android.R.id.text1. The item itself is the BlueToothDevices row, so a click reads its address.
 */
class BluetoothArrayAdapter(
    context: Context?,
    resource: Int,
    items: MutableList<BlueToothDevices>
) : ArrayAdapter<BlueToothDevices>(context!!, resource, android.R.id.text1, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        view.findViewById<TextView>(android.R.id.text1)!!.text = getItem(position)?.deviceName
        return view
    }
}
