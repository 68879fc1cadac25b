package com.mivavik.skysitewidgets.equipmentdata

import android.app.DatePickerDialog
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.mivavik.skysitebusinessobject.DateTimeUtil
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.WidgetController
import java.util.Calendar

/**
 * EquipmentDataController handles the UI interaction for the Equipment detail
 *
 * This is part of MVW design. The crux is use Android Databinding Library to separate the UI layer from the Logic by moving logic from the View to the ViewModel and as well as separating UI management from logic by moving logic view the controller.
 */
class EquipmentDataController(activity: AppCompatActivity, fragment: Fragment, private val configuration: EquipmentDataConfiguration, private val equipmentDataCallback: EquipmentDataCallback, private val networkInterface: NetworkInterface) :
    WidgetController<Asset>(activity, configuration), EquipmentDataListeners, DateItemClickListener {

    /**
     * EquipmentDataController init viewModel
     */
    val viewModel = ViewModelProviders.of(fragment).get(EquipmentDataViewModel::class.java)

    /**
     * equipmentDataToUpdate is the original asset passed into the EquipmentDataController
     */
    private var equipmentDataToUpdate: Asset? = null
    private val warrantyType="WarrantyType"
    private val installationType="InstallationType"



    /**
     * init will be called when the data is available.
     *
     * @param data is an asset to update
     */
    override fun init(data: Asset?) {
        // The original asset is kept for cancel. Its null dates are replaced with empty strings.
        equipmentDataToUpdate = data
        // missing dates are replaced by empty strings
        if (equipmentDataToUpdate?.installationDate == null)
            equipmentDataToUpdate?.installationDate = ""

        if (equipmentDataToUpdate?.warrantyExpDate == null)
            equipmentDataToUpdate?.warrantyExpDate = ""

        // data is the same object just patched, so its clone also carries the empty-string dates.
        // The view model receives the clone, not the kept original.
        viewModel.init(data?.clone(), configuration)
    }

    /**
     * bindWidget will inject dependencies. Any variables used in data binding XML files must be added here.
     */
    override fun bindWidget(binding: ViewDataBinding) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.listener, this)
        binding.setVariable(BR.dateItemListener, this)
    }

    /**
     * onGeneralFieldSaveClicked saves the asset
     */
    override fun onGeneralFieldSaveClicked() {
        // The network is checked before the name, so an offline save with an empty name reports no
        // network instead of showing the Toast.
        if (networkInterface.isNetworkAvailable()) {
                // Requires the view model asset to be set. A whitespace-only name is rejected, and
                // the state stays unchanged.
                if(viewModel.asset.value!!.assetName.trim().isEmpty())
                {
                    Toast.makeText(activity, "Please enter a valid equipment name", Toast.LENGTH_SHORT).show()
                }
                else
                {

                    // The callback gets a clone, then the view leaves edit mode by switching to
                    // Detail.
                    equipmentDataCallback.onEquipmentSaved(viewModel.getAssetValue()?.clone())
                    // notifyChange is needed after changing the state so bound views pick up the
                    // new visibility.
                    viewModel.configuration.value?.itemState = WidgetConfiguration.ItemState.Detail
                    viewModel.configuration.value?.notifyChange()

                }
        }
        else
        {
            equipmentDataCallback.onNetworkNotAvailable()
        }

    }


    /**
     * onGeneralFieldEditClicked switches to edit mode
     */
    override fun onGeneralFieldEditClicked() {
        viewModel.configuration.value?.itemState = WidgetConfiguration.ItemState.Edit
        viewModel.configuration.value?.notifyChange()
    }

    /**
     * onGeneralFieldCancelClicked switches back to detail mode
     */
    override fun onGeneralFieldCancelClicked() {

        // The callback receives the stored original itself. The view model then gets its own clone
        // of it to show.
        equipmentDataCallback.onEquipmentChangeCanceled(equipmentDataToUpdate)

        viewModel.updateAsset(equipmentDataToUpdate?.clone())
        viewModel.getAssetValue()?.notifyChange()
        viewModel.configuration.value?.itemState = WidgetConfiguration.ItemState.Detail
        viewModel.configuration.value?.notifyChange()

    }

    /**
     * onDateItemClick will fired when date item clicked
     */
    override fun onDateItemClick(key: String) {

        val selectedAsset: Asset = viewModel.asset.value!!
        var dateType: String = warrantyType;
        // Any key other than the two date labels falls back to the warranty date.
        if (key == activity.resources.getString(R.string.warranty_expiry)){
            dateType= warrantyType
        }
        else if (key == activity.resources.getString(R.string.install_date)){
            dateType= installationType
        }
        else{
            dateType=warrantyType
        }

        // The calendar starts at the current time and is moved to the stored date, so the picker
        // opens on that date.
        val myCalendar = Calendar.getInstance()


        if (dateType ==warrantyType) {
            setDates(myCalendar, selectedAsset.warrantyExpDate)
        } else if (dateType == installationType) {
            setDates(myCalendar, selectedAsset.installationDate)
        }

        val date = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            // The picker's month is zero-based like Calendar.MONTH, so it is set without
            // conversion.
            myCalendar.set(Calendar.MONTH, month)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            if (dateType == warrantyType) {
                selectedAsset.warrantyExpDate = DateTimeUtil.getServerDateString(myCalendar.time)
            } else if (dateType == installationType) {
                selectedAsset.installationDate = DateTimeUtil.getServerDateString(myCalendar.time)
            }
            // The picked date is written into the live asset. notifyChange refreshes the bound
            // fields.
            selectedAsset.notifyChange()
        }
        showDatePicker(myCalendar, date)

    }




    private fun showDatePicker(myCalendar: Calendar, date: DatePickerDialog.OnDateSetListener) {
        DatePickerDialog(
            activity, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    override fun onBackPressedClick()
    {
        equipmentDataCallback.onBackPressedClick()
    }


    private fun setDates(calendar: Calendar, dateString: String)
    {
        // Parses a server-format string. The picker then reads year, month and day from this
        // calendar.
        val resultdate = DateTimeUtil.getDateFromServerString(dateString)

        calendar.time = resultdate
    }

}
