/*
 * Hosts the history list inside a parent fragment. On attach it takes the MaintenanceViewModel
 * scoped to the parent, and the parent itself as the MaintenanceCallback. Once the view exists it
 * creates a HistoryAdapter, stores it on that view model and binds both into the layout.
 */
package com.mivavik.skysitewidgets.maintenancereport.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.databinding.MaintenanceFragmentPendingHistoryBinding
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel

class HistoryFragment : Fragment() {
    private lateinit var viewModel: MaintenanceViewModel
    private lateinit var binding: ViewDataBinding
    private lateinit var maintenanceCallback: MaintenanceCallback
    override
    fun onAttach(context: Context) {
        // This fragment must be nested in a parent fragment, because the view model and the
        // callback both come from it. An instance hosted directly by an activity fails here.
        val parent = parentFragment ?: throw IllegalStateException("Parent fragment is not initialized")
        viewModel = ViewModelProviders.of(parent).get(MaintenanceViewModel::class.java)
        // The parent has to implement MaintenanceCallback, or this cast throws ClassCastException.
        maintenanceCallback = parent as MaintenanceCallback
        super.onAttach(context)
    }


    override
    fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = MaintenanceFragmentPendingHistoryBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh adapter is made for each new view and replaces the one held by the view model.
        viewModel.historyAdapter = HistoryAdapter(viewModel, maintenanceCallback)
        binding.setVariable(BR.adapter, viewModel.historyAdapter)
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()
        super.onViewCreated(view, savedInstanceState)
    }


    override
    fun onDestroyView() {
        super.onDestroyView()
    }
}
