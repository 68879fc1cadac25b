/*
 * Lets the user pick a paired Bluetooth printer. Bonded devices are listed in a ListView, and a
 * tap writes the chosen name and address into the shared EquipmentViewModel and saves them to
 * shared preferences under the current user's id. The view model and ActivityInteractions are
 * taken in onAttach, before any view exists. setAdapter rebuilds the list in onViewCreated and
 * again in each onResume, and isDeviceAvailable records whether any paired device was found.
 */
package com.mivavik.equipmentmanagement.fragments

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProviders
import com.mivavik.equipmentmanagement.BR
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.adapters.BluetoothArrayAdapter
import com.mivavik.equipmentmanagement.databinding.PrintDialogSettingsBinding
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.skysitebusinessobject.entities.BlueToothDevices
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.google.gson.Gson

class PrintDialogSettingsFragment : FullScreenDialogFragment(), AdapterView.OnItemClickListener {

    /**
     * Starts false and is reset by each setAdapter run that finds Bluetooth hardware.
     */
    private val isDeviceAvailable = ObservableField(false)
    private lateinit var arrayAdapter: BluetoothArrayAdapter

    fun isDeviceAvailable(): ObservableField<Boolean> {
        return isDeviceAvailable
    }

    private lateinit var viewModel: EquipmentViewModel
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    lateinit var activityInteractions: ActivityInteractions
    private lateinit var binding: PrintDialogSettingsBinding

    /**
     * This is null when the device has no Bluetooth hardware, and setAdapter checks for that case.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    override fun onAttach(context: Context) {
        if(parentFragment == null){
            throw IllegalStateException("QrCodeFragment should be started as a child fragment")
        }

        // The view model belongs to the fragment three levels up, so each of those ancestors must
        // exist or a !! throws. The context must also implement ActivityInteractions, or the cast
        // throws.
        viewModel = parentFragment!!.parentFragment!!.parentFragment!!.run {
            ViewModelProviders.of(this).get(EquipmentViewModel::class.java)
        }

        activityInteractions = context as ActivityInteractions

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = PrintDialogSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Forwards the dismissal to an outside listener only when one has been set.
        if (onDismissListener != null) {
            onDismissListener!!.onDismiss(dialog)

        }

        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty adapter is bound first, so the layout has one before setAdapter replaces it
        // with the paired devices.
        arrayAdapter =
            BluetoothArrayAdapter(
                context,
                android.R.layout.simple_list_item_1,
                arrayListOf()
            )

        binding.listener = this

        binding.setVariable(BR.adapter, arrayAdapter)
        binding.executePendingBindings()

        super.onViewCreated(view, savedInstanceState)

        setAdapter()
        binding.root.findViewById<ListView>(R.id.deviceList).onItemClickListener = this
    }

    fun onBackPressedClick() {
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the list on every return, so devices paired in the system screen opened by
        // openSystemSettings appear without reopening this dialog.
        setAdapter()
    }

    fun setAdapter() {
        if (bluetoothAdapter == null) {
            showToast("Bluetooth Not Supported")

        } else {

            // Bonded devices are those already paired; no scan is started here.
            val pairedDevices: Set<BluetoothDevice> = bluetoothAdapter.bondedDevices
            val lstDevices: MutableList<BlueToothDevices> = arrayListOf()

            if (pairedDevices.isNotEmpty()) {

                isDeviceAvailable.set(true)
                pairedDevices.map {

                    BlueToothDevices().run {
                        deviceAddress = it.address
                        deviceName = it.name
                        lstDevices.add(this)
                    }
                }

                // A new adapter is created each time and pushed to the binding, instead of the
                // existing one being updated.
                arrayAdapter = BluetoothArrayAdapter(
                    context,
                    android.R.layout.simple_list_item_1,
                    lstDevices

                )

                binding.setVariable(BR.adapter, arrayAdapter)
                binding.notifyPropertyChanged(BR.adapter)


            } else {
                isDeviceAvailable.set(false)
            }

            // ObservableField.set notifies only when the value changes, so this forces the layout
            // to re-read the flag after every refresh.
            isDeviceAvailable.notifyChange()
        }

    }

    fun openSystemSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
        startActivity(intent)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item: BlueToothDevices =
            parent?.getItemAtPosition(position) as BlueToothDevices

        viewModel.printerName.set(item.deviceName)
        viewModel.printeraddress.set(item.deviceAddress)

        viewModel.printerName.notifyChange()
        viewModel.printeraddress.notifyChange()

        val map = hashMapOf<String, Any>()

        val userIdMap = hashMapOf<String, String>()
        // deviceAddress must be non-null or !! throws, and a missing name is stored as an empty
        // string. For user id 7 the saved JSON has the shape {"7":{"<address>":"<name>"}}.
        userIdMap.put(item.deviceAddress!!, item.deviceName ?: "")
        map.put(activityInteractions.getCurrentUserId().toString(), userIdMap)

        val sharedPreferences = context?.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        val gson = Gson().toJson(map)

        // The whole printdata value is replaced, so it keeps only the current user's latest
        // choice, and any entry saved for another user is lost.
        editor?.putString("printdata", gson)

        //Commit the edits!
        editor?.commit()
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
