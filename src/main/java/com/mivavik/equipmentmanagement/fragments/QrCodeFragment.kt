/*
 * Shows an asset's QR code in a full-screen dialog, writes PNG files for it, and lets the user
 * save, share or print them. onAttach reads the asset from the parent fragment's
 * EquipmentViewModel and builds a QrCode holding two file paths. onViewCreated binds that QrCode
 * to the layout and, for each file that does not exist yet, encodes the asset URL into a QR bitmap
 * and writes it out. onClickBottomSheet opens a menu whose actions lead to onSaveClicked,
 * onExportClicked and onPrintClicked. Save and export both redraw the on-screen views into the two
 * files before acting, and the fragment must be attached as a child fragment.
 */
package com.mivavik.equipmentmanagement.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import com.mivavik.equipmentmanagement.EquipmentUtils
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.databinding.QrcodeAddBottomSheetBinding
import com.mivavik.equipmentmanagement.databinding.QrcodeViewBinding
import com.mivavik.equipmentmanagement.interfaces.QrCodeViewListeners
import com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.asset.QrCode
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream

class QrCodeFragment : FullScreenDialogFragment(), QrCodeViewListeners {

    private lateinit var binding: QrcodeViewBinding
    /**
     * Assigned only on the phone path of onClickBottomSheet. The dismiss code checks it first, so
     * once it is set, popUpWindow is never dismissed by those handlers.
     */
    var bottomSheetDialogAdd:BottomSheetDialog?=null
    private lateinit var qrcodeBinding: QrcodeAddBottomSheetBinding
    private lateinit var viewModel: EquipmentViewModel
    private lateinit var asset: Asset
    private lateinit var qrCode:QrCode
    lateinit var urlString:String
    /**
     * Assigned only on the tablet path of onClickBottomSheet. The handlers read it when
     * bottomSheetDialogAdd is null, so the menu must have been opened before any of them run.
     */
    lateinit var popUpWindow: PopupWindow


    override fun onAttach(context: Context) {
        // The view model is scoped to the parent fragment, so attaching without one fails here
        // before anything else is set up.
        if(parentFragment == null) throw IllegalStateException("QrCodeFragment should be started as a child fragment")
        val listener = context as ActivityInteractions
        viewModel = ViewModelProviders.of(parentFragment!!).get(EquipmentViewModel::class.java)
        // When there is no asset, an empty Asset still initializes the lateinit field so the path
        // lookups below can run while the dialog dismisses itself.
        if (viewModel.asset.value != null) {
            asset = viewModel.asset.value!!
        } else {
            asset = Asset()
            dismissAllowingStateLoss()
        }
        // This is built before onCreateView, so onViewCreated can bind it. path later receives the
        // whole barcodelayout view, and printpath receives only the QR image view.
        qrCode = QrCode()
        qrCode.path = EquipmentUtils.getAssetQrCodePath(asset.assetId, asset.pinProjectId)
        qrCode.printpath = EquipmentUtils.getQrCodePrintPath(asset.assetId, asset.pinProjectId)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QrcodeViewBinding.inflate(inflater)
        // Sends an analytics event each time the view is created, not once per asset.
        WidgetUtils.postToAnalytics("Equipment", "GenerateQRCode")
        return binding.root
    }

    override fun onSaveClicked(view: View, qrCode: QrCode) {
        val  bitmap =  binding.root.findViewById<LinearLayout>(R.id.barcodelayout)
        val img_qr =  binding.root.findViewById<ImageView>(R.id.qrcodeimage)
        val qrCodePath = File(qrCode.path!!)
        val printPath = File(qrCode.printpath!!)
        // Only the parent directories are created here. FileOutputStream then replaces any
        // existing file contents.
        if (!qrCodePath.exists()) {
            qrCodePath.parentFile.mkdirs()
        }
        if (!printPath.exists()) {
            printPath.parentFile.mkdirs()
        }
        val outputStream = FileOutputStream(qrCodePath)
        val outputStreamPrint = FileOutputStream(printPath)
        // Uses the laid-out size. Bitmap.createBitmap throws if the width or height is zero, so
        // the views must have been measured first.
        val bm: Bitmap = getBitmapFromView(bitmap, bitmap.height, bitmap.width)
        bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val qrBitmap: Bitmap = getBitmapFromView(img_qr, img_qr.height, img_qr.width)
        qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStreamPrint)
        outputStream.flush()
        outputStreamPrint.flush()
        outputStream.close()
        outputStreamPrint.close()
        // Tells the bound views that the QrCode changed, so they can reload the files that were
        // just rewritten.
        qrCode.notifyChange()
        val source = qrCode.path
        // Copies the layout image, keyed by the asset id, to external storage. The confirmation
        // dialog appears only when that copy reports success.
        if (WidgetUtils.saveToExternal(source, asset.assetId.toString())) {
            val message = "Your image has been saved to photos."
            showDialogCustom("", message, "Ok")
        }
        if(bottomSheetDialogAdd != null)
            bottomSheetDialogAdd!!.dismiss()
        else popUpWindow!!.dismiss()
    }

    override fun onClickBottomSheet(view: View, qrCode: QrCode) {
        // A new binding is inflated on each open, and this fragment is its listener for the menu
        // actions.
        qrcodeBinding = QrcodeAddBottomSheetBinding.inflate(this.activity!!.layoutInflater)
        qrcodeBinding.listener = this
        qrcodeBinding.qrcode= qrCode
        qrcodeBinding.executePendingBindings()
        // Tablets show a popup anchored below the view, phones a bottom sheet
        if (context?.resources?.getBoolean(R.bool.isTablet)!!) {
            // The popup's size comes from the widget library's dimension resources. It appears at
            // the anchor view's left edge, 10 px below its bottom.
            val width = context?.resources!!.getDimensionPixelOffset(com.mivavik.skysitewidgets.R.dimen.popup_line_group_width_linked_files)
            val height =context!!.resources.getDimensionPixelOffset(com.mivavik.skysitewidgets.R.dimen.popup_rectangle_group_height_linked_files)
            popUpWindow = PopupWindow(qrcodeBinding.root, width, height, false)
            popUpWindow.isOutsideTouchable = true
            popUpWindow.isFocusable = true
            popUpWindow.showAtLocation(
                view,
                Gravity.TOP,
                WidgetUtils.locateView(view)!!.left,
                WidgetUtils.locateView(view)!!.bottom + 10
            )
        } else {
            bottomSheetDialogAdd = BottomSheetDialog(this.activity!!)
            bottomSheetDialogAdd!!.setContentView(qrcodeBinding.root)
            bottomSheetDialogAdd!!.show()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.qrcode = qrCode
        binding.asset = asset
        binding.listener = this
        binding.executePendingBindings()
        val qrCodePath = File(qrCode.path!!)
        val printPath = File(qrCode.printpath!!)
        // Each file is generated only when it is missing, so an image written by an earlier save
        // or export is kept as it is. On first view, both files get the same plain QR bitmap.
        if (!qrCodePath.exists()) {
            urlString = "https://app.equipment.example/equipments?pinprojectid=" + asset.pinProjectId + "&equipmentid=" + asset.assetId
            val bitmap = encodeAsBitmap(urlString)
            if (!qrCodePath.parentFile.exists()) {
                qrCodePath.parentFile.mkdirs()
            }
            val outputStream = FileOutputStream(qrCodePath)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            qrCode.notifyChange()
        }
        if (!printPath.exists()) {
            urlString = "https://app.equipment.example/equipments?pinprojectid=" + asset.pinProjectId + "&equipmentid=" + asset.assetId
            val bitmap = encodeAsBitmap(urlString)
            if (!printPath.parentFile.exists()) {
                printPath.parentFile.mkdirs()
            }
            val outputStream = FileOutputStream(printPath)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            qrCode.notifyChange()
        }

        // The base class's onViewCreated runs only after binding and file generation have
        // finished.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Encodes the string as a 1024x1024 QR matrix and returns null if encoding fails. Pixels are
     * stored row by row, so with w = 1024 the module at x = 3, y = 2 lands at index 2*1024+3 =
     * 2051, and setPixels reads them back using the same stride w.
     */
    @Throws(WriterException::class)
    fun encodeAsBitmap(str: String): Bitmap? {
        val result: BitMatrix
        try {
            result = QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, 1024, 1024)
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
        val w = result.width
        val h = result.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (result[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * Rewrites both files the same way onSaveClicked does, then shares only the layout image
     * through a FileProvider URI.
     */
    override fun onExportClicked(view: View, qrCode: QrCode) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        val  bitmap =  binding.root.findViewById<LinearLayout>(R.id.barcodelayout)
        val img_qr =  binding.root.findViewById<ImageView>(R.id.qrcodeimage)
        val qrCodePath= File(qrCode.path!!)
        val printPath= File(qrCode.printpath!!)
        if (!qrCodePath.exists()) {
            qrCodePath.parentFile.mkdirs()
        }
        if (!printPath.exists()) {
            printPath.parentFile.mkdirs()
        }
        val outputStream = FileOutputStream(qrCodePath)
        val outputStreamPrint = FileOutputStream(printPath)
        val bm: Bitmap = getBitmapFromView(bitmap, bitmap.height, bitmap.width)
        bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val qrBitmap: Bitmap = getBitmapFromView(img_qr, img_qr.height, img_qr.width)
        qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStreamPrint)
        outputStream.flush()
        outputStreamPrint.flush()
        outputStream.close()
        outputStreamPrint.close()
        qrCode.notifyChange()
        val uri: Uri = FileProvider.getUriForFile(
            view.context,
            this.activity!!.packageName + ".provider",
            File(qrCode.path!!)
        )
        shareIntent.type = "image/png"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // The chooser is started from the clicked view's context. The menu is dismissed right
        // after starting it, without waiting for a result.
        view.context.startActivity(Intent.createChooser(shareIntent, "Share Image"))
        if(bottomSheetDialogAdd != null)
            bottomSheetDialogAdd!!.dismiss()
        else popUpWindow!!.dismiss()
    }

    /**
     * Note that the parameter order is height then width, while Bitmap.createBitmap takes width
     * first. The view's background is drawn first, or white if it has none, and the view is drawn
     * on top, so transparent areas come out opaque in the PNG.
     */
    fun getBitmapFromView(view: View, totalHeight: Int, totalWidth: Int): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return returnedBitmap
    }

    override fun onBackPressedClick() {
        // Dismisses while allowing state loss, whereas onDoneClicked uses a plain dismiss.
        dismissAllowingStateLoss()
    }

    /**
     * The menu is dismissed before the print dialog opens. The dialog receives the rebuilt URL,
     * the QrCode's download URL, and printpath, so it works from the QR-only image rather than the
     * layout image.
     */
    override fun onPrintClicked(view: View, qrCode: QrCode) {
        if(bottomSheetDialogAdd != null)
            bottomSheetDialogAdd!!.dismiss()
        else popUpWindow!!.dismiss()
        val fragment = PrintDialogFragment()
        val bundle = Bundle()
        urlString = "https://app.equipment.example/equipments?pinprojectid=" + asset.pinProjectId + "&equipmentid=" + asset.assetId
        bundle.putString("urlString", urlString)
        bundle.putString("downloadurl", qrCode.downloadURL)
        bundle.putString("path", qrCode.printpath)
        fragment.arguments = bundle
        fragment.let {
            showChildFragment(
                it,
                "PrintDialogFragment"
            )
        }
    }

    override fun onDoneClicked() {
        dismiss()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
