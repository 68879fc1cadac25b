/*
 * Full-screen dialog that shows the camera on a surface, decodes QR codes with a Mobile Vision
 * barcode detector and reports each result to the parent fragment through QrCodeScannerListener.
 * onAttach requires that parent listener, and onViewCreated builds the detector and the
 * CameraSource. The camera starts only once a surface exists and camera permission is granted,
 * either in surfaceCreated or in onRequestPermissionsResult, which uses the stored surfaceHolder.
 * receiveDetections turns each code into a JSON result and closes the dialog when the project
 * matches. While resumed the screen is locked to portrait, and onDestroyView stops the camera and
 * releases the detector.
 */
package com.mivavik.equipmentmanagement.fragments

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.mivavik.equipmentmanagement.BR
import com.mivavik.equipmentmanagement.R
import com.mivavik.equipmentmanagement.camera.CameraSource
import com.mivavik.equipmentmanagement.databinding.QrcodeScannerBinding
import com.mivavik.equipmentmanagement.interfaces.QrCodeScannerListener
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment
import com.mivavik.skysitewidgets.dialogUtil.IOSDialog
import com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback
import com.mivavik.skysitewidgets.interfaces.OnDialogButtonClick
import com.mivavik.skysitewidgets.utility.WidgetUtils
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

import org.json.JSONObject

class QrCodeScannerFragment : FullScreenDialogFragment(), SurfaceHolder.Callback
    , Detector.Processor<Barcode>,
    EquipmentFragmentOnDismissCallback,
    OnDialogButtonClick {
    private lateinit var bininding: ViewDataBinding

    lateinit var barcodeDetector: BarcodeDetector
    lateinit var cameraSource: CameraSource
    lateinit var alertDialog: IOSDialog
    // Request code used by surfaceCreated for the camera prompt; results with codes 2 and 3 are
    // handled too.
    private val REQUEST_CAMERA_PERMISSION = 201
    private var surfaceHolder: SurfaceHolder? = null
    private lateinit var qrCodeScannerListener: QrCodeScannerListener
    // Comes from the arguments: 0 if the key is missing, null if there are no arguments. A scan
    // closes the dialog only when its project id equals this value.
    private var pinProjectId: Long? = 0
    // Set once a matching scan has dismissed the dialog, so later frames stop sending JSON
    // results.
    private var repeated: Boolean = false
    override fun onPositiveButtonClick() {
        // The settings screen is opened from the parent fragment, or from the listener if it is a
        // Fragment, because this dialog dismisses itself right after showing the prompt.
        val parent = parentFragment ?: (qrCodeScannerListener as? Fragment)
        parent?.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
                    "package:" + parent?.activity?.packageName
                )
            )
        )
    }

    override fun onNegativeButtonClick() {
        alertDialog.dismiss()
    }

    override fun onAttach(context: Context) {
        // This cast throws ClassCastException when the host activity does not implement
        // ActivityInteractions.
        val listener = (context as ActivityInteractions)
        if (parentFragment !is QrCodeScannerListener) {
            throw RuntimeException("Parent fragment should implement QrCodeScannerListener")
        } else {
            qrCodeScannerListener = parentFragment as QrCodeScannerListener
        }
        // Full screen is requested before super.onAttach runs.
        super.setFullScreenNeeded(true)
        super.onAttach(context)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bininding = QrcodeScannerBinding.inflate(inflater)

        WidgetUtils.postToAnalytics("Equipment", "SearchByQR")
        return bininding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The detector is limited to QR codes and sends its results to receiveDetections on this
        // fragment.
        barcodeDetector = BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.QR_CODE).build()
        barcodeDetector.setProcessor(this)
        // Builds the camera with continuous focus, a 1600x1024 preview request and 15 fps, but
        // does not start it here.
        cameraSource = CameraSource.Builder(context, barcodeDetector)
            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
            .setRequestedPreviewSize(1600, 1024)
            .setRequestedFps(15.0f)
            .build()
        pinProjectId = arguments?.getLong("pinProjectId")
        bininding.setVariable(BR.callback, this)
        bininding.setVariable(BR.listener, this)
        bininding.setVariable(BR.equipmentFragmentRecentlyViewedDismissCallback, this)
        bininding.executePendingBindings()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

        // Restarts the preview on the changed surface by stopping the source and starting it again
        // with the new holder.
        cameraSource.stop()
        cameraSource.start(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        cameraSource.stop()

    }

    override fun surfaceCreated(holder: SurfaceHolder) {

        // Kept so that a later permission grant can start the camera on this surface.
        surfaceHolder = holder

        try {
            if (context != null) {
                // Before Q, the camera is only started once storage access has been granted
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Neither starts the camera nor asks for any permission.
                    return
                }
                if (ContextCompat.checkSelfPermission(
                        this.context!!,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    cameraSource.start(holder!!)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Below Android M there is no runtime prompt, so the camera stays off.
                    activity!!.requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        REQUEST_CAMERA_PERMISSION
                    )
                }
            }
        } catch (e: Exception) {
            // Start and permission failures are only printed, and the preview stays blank.
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {


            // An empty result, as from a cancelled prompt, is ignored; otherwise the permission is
            // checked again directly.
            val compare = grantResults.getOrNull(0)
            if (compare != null) {
                if (activity != null && ContextCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    cameraSource.start(surfaceHolder!!)
                } else {
                    // The returned dialog is kept so that onNegativeButtonClick can dismiss it.
                    alertDialog = showDialogCustom(
                        "",
                        "You don't have any access to camera.You can allow it from the permission settings.",
                        "Go to settings"
                        ,
                        "Cancel"
                        ,
                        "",
                        this
                    )
                    // The scanner closes at once when the camera is denied.
                    dismiss()
                }
            }
        } else if (requestCode == 2) {
            // Unlike code 201, this branch requires the first result to be a grant before checking
            // again.
            var compare = grantResults.getOrNull(0)
            if (compare != null && compare == PackageManager.PERMISSION_GRANTED) {

                if (activity != null && ContextCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    cameraSource.start(surfaceHolder!!)
                } else {
                    alertDialog = showDialogCustom(
                        "",
                        "You don't have any access to camera.You can allow it from the permission settings.",
                        "Go to settings"
                        ,
                        "Cancel"
                        ,
                        "",
                        this
                    )
                    dismiss()
                }
            }
        } else if (requestCode == 3) {

            if (activity != null && ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                cameraSource.start(surfaceHolder!!)
            } else {
                if (activity != null) {
                    // Asks again with request code 1, and this method has no branch for that code.
                    ActivityCompat.requestPermissions(
                        activity!!,
                        arrayOf(android.Manifest.permission.CAMERA),
                        1
                    )
                }
            }

        }
    }

    fun onFlashClicked(view: View) {
        // Any mode other than torch, including null, counts as off. The icon shows the opposite
        // state: ic_flash_on while the torch is off.
        if (cameraSource.flashMode == (Camera.Parameters.FLASH_MODE_TORCH)) {
            cameraSource.flashMode = (Camera.Parameters.FLASH_MODE_OFF)
            (view as ImageView).setImageResource(R.drawable.ic_flash_on)
        } else {
            (view as ImageView).setImageResource(R.drawable.ic_flash_off)
            cameraSource.flashMode = (Camera.Parameters.FLASH_MODE_TORCH)
        }
    }

    override fun onBackPressClick() {
        dismissAllowingStateLoss()
    }

    override fun createEquipment() {
    }

    override fun onDestroyView() {
        // The camera is stopped before the detector is released, so frames stop reaching the
        // detector before it goes away.
        cameraSource.stop()
        barcodeDetector.release()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Undoes the portrait lock that onResume applies.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun release() {

    }

    override fun onDetailsClick() {

    }

    override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
        val qrCodes: SparseArray<Barcode>? = detections?.detectedItems
        // Only the first detected code is used. For example, a link whose query has
        // pinprojectid=42 and equipmentid=7 gives {"PINProjectID":"42","EquipmentID":"7"}.
        if (qrCodes != null && qrCodes.size() != 0) {
            try {
                val materialString = Uri.parse(qrCodes.valueAt(0).rawValue)
                val jsonObject = JSONObject()
                jsonObject.put("PINProjectID", materialString.getQueryParameter("pinprojectid"))
                jsonObject.put("EquipmentID", materialString.getQueryParameter("equipmentid"))
                if(!repeated)
                // This is sent on every frame until repeated is set, so a code from another
                // project is reported again and again while scanning continues.
                qrCodeScannerListener.onResultReceived(jsonObject.toString(),this)
                // With pinProjectId 42 the dialog closes; with 5 it returns and keeps scanning. A
                // missing or non-numeric project id throws here.
                if(pinProjectId==null||pinProjectId!= jsonObject.getString("PINProjectID").toLong()) {
                    return
                }
                dismissAllowingStateLoss()
                // The flag is set only after a matching scan, once dismissal has been requested.
                repeated=true
            } catch (e: Exception) {
                // Not a parsable equipment link: hand over the raw scanned text
                qrCodeScannerListener.onResultReceived(qrCodes.valueAt(0).rawValue,this)
            }
        }
    }
}
