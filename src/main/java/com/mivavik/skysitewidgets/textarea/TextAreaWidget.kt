package com.mivavik.skysitewidgets.textarea

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProviders
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.BR
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.databinding.TextWidgetBinding
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.mivavik.skysitewidgets.widgetrow.WidgetRow

class TextAreaWidget : FullScreenDialogFragment(), TextWidgetInternalListener {

    /* The text widget listener */
    private var listener: TextWidgetListener? = null

    /* Set when the dialog is closed through dismiss(); upon a dismiss event without it,
       onCancel of listener is called
     */
    private var manualDismiss = false

    /* The view model of text widget */
    private lateinit var viewModel: TextWidgetViewModel


    /* The configuration for this row */
    private lateinit var config : TextWidgetConfig

    /* The view binding for text widget */
    private lateinit var binding: TextWidgetBinding

    private var networkInterface : NetworkInterface? = null

    private var previousText : String? = null
    /**
     * On attach
     */
    override fun onAttach(context: Context) {
        try {
            // The listener must come from the parent fragment, not the activity. Any other parent
            // fails attach with a RuntimeException.
            listener = parentFragment as TextWidgetListener
        } catch (e: ClassCastException) {
            throw RuntimeException("Text widget parent fragment must implement TextWidgetListener")
        }
        // A dialog recreated by the system takes the activity's network interface if it was given one.
        if (networkInterface == null && arguments?.getBoolean(ARG_NETWORK) == true) networkInterface = context as NetworkInterface
        super.onAttach(context)
    }

    /**
     * On create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is never null, because newInstance stores "" when given null.
        val data = arguments!!.getString(ARG_TEXT_DATA)!!
        val moduleRow = arguments!!.getSerializable(ARG_MODULE_ROW) as WidgetRow
         config  = arguments!!.getSerializable(ARG_CONFIG) as TextWidgetConfig

        // Init view model
        viewModel = ViewModelProviders.of(this).get(TextWidgetViewModel::class.java)
        // This runs only when the second newInstance supplied a network interface (or the
        // activity's, once recreated); otherwise isEnabled keeps its default of true.
        networkInterface?.run { viewModel.isModificationEnable(config.addEditEquipmentVisibility) }
        viewModel.init(data, moduleRow)
    }

    /**
     * On create view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = config.getLayoutBinding(inflater)
        return binding.root
    }

    /**
     * View created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the keyboard
        newdialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Focus the edit text
        binding.edtTextArea.requestFocus()

        // Bind the view model
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.listener, this)
        binding.executePendingBindings()

        binding.edtTextArea.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Enabled only when the trimmed text is non-empty and differs case-sensitively
                // from the starting text; a null start counts as "". Example: start "Note", typing
                // "note" enables and "   " disables.
                if(binding.edtTextArea.text.trim().toString() != "" && !(previousText ?: "").equals(binding.edtTextArea.text.toString(), false)) {
                    viewModel.shouldEnableRightButton.set(true)
                }else{
                    viewModel.shouldEnableRightButton.set(false)
                }
                viewModel.shouldEnableRightButton.notifyChange()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * On dismiss
     */
    override fun dismiss() {
        super.dismiss()
        // This flag tells onDismiss the close came from code, so listener.onCancel is not sent
        // again.
        manualDismiss = true
    }

    /**
     * Calls onCancel of the listener unless the dialog was closed through dismiss()
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!manualDismiss) {
            listener?.onCancel(viewModel.widgetRow!!)
        }
        // Reset so that a later close without dismiss() still reports onCancel.
        manualDismiss = false
    }

    fun setCallBack()
    {
        // hide the keyboard
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
        // The listener gets the row and text before the row is refreshed and the dialog closes.
        listener?.onSuccess(viewModel.widgetRow!!, viewModel.data!!)
        // Refresh the row
        viewModel.refreshTextRow()
        dismiss()
    }

    override fun onSuccess() {
        // With a network interface, saving proceeds only when the network is available, otherwise
        // a snackbar shows and the dialog stays open. Without one, saving proceeds at once.
        networkInterface?.run {
            if(this.isNetworkAvailable){
                setCallBack()
            }else{
                WidgetUtils.showSnackMessage(getString(R.string.no_internet), binding.root)
            }
        }?:setCallBack()
    }

    override fun onCancel() {
        // The listener is notified before the context check, so it hears the cancel even if the
        // fragment is detached. The dismiss() below sets the flag, so onDismiss will not repeat
        // it.
        listener?.onCancel(viewModel.widgetRow!!)
        context ?: return
        // hide the keyboard
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
        dismiss()
    }

    /**
     * On destroying the view
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val ARG_TEXT_DATA = "com.mivavik.skysitewidgets.textarea.dataString"
        private const val ARG_MODULE_ROW = "com.mivavik.skysitewidgets.textarea.moduleRow"
        private const val ARG_CONFIG = "com.mivavik.skysitewidgets.textarea.config"
        private const val ARG_NETWORK = "com.mivavik.skysitewidgets.textarea.network"

        /**
         * A new instance of [TextAreaWidget].
         */
        fun newInstance(widgetRow: WidgetRow, data: String?, config : TextWidgetConfig): TextAreaWidget {
            val args = Bundle()
            // Null is stored as "" so that onCreate's non-null read holds.
            args.putString(ARG_TEXT_DATA, if(data == null) "" else data)
            args.putSerializable(ARG_MODULE_ROW, widgetRow)
            args.putSerializable(ARG_CONFIG, config)
            val fragment = TextAreaWidget()
            fragment.arguments = args
            // This keeps the raw value, possibly null, as a field outside the arguments bundle;
            // the text watcher compares against it.
            fragment.previousText = data

            return fragment
        }

        fun newInstance(widgetRow: WidgetRow, data: String?, config : TextWidgetConfig,networkInterface : NetworkInterface): TextAreaWidget {
            val args = Bundle()
            args.putString(ARG_TEXT_DATA, if(data == null) "" else data)
            args.putSerializable(ARG_MODULE_ROW, widgetRow)
            args.putSerializable(ARG_CONFIG, config)
            val fragment = TextAreaWidget()
            fragment.arguments = args
            // This is held only as a field; the arguments bundle only records that one was given.
            fragment.networkInterface = networkInterface
            args.putBoolean(ARG_NETWORK, true)
            fragment.previousText = data
            return fragment
        }
    }
}
