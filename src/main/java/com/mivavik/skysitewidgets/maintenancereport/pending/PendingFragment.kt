/*
 * Shows a maintenance screen's pending list inside a parent fragment, sharing the parent's
 * MaintenanceViewModel and reporting back to the parent. onAttach must run first: it fetches the
 * view model and casts the parent to MaintenanceCallback and SwipeEditDeleteListener.
 * onViewCreated then builds a PendingAdapter, stores it on the view model and binds it. When the
 * configuration allows editing or deleting, it attaches a swipe helper whose Delete button sends
 * the row position to the parent.
 */
package com.mivavik.skysitewidgets.maintenancereport.pending

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.databinding.MaintenanceFragmentPendingHistoryBinding
import com.mivavik.skysitewidgets.linkedfiles.SwipeHelper
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel
import com.mivavik.skysitewidgets.maintenancereport.SwipeEditDeleteListener

class PendingFragment : Fragment() {
    private lateinit var binding: ViewDataBinding
    private lateinit var viewModel: MaintenanceViewModel
    private lateinit var maintenanceCallback: MaintenanceCallback
    private lateinit var swipeEditDeleteListener: SwipeEditDeleteListener

    override fun onAttach(context: Context) {
        // The let block ends in an assignment, so it yields Unit and the exception fires only when
        // there is no parent fragment.
        parentFragment?.let {
            // Scoping the provider to the parent fragment gives this fragment the same view model
            // instance as the parent and its other child fragments.
            viewModel = ViewModelProviders.of(it).get(MaintenanceViewModel::class.java)
            // The parent must implement both interfaces, or these casts throw ClassCastException.
            maintenanceCallback = parentFragment as MaintenanceCallback
            swipeEditDeleteListener = parentFragment as SwipeEditDeleteListener
        }?:throw IllegalStateException("Parent fragment is not initialized")


        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = MaintenanceFragmentPendingHistoryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each time the view is created, a new adapter replaces any earlier one on the shared view
        // model.
        viewModel.pendingAdapter = PendingAdapter(viewModel,maintenanceCallback)
        binding.setVariable(BR.adapter, viewModel.pendingAdapter)
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()
        // With only add/edit allowed, the helper is still attached, but instantiateUnderlayButton
        // adds no button to the list.
        if (viewModel.configuration.addEditEquipmentVisibility || viewModel.configuration.deleteEquipmentVisibility){
            var recyclerview = binding.root.findViewById<RecyclerView>(R.id.pending_recyclerview)!!
            setSwipeListenerToRecyclerView(recyclerview,swipeEditDeleteListener)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setSwipeListenerToRecyclerView(view: RecyclerView,swipeEditDeleteListener: SwipeEditDeleteListener){
        object : SwipeHelper(activity,view){
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder,
                underlayButtons: MutableList<UnderlayButton>
            ) {
                if (viewModel.configuration.deleteEquipmentVisibility)
                    underlayButtons.add(UnderlayButton(activity,"Delete",
                        0,
                        ContextCompat.getColor(view.context, R.color.bg_row_background),
                        object : UnderlayButtonClickListener{
                            override fun onClick(pos: Int) {
                                swipeEditDeleteListener.onDeleteItemClick(pos)
                            }
                        }))
            }

        }
    }
}
