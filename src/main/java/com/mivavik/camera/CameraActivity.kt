/*
 * Runs the camera screen. It checks for camera hardware and the CAMERA permission and requests
 * runtime permissions when needed, then either attaches a CameraFragment or shows a permission
 * notice. Captured files go into fileList, and gallery picks and remote saves are also sent to
 * PhotoDrawActivity through startPhotoDrawActivity under request code 123. Whatever that screen
 * returns is passed back to this activity's caller with result code 234. While the activity is
 * started, an orientation listener feeds device orientation to the fragment.
 */
package com.mivavik.camera

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.mivavik.camera.recentphotos.RecentPhotoClickListener
import com.mivavik.camera.utils.FileSaveTask
import com.mivavik.photodraw.PhotoDrawActivity
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.photodraw.model.PhotoVideoType

import java.io.File
import java.util.HashMap

open class CameraActivity : AppCompatActivity(), FileSaveTask.RemoteFileSaveListener,
    CameraActivityInteraction, RecentPhotoClickListener {
    /**
     * Captured items are keyed by file path, and the LinkedHashMap keeps them in capture order, so
     * the drawing screen receives them in that order.
     */
    open val fileList = LinkedHashMap<String, PhotoVideo>()
    /**
     * A snapshot of fileList taken on each capture. onRecentCapturedThumbClick walks this copy
     * instead of fileList so it can remove entries from fileList during the loop.
     */
    private var fileListCopy = LinkedHashMap<String, PhotoVideo>()

    /**
     * Set only by startCameraImplementation and stays null while the camera is inaccessible; the
     * safe call in the orientation listener then drops updates.
     */
    var cameraFragment: CameraFragment? = null
        private set
    /**
     * Created at the end of onCreate, which always runs before onStart enables it.
     */
    private lateinit var orientationEventListener: OrientationEventListener
    private var cameraAccessible  = false
    /**
     * Count of items already held by the caller, read from the intent with a default of 0; it
     * lowers the gallery limit of 15 in onActivityResult.
     */
    private var tempPhotoVideoCount = 0

    fun getRecentFileList(): ArrayList<PhotoVideo> {
        return ArrayList(fileList.values)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val isCameraHardware = checkCameraHardware(this)
        val isCameraPermissionAvailable = checkCameraPermission(this)

        cameraAccessible = isCameraHardware && isCameraPermissionAvailable
        tempPhotoVideoCount = intent.getIntExtra("PHOTO_VIDEO_COUNT", 0)

        // Without camera hardware the last branch runs with cameraAccessible false, so
        // startCameraImplementation shows the permission notice.
        when {
            cameraAccessible -> {
                startCameraImplementation()
            }

            isCameraHardware -> {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    val camPermissions = arrayOf(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    )

                    // The result arrives in onRequestPermissionsResult under code 123. Activity
                    // results also use 123, but they come through a different callback.
                    requestPermissions(camPermissions, 123)

                } else {
                    startCameraImplementation()
                }


            }

            else -> {
                startCameraImplementation()
            }
        }

        orientationEventListener = object : OrientationEventListener(
            this,
            SensorManager.SENSOR_DELAY_UI
        ) {
            override fun onOrientationChanged(orientation: Int) {
                cameraFragment?.postOrientationChanges(orientation)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // For code 123 the camera is usable only if every requested permission, including storage,
        // audio and location, was granted.
        cameraAccessible = if (requestCode == 123) {
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        } else {
            true
        }

        startCameraImplementation()
    }

    private fun startCameraImplementation() {
        if (cameraAccessible) {
            // The fragment manager may already hold a fragment under this tag, for example after
            // recreation, so it is reused instead of being created again; both branches place it
            // in camera_frame under the same tag.
            cameraFragment =  supportFragmentManager.findFragmentByTag("camera_fragment") as CameraFragment?
            if (cameraFragment == null) {
                cameraFragment = CameraFragment.newInstance()
                val trans = supportFragmentManager.beginTransaction()
                trans.replace(R.id.camera_frame, cameraFragment!!, "camera_fragment")
                trans.commit()
            } else {
                val trans = supportFragmentManager.beginTransaction()
                trans.replace(R.id.camera_frame, cameraFragment!!, "camera_fragment")
                trans.commit()
            }

        } else {
            // Without access no fragment is attached, and only the permission container becomes
            // visible.
            findViewById<RelativeLayout>(R.id.camera_permission_container).visibility =
                View.VISIBLE
        }
    }

    /** Check to see if the device has a camera */
    private fun checkCameraHardware(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    private fun checkCameraPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Permissions granted by default on older devices that don't support runtime permissions.
            true
        } else {
            // Only CAMERA is checked here, so once it is granted onCreate skips the request for
            // the other permissions.
            val hasCameraPermission = context.checkSelfPermission(android.Manifest.permission.CAMERA)
            hasCameraPermission == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener runs only between onStart and onStop, so no orientation work is done while
        // the screen is hidden.
        orientationEventListener.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationEventListener.disable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the chooser from launchImageChooser. A multiple selection arrives in
            // clipData, a single one in data.data.
            212 -> {
                // checks if gallery photos are selected or not
                if (data != null) {
                    if (data.clipData != null) {
                        // The count must be strictly below the remaining room. For example, with
                        // tempPhotoVideoCount 5, up to 9 picked items are accepted and 10 or more
                        // are rejected.
                        if (data.clipData!!.itemCount < 15 - tempPhotoVideoCount) {
                            saveFilesToDevice(data)
                        } else {
                            Toast.makeText(
                                this,
                                "Maximum photo limit exceeded.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        saveFilesToDevice(data)
                    }

                }

            }
            // Result of PhotoDrawActivity. If data is null, the activity stays open on the camera.
            123 -> {
                // checks whether photos are captured or not
                if (data != null) {
                    endActivityWithData(data)

                }
            }
            else -> {
                // Any other request code ends the activity and forwards data with 234 regardless
                // of resultCode.
                setResult(
                    234,
                    data
                )
                finish()
            }
        }
    }

    /**
     * Ends activity with the data for resultant activity
     */
    private fun endActivityWithData(data: Intent) {
        setResult(234, data)
        finish()
    }

    /**
     * Collects the selected file URIs and hands them to the photo viewer
     */
    private fun saveFilesToDevice(data: Intent) {
        val uriToSave = ArrayList<Uri>()
        if (data.clipData == null) {
            // A single pick is read from data.data, and the !! throws if it is absent.
            uriToSave.add(data.data!!)
        } else {
            // Null clip items and items without a URI are skipped.
            for (i in 0 until data.clipData!!.itemCount) {
                val clipData = data.clipData!!.getItemAt(i)
                if (clipData != null) {
                    val clipUri = clipData.uri
                    if (clipUri != null) {
                        uriToSave.add(clipUri)
                    }
                }
            }
        }

        addFileToPhotoViewer(uriToSave)
    }

    private fun addFileToPhotoViewer(uriToSave: ArrayList<Uri>) {
    }

    fun startPhotoDrawActivity(photos: ArrayList<PhotoVideo>) {
        val intent = Intent(this, PhotoDrawActivity::class.java)
        val bundle = Bundle().apply {
            // The list is serialized into an inner bundle, and that bundle is put into the intent
            // under its own key.
            putSerializable("com.mivavik.photodraw.keyPhotoFiles", photos)
        }
        intent.putExtra("com.mivavik.photodraw.keyPhotoBundle", bundle)
        startActivityForResult(intent, 123)
    }

    /** a utility function to launch a chooser to get images from device */
    private fun launchImageChooser() {
        val intent = Intent()
        intent.type = "image/*"
        // Lets pickers that support it return several images through clipData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            212
        )
    }

    /**
     * Already captured items are cleared and added to tempPhotoVideoCount. For example, with 3
     * captured and a count of 2, the count becomes 5, so at most 9 gallery items are accepted.
     */
    override fun onOpenDeviceGallery() {
        launchImageChooser()
        if (fileList.size > 0) {
            tempPhotoVideoCount += fileList.size
            fileList.clear()
        }
    }

    /**
     * Clears captured items without adding them to tempPhotoVideoCount.
     */
    override fun onOpenSkysiteGallery() {
        if (fileList.size > 0) {
            fileList.clear()
        }
    }

    override fun onPhotoVideoCaptured(file: File, type: PhotoVideoType) {

        val photoVideo = CameraUtil.convertFileToPhotoVideoUpdate(file,type)
        // An item whose path is already present keeps its earlier entry; a null photoPath makes
        // the !! throw.
        if (!fileList.containsKey(photoVideo.photoPath)){
            fileList[photoVideo.photoPath!!] = photoVideo
        }
        // The copy is refreshed on every capture, and the full list in insertion order goes to the
        // drawing screen.
        fileListCopy = fileList.clone() as LinkedHashMap<String, PhotoVideo>
        val photoVideos = ArrayList<PhotoVideo>()
        fileListCopy.toList().forEach{
            photoVideos.add(it.second)
        }
        startPhotoDrawActivity(photoVideos)
    }

    override fun remoteFileSaveCompleted(
        pathFileNameHashMap: HashMap<String, String>,
        additionalData: Any?
    ) {
        val photoVideos = CameraUtil.convertToPhotoVideoList(pathFileNameHashMap, contentResolver)
        startPhotoDrawActivity(photoVideos)
    }

    override fun onRecentCapturedThumbClick() {

        // Drops entries whose files no longer exist. Clearing the copy afterwards means a second
        // tap with no new capture in between prunes nothing.
        fileListCopy.forEach { (key, value) ->
            val file = File(key)
            if (!file.exists()) {
                fileList.remove(key)
            }
        }
        fileListCopy.clear()
        startPhotoDrawActivity(ArrayList(fileList.values))
    }

    companion object {
        /**
         * getExternalFilesDir can return null when external storage is unavailable, and then the
         * !! throws.
         */
        fun getBasePath(activity: FragmentActivity): String{
            val locationFile: File? =
                activity.applicationContext.getExternalFilesDir("CameraPhotoModule")
            return locationFile!!.absolutePath
        }
    }

}
