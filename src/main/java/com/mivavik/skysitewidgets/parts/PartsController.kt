/*
 * Connects a parts list widget to its view model, its host fragment and the app through callbacks.
 * The view model comes from the fragment's ViewModel store, so it survives view re-creation. init
 * hands it the data and this controller as listener, and bindWidget exposes both to the layout.
 * Taps open a part dialog or a browser, and swipes delete a row. Actions that need the network
 * report to partsCallBack when offline.
 */
package com.mivavik.skysitewidgets.parts

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.mivavik.skysitebusinessobject.entities.asset.AssetPart
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.SwipeToDeleteHandler
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.WidgetController
import com.mivavik.skysitewidgets.linkedfiles.SwipeHelper
import com.mivavik.skysitewidgets.parts.partdata.PartDataFragment

class PartsController(activity: AppCompatActivity,
                      private val fragment: Fragment,
                      private val configuration: PartsConfiguration,
                      private val partsCallBack: PartsCallBack,
                      private val networkInterface: NetworkInterface) : WidgetController<ArrayList<AssetPart>>(activity, configuration), PartsListener, SwipeToDeleteHandler.SwipeListener {

    val viewModel: PartsViewModel

    init {
        // Scoped to the fragment, so a new controller for the same fragment gets the same instance
        // and its retained list.
        viewModel = ViewModelProviders.of(fragment).get(PartsViewModel::class.java)
    }

    override fun init(data: ArrayList<AssetPart>?) {
        // Must run before anything reads viewModel.partsAdapter, because the view model creates
        // the lateinit adapter here.
        viewModel.init(data,configuration,this)
    }

    override fun bindWidget(binding: ViewDataBinding) {
        SwipeToDeleteHandler(activity, this)

        // The layout reads the list from viewModel and sends clicks to this controller through the
        // listener variable.
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.listener, this)

        // Swipe-to-delete is offered only when add/edit is enabled, the same flag that gates
        // onPartAddClick.
        if (configuration.addEditEquipmentVisibility) {
            val partsView = binding.root.findViewById<View>(R.id.parts_recyclerview)
            setSwipeListenerToRecyclerView(partsView as RecyclerView)
        }
    }

    private fun setSwipeListenerToRecyclerView(partsView: RecyclerView) {
        // Only constructing the helper with the RecyclerView matters here, and no reference to it
        // is kept.
        object : SwipeHelper(activity, partsView) {
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder,
                                                   underlayButtons: MutableList<UnderlayButton>) {

                // Each row gets one Delete button, and its click goes through onSwiped with the
                // helper's swipedPos, the same path as a swipe.
                underlayButtons.add(UnderlayButton(
                        activity,
                        "Delete",
                        0,
                        ContextCompat.getColor(activity, R.color.bg_row_background),
                        UnderlayButtonClickListener {
                            onSwiped(swipedPos)
                        }
                ))
            }
        }
    }

    override fun onPartAddClick() {
        if (viewModel.configuration.addEditEquipmentVisibility) {
            // Add mode starts from a blank AssetPart. Existing parts open in Detail mode instead.
            loadAddPartDialogFragment(WidgetConfiguration.ItemState.Add, AssetPart())
        }
    }

    override fun onPartItemClick(part: AssetPart) {
        loadAddPartDialogFragment(WidgetConfiguration.ItemState.Detail, part)
    }

    private fun loadAddPartDialogFragment(itemState : WidgetConfiguration.ItemState, assetPart : AssetPart) {
        // The dialog is added to the fragment's child fragment manager, tagged with its class
        // name. commit is asynchronous, so the dialog appears after this method returns.
        val dialog = PartDataFragment.getInstance(assetPart,itemState,networkInterface)

        val fm = fragment.childFragmentManager
        val ft = fm.beginTransaction()
        ft.add(dialog, PartDataFragment::class.java.simpleName)
        ft.commit()
    }

    /**
     * Opens the part's attachURL in a browser only when online and the trimmed URL matches
     * Patterns.WEB_URL. An empty or non-matching URL does nothing.
     */
    override fun onPartOrderClick(part: AssetPart) {
        if (networkInterface.isNetworkAvailable) {
            val textUrl = part.attachURL
            if (textUrl != null && textUrl.isNotEmpty()) {
                if (Patterns.WEB_URL.matcher(textUrl.trim()).matches()) {
                    try {
                        val uri = Uri.parse(textUrl.trim())
                        val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(browserIntent)
                    } catch (e: ActivityNotFoundException) {
                        // Retry with an explicit scheme when the URL has none
                        val trimmedUrl = textUrl.trim()
                        if(!trimmedUrl.startsWith("http://") && !trimmedUrl.startsWith("https://")) {
                            val modifiedUrl = "http://$trimmedUrl"
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(modifiedUrl))
                            activity.startActivity(browserIntent)
                        }
                    }

                }
            }
        } else {
            partsCallBack.onNetworkNotAvailable()
        }
    }

    override fun onPartClearClick(part: AssetPart) {

    }

    override fun onBackPressedClick() {
        partsCallBack.onBackPressedClick()
    }

    override fun onSwiped(position: Int) {
        if (networkInterface.isNetworkAvailable) {
            // The part is read before removal, since removePart shifts later rows down.
            val part = viewModel.getPart(position)!!
            viewModel.removePart(position)
            // The part goes to the callback after it has left the local list, with 0L as the
            // second argument.
            partsCallBack.onPartDelete(part, 0L)
        } else {
            partsCallBack.onNetworkNotAvailable()
        }
    }
}
