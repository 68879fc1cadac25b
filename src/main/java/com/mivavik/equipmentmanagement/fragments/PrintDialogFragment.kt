/*
 * Prints an equipment asset's QR label on a Zebra Bluetooth label printer from a full-screen
 * dialog. onAttach takes the shared EquipmentViewModel from the grandparent fragment, along with
 * the current asset. onViewCreated reads the QR arguments and restores the current user's saved
 * printer into the view model. A click validates the printer address, shows a progress dialog and,
 * one second later, runs doConnect off the main thread. doConnect calls connect, then sendData,
 * which writes the ZPL from getConfigLabel and always closes the connection; printStatus carries
 * the stage text to the progress layout.
 */
package com.mivavik.equipmentmanagement.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProviders
import com.mivavik.equipmentmanagement.BR
import com.mivavik.equipmentmanagement.databinding.PrintDialogBinding
import com.mivavik.equipmentmanagement.databinding.ProgresslayoutEquipPrintBinding
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.QrCode
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.PrinterLanguage
import com.zebra.sdk.printer.SGD
import com.zebra.sdk.printer.ZebraPrinter
import com.zebra.sdk.printer.ZebraPrinterFactory
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException

class PrintDialogFragment : FullScreenDialogFragment() {
    private lateinit var binding: PrintDialogBinding
    /**
     * Opened by connect, written by sendData and closed by disconnect, all on the background
     * thread started from onClickBottomSheet.
     */
    private var printerConnection: Connection? = null
    private var printer: ZebraPrinter? = null
    /**
     * The progress layout binds this fragment as its listener, so this text reaches the screen;
     * every set is followed by notifyChange.
     */
    val printStatus = ObservableField("Printing process is going on")
    private lateinit var printStatusdialog: Dialog
    private lateinit var progresslayoutEquipPrintBinding: ProgresslayoutEquipPrintBinding
    private lateinit var viewModel: EquipmentViewModel
    private lateinit var asset: Asset
    lateinit var activityInteractions: ActivityInteractions
    /**
     * Filled from the fragment arguments in onViewCreated and bound to the dialog layout.
     */
    private val qrcode = QrCode()
    /**
     * Replaced in onViewCreated by the "urlString" argument, which getConfigLabel places in the
     * label's QR field.
     */
    private var urlString =
        "^XA^LS-90LT5^MD30^FO0,25^GFA,560,560,14,N08,N08J0IFK03FE003CM01CJ0IFEI01IFC07CM01CJ0JFI03IFE01AM03EJ0JF800FFDFF802M03EJ0E007C01F800FC24M07FJ0E001E03FI03E18M07FJ0E003FFK01F,M0778I0E1FC0078J0F8,M0F38I0FF0070F,M0E3C003EI071E,L01E1C01FJ071E,L01C1E0F0EI073C,L03C0E780EI073C,L0380FC00EI0F3C,L0781EI0EI0F38,L07079800E001E38,L0F1E3800E003E38,L0E703C00E00FC38,K01FC01C00E3FF838,K01F001E00E1FF038,K03EI0E00E0FC03C,K078I0F00E0F003C,J01EJ0700E07801C,J0398I0780E03801E,J0F7J0780E03C01FK07C,I01CEJ0380E01E00FK078,I079EJ03C0E00F0078J0F,I0E1EJ01C0E007007CI03F,003C1CJ01E0E007803FI07E,00703CK0E0E003C01FC01FC,00E038K0F0E001C007JF,03C078K070E001E003IFE,07807L078EI0FI0IF8,0E00FL038EI07J0F8,1C,78,F,E,,^FS^FO230,40^BY4,2.0,0^BQN,2,3^FDQA _____QR_____^FS^CFA,15^FO10,70^FDMfg:^FS^CFA,15^FO10,90^FD_____MANUFACTURER_____^FS^CFA,15^FO10,115^FDModel:^FS^CFA,15^FO10,135^FD_____MODEL_____^FS^CFA,15^FO10,160^FDSerial#:^FS^CFA,15^FO10,180^FD_____SERIAL_____^FS^^XZ"


    override fun onAttach(context: Context) {
        // Needs two levels of parent fragment: a missing parent throws IllegalStateException, and
        // a missing grandparent throws a NullPointerException from the !!.
        parentFragment?.let {
            val containerFragment = it.parentFragment!!
            viewModel =
                ViewModelProviders.of(containerFragment)
                    .get(EquipmentViewModel::class.java)
        }
            ?: throw IllegalStateException("QrCodeFragment should be started as a child fragment")
        // The view model must already hold a non-null Asset before this fragment attaches.
        asset = viewModel.asset.value!! as Asset
        // The host activity must implement ActivityInteractions, or the cast throws
        // ClassCastException.
        activityInteractions = context as ActivityInteractions
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = PrintDialogBinding.inflate(inflater)
        // Created once per view and reused for every print attempt; the transparent window
        // background leaves only the inflated progress layout visible.
        printStatusdialog = Dialog(context!!)
        progresslayoutEquipPrintBinding = ProgresslayoutEquipPrintBinding.inflate(inflater)
        progresslayoutEquipPrintBinding.setVariable(BR.listener, this)
        printStatusdialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        printStatusdialog.setContentView(progresslayoutEquipPrintBinding.root)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All three arguments are required; a missing key throws through the !!.
        qrcode.downloadURL = arguments!!.getString("downloadurl")!!
        qrcode.path = arguments!!.getString("path")!!
        urlString = arguments!!.getString("urlString")!!

        binding.qrcode = qrcode

        binding.asset = asset
        binding.listener = this
        binding.setVariable(BR.viewModel, viewModel)
        // The TypeToken keeps the nested generic type, so Gson returns user id mapped to an inner
        // map of printer address to printer name.
        val type =
            object : TypeToken<HashMap<Long, HashMap<String, String>>>() {}.type
        val sharedPreferences =
            context?.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE)
        val printdata = sharedPreferences?.getString("printdata", "")
        // A missing entry or a parse or cast failure leaves the view model's printer fields
        // untouched.
        try {
            val selectedBlt = (Gson().fromJson(
                printdata,
                type
            ) as HashMap<Long, HashMap<String, String>>)[activityInteractions.currentUserId]
            if (selectedBlt != null) {
                // keySet and values of one HashMap iterate in the same order, so the first address
                // and first name come from the same saved entry.
                val addrSet = selectedBlt.keys
                val nameCollection = selectedBlt.values

                (viewModel.printeraddress as ObservableField<String>).set(addrSet.iterator().next())
                (viewModel.printerName as ObservableField<String>).set(nameCollection.iterator().next())
                viewModel.printerName.notifyChange()
                viewModel.printeraddress.notifyChange()
            }
        } catch (e: Exception) {
            // The exception is only logged, and the dialog still opens with whatever printer the
            // view model already held.
            e.printStackTrace()
        }


        // Applies the values bound above at once, instead of on the next frame.
        binding.executePendingBindings()


        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs on an AsyncTask executor thread, so UI work is posted with runOnUiThread.
     */
    fun doConnect() {
        printer = connect()
        if (printer != null) {
            printStatus.set("Connection successful!")
            printStatus.notifyChange()
            sendData()
        } else {
            // The isShowing check stops a second message: if connect already dismissed the dialog
            // after a ConnectionException, only "Device Disconnected" is shown.
            disconnect()
            activity?.runOnUiThread {
                if (printStatusdialog.isShowing) {
                    printStatusdialog.dismiss()
                    showDialogCustom("", "Unable to connect to printer", "Ok")
                }
            }
        }
    }

    fun onClickBottomSheet(
        view: View,
        qrCode: QrCode
    ) {
        // Rejects a null or blank address and the placeholder "Select Printer", compared ignoring
        // case.
        if (viewModel.printeraddress.get().isNullOrBlank() || (viewModel.printeraddress.get() as String).equals(
                "Select Printer",
                true
            )
        ) {
            showDialogCustom("", "Device not found", "Ok")
        } else {
            printStatus.set("Connecting to printer...")
            printStatus.notifyChange()
            printStatusdialog.show()
            // The Handler posts to the calling UI thread; the one-second delay lets the progress
            // dialog appear before the blocking Bluetooth work starts on AsyncTask's executor.
            Handler().postDelayed({ AsyncTask.execute { this.doConnect() } }, 1000)
        }


    }


    /**
     * Any earlier connection is dropped and a fresh one is opened for each print job.
     */
    fun connect(): ZebraPrinter? {
        printerConnection = null
        printerConnection = BluetoothConnection(viewModel.printeraddress.get() as String)
        var printer: ZebraPrinter? = null
        try {
            (printerConnection as BluetoothConnection).open()
            // Sets the printer language to ZPL, the media type to label and the sensing mode to
            // bar before the printer object is created, so the ZPL label that follows fits these
            // settings.
            SGD.SET(
                "device.languages",
                "zpl",
                printerConnection
            )
            SGD.SET(
                "media.type",
                "label",
                printerConnection
            )
            SGD.SET("media.sense_mode", "bar", printerConnection)

        } catch (e: ConnectionException) {
            // After this failure the connection is not connected, so the check below is skipped
            // and null is returned.
            disconnect()
            printStatusdialog.dismiss()
            activity?.runOnUiThread {
                showDialogCustom("", "Device Disconnected", "Ok")
            }
        }
        // Identifies the printer only over an open link; if the factory throws, printer stays null
        // and doConnect takes its failure path.
        if ((printerConnection as BluetoothConnection).isConnected) {
            try {
                printer = ZebraPrinterFactory.getInstance(printerConnection)
                printer!!.printerControlLanguage
            } catch (e: ConnectionException) {
                disconnect()
            } catch (e1: ZebraPrinterLanguageUnknownException) {
                disconnect()
            }
        }
        return printer
    }

    /**
     * Close errors are ignored, and nothing happens when no connection was made.
     */
    fun disconnect() {
        try {
            printerConnection?.close()
        } catch (e: ConnectionException) {
        }

    }


    /**
     * Called only after connect returned a printer, so printerConnection is open here.
     */
    private fun sendData() {
        printStatus.set("Printing is in progress...")
        printStatus.notifyChange()

        try {
            val data = getConfigLabel()
            printerConnection?.write(data)
            if (printerConnection is BluetoothConnection)
                (printerConnection as BluetoothConnection).friendlyName
            // The analytics event is posted only when the write did not throw.
            WidgetUtils.postToAnalytics(
                "Equipment",
                "ZebraPrint"
            )
        } catch (e: ConnectionException) {
            e.printStackTrace()
            activity?.runOnUiThread {
                showDialogCustom("", "Printing failed", "Ok")
            }
        } finally {
            printStatus.set("Print job done! Closing connection")
            printStatus.notifyChange()
            disconnect()
            printStatusdialog.dismiss()
        }
    }


    /**
     * Builds bytes only when the printer reports ZPL; for any other language it returns null.
     */
    private fun getConfigLabel(): ByteArray? {
        var configLabel: ByteArray? = null
        val printerLanguage = printer?.printerControlLanguage

        if (printerLanguage == PrinterLanguage.ZPL) {

            // Null fields are set to empty strings on the shared asset itself, so the change stays
            // on that object.
            if (asset.model == null) {
                asset.model = ""
            }
            if (asset.serialNumber == null) {
                asset.serialNumber = ""
            }
            if (asset.manufracturer == null) {
                asset.manufracturer = ""
            }
            // Each field is cut to its first 17 characters to fit the label; a 20-character model
            // keeps characters 1 to 17.
            val model =
                if (asset.model.length > 17) {
                    asset.model.substring(0, 17)
                } else {
                    asset.model
                }

            val serialnumber =
                if (asset.serialNumber.length > 17) {
                    asset.serialNumber.substring(0, 17)
                } else {
                    asset.serialNumber
                }

            val manufracturer =
                if (asset.manufracturer.length > 17) {
                    asset.manufracturer.substring(0, 17)
                } else {
                    asset.manufracturer
                }



            // The QR field takes urlString, and the three text fields take the trimmed
            // manufacturer, model and serial number; Kotlin's toByteArray encodes in UTF-8.
            configLabel =
                "^XA^LS-110LT5^MD30^FO0,25^GFA,560,560,14,N08,N08J0IFK03FE003CM01CJ0IFEI01IFC07CM01CJ0JFI03IFE01AM03EJ0JF800FFDFF802M03EJ0E007C01F800FC24M07FJ0E001E03FI03E18M07FJ0E003FFK01F,M0778I0E1FC0078J0F8,M0F38I0FF0070F,M0E3C003EI071E,L01E1C01FJ071E,L01C1E0F0EI073C,L03C0E780EI073C,L0380FC00EI0F3C,L0781EI0EI0F38,L07079800E001E38,L0F1E3800E003E38,L0E703C00E00FC38,K01FC01C00E3FF838,K01F001E00E1FF038,K03EI0E00E0FC03C,K078I0F00E0F003C,J01EJ0700E07801C,J0398I0780E03801E,J0F7J0780E03C01FK07C,I01CEJ0380E01E00FK078,I079EJ03C0E00F0078J0F,I0E1EJ01C0E007007CI03F,003C1CJ01E0E007803FI07E,00703CK0E0E003C01FC01FC,00E038K0F0E001C007JF,03C078K070E001E003IFE,07807L078EI0FI0IF8,0E00FL038EI07J0F8,1C,78,F,E,,^FS^FO230,50^BY4,2.0,0^BQN,2,3^FDQA ${urlString}^FS^CFA,15^FO10,70^FDMfg:^FS^CFA,15^FO10,90^FD${manufracturer}^FS^CFA,15^FO10,115^FDModel:^FS^CFA,15^FO10,135^FD${model}^FS^CFA,15^FO10,160^FDSerial#:^FS^CFA,15^FO10,180^FD${serialnumber}^FS^^XZ"
                    .toByteArray()

        }

        return configLabel
    }


    fun onBackPressedClick() {
        // Dismissing while allowing state loss avoids the exception a plain dismiss raises after
        // the state has been saved.
        dismissAllowingStateLoss()
    }

    fun goToPrintSettingsPage() {
        // Opens the printer settings screen as a child fragment under this tag.
        showChildFragment(
            PrintDialogSettingsFragment(),
            "PrintDialogSettingsFragment"
        )
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


}
