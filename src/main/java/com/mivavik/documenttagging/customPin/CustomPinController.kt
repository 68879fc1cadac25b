/*
 * Switches the bound layout between its icon lists and a color picker whose chosen color is tinted
 * onto a round abbreviation field. init looks up the views once and sets up the grid and its tap
 * handler; showColorList must run before any tap because it creates mAdapter and fills colorList.
 * hideColorList restores the lists and resets the choice to the first color.
 */
package com.mivavik.documenttagging.customPin

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivavik.documenttagging.R
import java.util.Locale

class CustomPinController(
    private val activity: Activity,
    fragment: Fragment,
    private val binding: ViewDataBinding
) {

    private val btnAddCustomPin: Button
    private val rvColorIconList: RecyclerView
    val abbreviationEditText: EditText
    private val colorIconListLabelText: TextView
    private val rvTagIconList: RecyclerView
    private val rvRecentTagIconList: RecyclerView
    val colorList: ArrayList<ColorItem> = ArrayList()
    private val tvRecentIconLabel: TextView
    private val tvAllIconLabel: TextView
    val tagIconSearchView: SearchView
    /**
     * Index into colorList of the ticked color; it survives showColorList so the same color is
     * reselected, and hideColorList sets it back to 0.
     */
    var selectedPosition: Int = 0
    lateinit var mAdapter: ColorAdapter
    private val customTagSaveBtn: Button

    init {
        btnAddCustomPin = binding.root.findViewById(R.id.btnAddCustomPin)
        rvColorIconList = binding.root.findViewById(R.id.rvColorIconList)
        abbreviationEditText = binding.root.findViewById(R.id.abbreviation_edittext)
        colorIconListLabelText = binding.root.findViewById(R.id.color_icon_list_label_text)
        rvTagIconList = binding.root.findViewById(R.id.rvTagIconList)
        rvRecentTagIconList = binding.root.findViewById(R.id.rvRecently_viewed_icon_list)
        tvRecentIconLabel = binding.root.findViewById(R.id.tvRecently_viewed_icon_list_label)
        tvAllIconLabel = binding.root.findViewById(R.id.tvAll_icon_list_label)
        tagIconSearchView = binding.root.findViewById(R.id.tagIconSearchView)
        customTagSaveBtn = binding.root.findViewById(R.id.custom_pin_save_btn)

        // The isFromTab boolean resource picks 8 columns instead of 7; the same count goes to the
        // spacing decoration so its edge math matches the grid.
        val gridNumber = if (activity.resources!!.getBoolean(R.bool.isFromTab)) 8 else 7
        rvColorIconList.layoutManager = GridLayoutManager(activity, gridNumber)
        rvColorIconList.addItemDecoration(
            GridSpacingItemDecoration(
                gridNumber,
                GridSpacingItemDecoration.dpToPx(activity, 10),
                true
            )
        )

        rvColorIconList.addOnItemTouchListener(RecyclerTouchListener(activity, rvColorIconList,
            object : RecyclerTouchListener.ClickListener {
                override fun onClick(view: View, position: Int) {
                    updateEditTextBgColor(mAdapter.getColorItem(position).value)
                    selectedPosition = position
                    // Sets every flag from the tapped index, so exactly one item stays ticked;
                    // notifyDataSetChanged then rebinds all cells because both the old and the new
                    // tick move.
                    colorList.forEachIndexed { index, colorItem ->
                        colorItem.selectionStatus = index == position
                    }
                    mAdapter.notifyDataSetChanged()
                }
            })
        )
    }

    private fun updateEditTextBgColor(value: Int) {
        val drawable = activity.getDrawable(R.drawable.bg_circular_edittext)!!
        DrawableCompat.setTint(drawable, value)
        abbreviationEditText.background = drawable
    }

    fun updateEditText(abbrText: String) {
        abbreviationEditText.setText(abbrText)
    }

    fun showColorList() {
        colorList.clear()
        // Rebuilds the list from the customPinColors array on every call, each id being the array
        // index.
        val colorArray = activity.resources.obtainTypedArray(R.array.customPinColors)
        for (i in 0 until colorArray.length()) {
            colorList.add(ColorItem().apply {
                id = i
                value = colorArray.getColor(i, 0)
            })
        }
        colorArray.recycle()

        mAdapter = ColorAdapter(activity, colorList)
        rvColorIconList.adapter = mAdapter
        (rvColorIconList.adapter as ColorAdapter).getColorItem(selectedPosition)
            .apply {
                selectionStatus = true
            }
        mAdapter.notifyDataSetChanged()
        updateEditTextBgColor(mAdapter.getColorItem(selectedPosition).value)
        // Picker mode: the icon lists, their labels and the add button go away while the save
        // button, field, color label and grid appear.
        tvRecentIconLabel.visibility = View.GONE
        rvRecentTagIconList.visibility = View.GONE
        tvAllIconLabel.visibility = View.GONE
        rvTagIconList.visibility = View.GONE
        btnAddCustomPin.visibility = View.GONE
        customTagSaveBtn.visibility = View.VISIBLE
        abbreviationEditText.visibility = View.VISIBLE
        colorIconListLabelText.visibility = View.VISIBLE
        rvColorIconList.visibility = View.VISIBLE
    }

    fun hideColorList() {
        selectedPosition = 0
        abbreviationEditText.setText("")
        tvRecentIconLabel.visibility = View.VISIBLE
        rvRecentTagIconList.visibility = View.VISIBLE
        tvAllIconLabel.visibility = View.VISIBLE
        rvTagIconList.visibility = View.VISIBLE
        btnAddCustomPin.visibility = View.VISIBLE
        // The save button goes INVISIBLE rather than GONE, so it keeps its layout space while
        // hidden.
        customTagSaveBtn.visibility = View.INVISIBLE
        abbreviationEditText.visibility = View.GONE
        colorIconListLabelText.visibility = View.GONE
        rvColorIconList.visibility = View.GONE
    }

    // One word gives its first letter, several words give the first letter of each
    fun findAbbreviation(inputText: String): String {
        // Examples: "report" gives "R"; "project plan" gives "PP"; "project  plan" splits into
        // three parts with an empty middle one, which is skipped, also giving "PP". Empty input
        // yields an empty string.
        var abbreviation = ""
        val words = inputText.split(" ")
        if (words.size == 1) {
            val word = words[0].trim()
            if (word != "") {
                abbreviation = word.first().toString().uppercase(Locale.getDefault())
            }
        } else {
            words.forEach { word ->
                if (word.isNotEmpty()) abbreviation += word.trim().first()
            }
            abbreviation = abbreviation.uppercase(Locale.getDefault())
        }
        return abbreviation
    }
}
