/*
 * Shows the details of one linked file in a full-screen dialog that shares a LinkedFilesViewModel
 * with its parent fragment. onCreate fetches that view model and hands it isFromDocumentTag,
 * onCreateView inflates whatever binding the view model's configuration supplies, and
 * onViewCreated fills it with the selected file, the view model and this fragment as callback. The
 * more button opens a popup menu whose item passes the file to the controller reached through
 * listener, registering this fragment first so a success call can refresh the binding.
 * onDestroyView clears the view model's opened flag.
 */
package com.mivavik.equipmentmanagement.fragments.linkedfiles

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.mivavik.equipmentmanagement.R
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback
import com.mivavik.skysitewidgets.interfaces.AddToArcFacilitiesListener
import com.mivavik.skysitewidgets.interfaces.LinkedFileInformationListener
import com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel

class LinkedFileInformationFragment : FullScreenDialogFragment(), EquipmentFragmentOnDismissCallback,
    AddToArcFacilitiesListener {
    internal lateinit var viewModel: LinkedFilesViewModel
    lateinit var binding: ViewDataBinding
    /**
     * Must be set before onCreate, which copies it into the view model once; later changes are not
     * forwarded.
     */
    var isFromDocumentTag: Boolean = false
    override fun createEquipment() {
        TODO("not implemented")
    }

    lateinit var mContext: Context

    /**
     * When null, choosing the popup menu item does nothing.
     */
    var listener: LinkedFileInformationListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment so this dialog sees the same view model instance and
        // selected file; throws if shown without a parent fragment.
        viewModel = ViewModelProviders.of(parentFragment!!).get(LinkedFilesViewModel::class.java)
        viewModel.setFromDocumentTag(isFromDocumentTag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout comes from the view model configuration; viewModel is already set because
        // onCreate runs before onCreateView.
        binding = viewModel.configuration.getLinkedFilesInfoBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariable(BR.linkedFilesObj, viewModel.linkedFileOBJforDetails)
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.equipmentFragmentRecentlyViewedDismissCallback, this)
        // Applies the variables immediately so the first drawn frame already shows the file data.
        binding.executePendingBindings()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept only to theme the popup menu in onDetailsClick.
        mContext = context
    }


    override fun onBackPressClick() {
        // Dismisses without throwing even when the fragment state has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onDetailsClick() {
        // The popup is anchored to the more button inside the inflated layout.
        val view = binding.root.findViewById<View>(R.id.btn_more)
        // Menu creation
        val wrapper = ContextThemeWrapper(mContext, R.style.PopupMenuStyle)
        val menu = PopupMenu(wrapper, view)

        val inflater = menu.menuInflater
        inflater.inflate(R.menu.info_poupup_menu, menu.menu)

        // Every menu item triggers the same add action; this fragment is registered before the
        // call so the controller's success callback reaches onAddToArcFacilitiesSuccess, and a
        // null linkedFileOBJforDetails throws.
        menu.setOnMenuItemClickListener { _ ->
            listener?.getLinkedFilesController()?.addToArcFacilitiesListener = this
            listener?.getLinkedFilesController()?.onAddToSkysiteClick(viewModel.linkedFileOBJforDetails!!)
            true
        }

        menu.show()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the shared view model know the details dialog is no longer showing.
        viewModel.isLinkFilesDetailsOpened=false
    }

    override fun onAddToArcFacilitiesSuccess() {
        // Re-evaluates every binding expression so the shown file reflects the completed add.
        binding.invalidateAll()
    }


}
