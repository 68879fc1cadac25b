/*
 * Shows a Camera2 preview on an AutoFitTextureView and either takes JPEG photos through an
 * ImageReader or records MP4 video through a MediaRecorder. onResume starts a background
 * HandlerThread and opens the camera, either at once or when the surface texture becomes
 * available. openCamera selects a device by facing, sizes its outputs and opens it, and
 * stateCallback then builds the preview session. A photo runs through the state machine in
 * captureCallback: lockFocus, an optional AE precapture, captureStillPicture, then unlockFocus
 * back to the repeating preview. Changing the mode or swapping the camera closes and reopens the
 * device, and cameraOpenCloseLock keeps opening and closing from overlapping.
 */
package com.mivavik.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.mivavik.framework.s3.GUIDARC
import com.mivavik.photodraw.model.PhotoVideoType
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * The fragment is its own click listener, so every view registered in onViewCreated is handled by
 * the single onClick dispatcher, which switches on the view id.
 */
class CameraFragment : Fragment(), View.OnClickListener {

    private lateinit var ivCross: ImageView
    private lateinit var textureView: AutoFitTextureView
    private lateinit var captureButton: ImageView
    private lateinit var captureSwap: ImageView
    /**
     * Public, unlike the other views; onClick resets it to the default icon when either gallery
     * source is chosen.
     */
    lateinit var recentCapturedThumb: ImageView
    private lateinit var ivFlash: ImageView
    /**
     * Set in onAttach, which throws if the host does not implement CameraActivityInteraction, so
     * it is initialised before any click or recording callback reads it.
     */
    lateinit var cameraActivityInteration: CameraActivityInteraction
    /**
     * Assigned in onAttach only when the host implements ActivityInteractions; the capture-button
     * branch of onClick reads it, so that branch needs such a host.
     */
    private lateinit var activityInteration: ActivityInteractions
    /**
     * Reassigned on every openCamera call; getActiveCamera reads its camera id list.
     */
    private lateinit var manager: CameraManager
    /**
     * JPEG sink created only in photo mode by setCameraOutputs; closeCamera closes it and sets it
     * to null.
     */
    private var imageReader: ImageReader? = null
    /**
     * Built once in onActivityCreated with a .jpg name; it is not reassigned within this class.
     */
    lateinit var file: File
    /**
     * Non-null only between stateCallback.onOpened and either closeCamera or a disconnect; the
     * preview and capture methods return or skip work while it is null.
     */
    private var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    private lateinit var cameraId: String
    /**
     * Chosen by setCameraOutputs; configureTransform returns early while it is null, and the other
     * readers dereference it with !!.
     */
    private var previewSize: Size? = null
    /**
     * The last request that updatePreview built in photo mode; unlockFocus sends it again as the
     * repeating request after a still capture.
     */
    private lateinit var previewRequest: CaptureRequest
    /**
     * Rebuilt for each session (preview template in createCameraPreviewSession, record template in
     * startRecordingVideo), and lockFocus, runPrecaptureSequence and unlockFocus write their AF
     * and AE triggers into it.
     */
    private lateinit var previewRequestBuilder: CaptureRequest.Builder
    /**
     * Characteristics of the camera picked by getActiveCamera; they supply stream sizes, sensor
     * orientation, flash availability and the crop region.
     */
    private lateinit var characteristics: CameraCharacteristics


    // Video file
    lateinit var videoFile: File


    // The size of the recorded video
    private lateinit var videoSize: Size
    /**
     * Keeps one trigger sequence from calling captureStillPicture twice, since both partial and
     * total results pass through process; onCaptureCompleted clears it.
     */
    private var isPhotoCaptured = false

    // Video recording objects

    var isRecordingVideo = false
    /**
     * Created fresh in openCamera only in video mode, and released and nulled in closeCamera.
     */
    var mediaRecorder: MediaRecorder? = null
    /**
     * Sensor rotation in degrees, read in setCameraOutputs; it feeds the JPEG orientation and the
     * recorder orientation hint.
     */
    var sensorOrientation = 0


    /**
     * Callbacks for opening the device; each path releases cameraOpenCloseLock, which openCamera
     * acquired before calling CameraManager.openCamera.
     */
    private val stateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(cameraDevice: CameraDevice) {
            // Releasing the permit before building the session keeps closeCamera, which acquires
            // the same permit, from blocking for the whole setup.
            cameraOpenCloseLock.release()
            this@CameraFragment.cameraDevice = cameraDevice
            // cameraDevice must be stored first, because createCameraPreviewSession dereferences
            // it with !!.
            createCameraPreviewSession()
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@CameraFragment.cameraDevice = null
        }

        // An error is handled like a disconnect, and the host activity is then finished, so any
        // device error ends the camera screen.
        override fun onError(cameraDevice: CameraDevice, error: Int) {
            onDisconnected(cameraDevice)
            activity?.finish()
        }

    }


    /**
     * Current step of the photo state machine in captureCallback; lockFocus and
     * runPrecaptureSequence move it forward, and unlockFocus sets it back to preview.
     */
    private var state: CameraEnums.CameraState = CameraEnums.CameraState.STATE_PREVIEW

    /**
     * Attached to imageReader on backgroundHandler in setCameraOutputs; it is given the fragment
     * itself as its constructor argument.
     */
    private val onImageAvailableListener = ImageAvailableListener(this)

    /**
     * Drives the still capture: waits for the focus lock and the auto-exposure
     * precapture sequence before taking the picture.
     */
    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {

        // STATE_PREVIEW and STATE_PICTURE_TAKEN ignore results, so only an active trigger sequence
        // reacts to frames.
        private fun process(result: CaptureResult) {
            when (state) {
                CameraEnums.CameraState.STATE_PREVIEW -> Unit
                CameraEnums.CameraState.STATE_PICTURE_TAKEN -> Unit
                CameraEnums.CameraState.STATE_WAITING_LOCK -> capturePicture(result)
                // A null, PRECAPTURE, FLASH_REQUIRED or CONVERGED AE state moves on to waiting for
                // precapture to end; any other AE state leaves the state as it is, so the next
                // result is checked again.
                CameraEnums.CameraState.STATE_WAITING_PRECAPTURE -> {
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
                        state = CameraEnums.CameraState.STATE_WAITING_NON_PRECAPTURE
                    } else if (aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                        state = CameraEnums.CameraState.STATE_WAITING_NON_PRECAPTURE
                    }
                }
                CameraEnums.CameraState.STATE_WAITING_NON_PRECAPTURE -> {
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    // Fires as soon as AE reports anything other than PRECAPTURE, or reports no AE
                    // state at all.
                    if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                        state = CameraEnums.CameraState.STATE_PICTURE_TAKEN
                        if (!isPhotoCaptured) {
                            captureStillPicture()
                            isPhotoCaptured = true
                        }
                    }
                }
            }

        }


        // Handles STATE_WAITING_LOCK. A device that reports no AF state captures at once. A locked
        // AF, focused or not, captures when AE is converged or absent and otherwise starts the
        // precapture sequence. Any other AF state, such as scanning, changes nothing, so the next
        // result is rechecked.
        private fun capturePicture(result: CaptureResult) {
            val afState = result.get(CaptureResult.CONTROL_AF_STATE)
            if (afState == null) {
                state = CameraEnums.CameraState.STATE_PICTURE_TAKEN
                if (!isPhotoCaptured) {
                    captureStillPicture()
                    isPhotoCaptured = true
                }
            } else if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                    state = CameraEnums.CameraState.STATE_PICTURE_TAKEN
                    if (!isPhotoCaptured) {
                        captureStillPicture()
                        isPhotoCaptured = true
                    }
                } else {
                    runPrecaptureSequence()
                }
            }
        }

        // Partial results go through the same logic, so the sequence can move on before the full
        // result arrives.
        override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {
            process(partialResult)
        }

        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            process(result)
            // Cleared after each completed result, so a later trigger sequence is able to capture
            // again.
            isPhotoCaptured = false
        }

    }

    /**
     * Single permit held from the start of openCamera until a stateCallback method runs;
     * closeCamera acquires it, so it cannot tear down a device that is still opening.
     */
    private val cameraOpenCloseLock = Semaphore(1)
    /**
     * Facing that getActiveCamera looks for; swapCamera flips it.
     */
    var rearCamera = true
    private var flashSupported = false
    private var backgroundThread: HandlerThread? = null
    /**
     * Null between stopBackgroundThread and the next startBackgroundThread; capture callbacks and
     * the image listener are posted to it.
     */
    var backgroundHandler: Handler? = null
    /**
     * Starts off; switchCameraMode resets it to auto for photo and off for video.
     */
    private var flashState: CameraEnums.FlashState = CameraEnums.FlashState.FLASH_OFF
    private var cameraMode: CameraEnums.CameraMode = CameraEnums.CameraMode.PHOTO
    /**
     * Last value from CameraUtil.getOrientationFromAngle, starting at 0; a change calls
     * updateOrientation, and setUpMediaRecorder uses it for the orientation hint.
     */
    var currentOrientation = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_camera2_basic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivCross = view.findViewById(R.id.ivCross)
        ivFlash = view.findViewById(R.id.ivFlash)
        textureView = view.findViewById(R.id.texture)
        captureButton = view.findViewById(R.id.capture_button)
        captureSwap = view.findViewById(R.id.capture_swap)
        recentCapturedThumb = view.findViewById(R.id.recent_capture_item)
        // Placeholder until a capture is shown; the gallery clicks reset it to this same icon.
        recentCapturedThumb.setImageResource(R.drawable.default_recent_icon)


        recentCapturedThumb.setOnClickListener(this)
        captureSwap.setOnClickListener(this)
        captureButton.setOnClickListener(this)
        ivFlash.setOnClickListener(this)
        ivCross.setOnClickListener(this)

        // requireView() works here because onViewCreated runs after onCreateView has returned the
        // view.
        requireView().findViewById<TextView>(R.id.image_source_photo).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.image_source_video).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.image_source_gallery).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.image_source_skysite).setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // activity!! needs the fragment attached. Both names join GUIDARC.generateGuid() with an
        // extension, and setUpMediaRecorder replaces videoFile again for each recording.
        file = File(CameraActivity.getBasePath(activity!!), GUIDARC.generateGuid() + ".jpg")
        videoFile = File(CameraActivity.getBasePath(activity!!), GUIDARC.generateGuid() + ".mp4")
        initRecentPhoto()
        // Draws the flash icon and source highlights for the starting state (flash off, photo
        // mode) before any click.
        changeFlashUI()
        changeCameraUI()
    }

    /**
     * Opens the active camera and sets up the member variables related to it.
     *
     * @param width  The width of available size for camera preview
     * @param height The height of available size for camera preview
     */
    private fun openCamera(width: Int, height: Int) {
        // Without CAMERA permission, or with no activity (null also fails the comparison), the
        // method returns before touching the camera.
        if (activity?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) } != PackageManager.PERMISSION_GRANTED) {
            onDestroy()
            return
        }
        manager = activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // The order matters: the camera must be chosen before setCameraOutputs reads its
        // characteristics, and previewSize must exist before configureTransform, which otherwise
        // returns early.
        getActiveCamera()
        setCameraOutputs(width, height)
        configureTransform(width, height)
        try {
            // Waits up to 1500 ms for an earlier open or close to finish, and throws on timeout
            // instead of opening a second device.
            if (!cameraOpenCloseLock.tryAcquire(1500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            // Video mode makes a fresh MediaRecorder before opening and passes a null handler, so
            // the open callbacks run on the calling thread's looper.
            if (cameraMode == CameraEnums.CameraMode.VIDEO) {
                mediaRecorder?.release()
                mediaRecorder = MediaRecorder()
                manager.openCamera(cameraId, stateCallback, null)
            } else {
                manager.openCamera(cameraId, stateCallback, backgroundHandler)
            }
        } catch (e: CameraAccessException) {
            // The open failed, so no stateCallback will release the permit; releasing it here
            // keeps later opens and closes from blocking.
            cameraOpenCloseLock.release()
            Log.e(TAG, e.toString())
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera opening.", e)
        }

    }
    /**
     * Scans every id and keeps the last match, so when several cameras face the wanted way the
     * last one listed wins. A camera with no LENS_FACING counts as not back. With no match,
     * cameraId and characteristics keep their old values, or stay uninitialised on the first call.
     */
    private fun getActiveCamera() {
        for (cameraID in manager.cameraIdList) {
            val cameraCharacter = manager.getCameraCharacteristics(cameraID)
            val facing = cameraCharacter[CameraCharacteristics.LENS_FACING]
            val isBack = (facing != null) && (facing == CameraCharacteristics.LENS_FACING_BACK)
            if (isBack == rearCamera) {
                cameraId = cameraID
                characteristics = cameraCharacter
            }
        }
    }


    /**
     * Picks the capture size for the current mode, the preview size and the view's aspect ratio;
     * it returns early without a stream configuration map, leaving previewSize unchanged.
     */
    private fun setCameraOutputs(width: Int, height: Int) {

        val cameraCharacteristics = characteristics
        val map = cameraCharacteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
                ?: return

        val displaySize = Point()
        activity!!.windowManager.defaultDisplay.getSize(displaySize)
        val rotation = activity!!.windowManager.defaultDisplay.rotation

        // A camera that reports no sensor orientation throws here, before any outputs are created.
        sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
                ?: throw NullPointerException()

        // When CameraUtil.areDimensionsSwapped reports a swap, the view's width and height are
        // exchanged so sizes are compared in sensor orientation; for example, a 1080x1920 view
        // becomes 1920x1080.
        val swappedDimensions = CameraUtil.areDimensionsSwapped(rotation, sensorOrientation)

        val rotatedPreviewWidth = if (swappedDimensions) height else width
        val rotatedPreviewHeight = if (swappedDimensions) width else height

        // largest is the chosen photo or video size, and it is also passed to chooseOptimalSize
        // below.
        val largest = when (cameraMode) {
            CameraEnums.CameraMode.PHOTO -> {
                CameraUtil.selectPhotoResolution(map.getOutputSizes(ImageFormat.JPEG), rotatedPreviewWidth, rotatedPreviewHeight).also {
                    // Two images are buffered, and the listener is dispatched on
                    // backgroundHandler.
                    imageReader = ImageReader.newInstance(it.width, it.height, ImageFormat.JPEG, 2 /* images buffered */)
                            .also { reader -> reader.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler) }
                }
            }
            CameraEnums.CameraMode.VIDEO -> {
                CameraUtil.selectVideoResolution(map.getOutputSizes(MediaRecorder::class.java), rotatedPreviewWidth, rotatedPreviewHeight).also {
                    // Stored for setUpMediaRecorder; only video mode sets it.
                    videoSize = Size(it.width, it.height)
                }
            }
        }

        // The display size is swapped the same way; for example, a 1080x2340 portrait display with
        // a swap gives 2340x1080.
        val displayWidth = if (swappedDimensions) displaySize.y else displaySize.x
        val displayHeight = if (swappedDimensions) displaySize.x else displaySize.y

        // Each bound is capped at 3840x2160; the 2340x1080 example stays under both caps and is
        // used as is.
        val maxPreviewWidth = displayWidth.takeIf { it <= 3840 } ?: 3840
        val maxPreviewHeight = displayHeight.takeIf { it <= 2160 } ?: 2160

        previewSize = CameraUtil.chooseOptimalSize(map.getOutputSizes(SurfaceTexture::class.java),
                rotatedPreviewWidth,
                rotatedPreviewHeight,
                maxPreviewWidth,
                maxPreviewHeight,
                largest)

        // We fit the aspect ratio of TextureView to the size of preview we picked.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape passes width:height unchanged; portrait swaps them, so a 1920x1080 preview
            // gives a 1080:1920 view.
            textureView.setAspectRatio(previewSize!!.width, previewSize!!.height)
        } else {
            textureView.setAspectRatio(previewSize!!.height, previewSize!!.width)
        }
        // Comparing with true turns a missing FLASH_INFO_AVAILABLE into false.
        flashSupported = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true


    }

    /**
     * Configures the necessary [Matrix] transformation to `textureView`.
     * This method should be called after the camera preview size is determined in
     * setCameraOutputs and also the size of `textureView` is fixed.
     *
     * @param viewWidth  The width of `textureView`
     * @param viewHeight The height of `textureView`
     */
    fun configureTransform(viewWidth: Int, viewHeight: Int) {
        // Returns until previewSize is known, so a call only has an effect after setCameraOutputs
        // has chosen a size.
        if (null == activity || null == previewSize) {
            return
        }
        val rotation = activity!!.windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // The buffer rect is height by width, which puts the preview in the display's portrait
        // sense.
        val bufferRect = RectF(0f, 0f, previewSize!!.height.toFloat(), previewSize!!.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // For 90 and 270 the view is mapped onto the centred buffer and scaled by the larger of
        // the two ratios, so it fills the view and crops rather than letterboxing. It is then
        // rotated by 90*(rotation-2): ROTATION_90 (1) gives -90 degrees and ROTATION_270 (3) gives
        // 90.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = Math.max(viewHeight.toFloat() / previewSize!!.height, viewWidth.toFloat() / previewSize!!.width)
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        } else if (Surface.ROTATION_180 == rotation) {
            matrix.postRotate(180f, centerX, centerY)
        }
        // For ROTATION_0 the identity matrix is set, which clears any earlier transform.
        textureView.setTransform(matrix)
    }

    /**
     * Creates a new [CameraCaptureSession] for the camera preview.
     */
    private fun createCameraPreviewSession() {
        try {
            val texture = textureView.surfaceTexture
            // The buffer is set to previewSize so the camera delivers frames at the chosen preview
            // size.
            texture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
            val surface = Surface(texture)
            val surfaces = ArrayList<Surface?>()
            // Photo mode adds the ImageReader surface so still requests can target it in this
            // session; video mode leaves it out, and recording builds its own session.
            if (cameraMode == CameraEnums.CameraMode.PHOTO) {
                surfaces.add(imageReader?.surface)
            }
            surfaces.add(surface)
            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            // Only the preview surface is a target of the repeating request; the ImageReader gets
            // frames only from captureStillPicture's request.
            previewRequestBuilder.addTarget(surface)
            // Crop is set to the full active array, which means no zoom.
            previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE))
            cameraDevice?.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {

                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    // The session is stored before updatePreview, which starts the repeating
                    // request on it.
                    captureSession = cameraCaptureSession
                    try {
                        updatePreview()
                    } catch (e: CameraAccessException) {
                        Log.e(TAG, e.toString())
                    }


                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {

                }
            }, null)

        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * onResume calls this before openCamera, so the photo open callbacks and the image listener
     * get a live handler.
     */
    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("CameraBackground")
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    /**
     * quitSafely lets messages already queued run, and join waits for the thread to end before the
     * handler is dropped.
     */
    private fun stopBackgroundThread() {
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            Log.e(TAG, e.toString())
        }

    }

    /**
     * If the surface already exists, for example when returning from pause, the camera opens at
     * once; otherwise surfaceTextureListener opens it once the texture is available.
     */
    override fun onResume() {
        super.onResume()
        startBackgroundThread()
        if (textureView.isAvailable) {
            openCamera(textureView.width, textureView.height)

            // The cast requires a CameraActivity host; the thumbnail is shown only when it holds
            // at least one recent file.
            if ((activity as CameraActivity).getRecentFileList().size > 0) {
                requireView().findViewById<ImageView>(R.id.recent_capture_item).visibility = View.VISIBLE
            }

        } else {
            textureView.surfaceTextureListener = surfaceTextureListener
        }

    }

    override fun onPause() {
        // The camera closes before the thread stops, so no camera callback is posted to a handler
        // that is shutting down.
        closeCamera()
        stopBackgroundThread()
        super.onPause()
    }

    /**
     * Closes the current [CameraDevice].
     */
    private fun closeCamera() {
        // Holding the permit waits until any pending open has reported through stateCallback.
        // Session, device, reader and recorder are closed in that order and each is nulled, so a
        // repeat call does nothing; finally returns the permit.
        try {
            cameraOpenCloseLock.acquire()
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
            imageReader?.close()
            imageReader = null
            mediaRecorder?.release()
            mediaRecorder = null
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.", e)
        } finally {
            cameraOpenCloseLock.release()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In photo mode the capture button posts an event through activityInteration and
            // starts the focus-lock sequence; in video mode it toggles recording, resetting the
            // chronometer base to now before a start.
            R.id.capture_button -> {
                when (cameraMode) {
                    CameraEnums.CameraMode.PHOTO -> {
                        activityInteration.postEventToFirebase("Camera_Photo", "Camera_Photo")
                        lockFocus()
                    }
                    CameraEnums.CameraMode.VIDEO -> {
                        if (isRecordingVideo) {
                            // The chronometer is stopped before the recorder, so the shown time
                            // ends when the user taps.
                            requireView().findViewById<Chronometer>(R.id.chronometer).stop()
                            stopRecordingVideo()
                        } else {
                            activityInteration.postEventToFirebase("Camera_Video", "Camera_Video")
                            requireView().findViewById<Chronometer>(R.id.chronometer).apply {
                                base = SystemClock.elapsedRealtime()
                            }
                            startRecordingVideo()
                        }

                    }
                }
            }
            R.id.capture_swap -> {
                swapCamera()
            }
            R.id.image_source_photo -> {
                // The chronometer is only visible in video mode.
                requireView().findViewById<Chronometer>(R.id.chronometer).visibility = View.GONE

                switchCameraMode(CameraEnums.CameraMode.PHOTO)
            }
            R.id.image_source_video -> {

                requireView().findViewById<Chronometer>(R.id.chronometer).visibility = View.VISIBLE
                switchCameraMode(CameraEnums.CameraMode.VIDEO)
            }
            R.id.image_source_gallery -> {
                // Both gallery choices reset the thumbnail, but only the device gallery also
                // clears the host's recent file list.
                recentCapturedThumb.setImageResource(R.drawable.default_recent_icon)

                (activity as CameraActivity).getRecentFileList().clear()
                cameraActivityInteration.onOpenDeviceGallery()
            }
            R.id.image_source_skysite -> {
                recentCapturedThumb.setImageResource(R.drawable.default_recent_icon)


                cameraActivityInteration.onOpenSkysiteGallery()
            }
            R.id.recent_capture_item -> {
                // Ignored while there are no recent files.
                if ((activity as CameraActivity).getRecentFileList().size <= 0) {
                    return
                }
                cameraActivityInteration.onRecentCapturedThumbClick()
            }
            R.id.ivFlash -> {
                switchFlash()
            }
            R.id.ivCross -> {
                // The camera is closed before finishing the activity, so the device is released
                // without waiting for onPause.
                closeCamera()
                activity!!.finish()
            }
        }
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise the flash resets, and the camera is
     * reopened because setCameraOutputs builds different outputs for each mode: an ImageReader for
     * photo and videoSize for video.
     */
    private fun switchCameraMode(mode: CameraEnums.CameraMode) {
        if (mode == cameraMode) {
            return
        }
        cameraMode = mode
        flashState = when (cameraMode) {
            CameraEnums.CameraMode.PHOTO -> CameraEnums.FlashState.FLASH_AUTO
            CameraEnums.CameraMode.VIDEO -> CameraEnums.FlashState.FLASH_OFF
        }
        closeCamera()
        openCamera(textureView.width, textureView.height)
        changeFlashUI()
        changeCameraUI()
    }

    private fun switchFlash() {
        // flashState.next(cameraMode) picks the following state, and the preview session is
        // rebuilt so updatePreview applies the new flash mode to the repeating request.
        flashState = flashState.next(cameraMode)
        changeFlashUI()
        createCameraPreviewSession()

    }

    private fun changeFlashUI() {
        when (flashState) {
            CameraEnums.FlashState.FLASH_AUTO -> ivFlash.setImageDrawable(activity!!.getDrawable(R.drawable.ic_flash_auto))
            CameraEnums.FlashState.FLASH_ON -> ivFlash.setImageDrawable(activity!!.getDrawable(R.drawable.ic_flash_on))
            CameraEnums.FlashState.FLASH_OFF -> ivFlash.setImageDrawable(activity!!.getDrawable(R.drawable.ic_flash_off))
        }
    }

    /**
     * The camera is closed before rearCamera flips, and openCamera then selects a camera with the
     * new facing.
     */
    private fun swapCamera() {
        closeCamera()
        rearCamera = !rearCamera
        openCamera(textureView.width, textureView.height)
    }

    /**
     * First step of a photo: one request with the AF trigger START, then STATE_WAITING_LOCK, so
     * captureCallback handles the results; the trigger stays in the builder until unlockFocus sets
     * CANCEL.
     */
    private fun lockFocus() {
        try {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START)
            state = CameraEnums.CameraState.STATE_WAITING_LOCK
            captureSession?.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }

    }

    /*
    * Run the precapture sequence for capturing a still image. This method should be called when
    * we get a response in [captureCallback] from [lockFocus].
    */
    private fun runPrecaptureSequence() {
        try {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START)
            // STATE_WAITING_PRECAPTURE makes process wait for AE to enter precapture and then
            // leave it before the still capture.
            state = CameraEnums.CameraState.STATE_WAITING_PRECAPTURE
            captureSession?.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }

    }

    /**
     * Sets isPhotoCaptured before anything else, so a later result in the same sequence cannot
     * enter again. Returns if the fragment is detached or the device is closed.
     */
    private fun captureStillPicture() {
        try {
            isPhotoCaptured = true
            if (null == activity || null == cameraDevice) {
                return
            }
            // The JPEG orientation comes from CameraUtil.getJPEGOrientation, using the display
            // rotation and the sensor orientation.
            val rotation = activity!!.windowManager.defaultDisplay.rotation
            val captureRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)

            captureRequestBuilder?.apply {
                // imageReader!! requires photo mode, the only mode that creates it; the JPEG is
                // delivered to that reader, whose listener is onImageAvailableListener.
                addTarget(imageReader!!.surface)
                set(CaptureRequest.JPEG_ORIENTATION, CameraUtil.getJPEGOrientation(rotation, sensorOrientation))
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                // The still request uses the same flash settings as the preview.
                setCameraFlash(this)
            }

            // This local callback shadows the state machine: completing the still request only
            // calls unlockFocus, which restores the preview.
            val captureCallback = object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
                    unlockFocus()
                }
            }
            captureSession?.apply {
                // Stops the repeating preview and discards captures in flight so the still request
                // runs next; unlockFocus restarts the preview.
                stopRepeating()
                abortCaptures()
                capture(captureRequestBuilder?.build() ?: throw NullPointerException(), captureCallback, null)
            }

        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Does nothing when the camera has no flash, so the builder keeps its current AE mode. Auto
     * and on fire a single flash with auto-flash or always-flash AE; off uses plain AE with the
     * flash disabled.
     */
    private fun setCameraFlash(requestBuilder: CaptureRequest.Builder) {
        if (flashSupported) {
            when (flashState) {
                CameraEnums.FlashState.FLASH_AUTO -> {
                    requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
                    requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE)
                }
                CameraEnums.FlashState.FLASH_ON -> {
                    requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH)
                    requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE)
                }
                CameraEnums.FlashState.FLASH_OFF -> {
                    requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
                    requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
                }
            }
        }
    }

    /**
     * Sends one request with the AF trigger CANCEL to release the lock, then sets the state back
     * to preview and resumes the repeating previewRequest. The state changes first, so process
     * ignores the repeating results. previewRequest is the one built in updatePreview, with the
     * flash state from that time.
     */
    private fun unlockFocus() {
        try {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL)
            setCameraFlash(previewRequestBuilder)
            captureSession?.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler)
            state = CameraEnums.CameraState.STATE_PREVIEW
            captureSession?.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * @param angle via orientation listener
     */

    fun postOrientationChanges(angle: Int) {

        // Get current device orientation from angle
        val orientation = CameraUtil.getOrientationFromAngle(angle)
        // Only a change in the derived orientation reaches updateOrientation, so angles that map
        // to the same orientation do nothing.
        if (orientation != currentOrientation) {

            // Update current orientation
            updateOrientation(orientation)
        }
    }

    /**
     * updates the UI according to orientation
     *
     * @param rotation via orientation updates UI
     */
    private fun updateOrientation(rotation: Int) {
        // 90 and 270 hide the source panel and any other value shows it; the stored value also
        // feeds the video orientation hint.
        currentOrientation = rotation
        if (rotation != 90 && rotation != 270) {
            requireView().findViewById<LinearLayout>(R.id.camera_source_panel).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.camera_source_panel).visibility = View.GONE
        }
    }

    /**
     * Returns while no device is open. Photo mode sets continuous-picture AF and the current
     * flash, stores the request as previewRequest for unlockFocus, and repeats it with
     * captureCallback so trigger sequences are tracked. Video mode repeats with CONTROL_MODE_AUTO
     * and no callback. Any exception is only logged.
     */
    fun updatePreview() {
        if (cameraDevice == null) {
            return
        }
        try {
            when (cameraMode) {
                CameraEnums.CameraMode.PHOTO -> {
                    if (cameraDevice == null) return
                    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                    setCameraFlash(previewRequestBuilder)
                    previewRequest = previewRequestBuilder.build()
                    captureSession?.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler)
                }

                CameraEnums.CameraMode.VIDEO -> {
                    previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
                    captureSession?.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Returns unless a device is open and the surface exists. It replaces the preview session with
     * one that targets both the preview and the recorder surfaces through a TEMPLATE_RECORD
     * request, and hands the new session to RecordingSessionCallback.
     */
    private fun startRecordingVideo() {
        if (cameraDevice == null || !textureView.isAvailable) return
        try {
            // The old session is closed and its reference cleared before the recording session
            // replaces it.
            closePreviewSession()
            setUpMediaRecorder()
            val texture = textureView.surfaceTexture
            texture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
            val previewSurface = Surface(texture)
            // mediaRecorder!! relies on openCamera having created it in video mode, and its
            // surface is only valid after prepare() in setUpMediaRecorder.
            val recorderSurface = mediaRecorder!!.surface

            val surfaces = ArrayList<Surface>()

            surfaces.add(previewSurface)
            surfaces.add(recorderSurface)


            if (cameraDevice != null) {
                // previewRequestBuilder now holds a record request; createCameraPreviewSession
                // builds a preview one again after recording.
                previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply {
                    addTarget(previewSurface)
                    addTarget(recorderSurface)
                }
            } else {
                throw NullPointerException()
            }
            if (cameraDevice != null) {
                cameraDevice!!.createCaptureSession(surfaces, RecordingSessionCallback(this), backgroundHandler)
            }

        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
        }

    }

    @Throws(IOException::class)
    private fun setUpMediaRecorder() {
        // Returns quietly if the fragment is detached; each recording gets a new file name.
        val activity = activity ?: return
        videoFile = File(CameraActivity.getBasePath(activity), GUIDARC.generateGuid() + ".mp4")
        if (videoFile.exists()) {
            videoFile.delete()
        }

        val rotation = activity.windowManager.defaultDisplay.rotation
        // Gives a first orientation hint from the sensor tables for 90 or 270; the
        // setOrientationHint call in the apply block below overrides it.
        when (sensorOrientation) {
            90 -> mediaRecorder?.setOrientationHint(CameraUtil.DEFAULT_ORIENTATIONS.get(rotation))
            270 -> mediaRecorder?.setOrientationHint(CameraUtil.INVERSE_ORIENTATIONS.get(rotation))
        }

        // MediaRecorder needs this order: sources, then output format, then output file and
        // encoder settings, then prepare.
        mediaRecorder?.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(videoFile.absolutePath)
            // 10,000,000 bits per second (10 Mbps) at 30 fps, at the videoSize that
            // setCameraOutputs set in video mode.
            setVideoEncodingBitRate(10000000)
            setVideoFrameRate(30)
            setVideoSize(videoSize.width, videoSize.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            // The hint is derived from the last UI orientation, the sensor orientation and the
            // camera facing.
            val orientation = CameraUtil.getExifRotation(currentOrientation, sensorOrientation, rearCamera)

            setOrientationHint(orientation)
            // prepare can throw IOException, which reaches the catch in startRecordingVideo.
            prepare()
        }
    }

    private fun closePreviewSession() {
        // Closes the current session and nulls it, so updatePreview and the capture calls skip it
        // until a new session is set.
        captureSession?.close()
        captureSession = null
    }

    private fun stopRecordingVideo() {
        // The flag is cleared before changeCameraUI, so the button and panels go back to their
        // idle look.
        isRecordingVideo = false
        mediaRecorder?.apply {
            // stop() finishes the file, and reset() puts the recorder back to idle so it can be
            // set up again for the next recording.
            stop()
            reset()
        }

        changeCameraUI()
        if (activity != null) {
            // The host is given the finished file as a VIDEO capture.
            cameraActivityInteration.onPhotoVideoCaptured(videoFile, PhotoVideoType.VIDEO)
        }
        var requestOptions = RequestOptions()
        // The thumbnail options are an 80 px override, a centre crop and the frame at 1
        // microsecond.
        requestOptions = requestOptions.override(80)
        requestOptions = requestOptions.centerCrop()
        requestOptions = requestOptions.frame(1L)

        activity!!.runOnUiThread(VideoThumbnailTask(this, requestOptions))
        // Recreates the preview session with the preview template, replacing the recording
        // session.
        createCameraPreviewSession()
    }

    /**
     * Resets all four source labels to deselected and then highlights the current mode. In video
     * mode the recording flag picks the button icon and whether the source panel and swap button
     * are shown; photo mode leaves their visibility alone.
     */
    fun changeCameraUI() {

        val photoSource = requireView().findViewById<TextView>(R.id.image_source_photo).apply {
            setTextColor(activity!!.resources.getColor(R.color.sourceDeselected))
        }
        val videoSource = requireView().findViewById<TextView>(R.id.image_source_video).apply {
            setTextColor(activity!!.resources.getColor(R.color.sourceDeselected))
        }
        val gallerySource = requireView().findViewById<TextView>(R.id.image_source_gallery).apply {
            setTextColor(activity!!.resources.getColor(R.color.sourceDeselected))
        }
        val skysiteSource = requireView().findViewById<TextView>(R.id.image_source_skysite).apply {
            setTextColor(activity!!.resources.getColor(R.color.sourceDeselected))
        }
        when (cameraMode) {
            CameraEnums.CameraMode.PHOTO -> {
                captureButton.setImageDrawable(activity!!.getDrawable(R.drawable.ic_capture_button))
                photoSource.setTextColor(activity!!.resources.getColor(R.color.sourceSelected))
            }
            CameraEnums.CameraMode.VIDEO -> {
                videoSource.setTextColor(activity!!.resources.getColor(R.color.sourceSelected))
                if (isRecordingVideo) {
                    captureButton.setImageDrawable(activity!!.getDrawable(R.drawable.ic_video_on))
                    requireView().findViewById<LinearLayout>(R.id.camera_source_panel).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.capture_swap).visibility = View.INVISIBLE
                } else {
                    captureButton.setImageDrawable(activity!!.getDrawable(R.drawable.ic_video))
                    requireView().findViewById<LinearLayout>(R.id.camera_source_panel).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.capture_swap).visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initRecentPhoto() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ActivityInteractions is optional here, but a host without CameraActivityInteraction
        // fails at attach.
        if (context is ActivityInteractions) {
            activityInteration = context
        }
        if (context is CameraActivityInteraction) {
            cameraActivityInteration = context
        } else {
            throw RuntimeException("Calling Activity Must Implement Camera Activity Interaction Interface")
        }

    }

    /**
     * A [SurfaceTextureListener] for [TextureView].
     */
    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {

        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            // Opens the camera with the texture's actual size, so setCameraOutputs and
            // configureTransform get the final view size.
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            // Only the matrix is updated; the outputs and the session are kept.
            configureTransform(width, height)
        }

        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
            // The texture is released here, and returning true means nothing more is rendered into
            // it after this callback.
            texture.release()
            return true
        }

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {

        }

    }

    companion object {

        fun newInstance() = CameraFragment()

        /**
         * simpleName is nullable, so TAG is declared String?.
         */
        val TAG: String? = CameraFragment::class.simpleName
    }

}
