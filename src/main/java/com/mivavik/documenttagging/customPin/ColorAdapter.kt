/*
 * Shows a list of ColorItem entries as grid cells, each an ImageButton painted with the item's
 * color and ticked when the item is selected. The adapter keeps the very list it is given, so a
 * caller that flips selection flags on that list and then notifies the adapter sees the change on
 * the next bind.
 */
package com.mivavik.documenttagging.customPin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.mivavik.documenttagging.R

class ColorAdapter(
    private val context: Context, private var colorItemList: ArrayList<ColorItem>
) : RecyclerView.Adapter<ColorAdapter.ColorItemVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorItemVH {
        val view = LayoutInflater.from(context).inflate(R.layout.color_item_custom_pin, parent, false)
        return ColorItemVH(view)
    }

    override fun getItemCount(): Int = colorItemList.size

    override fun onBindViewHolder(holder: ColorItemVH, position: Int) {
        holder.imgBtnColorItem.setBackgroundColor(colorItemList[position].value)

        if (colorItemList[position].selectionStatus) {
            holder.imgBtnColorItem.setImageResource(R.drawable.ic_tick_new)
        } else {
            // Resource id 0 clears a tick left behind by a recycled holder.
            holder.imgBtnColorItem.setImageResource(0)
        }
    }

    fun getColorItem(position: Int) = colorItemList[position]

    open class ColorItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgBtnColorItem: ImageButton = itemView.findViewById(R.id.imgBtnColorItem)!!
    }
}
