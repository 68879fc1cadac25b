/*
 * Runs a camera screen that takes photos and videos through GoldenEye, or takes images from the
 * gallery or from a source the subclass opens, and hands the collected items to PhotoDrawActivity.
 * A photo goes from takePicture, through an optional downscale on a worker thread, into
 * SaveBitmapToFileTask, and then through bitmapSaveCompleted into onPhotoVideoCaptured. A video
 * goes from record to the same method, and gallery picks go through FileSaveTask to
 * remoteFileSaveCompleted. All these paths share photoVideos, whose size plus tempPhotoVideoCount
 * is held under MAX_LIMIT. The camera is released in onStop and reopened in onStart through the
 * isCameraReleased flag. Results from PhotoDrawActivity return under RC_PERMISSION and either
 * clear the session or replace photoVideos.
 */
package com.mivavik.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import co.infinum.goldeneye.GoldenEye
import co.infinum.goldeneye.InitCallback
import co.infinum.goldeneye.config.CameraConfig
import co.infinum.goldeneye.config.CameraInfo
import co.infinum.goldeneye.models.FlashMode

import com.mivavik.camera.databinding.ActivityCameraNewBinding
import com.mivavik.camera.utils.FileSaveTask
import com.mivavik.camera.utils.SaveBitmapToFileTask
import com.mivavik.photodraw.PhotoDrawActivity
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.photodraw.model.PhotoVideoType
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.bumptech.glide.Glide

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Subclasses must supply onOpenSkysiteClickListener. The class itself is the listener passed to
 * both save tasks, so their results come back through bitmapSaveCompleted, bitmapSaveFailed and
 * remoteFileSaveCompleted.
 */
abstract class CameraActivityNew : AppCompatActivity(), FileSaveTask.RemoteFileSaveListener,
    SaveBitmapToFileTask.BitmapSaveListener,
    ActivityInteractions {
    private var config: CameraConfig? = null
    private lateinit var goldenEye: GoldenEye
    private var myOrientationEventListener: OrientationEventListener? = null
    lateinit var cameraMode: CameraEnums.CameraMode
    /**
     * Holds the last value set by getDeviceOrientationAngle; a rotation of 180 matches no branch
     * there and leaves it unchanged.
     */
    private var deviceangle = 0

    /**
     * Decides whether a capture press in video mode starts or stops recording, and which icon
     * changeCameraVideoUI shows.
     */
    private var isRecording = false
    /**
     * Set only after onStop releases the camera, so onStart reopens it; the first onStart after
     * onCreate skips reopening because onCreate already opened it.
     */
    private var isCameraReleased = false
    /**
     * Flash mode saved when switching to video, where flash is forced off, and restored when
     * switching back to photo.
     */
    private var photoFlashMode = FlashMode.OFF
    /**
     * Assigned in record just before recording starts.
     */
    private lateinit var videoFile: File

    /**
     * Brings the results of the worker-thread downscale back to the UI thread, where the dialog
     * and the save task are handled.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    open var fileList: LinkedHashMap<String, PhotoVideo> = LinkedHashMap()
    /**
     * Items collected in this session. The last one is shown in recentCaptureItem. The list is
     * replaced as a whole by gallery saves, external picks and PhotoDrawActivity results.
     */
    private var photoVideos: ArrayList<PhotoVideo> = ArrayList()

    private var fileListCopy: LinkedHashMap<String, PhotoVideo> = LinkedHashMap()
    /**
     * Sent to PhotoDrawActivity as the draw-mode flag; nothing in this class sets it to anything
     * but false.
     */
    private var isPhotoInViewMode = false


    /**
     * Starts true and becomes false after a video capture, a gallery save or an external pick;
     * photo captures leave it as it is. PhotoDrawActivity receives it under the isRetake key.
     */
    private var isRetake = true

    /**
     * Items the caller already holds, read from the intent. They count toward MAX_LIMIT together
     * with photoVideos.
     */
    var tempPhotoVideoCount = 0

    /**
     * When true, the video source is hidden, so only photos can be added.
     */
    private var isFromPdfReport = false

    lateinit var binding: ActivityCameraNewBinding

    /**
     * Shown when a picture arrives from the camera and dismissed when the save succeeds or fails.
     */
    private lateinit var progressDialog: AlertDialog


    /**
     * The binding must exist before initCamera, which opens the camera on binding.texture. The
     * dialog is built before any capture can show it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_new)

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle("Adding Photo")
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(
            LayoutInflater.from(this).inflate(
                R.layout.adding_files_dialog,
                null,
                false,
            ),
        )
        progressDialog = dialogBuilder.create()
        // Width and height in pixels; the window exists once create has run.
        progressDialog.window?.setLayout(600, 400)

        cameraMode = CameraEnums.CameraMode.PHOTO
        binding.imageSourcePhoto.setTextColor(
            this.let {
                ContextCompat.getColor(
                    it,
                    R.color.sourceSelected,
                )
            },
        )
        goldenEye =
            GoldenEye.Builder(this)
                .build()
        // With no cameras nothing is opened. The first camera in the list is the default here and
        // on every reset.
        if (goldenEye.availableCameras.isNotEmpty()) {
            initCamera(goldenEye.availableCameras[0])
        }
        initClickListener()
        // Runs last because it sets the visibility of the video source from the intent data.
        getDataFromIntent()
    }

    /**
     * Both values are optional inside the nested Bundle, and each is reset to its default first.
     * For example, a PHOTO_VIDEO_COUNT of 10 leaves room for 5 more items under MAX_LIMIT.
     */
    private fun getDataFromIntent() {
        isFromPdfReport = false
        tempPhotoVideoCount = 0
        if (intent != null) {
            if (intent.hasExtra(RC_GET_BUNDLE_KEY)) {
                // The extra must be a Bundle; the casts here and below throw if the types differ.
                val bundle = intent.extras!!.get(RC_GET_BUNDLE_KEY) as Bundle

                if (bundle.get(RC_GET_IS_FROM_PDF) != null) {
                    val bundle = intent.extras!!.get(RC_GET_BUNDLE_KEY) as Bundle
                    isFromPdfReport = bundle.get(
                        RC_GET_IS_FROM_PDF,
                    ) as Boolean
                }
                val bundle1 = intent.extras!!.get(RC_GET_BUNDLE_KEY) as Bundle
                if (bundle1.get(
                        PHOTO_VIDEO_COUNT,
                    ) != null
                ) {
                    val bundle11 = intent.extras!!.get(RC_GET_BUNDLE_KEY) as Bundle
                    tempPhotoVideoCount = bundle11.get(
                        PHOTO_VIDEO_COUNT,
                    ) as Int
                }
            }
        }
        binding.imageSourceVideo.visibility = if (isFromPdfReport) View.GONE else View.VISIBLE
    }

    /**
     * The flash icon goes back to off on every start; the camera itself is set to off in
     * initCallback.onReady when it reopens.
     */
    override fun onStart() {
        super.onStart()

        binding.ivFlash.setImageDrawable(getDrawable(R.drawable.ic_flash_off))
        if (isCameraReleased) {
            isCameraReleased = false
            if (goldenEye.availableCameras.isNotEmpty()) {
                initCamera(goldenEye.availableCameras[0])
            }
        }
    }

    /**
     * resetCamera returns the UI and the mode to photo before release, so the next start begins in
     * photo mode.
     */
    override fun onStop() {
        super.onStop()
        resetCamera()
        goldenEye.release()
        isCameraReleased = true
    }

    /**
     * Storage permission is checked before camera permission, and each missing one is requested on
     * its own. onRequestPermissionsResult continues the chain after the user answers.
     */
    private fun initCamera(cameraInfo: CameraInfo) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // initCallback is told when the camera is ready or fails to open.
                goldenEye.open(binding.texture, cameraInfo, initCallback)
                // Opening always stops and hides the recording timer.
                findViewById<Chronometer>(R.id.chronometer)!!.stop()
                findViewById<Chronometer>(R.id.chronometer)!!.visibility = View.GONE
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), RC_CAMERA_PERMISSION)
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                RC_STORAGE_PERMISSION,
            )
        }
    }

    /**
     * Called from the source button only while checkForMaxLimit allows another item.
     */
    abstract fun onOpenSkysiteClickListener()

    private fun initClickListener() {
        binding.recentCaptureItem.setOnClickListener {
            // The editor opens only when the session has at least one item.
            if (photoVideos.size > 0) {
                startPhotoDrawActivity(photoVideos)
            }
        }

        // Switches to the next available camera
        binding.captureSwap.setOnClickListener {
            // With two cameras and the one at index 1 open, (1 + 1) % 2 gives 0. When config is
            // null or its id matches nothing, indexOfFirst gives -1, and the result is 0.
            val index = (goldenEye.availableCameras.indexOfFirst { info -> goldenEye.config?.id == info.id } + 1) % goldenEye.availableCameras.size
            initCamera(goldenEye.availableCameras[index])
        }

        binding.captureButton.setOnClickListener {
            // The limit check covers both photo and video presses, including a press that would
            // stop a recording.
            if (checkForMaxLimit()) {
                initCameraVideoOperation(cameraMode)
            } else {
                Toast.makeText(this, "Maximum photo limit exceeded.", Toast.LENGTH_SHORT).show()
            }
        }
        binding.ivFlash.setOnClickListener {
            initFlash()
        }

        binding.ivCross.setOnClickListener {
            this.finish()
        }

        binding.imageSourcePhoto.setOnClickListener {
            // Only a real mode change updates the UI.
            if (cameraMode != CameraEnums.CameraMode.PHOTO) {
                cameraMode = CameraEnums.CameraMode.PHOTO
                binding.imageSourcePhoto.setTextColor(
                    this.let {
                        ContextCompat.getColor(
                            it,
                            R.color.sourceSelected,
                        )
                    },
                )
                binding.imageSourceVideo.setTextColor(this.let { ContextCompat.getColor(it, R.color.white) })
                binding.chronometer.visibility = View.GONE
                binding.captureButton.setImageDrawable(getDrawable(R.drawable.ic_capture_button))
                // The flash mode chosen before switching to video is restored.
                changeFlashUI(photoFlashMode)
            }
        }
        binding.imageSourceVideo.setOnClickListener {
            if (cameraMode != CameraEnums.CameraMode.VIDEO) {
                cameraMode = CameraEnums.CameraMode.VIDEO
                binding.imageSourcePhoto.setTextColor(
                    this.let {
                        ContextCompat.getColor(
                            it,
                            R.color.white,
                        )
                    },
                )
                binding.imageSourceVideo.setTextColor(
                    this.let {
                        ContextCompat.getColor(
                            it,
                            R.color.sourceSelected,
                        )
                    },
                )
                // The current flash mode is kept for the return to photo mode, then flash is
                // forced off. The timer is reset to zero and shown.
                photoFlashMode = goldenEye.config?.flashMode ?: FlashMode.OFF
                goldenEye.config?.flashMode = FlashMode.OFF
                binding.ivFlash.setImageDrawable(getDrawable(R.drawable.ic_flash_off))
                binding.captureButton.setImageDrawable(getDrawable(R.drawable.ic_video))
                findViewById<Chronometer>(R.id.chronometer)!!.base = SystemClock.elapsedRealtime()
                findViewById<Chronometer>(R.id.chronometer)!!.visibility = View.VISIBLE
            }
        }

        binding.imageSourceGallery.setOnClickListener {
            // Same limit check as the capture button before the chooser opens.
            if (checkForMaxLimit()) {
                launchImageChooser()
            } else {
                Toast.makeText(this, "Maximum photo limit exceeded.", Toast.LENGTH_SHORT).show()
            }
        }
        binding.imageSourceSkysite.setOnClickListener {
            if (checkForMaxLimit()) {
                onOpenSkysiteClickListener()
            } else {
                Toast.makeText(this, "Maximum photo limit exceeded.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Cycles the flash mode: OFF -> ON -> AUTO -> OFF
    private fun initFlash() {
        // With no config, only the icon shows off. Any mode other than the three named ones also
        // goes back to OFF.
        if (goldenEye.config == null) {
            changeFlashUI(FlashMode.OFF)
        } else if (goldenEye.config?.flashMode == FlashMode.AUTO) {
            changeFlashUI(FlashMode.OFF)
        } else if (goldenEye.config?.flashMode == FlashMode.OFF) {
            changeFlashUI(FlashMode.ON)
        } else if (goldenEye.config?.flashMode == FlashMode.ON) {
            changeFlashUI(FlashMode.AUTO)
        } else {
            changeFlashUI(FlashMode.OFF)
        }
    }

    /**
     * With tempPhotoVideoCount 10 and 4 session items, the count is 14, which is below 15, so
     * true. With 5 items the count is 15, so false.
     */
    private fun checkForMaxLimit(): Boolean {
        val count = if (photoVideos.size > 0) {
            tempPhotoVideoCount + photoVideos.size
        } else {
            tempPhotoVideoCount
        }
        return count < MAX_LIMIT
    }

    /**
     * The mode is written to the config before the icon is set. With a null config only the icon
     * changes. Modes other than the three named ones leave the icon as it is.
     */
    private fun changeFlashUI(flashModeSelected: FlashMode) {
        goldenEye.config?.flashMode = flashModeSelected
        when (flashModeSelected) {
            FlashMode.AUTO -> {
                binding.ivFlash.setImageDrawable(getDrawable(R.drawable.ic_flash_auto))
            }
            FlashMode.ON -> {
                binding.ivFlash.setImageDrawable(getDrawable(R.drawable.ic_flash_on))
            }
            FlashMode.OFF -> {
                binding.ivFlash.setImageDrawable(getDrawable(R.drawable.ic_flash_off))
            }
            else -> {
            }
        }
    }

    /**
     * The wildcard type is narrowed to JPEG and PNG through EXTRA_MIME_TYPES. Picking several
     * images is allowed, and the result arrives in onActivityResult under RC_PHOTO_GALLERY.
     */
    private fun launchImageChooser() {
        val intent = Intent()
        intent.setType("image/*")
        val mimeTypesList = arrayOf("image/jpeg", "image/png")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypesList)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            RC_PHOTO_GALLERY,
        )
    }

    // Scales the bitmap down so that neither side exceeds 4096 pixels
    private fun reducePictureSize(bitmap: Bitmap) {
        // Each call creates its own single-thread executor.
        val executorService: ExecutorService = Executors.newSingleThreadExecutor()
        executorService.execute {
            try {
                val maxWidth = 4096f
                val maxHeight = 4096f
                val widthScale = maxWidth / bitmap.width
                val heightScale = maxHeight / bitmap.height
                // The smaller factor keeps the aspect ratio. An 8000x6000 bitmap gives factors
                // 0.512 and 0.683, so 0.512 is used, and the result is 4096x3072.
                val scale = widthScale.coerceAtMost(heightScale)
                val newWidth = (bitmap.width * scale).toInt()
                val newHeight = (bitmap.height * scale).toInt()

                val newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)

                // The save starts back on the main thread because displayPicture starts an
                // AsyncTask. A failure above dismisses the progress dialog, and then no save is
                // started.
                mainHandler.post {
                    displayPicture(newBitmap)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                mainHandler.post {
                    if (!isFinishing) {
                        progressDialog.dismiss()
                    }
                    Toast.makeText(this, "Unable to add photo.", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // The queued reduction still runs; the thread then ends instead of idling for good.
        executorService.shutdown()
    }

    /**
     * The serial executor runs saves one at a time, in order. The result arrives through
     * bitmapSaveCompleted or bitmapSaveFailed, with the file placed under getBasePath.
     */
    internal fun displayPicture(bitmap: Bitmap) {
        SaveBitmapToFileTask(bitmap, getBasePath(this), this, this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    /**
     * The dialog is dismissed only when this activity was started for a result. The file is
     * recorded only if the mode is still photo when the save ends.
     */
    override fun bitmapSaveCompleted(file: File) {
        if (callingActivity != null && !isFinishing) {
            progressDialog.dismiss()
        }
        if (cameraMode == CameraEnums.CameraMode.PHOTO) {
            onPhotoVideoCaptured(file, PhotoVideoType.PHOTO)
        }
    }

    /**
     * Dismissing is skipped while finishing; the toast is shown in either case.
     */
    override fun bitmapSaveFailed() {
        if (!isFinishing) {
            progressDialog.dismiss()
        }
        Toast.makeText(this, "Unable to add photo.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Without RECORD_AUDIO the permission is requested, and record runs later from
     * onRequestPermissionsResult if it is granted.
     */
    private fun startRecording() {
        if (
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            record()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), RC_RECORD_AUDIO)
        }
    }

    /**
     * The file is named after the current time in milliseconds. The timer starts before GoldenEye
     * starts recording.
     */
    private fun record() {
        videoFile = File(getBasePath(this), System.currentTimeMillis().toString() + VID_FILE_EXT)

        findViewById<Chronometer>(R.id.chronometer)!!.start()
        isRecording = true
        goldenEye.startRecording(
            videoFile,
            {
                // The success callback fires once recording stops and passes in the finished file.
                // The failure callback only prints the error.
                isRetake = false
                onPhotoVideoCaptured(it, PhotoVideoType.VIDEO)
            },
            {
                it.printStackTrace()
            },
        )
    }

    /**
     * getOrNull(0) treats an empty result, as from a cancelled request, as a denial. Each denial
     * shows the permission panel.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            RC_CAMERA_PERMISSION -> {
                if (grantResults.getOrNull(0) != PackageManager.PERMISSION_GRANTED) {
                    binding.cameraPermissionContainer.visibility = View.VISIBLE
                } else {
                    binding.cameraPermissionContainer.visibility = View.GONE
                    // A camera grant opens the first camera directly with initCallback.
                    goldenEye.open(binding.texture, goldenEye.availableCameras[0], initCallback)
                }
            }
            RC_RECORD_AUDIO -> {
                if (grantResults.getOrNull(0) != PackageManager.PERMISSION_GRANTED) {
                    binding.cameraPermissionContainer.visibility = View.VISIBLE
                } else {
                    binding.cameraPermissionContainer.visibility = View.GONE
                    // Recording continues once audio is granted.
                    record()
                }
            }
            // A denied storage grant shows the permission panel. Otherwise the camera permission
            // is checked here, and initCamera checks both again.
            RC_STORAGE_PERMISSION -> {
                if (grantResults.getOrNull(0) != PackageManager.PERMISSION_GRANTED) {
                    binding.cameraPermissionContainer.visibility = View.VISIBLE
                } else if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (goldenEye.availableCameras.isNotEmpty()) {
                        initCamera(goldenEye.availableCameras[0])
                    }
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA),
                        RC_CAMERA_PERMISSION,
                    )
                }
            }
        }
    }

    /**
     * Replaces photoVideos with the list PhotoDrawActivity returns; the bundle keys must match
     * those written in startPhotoDrawActivity. The thumbnail comes from the last item's local file
     * if it exists, otherwise from its thumbnailUrl. If neither exists, the thumbnail stays as it
     * was.
     */
    private fun resetList(data: Intent) {
        data.hasExtra("com.mivavik.photodraw.keyPhotoBundle")
        val bundle = data.extras!!.get("com.mivavik.photodraw.keyPhotoBundle") as Bundle
        photoVideos = bundle.getSerializable("com.mivavik.photodraw.keyPhotoFiles") as ArrayList<PhotoVideo>
        if (photoVideos != null && photoVideos.size > 0) {
            val photoVideo: PhotoVideo = photoVideos[photoVideos.size - 1]
            if (!photoVideo.photoPath.isNullOrEmpty() && File(photoVideo.photoPath).exists()) {
                Glide.with(this)
                    .asBitmap()
                    .load(photoVideo.photoPath)
                    .into(binding.recentCaptureItem)
                binding.recentCaptureItem.visibility = View.VISIBLE
            } else if (!photoVideo.thumbnailUrl.isNullOrEmpty()) {
                Glide.with(this)
                    .asBitmap()
                    .load(photoVideo.thumbnailUrl)
                    .into(binding.recentCaptureItem)
                binding.recentCaptureItem.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns the screen to photo mode with the source panel and the swap button shown, as after a
     * recording. The first camera is reopened, so a swapped camera does not carry over. With no
     * cameras, nothing changes.
     */
    private fun resetCamera() {
        if (goldenEye.availableCameras.isNotEmpty()) {
            binding.chronometer.stop()
            binding.chronometer.visibility = View.GONE
            binding.captureButton.setImageDrawable(getDrawable(R.drawable.ic_capture_button))
            binding.cameraSourcePanel.visibility = View.VISIBLE
            cameraMode = CameraEnums.CameraMode.PHOTO
            binding.imageSourcePhoto.setTextColor(
                this.let {
                    ContextCompat.getColor(
                        it,
                        R.color.sourceSelected,
                    )
                },
            )
            binding.imageSourceVideo.setTextColor(this.let { ContextCompat.getColor(it, R.color.white) })
            binding.captureSwap.visibility = View.VISIBLE
            initCamera(goldenEye.availableCameras[0])
        }
    }

    /**
     * RC_PERMISSION is the request code for PhotoDrawActivity launches. The private codes tell
     * apart the gallery result and the three permission requests.
     */
    companion object {
        private const val CAMERA_PHOTO_DIRECTORY = "CameraPhotoModule"

        /**
         * Points to an app-specific external directory. getExternalFilesDir returns null when
         * shared storage is unavailable, and the !! then throws.
         */
        fun getBasePath(activity: AppCompatActivity): String {
            return activity.applicationContext.getExternalFilesDir(CAMERA_PHOTO_DIRECTORY)!!.absolutePath
        }

        const val RC_LAUNCH_CAMERA = 234
        const val RC_GET_IS_FROM_PDF = "is_from_pdf"
        const val RC_PHOTO_ADD = 456
        const val RC_PHOTO_SKYSITE = 108
        private const val RC_PHOTO_GALLERY = 4
        const val RC_PERMISSION = 123
        private const val RC_CAMERA_PERMISSION = 1
        private const val RC_RECORD_AUDIO = 2
        private const val RC_STORAGE_PERMISSION = 3
        const val ORIENTATION_0 = 0
        const val ORIENTATION_270 = 1
        const val ORIENTATION_90 = 3
        const val RC_GET_BUNDLE_KEY = "RC_GET_BUNDLE_KEY"
        const val PHOTO_VIDEO_COUNT = "Photo_Video_Count"
        /**
         * Upper bound for caller-held plus session items; checkForMaxLimit needs a strict count
         * below it.
         */
        const val MAX_LIMIT = 15
    }

    /**
     * A single pick arrives in data.data, several picks in clipData. With tempPhotoVideoCount 12
     * and 5 picks, uriSize is 3, so a toast is shown and only the first 3 are kept. With 2 picks,
     * uriSize becomes 2. Session items are not counted here because onActivityResult clears them
     * before a multi-pick.
     */
    private fun saveFilesToDevice(data: Intent) {
        val uriToSave: ArrayList<Uri> = ArrayList()
        if (data.clipData == null) {
            uriToSave.add(data.data!!)
        } else {
            var uriSize = 15 - tempPhotoVideoCount
            if (uriSize < data.clipData!!.itemCount) {
                Toast.makeText(this, "Maximum photo limit exceeded.", Toast.LENGTH_SHORT).show()
            } else {
                uriSize = data.clipData!!.itemCount
            }
            for (index in 0 until uriSize) {
                // Items without a URI are skipped, so fewer URIs than uriSize may be saved.
                data.clipData!!.getItemAt(index)?.let { clipItem ->
                    clipItem.uri?.let { uri ->
                        uriToSave.add(uri)
                    }
                }
            }
        }
        addFileToPhotoViewer(uriToSave)
    }

    /**
     * An empty list starts no task. Otherwise FileSaveTask receives the URIs and the base path and
     * reports back through remoteFileSaveCompleted.
     */
    private fun addFileToPhotoViewer(uriToSave: ArrayList<Uri>) {
        if (uriToSave.size > 0) {
            val fileSaveTask = FileSaveTask(uriToSave, getBasePath(this), this, this, true)
            fileSaveTask.mimeFilter = "image"
            fileSaveTask.execute()
        }
    }

    /**
     * A 789 result from any request forwards its data to this activity's caller and finishes. The
     * request-code branch below still runs afterward.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 789 && data != null) {
            endActivityWithData(data)
        }
        when (requestCode) {
            RC_PHOTO_GALLERY -> {
                if (data != null) {
                    // A multi-pick clears the session so the new picks alone are counted against
                    // the limit.
                    if (data.clipData != null && photoVideos.size > 0) {
                        photoVideos.clear()
                        binding.recentCaptureItem.visibility = View.GONE
                    }
                    postEventToFirebase("Camera_Gallery", "Camera_Gallery")
                    saveFilesToDevice(data)
                }
            }
            // The external source returns a full list that replaces the session. With
            // tempPhotoVideoCount 12 and 5 returned items, the list is cut to the first 3 and a
            // toast is shown.
            RC_PHOTO_SKYSITE -> {
                if (data != null) {
                    isRetake = false
                    if (photoVideos.size > 0) {
                        photoVideos.clear()
                        binding.recentCaptureItem.visibility = View.GONE
                    }
                    data.hasExtra("com.mivavik.photodraw.keyPhotoBundle")
                    val bundle = data.extras!!.get("com.mivavik.photodraw.keyPhotoBundle") as Bundle
                    photoVideos = bundle.getSerializable("com.mivavik.photodraw.keyPhotoFiles") as ArrayList<PhotoVideo>
                    if (photoVideos.size > MAX_LIMIT - tempPhotoVideoCount) {
                        Toast.makeText(
                            this@CameraActivityNew,
                            "Maximum photo limit exceeded.",
                            Toast.LENGTH_SHORT,
                        ).show()
                        photoVideos = ArrayList(
                            photoVideos.subList(
                                0,
                                MAX_LIMIT - tempPhotoVideoCount,
                            ),
                        )
                    }
                    if (photoVideos.size > 0) {
                        val photoVideo: PhotoVideo = photoVideos[photoVideos.size - 1]
                        if (!photoVideo.photoPath.isNullOrEmpty() && File(photoVideo.photoPath).exists()) {
                            Glide.with(this)
                                .asBitmap()
                                .load(photoVideo.photoPath)
                                .into(binding.recentCaptureItem)
                            binding.recentCaptureItem.visibility = View.VISIBLE
                        } else if (!photoVideo.thumbnailUrl.isNullOrEmpty()) {
                            Glide.with(this)
                                .asBitmap()
                                .load(photoVideo.thumbnailUrl)
                                .into(binding.recentCaptureItem)
                            binding.recentCaptureItem.visibility = View.VISIBLE
                        }
                    }
                    // The editor opens even for an empty list.
                    startPhotoDrawActivity(photoVideos)
                }
            }
            // PhotoDrawActivity result codes: 130 clears the session, while 135 and RC_PHOTO_ADD
            // keep the list it returns. Each resets the camera first. Those two need data, or the
            // !! throws.
            RC_PERMISSION -> when (resultCode) {
                130 -> {
                    if (photoVideos.size > 0) {
                        photoVideos.clear()
                        binding.recentCaptureItem.visibility = View.GONE
                    }
                    resetCamera()
                }
                135 -> {
                    resetCamera()
                    this.resetList(data!!)
                }
                RC_PHOTO_ADD -> {
                    resetCamera()
                    this@CameraActivityNew.resetList(
                        data!!,
                    )
                }
            }
        }
    }

    /**
     * Each successful open forces flash off; open errors are only printed.
     */
    private val initCallback = object : InitCallback {
        override fun onReady(config: CameraConfig) {
            goldenEye.config?.flashMode = FlashMode.OFF
        }

        override fun onError(t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Passes the 789 code and data on to this activity's caller and closes this screen.
     */
    private fun endActivityWithData(data: Intent) {
        setResult(789, data)
        finish()
    }

    /**
     * The path map is turned into PhotoVideo items by CameraUtil and replaces the session, then
     * the editor opens with isRetake false. additionalData is not used.
     */
    override fun remoteFileSaveCompleted(
        pathFileNameHashMap: HashMap<String, String>,
        additionalData: Any?,
    ) {
        photoVideos = CameraUtil.convertToPhotoVideoList(pathFileNameHashMap, contentResolver)
        if (photoVideos.size > 0) {
            val photoVideo: PhotoVideo = photoVideos[photoVideos.size - 1]
            if (!photoVideo.photoPath.isNullOrEmpty()) {
                binding.recentCaptureItem.setImageURI(Uri.fromFile(File(photoVideo.photoPath)))
                binding.recentCaptureItem.visibility = View.VISIBLE
            }
        }
        isRetake = false
        startPhotoDrawActivity(photoVideos)
    }

    /**
     * The last item is preselected, at index size - 1. The result returns to onActivityResult
     * under RC_PERMISSION.
     */
    private fun startPhotoDrawActivity(photoFiles: ArrayList<PhotoVideo>) {
        val intent = Intent(this, PhotoDrawActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("com.mivavik.photodraw.keyPhotoFiles", photoFiles)
        bundle.putBoolean("com.mivavik.photodraw.keyDrawMode", isPhotoInViewMode)
        bundle.putBoolean("com.mivavik.photodraw.isRetake", isRetake)
        bundle.putInt("com.mivavik.photodraw.keyPhotoSelected", photoFiles.size - 1)
        intent.putExtra("com.mivavik.photodraw.keyPhotoBundle", bundle)
        startActivityForResult(intent, RC_PERMISSION)
    }

    /**
     * The first item of a session opens the editor right away. Later items only refresh the
     * thumbnail and reset the camera. For example, the first photo gives size 1 and opens the
     * editor; the second gives size 2 and is only shown in the thumbnail.
     */
    private fun onPhotoVideoCaptured(file: File, type: PhotoVideoType) {
        if (photoVideos == null) {
            photoVideos = ArrayList()
        }
        val photoVideo = CameraUtil.convertFileToPhotoVideoUpdate(file, type)
        photoVideos.add(photoVideo)

        if (photoVideos.size > 1) {
            binding.recentCaptureItem.visibility = View.VISIBLE
            if (photoVideo.type == PhotoVideoType.PHOTO) {
                binding.recentCaptureItem.setImageURI(Uri.fromFile(File(photoVideo.photoPath)))
            } else {
                // Videos get a MINI_KIND frame thumbnail from their file path.
                binding.recentCaptureItem.setImageBitmap(
                    ThumbnailUtils.createVideoThumbnail(
                        photoVideo.photoPath!!,
                        MediaStore.Images.Thumbnails.MINI_KIND,
                    ),
                )
            }
            resetCamera()
        } else {
            startPhotoDrawActivity(photoVideos)
            binding.recentCaptureItem.visibility = View.VISIBLE
            if (photoVideo.type == PhotoVideoType.PHOTO) {
                binding.recentCaptureItem.setImageURI(Uri.fromFile(File(photoVideo.photoPath)))
            } else {
                binding.recentCaptureItem.setImageBitmap(
                    ThumbnailUtils.createVideoThumbnail(
                        photoVideo.photoPath!!,
                        MediaStore.Images.Thumbnails.MINI_KIND,
                    ),
                )
            }
        }
    }

    /**
     * initCameraVideoOperation calls this before it flips isRecording, so isRecording here holds
     * the state from before the press. While it is true, the source panel is hidden and the swap
     * button is made invisible.
     */
    private fun changeCameraVideoUI(cameraMode: CameraEnums.CameraMode) {
        when (cameraMode) {
            CameraEnums.CameraMode.PHOTO -> {
                findViewById<Chronometer>(R.id.chronometer)!!.stop()
                findViewById<Chronometer>(R.id.chronometer)!!.visibility = View.GONE
                binding.captureButton.setImageDrawable(getDrawable(R.drawable.ic_capture_button))
                binding.captureSwap.visibility = View.VISIBLE
            }
            CameraEnums.CameraMode.VIDEO -> {
                findViewById<Chronometer>(R.id.chronometer)!!.visibility = View.VISIBLE
                if (isRecording) {
                    binding.captureButton.setImageDrawable(getDrawable(R.drawable.ic_video_on))
                    binding.cameraSourcePanel.visibility = View.GONE
                    binding.captureSwap.visibility = View.INVISIBLE
                } else {
                    binding.captureButton.setImageDrawable(getDrawable(R.drawable.ic_video))
                    binding.cameraSourcePanel.visibility = View.VISIBLE
                    binding.captureSwap.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * In video mode each press toggles recording. A stop hands the file to record's success
     * callback. A start resets the timer to zero before recording. In photo mode, a picture larger
     * than 4096 on either side goes to reducePictureSize on a worker thread, and the others are
     * saved directly. A capture failure is only printed, and the dialog is not shown.
     */
    private fun initCameraVideoOperation(cameraMode: CameraEnums.CameraMode) {
        changeCameraVideoUI(cameraMode)
        if (cameraMode == CameraEnums.CameraMode.VIDEO) {
            when {
                isRecording -> {
                    isRecording = false
                    goldenEye.stopRecording()
                    findViewById<Chronometer>(R.id.chronometer)!!.stop()
                }
                else -> {
                    findViewById<Chronometer>(R.id.chronometer)!!.base = SystemClock.elapsedRealtime()
                    startRecording()
                    postEventToFirebase("Camera_Video", "Camera_Video")
                }
            }
        } else {
            postEventToFirebase("Camera_Photo", "Camera_Photo")
            goldenEye.takePicture(
                onSuccess = { bitmap ->
                    progressDialog.show()
                    if (bitmap.width > 4096 || bitmap.height > 4096) {
                        reducePictureSize(bitmap)
                    } else {
                        displayPicture(bitmap)
                    }
                },
                onFailure = {
                    it.printStackTrace()
                },
            )
        }
    }

    /**
     * Reads the image size first with a bounds-only decode, then decodes the full bitmap and reads
     * its EXIF orientation. A missing tag counts as normal, and undefined is treated as 90
     * degrees. The bitmap is rotated about its center, and a cropped copy is returned at the size
     * the bounds decode gave. IOException comes from reading the EXIF data.
     */
    @Throws(IOException::class)
    private fun fixRotationOfImages(photoPath: String): Bitmap {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(photoPath, bounds)

        val opts = BitmapFactory.Options()
        val bm = BitmapFactory.decodeFile(photoPath, opts)
        val exif = ExifInterface(photoPath)
        val orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION)
        val orientation = orientString?.toInt() ?: ExifInterface.ORIENTATION_NORMAL

        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_UNDEFINED -> 90
            else -> 0
        }

        val matrix = Matrix()
        matrix.setRotate(rotationAngle.toFloat(), bm.width / 2f, bm.height / 2f)
        val tempBitmap = Bitmap.createBitmap(
            bm,
            0,
            0,
            bounds.outWidth,
            bounds.outHeight,
            matrix,
            true,
        )

        return tempBitmap
    }

    /**
     * Maps the display rotation onto the ORIENTATION constants, keeps the result in deviceangle
     * and returns it. ROTATION_180 keeps the earlier value.
     */
    private fun getDeviceOrientationAngle(): Int {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val defaultRotation = defaultDisplay.rotation

        when (defaultRotation) {
            Surface.ROTATION_0 -> {
                deviceangle = ORIENTATION_0
            }
            Surface.ROTATION_90 -> {
                deviceangle = ORIENTATION_270
            }
            Surface.ROTATION_270 -> {
                deviceangle = ORIENTATION_90
            }
        }
        return deviceangle
    }

    val PIC_FILE_EXT = ".jpg"
    /**
     * record appends this extension to the timestamp file name.
     */
    val VID_FILE_EXT = ".mp4"
}
