/*
 * Full-screen dialog that shows one asset part and lets the user edit and save it. getInstance
 * packs the part, its state and an edit flag into the arguments, and onCreate reads them back.
 * onCreate then builds a PartConfiguration from the parent's PartsViewModel and passes both to a
 * PartViewModel that the bound layout reads. The layout calls back through PartSaveEditListener:
 * edit switches the state and rebinds, and save copies the form into a new part and asks the
 * parent PartsCallBack whether to close. Dismiss and back press report to the same callback with a
 * null part.
 */
package com.mivavik.skysitewidgets.parts.partdata

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.mivavik.skysitebusinessobject.entities.asset.AssetPart
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.WidgetConfiguration.ItemState
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.parts.PartsCallBack
import com.mivavik.skysitewidgets.parts.PartsViewModel
import com.mivavik.skysitewidgets.utility.WidgetUtils
import kotlin.random.Random

class PartDataFragment : FullScreenDialogFragment(), PartSaveEditListener {

    private lateinit var binding: ViewDataBinding
    private lateinit var viewModel: PartViewModel
    private lateinit var saveListener: PartsCallBack
    private var partsViewModel: PartsViewModel? = null
    /**
     * Set by save and passed to each callback. It is reset to false after every dismiss or back
     * press.
     */
    private var isSaveClicked = false
    private var isEdit = false
    /**
     * Set by getInstance before attach. onAttach fills it from the activity only while it is still
     * unset.
     */
    private lateinit var networkInterface: NetworkInterface
    /**
     * The parent fragment must implement PartsCallBack. No parent throws, and a parent of another
     * type fails the cast. A dialog recreated by the system takes its network interface from the
     * activity, as its parent does.
     */
    override fun onAttach(context: Context) {
        if (parentFragment == null) {
            throw RuntimeException("Add part fragment should implement save listener")
        } else {
            saveListener = parentFragment as PartsCallBack
        }
        if (!::networkInterface.isInitialized) networkInterface = context as NetworkInterface
        super.onAttach(context)
    }

    companion object {
        fun getInstance(
            assetPart: AssetPart,
            itemState: ItemState,
            networkInterface: NetworkInterface
        ): PartDataFragment {
            val partDataFragment = PartDataFragment()
            val bundle = Bundle()
            bundle.putSerializable("AssetPart", assetPart)
            // Kept in this dialog's arguments. It is true when the passed part
            // already has a name.
            bundle.putBoolean(
                "IsEdit",
                assetPart.partName != null && assetPart.partName!!.isNotEmpty()
            )
            bundle.putSerializable("ItemState", itemState)
            partDataFragment.arguments = bundle
            partDataFragment.networkInterface = networkInterface
            return partDataFragment
        }
    }

    /**
     * Needs a parent fragment and an activity, since both are force-unwrapped. The casts of the
     * arguments throw unless getInstance built them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        partsViewModel =
            ViewModelProviders.of(parentFragment!!).get(PartsViewModel::class.java)

        val state = arguments?.getSerializable("ItemState") as ItemState
        isEdit = arguments?.getBoolean("IsEdit") ?: false

        val configuration = PartConfiguration(partsViewModel!!.configuration.applicationType, state)

        val part = arguments?.getSerializable("AssetPart") as AssetPart

        val partForView = arguments?.getSerializable("AssetPart") as AssetPart
        viewModel = ViewModelProviders.of(this).get(PartViewModel::class.java)
        viewModel.init(partForView, configuration, activity!!)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Holds the configuration given to init in onCreate; the cast expects a PartConfiguration.
        val config: PartConfiguration = viewModel.getConfig().value!! as PartConfiguration

        binding = config.getItemBinding(inflater)
            return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the layout's fields to viewModel and its buttons to this fragment.
        // executePendingBindings applies them at once, not on the next frame.
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.listener, this)
        binding.executePendingBindings()
    }

    /**
     * invalidateAll re-evaluates every binding, so the save control from getSaveVisibility appears
     * once the state is Edit.
     */
    override fun onPartEditClicked() {
        viewModel.updateItemState(ItemState.Edit)
        binding.invalidateAll()
        binding.executePendingBindings()
    }

    /**
     * Offline, only a snack message appears. Online, the form check runs first and also pushes the
     * edited part to both view models, so getPart already returns the edited copy. A true answer
     * from the parent hides the keyboard and closes.
     */
    override fun onPartSaveClicked() {
        isSaveClicked = true
        if (networkInterface.isNetworkAvailable()) {
            if (!isMandatoryFieldEmpty() && saveListener.onPartSaveClicked(
                    viewModel.getPart().value!!,
                    isEdit,
                    isSaveClicked
                )
            ) {
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view?.windowToken ?: null, 0)
                dismiss()
            }
        } else {
            WidgetUtils.showSnackMessage(getString(R.string.no_internet), binding.root)
        }
    }

    /**
     * Runs on every close, including after a save. The parent is told with a null part and the
     * current flags.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (context != null) {
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
        if (saveListener.onPartSaveClicked(null, isEdit, isSaveClicked)) {
            if (context != null) {
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view?.windowToken ?: null, 0)
            }
        }
        // Reset so the next callback does not report this save again.
        isSaveClicked = false
        super.onDismiss(dialog)
    }

    /**
     * Does nothing when detached. Otherwise the dialog always ends with dismissAllowingStateLoss,
     * whatever the callback answers.
     */
    override fun onBackPressedClick() {
        if (context == null) return

        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        if (saveListener.onPartSaveClicked(null, isEdit, isSaveClicked)) {
            val savedImm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            savedImm.hideSoftInputFromWindow(view?.windowToken ?: null, 0)
            dismiss()
        }
        dismissAllowingStateLoss()
        isSaveClicked = false
    }

    /**
     * Each field is an included layout, and its inner EditText always has the id
     * edt_parts_input_value, so the outer id picks the field. A blank name shows a toast and
     * returns true. Otherwise a fresh AssetPart gets the current part's three ids plus every text,
     * and both view models receive it.
     */
    private fun isMandatoryFieldEmpty(): Boolean {
        val partName =
            binding.root.findViewById<View>(R.id.part_name)!!.findViewById<EditText>(R.id.edt_parts_input_value)!!
        val partNumber =
            binding.root.findViewById<View>(R.id.part_number)!!.findViewById<EditText>(R.id.edt_parts_input_value)!!
        val partDescription =
            binding.root.findViewById<View>(R.id.part_desc)!!.findViewById<EditText>(R.id.edt_parts_input_value)!!
        val partRemarks =
            binding.root.findViewById<View>(R.id.part_remarks)!!
                .findViewById<EditText>(R.id.edt_parts_input_value)!!
        val dealerName =
            binding.root.findViewById<View>(R.id.part_dealername)!!
                .findViewById<EditText>(R.id.edt_parts_input_value)!!
        val partUrl =
            binding.root.findViewById<View>(R.id.part_attachurl)!!
                .findViewById<EditText>(R.id.edt_parts_input_value)!!
        val part = viewModel.getPart().value!!

        var isEmpty = false
        if (partName.text.toString().isBlank()) {
            Toast.makeText(activity, "Part name is empty", Toast.LENGTH_SHORT).show()
            isEmpty = true
        } else {
            val editPart = AssetPart()
            editPart.assetPartId = viewModel.getPart().value!!.assetPartId
            editPart.assetId = viewModel.getPart().value!!.assetId
            editPart.clientId = viewModel.getPart().value!!.clientId
            editPart.attachURL = partUrl.text.toString()
            editPart.vendor = dealerName.text.toString()
            editPart.remarks = partRemarks.text.toString()
            editPart.partDescription = partDescription.text.toString()
            editPart.serialNumber = partNumber.text.toString()
            editPart.attachURL = partUrl.text.toString()
            editPart.partName = partName.text.toString()
            // A clientId of 0 or below marks an unsaved part. For example, a random 7 with a clock
            // of 1,000,000 ms gives 1,000,007.
            if (editPart.clientId <= 0) {
                // Temporary local id for parts not yet stored on the server
                editPart.clientId = (0..10).random(Random) + System.currentTimeMillis()
            }
            // PartsViewModel is scoped to the parent fragment, so the parent sees the edit as
            // well.
            partsViewModel?.updatePart(editPart)
            viewModel.updatePart(editPart)
        }
        return isEmpty
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
