package com.mivavik.photodraw

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivavik.photodraw.databinding.ActivityPhotoDrawBinding
import com.mivavik.photodraw.draw.DrawView
import com.mivavik.photodraw.model.PhotoChangeState
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.photodraw.model.PhotoVideoDownloadStatus
import com.mivavik.photodraw.model.PhotoVideoType
import com.mivavik.photodraw.photolist.PhotoListAdapter
import com.mivavik.photodraw.shape.FreehandShape
import com.mivavik.photodraw.shape.LineShape
import com.mivavik.photodraw.shape.OvalShape
import com.mivavik.photodraw.shape.RectShape
import com.mivavik.photodraw.shape.Shape
import com.mivavik.photodraw.shape.ShapeCanvas
import com.mivavik.photodraw.shape.TextShape
import com.mivavik.photodraw.util.DownloadTask.FileDownloadListener
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.activityinteractions.VideoDownloadCompleteListener
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManager
import com.mivavik.skysitemoduleinteractions.jobmanager.JobProgressListener
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.otaliastudios.zoom.ZoomLayout
import com.dorvonor.colorpicker.ARCColorPicker
import com.dorvonor.colorpicker.OnColorSelectedListener
import com.dorvonor.colorpicker.ThicknessChangeListener

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Besides being the screen, the activity is the listener for every collaborator it starts: the
 * draw overlay, the save task, the thumbnail strip, the color picker, downloads and the job
 * manager. Each callback runs against the fields below, so the current photo and the shape state
 * must already be set when a callback arrives.
 */
class PhotoDrawActivity : AppCompatActivity(), View.OnClickListener, DrawView.DrawActionListener, SavePhotoTask.SavePhotoListener, PhotoListAdapter.PhotoListItemClickListener, OnColorSelectedListener, ThicknessChangeListener, FileDownloadListener, JobStatusListener, JobProgressListener, VideoDownloadCompleteListener {
    /**
     * The stored value only becomes the alpha channel the next time colorSelected builds
     * selectedColor, so moving the opacity slider alone leaves the current color unchanged.
     */
    override fun onOpacityProgressChange(integer: Int?) {
        // A null argument throws at the !! before anything is stored.
        this.opacityProgress = integer!!
    }

    /**
     * The value is kept unzoomed; addRemoveDrawView multiplies it by the current zoom, so a new
     * thickness applies from the next tool selection onward.
     */
    override fun onThinknessProgressChange(integer: Int?) {
        // A null argument throws.
        this.strokeWidth = integer!!.toFloat()
    }

    /**
     * Rebuilt on every list change by initAdapter, so code that runs before the first list arrives
     * must tolerate null.
     */
    private var adapter: PhotoListAdapter? = null
    private lateinit var binding: ActivityPhotoDrawBinding

    /**
     * Non-null only while a drawing tool is active; addRemoveDrawView creates and removes it, and
     * onDrawCompleted reads its position.
     */
    private var drawView: DrawView? = null
    internal var mSettingPopupWindow: PopupWindow? = null
    /**
     * The shape currently lifted into the edit overlay; disableAnnotationEdit uses it to put the
     * shape back into the scale layout.
     */
    private var selectedShape: Shape? = null
    /**
     * The inner frame around the edited shape, with a 30-pixel border on each side.
     */
    private var editAnnotationView: RelativeLayout? = null
    /**
     * Full-size overlay that holds the edit frame; while it is non-null, swipes and touch
     * selection on the image are ignored.
     */
    private var editAnnotationViewHolder: RelativeLayout? = null
    /**
     * Last touch point on the scale layout, in its own coordinates, used for hit-testing shapes.
     */
    private var eventX: Float = 0.toFloat()
    private var eventY: Float = 0.toFloat()
    private var mMultipleAnnotSelectPopupWindow: PopupWindow? = null
    private var multiAnnotListClicked: Boolean = false
    /**
     * The photo or video on screen; replaced by the selection observer and read by most other
     * methods.
     */
    private lateinit var photoVideo: PhotoVideo
    private lateinit var photoVideoList: ArrayList<PhotoVideo>
    /**
     * Internal rather than private so helper listener classes in the package can reach it.
     */
    internal lateinit var viewModel: PhotoViewModel
    /**
     * Index of the current item in photoVideoList; first taken from the intent and then kept in
     * step with each selection.
     */
    private var selectedPosition: Int = 0
    /**
     * When true the screen is a viewer: the add and done buttons are hidden and the back button
     * runs the done flow.
     */
    private var isPhotoInViewMode: Boolean = false
    private lateinit var mediaController: MediaController
    /**
     * Stays zero here; it is only passed on to the adapter.
     */
    private var pinProjectID: Long = 0
    /**
     * The photo whose shapes are still pending; it is set when the shape list gains items and
     * flushed when another photo is selected or done is pressed.
     */
    private var annotatedPhotoVideo: PhotoVideo? = PhotoVideo()
    /**
     * Together with a single-item list, selects the retake label and the retake result instead of
     * back.
     */
    private var isRetake = true
    /**
     * Set by the delete confirmation so that an empty list afterwards finishes the activity
     * instead of being ignored.
     */
    private var isDelete: Boolean = false
    /**
     * ARGB color for new shapes; alpha comes from opacityProgress when colorSelected runs.
     */
    private var selectedColor: Int = Color.RED
    private var strokeWidth = 8f
    /**
     * One list instance reused for touch hit-testing and handed to the view model, so clearing it
     * also clears what the view model holds.
     */
    private var selectedShapeList = ArrayList<Shape>()
    /**
     * Built once in onCreate; it turns off disk and memory caching so a photo rewritten at the
     * same path is reloaded rather than served from cache, and allows 20 seconds per load.
     */
    private lateinit var requestOptions: RequestOptions
    /**
     * Alpha for the next selected color, used as a 0 to 255 channel by Color.argb; the default 255
     * is fully opaque.
     */
    private var opacityProgress=255
    /**
     * A finished job clears the busy flag, which through its callback calls setEditable(true), and
     * marks the current photo synced. The match compares the photo's attachmentClientId as a
     * string with the job's object id, so status for any other photo is ignored.
     */
    override fun onNotifyStatus(jobInfo: JobInfo) {
        if (jobInfo.jobStatus == 2) {
            val photoVideo = photoVideo
            if (photoVideo.attachmentClientId.toString() == jobInfo.jobTypeObjectId) {
                viewModel.isUploadingOrDownloading().set(false)
                photoVideo.isSync = 2
            }
        }

    }

    override fun onNotifyProgress(jobInfo: JobInfo) {
        jobInfo.jobType
    }


    /**
     * Order matters: the data binding and view model come first, then the observers, then the
     * intent data. LiveData delivers values only once the activity is started, so the observers
     * run after photoVideoList and photoVideo are initialised below, even though they are
     * registered earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_draw)
        mediaController = MediaController(this)
        isDelete = false

        viewModel = ViewModelProviders.of(this).get(PhotoViewModel::class.java)
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()

        requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .timeout(20000)
        // Each non-empty list rebuilds the thumbnail strip and reselects an item, which in turn
        // drives the selection observer below.
        viewModel.getLivePhotoVideoList().observe(this, Observer<ArrayList<PhotoVideo>> { photoVideoList: ArrayList<PhotoVideo>? ->
            if (photoVideoList != null && photoVideoList.size > 0) {
                this.photoVideoList = photoVideoList
                initAdapter(photoVideoList)
                // An out-of-range index falls back to the first item; for example, with
                // selectedPosition 5 and a list of 3, item 0 is selected, as happens after
                // trailing items are deleted.
                if (photoVideoList.size <= selectedPosition) {
                    viewModel.setSelectedPhotoVideo(photoVideoList[0])
                } else {
                    viewModel.setSelectedPhotoVideo(photoVideoList[selectedPosition])
                }
            } else if (isDelete) {
                this.photoVideoList.clear()
                endActivityWithPhotoList()
            }
        })

        // Central path for showing an item: it registers for upload status, syncs the strip, drops
        // any drawing overlay, switches photo or video layout, loads the media and then flushes
        // annotations left on the previous photo.
        viewModel.getSelectedPhotoVideo().observe(this, Observer<PhotoVideo> { photoVideo ->
            if (photoVideo != null) {
                if (photoVideo.moduleType == "EQUIPMENT") {
                    // Registration happens on every selection of such an item; onDestroy removes
                    // the listener for both job types.
                    JobManager.registerStatusListener(20, this@PhotoDrawActivity)
                } else if (photoVideo.moduleType == "DOCUMENT_TAG") {
                    JobManager.registerStatusListener(691, this@PhotoDrawActivity)
                }
                this@PhotoDrawActivity.photoVideo = photoVideo
                // Keeps the index used by swipes and by the list observer in step with selections
                // made from the strip or by swiping.
                selectedPosition = this@PhotoDrawActivity.photoVideoList.indexOf(photoVideo)
                adapter!!.selectItem(photoVideo)
                binding.photosRecyclerview.smoothScrollToPosition(selectedPosition)
                // Any active drawing tool is dropped so strokes cannot land on the newly selected
                // photo.
                addRemoveDrawView(false)
                resetToolbar()
                updateVideoPhotoUI(photoVideo.type!!)
                loadImageVideoDrawer(photoVideo)

                // annotatedPhotoVideo still refers to the photo the pending shapes were drawn on,
                // so they are saved against that photo and not against the new selection;
                // saveAnnotation itself does nothing when there are no shapes.
                if (annotatedPhotoVideo != null) {
                    saveAnnotation(annotatedPhotoVideo!!, false)
                }
            }
        })
        // Only a non-empty list matters here; it records which photo the shapes belong to so a
        // later flush saves them onto the right item.
        viewModel.getLiveShapeList().observe(this, object : Observer<java.util.ArrayList<Shape>> {
            override fun onChanged(shape: java.util.ArrayList<Shape>?) {

                if (shape != null && shape.size > 0) {
                    annotatedPhotoVideo = photoVideo

                }


            }
        })
        // Reset before the callback is attached, so this initial write does not run setEditable.
        viewModel.isUploadingOrDownloading().set(false)
        // Every change of the busy flag toggles the toolbar, so code elsewhere enables or disables
        // editing simply by setting the flag.
        viewModel.isUploadingOrDownloading().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: androidx.databinding.Observable?, i: Int) {
                val observableBoolean = observable as ObservableBoolean
                val isUploadingOrDownLoading = observableBoolean.get()
                setEditable(!isUploadingOrDownLoading)
            }
        })

        // One hit opens the edit popup directly, several hits open a chooser; an empty list, as
        // posted by clearAllAnnot, opens nothing.
        viewModel.getLiveEditShapelist().observe(this, object: Observer<java.util.ArrayList<Shape>> {
            override fun onChanged(selectedAnnots: java.util.ArrayList<Shape>?) {
                if (selectedAnnots != null) {
                    if (selectedAnnots.size == 1) {
                        showAnnotPopup(0)
                    } else if (selectedAnnots.size > 0)
                        showMultipleAnnotPopup(selectedAnnots)
                }
            }

        })


        // The list is created empty here so the selection observer and getDataFromIntent can use
        // it; the view model's list later replaces it.
        photoVideoList = ArrayList()
        photoVideo = PhotoVideo()

        // The list was just created empty, so this branch runs on every creation and reads the
        // intent each time.
        if (photoVideoList.size == 0) {
            getDataFromIntent()
            handlePlusButtonForImageTake()
        }
        initView()
    }

    /**
     * Rebuilds the horizontal thumbnail strip for the given list; the selection highlight is
     * applied later by the selection observer.
     */
    private fun initAdapter(photoVideoList: ArrayList<PhotoVideo>) {


        val recyclerView = findViewById<RecyclerView>(R.id.photos_recyclerview)!!
        recyclerView.visibility = View.VISIBLE
        // Items are keyed by original file name in list order, so two items with the same name
        // collapse into one entry and the later item wins.
        val photoVideoMap = LinkedHashMap<String?, PhotoVideo>()

        for (photoVideo in photoVideoList) {
            photoVideoMap[photoVideo.originalFileName] = photoVideo
        }

        adapter = PhotoListAdapter(photoVideoMap, pinProjectID, this, viewModel)
        val layoutManager = LinearLayoutManager(this@PhotoDrawActivity, LinearLayoutManager.HORIZONTAL, false)
        val dividerItemDecoration = DividerItemDecoration(this@PhotoDrawActivity, layoutManager.orientation)
        val drawable = getDrawable(R.drawable.photo_divider)
        dividerItemDecoration.setDrawable(drawable!!)
        // The observer may call this many times, so the divider is added only once.
        if (findViewById<RecyclerView>(R.id.photos_recyclerview)!!.itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.photos_recyclerview)!!.addItemDecoration(dividerItemDecoration)
        }
        findViewById<RecyclerView>(R.id.photos_recyclerview)!!.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.photos_recyclerview)!!.adapter = adapter
    }

    /**
     * Flattens the scale layout into a bitmap and hands it to SavePhotoTask with a rotation angle
     * read from the photo's EXIF orientation. The rotate button is disabled for the duration so a
     * second tap cannot start a parallel save.
     */
    private fun rotateAndLoadImage() {
        findViewById<ImageView>(R.id.rotate)!!.isClickable = false
        var rotateAngle = 360f
        val exif = ExifInterface(photoVideo.photoPath!!)
        // Standard EXIF orientation values map to angles: 6 gives 90, 3 gives 180, 8 gives 270,
        // and any other value, including the default 1, keeps 360.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
        if (orientation == 6) {
            rotateAngle = 90f
        } else if (orientation == 3) {
            rotateAngle = 180f
        } else if (orientation == 8) {
            rotateAngle = 270f
        } else {
            rotateAngle = 360f
        }
        var bitmap: Bitmap? = null
        var canvas: Canvas? = null
        // Divisor applied to the layout size; it doubles after each out-of-memory failure.
        var globalScaleFactor = 1
        var isCompleteExecuted = false
        try {
            var i = 0
            // retry with a smaller bitmap when memory runs out
            while (!isCompleteExecuted && i < 3) {
                // Up to three attempts; for a 1080 by 1920 layout they try 1080x1920, then
                // 540x960, then 270x480. If all three fail, nothing is drawn or saved.
                try {
                    bitmap = Bitmap.createBitmap(findViewById<RelativeLayout>(R.id.scaleLayout)!!.width / globalScaleFactor, findViewById<RelativeLayout>(R.id.scaleLayout)!!.height / globalScaleFactor, Bitmap.Config.ARGB_8888)
                    isCompleteExecuted = true
                    canvas = Canvas(bitmap!!)
                    Log.e(
                            Companion.TAG,
                            "Bitmap Size :" + bitmap.width + " : " + bitmap.height
                    )

                } catch (ex: OutOfMemoryError) {
                    isCompleteExecuted = false
                    // Halving both sides quarters the pixel count for the next attempt.
                    globalScaleFactor *= 2
                    Log.e(Companion.TAG, ex.message.toString())
                    Log.e(
                            Companion.TAG,
                            "OutOfMemoryError: reduced Bitmap Size :" + bitmap?.width + " : " + bitmap?.height
                    )

                } catch (ex: Exception) {
                    isCompleteExecuted = false
                    // Any other error leaves the loop at once and is logged by the outer catch.
                    throw ex

                }

                i++
            }
            if (isCompleteExecuted) {
                // The layout is laid out at the bitmap's size before drawing so the whole view
                // fits into a downscaled bitmap.
                findViewById<RelativeLayout>(R.id.scaleLayout)!!.layout(0, 0, findViewById<RelativeLayout>(R.id.scaleLayout)!!.width / globalScaleFactor, findViewById<RelativeLayout>(R.id.scaleLayout)!!.height / globalScaleFactor)
                findViewById<RelativeLayout>(R.id.scaleLayout)!!.draw(canvas!!)

                isCompleteExecuted = true
                // A newly added photo keeps ADDED; any other photo is marked UPDATED so the result
                // reports the change.
                if (photoVideo.changeState != PhotoChangeState.ADDED) {
                    photoVideo.changeState = PhotoChangeState.UPDATED
                }
                // The shapes are now part of the bitmap, so the model list and the shape views are
                // cleared to avoid saving them twice.
                viewModel.clearDrawnShapes()
                clearScaleLayout()
                // The same bitmap is passed twice, the angle comes from the EXIF step above, and
                // the task shows progress in the download indicator.
                bitmap?.let { SavePhotoTask(it, it, photoVideo, rotateAngle, binding.downloadProgress, true, false, this).execute() } // taking the complete image to save again.

            }
        } catch (e: Exception) {
            Log.e(Companion.TAG, e.message.toString())
        }

        // Reached on success and on failure alike, so the button is never left disabled.
        findViewById<ImageView>(R.id.rotate)!!.isClickable = true
    }

    /**
     * Routes all toolbar and video taps to onClick, then installs swipe, tool and touch handling.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.drawTool_rect)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.drawTool_text)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.rotate)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.settings)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.doneTxt)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.retakeBackTxt)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.deleteImg)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.add)!!.setOnClickListener(this)
        findViewById<VideoView>(R.id.videoView)!!.setOnClickListener(this)
        initObservers()
    }

    /**
     * The same button shows either "retake" or "back"; onClick decides which action a tap
     * performs.
     */
    private fun updateRetakeBackUI(isRetake: Boolean) {
        val retakeBackTxt = findViewById<TextView>(R.id.retakeBackTxt)!!
        retakeBackTxt.visibility = View.VISIBLE
        if (isRetake) {
            findViewById<TextView>(R.id.retakeBackTxt)!!.text = getString(R.string.retake)
        } else {
            findViewById<TextView>(R.id.retakeBackTxt)!!.text = getString(R.string.back)
        }


    }

    /**
     * Shared Glide target for every image load; loads into it replace each other, so only the
     * latest image is shown.
     */
    private lateinit var simpleBitmap: SimpleTarget<Bitmap>
    /**
     * Installs swipe navigation on the zoom layout, tool changes from the view model, and
     * tap-to-select on the shapes.
     */
    private fun initObservers() {
        simpleBitmap = PhotoBitmapTarget(this)
        // Swipes move between items only when no annotation is being edited and the image sits at
        // minimum zoom, so a zoomed-in image can still be panned.
        findViewById<ZoomLayout>(R.id.zoomLayout)?.setOnTouchListener(object : OnSwipeTouchListener(this@PhotoDrawActivity) {
            override fun onSwipeLeft() {
                if (null == editAnnotationViewHolder) {
                    var zoomeValue: String? = null
                    val minZoom = viewModel.minZoom
                    if (minZoom != null) {
                        zoomeValue = roundOffTo2DecPlaces(minZoom)
                    }
                    // Zoom values are compared as two-decimal strings; for example, minimum zoom
                    // 1.0 gives "1.00", so a real zoom of 1.004 counts as unzoomed while 1.2 does
                    // not. When the view model has no minimum zoom, the null never equals a string
                    // and swiping is disabled.
                    if (roundOffTo2DecPlaces(findViewById<ZoomLayout>(R.id.zoomLayout)?.realZoom!!)
                            == zoomeValue
                            && selectedPosition < photoVideoList.size - 1
                    ) {
                        dismissAllPopupWindow()
                        binding.downloadProgress.visibility = View.GONE
                        // The old position is refreshed before the selection moves so its
                        // highlight is redrawn.
                        adapter!!.notifyItemChanged(selectedPosition)

                        viewModel.setSelectedPhotoVideo(photoVideoList[selectedPosition + 1])
                    }
                }
            }

            override fun onSwipeRight() {
                if (null == editAnnotationViewHolder) {
                    var zoomeValue: String? = null
                    val minZoom = viewModel.minZoom
                    if (minZoom != null) {
                        zoomeValue = roundOffTo2DecPlaces(minZoom)
                    }

                    if (roundOffTo2DecPlaces(findViewById<ZoomLayout>(R.id.zoomLayout)?.realZoom!!)
                            == zoomeValue && selectedPosition > 0
                    ) {
                        dismissAllPopupWindow()
                        binding.downloadProgress.visibility = View.GONE
                        adapter!!.notifyItemChanged(selectedPosition)

                        viewModel.setSelectedPhotoVideo(photoVideoList[selectedPosition - 1])
                    }
                }
            }
        })
        // A tool choice adds a DrawView, and null removes it; any open edit is closed first and
        // only the chosen tool's icon is highlighted.
        viewModel.selectedShape.observe(this, object : Observer<Shape> {
            override fun onChanged(shape: Shape?) {
                addRemoveDrawView(shape != null)
                disableAnnotationEdit()
                resetToolbar()
                shape?.let { selectIcon(it) }
            }
        })

        // Each tap hit-tests the shapes and, on one or more hits, posts them to the edit list
        // observer, which opens the matching popup.
        findViewById<RelativeLayout>(R.id.scaleLayout)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (null == editAnnotationViewHolder) {
                    // Hits from the previous tap are discarded before collecting new ones.
                    selectedShapeList.clear()
                    //if annotation not in edit mode then annotation will be selected on touch
                    //+other action will occur
                    if (null != drawView) {
                        drawView = null
                    }
                    dismissAllPopupWindow()
                    eventX = event.x
                    eventY = event.y

                    if (viewModel.shapeList.size > 0) {
                        var pos = 0
                        for (shape in viewModel.shapeList) {
                            // Shape bounds are stored relative to their pan offset, so the pan is
                            // added back to compare with the touch point; overlapping shapes can
                            // all match one tap.
                            val rect = RectF(
                                    shape.rectF!!.left + shape.pan!!.x,
                                    shape.rectF.top + shape.pan!!.y,
                                    shape.rectF.right + shape.pan!!.x,
                                    shape.rectF.bottom + shape.pan!!.y)
                            if (rect.contains(eventX, eventY)) {
                                selectedShapeList.add(viewModel.shapeList[pos])
                            }
                            pos++
                        }
                        if (selectedShapeList.size > 0) {
                            viewModel.setLiveEditShapelist(selectedShapeList)
                        }
                    }
                }

                // Returning false lets the zoom layout keep receiving the touch for its own
                // gestures.
                return false
            }
        })

    }

// onDrawCompleted from DrawView.DrawActionListener


    override fun onDrawCompleted(shape: Shape) {
        // Converts the DrawView's position, which is in zoomed screen pixels, into scale layout
        // coordinates; for example, left 200 at zoom 2 with panX -50 gives 200/2 - (-50) = 150.
        val offsetX = Math.abs(drawView!!.left / findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom - findViewById<ZoomLayout>(R.id.zoomLayout)!!.panX)
        val offsetY = Math.abs(drawView!!.top / findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom - findViewById<ZoomLayout>(R.id.zoomLayout)!!.panY)
        shape.transformShapeForCanvas(offsetX, offsetY, findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom)
        shape.addShapeCanvasToLayout(this, findViewById<RelativeLayout>(R.id.scaleLayout)!!)
        viewModel.addShape(shape)
        // Shape tools stay armed by selecting a fresh instance of the same kind, while text
        // finishes after one shape because null removes the overlay.
        viewModel.selectedShape.value = if (shape is TextShape) null else shape.newInstance()
    }

    /**
     * Closes the annotation edit overlay and both popups; called before swipes, taps and
     * configuration changes so no popup stays anchored to a view that moves.
     */
    private fun dismissAllPopupWindow() {
        disableAnnotationEdit()
        if (null != mSettingPopupWindow && mSettingPopupWindow!!.isShowing)
            mSettingPopupWindow!!.dismiss()
        if (null != mMultipleAnnotSelectPopupWindow && mMultipleAnnotSelectPopupWindow!!.isShowing) {
            mMultipleAnnotSelectPopupWindow!!.dismiss()
        }

    }

    /**
     * Opens the delete and clear-all popup above one shape and starts editing that shape. pos
     * indexes the view model's selected shape list, which is the one just posted by the touch
     * handler or picked from the chooser.
     */
    private fun showAnnotPopup(pos: Int) {
        val shape = viewModel.liveSelectedShapeList?.value?.get(pos)
        val view = LayoutInflater.from(this).inflate(R.layout.annot_settings_photo, null)
        mSettingPopupWindow = PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false)

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        mSettingPopupWindow!!.setOutsideTouchable(true);
        mSettingPopupWindow!!.contentView.findViewById<ImageView>(R.id.delete_btn)!!.setOnClickListener(AnnotDeleteClickListener(shape, this))
        mSettingPopupWindow!!.contentView.findViewById<Button>(R.id.clear_all_btn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clearAnnotation()
                clearAllAnnot()
                mSettingPopupWindow?.dismiss()
            }
        })
        // The negative offset lifts the popup above the shape by the popup's height plus the
        // shape's height.
        val yOffset = -view.measuredHeight - shape!!.shapeCanvas!!.height
        var xOffset = 0
        // Centers the popup on the shape: a 300-pixel shape with a 200-pixel popup gives 50, and a
        // 100-pixel shape gives -50.
        xOffset = if (shape.shapeCanvas!!.width > view.measuredWidth) {
            (shape.shapeCanvas!!.width - view.measuredWidth) / 2
        } else if (shape.shapeCanvas!!.width < view.measuredWidth) {

            -(view.measuredWidth - shape.shapeCanvas!!.width) / 2
        } else {
            0
        }
        mSettingPopupWindow!!.showAsDropDown(shape.shapeCanvas, xOffset, yOffset, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        // The shape is moved into the edit overlay only after the popup has been anchored to its
        // canvas.
        enableAnnotationEdit(shape)
    }

    /**
     * When a tap hits several overlapping shapes, lists them as buttons in a horizontally
     * scrolling row; tapping one opens the single-shape popup for that index.
     */
    private fun showMultipleAnnotPopup(annots_list: ArrayList<Shape>) {
        val view = LayoutInflater.from(this).inflate(R.layout.multiple_photo_annot_select, null)
        mMultipleAnnotSelectPopupWindow = PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false)
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val viewGroup = mMultipleAnnotSelectPopupWindow?.contentView?.findViewById<LinearLayout>(R.id.baseLayout)!!
        val horizontalScrollView: HorizontalScrollView?
        horizontalScrollView = HorizontalScrollView(this)
        horizontalScrollView.setScrollBarSize(0)

        val ll1 = LinearLayout(this)
        // Both arrays have one slot per shape; the separator array's last slot stays null.
        val btnTag = arrayOfNulls<Button>(annots_list.size)
        val view2 = arrayOfNulls<View>(annots_list.size)
        for (i in annots_list.indices) {
            val ll2 = LinearLayout(this)
            ll2.orientation = LinearLayout.HORIZONTAL
            btnTag[i] = Button(this)
            btnTag[i]!!.setId(i)
            val param = LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            ll2.setLayoutParams(param)
            ll2.isClickable = true
            btnTag[i]!!.setGravity(Gravity.CENTER)
            val annotTypeTxt = getAnnotType(annots_list[i])
            // Labels pair the type with the list index, such as "Rectangle(0)" and "Circle(1)", so
            // shapes of the same type can be told apart.
            btnTag[i]!!.text = annotTypeTxt + "(" + i + ")"
            btnTag[i]!!.setTextColor(-0x1)
            btnTag[i]!!.layoutParams = param
            btnTag[i]!!.setBackgroundColor(Color.TRANSPARENT)
            btnTag[i]!!.isAllCaps = false
            btnTag[i]!!.setTextSize(14f)
            btnTag[i]!!.width!!
            btnTag[i]!!.setClickable(true)
            btnTag[i]!!.background = resources.getDrawable(R.drawable.annot_pressed)
            btnTag[i]!!.setPadding(5, 0, 5, 0)
            ll2.addView(btnTag[i])
            val index = i
            btnTag[i]!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    multiAnnotListClicked = true
                    showAnnotPopup(index)
                    mMultipleAnnotSelectPopupWindow?.dismiss()
                }
            })
            // A one-pixel white divider goes after every button except the last.
            if (i != annots_list.size - 1) {
                view2[i] = View(this)
                val p1 = LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT)
                view2[i]!!.setBackgroundColor(Color.WHITE)
                view2[i]!!.layoutParams = p1
                ll2.addView(view2[i])
            }
            ll1.addView(ll2)
            ll1.setBackground(getDrawable(R.drawable.bg_viewer_round_annot_popup))
        }
        horizontalScrollView.setSmoothScrollingEnabled(true)
        horizontalScrollView.addView(ll1)
        viewGroup?.addView(horizontalScrollView)
        mMultipleAnnotSelectPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mMultipleAnnotSelectPopupWindow!!.setOutsideTouchable(true)
        mMultipleAnnotSelectPopupWindow!!.setOnDismissListener(NoOpDismissListener)
        // The chooser is anchored to the last hit shape, using the same centering offsets as
        // showAnnotPopup.
        val selectedShape = annots_list[annots_list.size - 1]
        val yOffset = -view.measuredHeight - selectedShape.shapeCanvas!!.height
        var xOffset = 0
        xOffset = if (selectedShape.shapeCanvas!!.width > view.measuredWidth) {
            (selectedShape.shapeCanvas!!.width - view.measuredWidth) / 2
        } else if (selectedShape.shapeCanvas!!.width < view.measuredWidth) {

            -(view.measuredWidth - selectedShape.shapeCanvas!!.width) / 2
        } else {
            0
        }
        mMultipleAnnotSelectPopupWindow!!.showAsDropDown(selectedShape.shapeCanvas, xOffset, yOffset, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    }

    /**
     * Display name for the chooser buttons; any other Shape subclass gets an empty string.
     */
    private fun getAnnotType(shape: Shape): String {
        var displayAnnotType: String = ""
        if (shape is RectShape) {
            displayAnnotType = "Rectangle"

        } else if (shape is OvalShape) {
            displayAnnotType = "Circle"
        } else if (shape is LineShape) {
            displayAnnotType = "Line"
        } else if (shape is TextShape) {
            displayAnnotType = "Text"
        } else if (shape is FreehandShape) {
            displayAnnotType = "Freehand"
        }
        return displayAnnotType
    }

    /**
     * After rotation the image is reloaded and the zoom is reset to the view model's minimum,
     * which also keeps swiping possible; open popups are closed because their anchors have moved.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        displayImage(photoVideo)
        val minZoom = viewModel.minZoom
        if (minZoom != null) {
            val zoom = minZoom
            findViewById<ZoomLayout>(R.id.zoomLayout)?.realZoomTo(zoom, false)
        }
        dismissAllPopupWindow()
    }

    /**
     * Formats with the default locale; both sides of the swipe comparison go through this method,
     * so they always match in format.
     */
    fun roundOffTo2DecPlaces(`val`: Float): String {
        return String.format("%.2f", `val`)
    }

    /**
     * Bakes the drawn shapes into the photo: the scale layout, with the image and every shape
     * view, is drawn into one bitmap, the shapes are removed, and SavePhotoTask writes the result.
     * It does nothing for videos or when there are no shapes.
     */
    private fun saveAnnotation(annotatedPhotoVideo: PhotoVideo, continueEdit: Boolean) {
        disableAnnotationEdit()
        if (viewModel.shapeList.size > 0 && annotatedPhotoVideo.type == PhotoVideoType.PHOTO) {
            // The bitmap has the layout's full size, unlike rotation, which has no downscaling
            // fallback here.
            val bitmap = Bitmap.createBitmap(findViewById<RelativeLayout>(R.id.scaleLayout)!!.width, findViewById<RelativeLayout>(R.id.scaleLayout)!!.height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)


            findViewById<RelativeLayout>(R.id.scaleLayout)!!.layout(0, 0, findViewById<RelativeLayout>(R.id.scaleLayout)!!.width, findViewById<RelativeLayout>(R.id.scaleLayout)!!.height)

            findViewById<RelativeLayout>(R.id.scaleLayout)!!.draw(canvas!!)
            // A newly added photo keeps ADDED; any other photo becomes UPDATED.
            if (annotatedPhotoVideo.changeState !== PhotoChangeState.ADDED)
                annotatedPhotoVideo.changeState = PhotoChangeState.UPDATED
            viewModel.clearDrawnShapes()
            clearScaleLayout()
            // The serial executor runs saves one after another, so a save started on reselection
            // finishes before a later one starts.
            SavePhotoTask(bitmap, bitmap, annotatedPhotoVideo, 0f, binding.downloadProgress, false, continueEdit, this)
                    .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
        }
    }

    /**
     * Removes every shape view and keeps the ImageView children that show the photo.
     */
    private fun clearScaleLayout() {
        //Clear the shape canvas for each annotation after saving it to image.
        var i = findViewById<RelativeLayout>(R.id.scaleLayout)!!.childCount - 1
        // Walking from the last child to the first keeps the indices of unvisited children
        // unchanged as views are removed.
        while (i >= 0) {
            val child = findViewById<RelativeLayout>(R.id.scaleLayout)!!.getChildAt(i)
            if (child != null && child !is ImageView) {
                // removeViewInLayout does not request a layout itself, hence the explicit
                // invalidate and requestLayout after the loop.
                findViewById<RelativeLayout>(R.id.scaleLayout)!!.removeViewInLayout(child)
            }
            i--
        }
        findViewById<RelativeLayout>(R.id.scaleLayout)!!.invalidate()
        findViewById<RelativeLayout>(R.id.scaleLayout)!!.requestLayout()
    }

    /**
     * Removes one shape from the model and its ShapeCanvas from the scale layout, matching views
     * by annotID rather than by reference.
     */
    internal fun deleteAnnotAt(selectedAnnot: Shape) {
        viewModel.shapeList.remove(selectedAnnot)
        // The scan starts at the second child, leaving the first child untouched.
        var i = 1
        val count = findViewById<RelativeLayout>(R.id.scaleLayout)!!.childCount
        while (i < count) {
            if (findViewById<RelativeLayout>(R.id.scaleLayout)!!.getChildAt(i) is ShapeCanvas) {
                val sc = findViewById<RelativeLayout>(R.id.scaleLayout)!!.getChildAt(i) as ShapeCanvas
                if (sc.shape!!.annotID == selectedAnnot.annotID) {
                    findViewById<RelativeLayout>(R.id.scaleLayout)!!.removeViewInLayout(sc)
                }
            }
            i++
        }

        findViewById<RelativeLayout>(R.id.scaleLayout)!!.invalidate()
        findViewById<RelativeLayout>(R.id.scaleLayout)!!.requestLayout()
    }

    /**
     * Empties the selection, posts the empty list so the edit observer opens nothing, and removes
     * every shape from the model and the layout.
     */
    private fun clearAllAnnot() {
        selectedShapeList.clear()
        viewModel.setLiveEditShapelist(selectedShapeList)
        viewModel.shapeList.clear()
        this.clearScaleLayout()
    }

    /**
     * The rectangle, oval and line tools share the first toolbar button and the text and freehand
     * tools share the second, so the icon shows which tool of the group is active. Matching is on
     * the exact runtime class.
     */
    private fun selectIcon(shape: Shape) {
        when (shape::class) {
            RectShape::class -> {
                findViewById<ImageView>(R.id.drawTool_rect)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_highlight))
                findViewById<ImageView>(R.id.drawTool_rect)!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_square))

            }
            OvalShape::class -> {
                findViewById<ImageView>(R.id.drawTool_rect)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_highlight))
                findViewById<ImageView>(R.id.drawTool_rect)!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_circle))
            }
            LineShape::class -> {
                findViewById<ImageView>(R.id.drawTool_rect)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_highlight))
                findViewById<ImageView>(R.id.drawTool_rect)!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_line))
            }
            TextShape::class -> {
                findViewById<ImageView>(R.id.drawTool_text)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_highlight))
                findViewById<ImageView>(R.id.drawTool_text)!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_text))
            }
            FreehandShape::class -> {
                findViewById<ImageView>(R.id.drawTool_text)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_highlight))
                findViewById<ImageView>(R.id.drawTool_text)!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pencil))
            }
        }
    }

    /**
     * Both tool buttons end with no background, which clears the highlight set by selectIcon.
     */
    private fun resetToolbar() {
        findViewById<ImageView>(R.id.drawTool_rect)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_un_highlight))
        findViewById<ImageView>(R.id.drawTool_text)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_un_highlight))
        findViewById<ImageView>(R.id.drawTool_rect)!!.background = null
        findViewById<ImageView>(R.id.drawTool_text)!!.background = null
    }

    /**
     * Adds or removes the drawing overlay on top of the image; zoom is disabled while drawing so
     * the overlay's size and offsets stay valid.
     */
    private fun addRemoveDrawView(add: Boolean) {
        if (add) {
            // The stroke is scaled to screen size; 8 at zoom 2 draws 16 pixels wide on screen.
            val zoomedStrokeWidth = strokeWidth * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom
            drawView = DrawView(this, this, selectedColor, zoomedStrokeWidth, false)
            // Sized to the image as it currently appears, for example a 500 by 800 image at zoom
            // 1.5 gives 750 by 1200, and centered like the image.
            val param = RelativeLayout.LayoutParams((findViewById<ImageView>(R.id.ivImage)!!.width * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom)!!.toInt(), (findViewById<ImageView>(R.id.ivImage)!!.height * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom)!!.toInt())
            param.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            findViewById<RelativeLayout>(R.id.photo_editor_container)!!.addView(drawView, param)
            findViewById<ZoomLayout>(R.id.zoomLayout)?.setZoomEnabled(false)
        } else {
            // Removal is skipped when no overlay exists, but zoom is re-enabled either way.
            if (drawView != null) {
                findViewById<RelativeLayout>(R.id.photo_editor_container)!!.removeView(drawView)
                drawView = null
            }
            findViewById<ZoomLayout>(R.id.zoomLayout)?.setZoomEnabled(true)
        }
    }

    /**
     * Reads the launch bundle; a missing bundle throws at the first !!. The selected index
     * defaults to 0.
     */
    private fun getDataFromIntent() {

        photoVideoList.clear()
        // The list arrives as a serialized ArrayList under the bundle key.
        val passedPhotoVideoList = intent.getBundleExtra("com.mivavik.photodraw.keyPhotoBundle")!!.getSerializable("com.mivavik.photodraw.keyPhotoFiles") as ArrayList<PhotoVideo>
        selectedPosition = intent.getBundleExtra("com.mivavik.photodraw.keyPhotoBundle")!!.getInt("com.mivavik.photodraw.keyPhotoSelected", 0)
        isPhotoInViewMode = intent.getBundleExtra("com.mivavik.photodraw.keyPhotoBundle")!!.getBoolean("com.mivavik.photodraw.keyDrawMode")
        isRetake = intent.getBundleExtra("com.mivavik.photodraw.keyPhotoBundle")!!.getBoolean("com.mivavik.photodraw.isRetake")
        val nonEditable = intent.getBundleExtra("com.mivavik.photodraw.keyPhotoBundle")!!.getBoolean("com.mivavik.photodraw.keyNonEditableMode")
        val isShowImageInActivity = intent.getBundleExtra("com.mivavik.photodraw.keyPhotoBundle")!!.getBoolean("com.mivavik.photodraw.keyNonEditableMode")

        var isAddedInList = false
        // The view model receives the list once, when the last element is added, so an empty
        // incoming list is never passed on.
        for ((count, pObject) in passedPhotoVideoList.withIndex()) {
            if (count == passedPhotoVideoList.size - 1) {
                isAddedInList = true
            }
            if (pObject is PhotoVideo) {
                photoVideoList.add(pObject)
                if (isAddedInList) {
                    viewModel.setPhotoVideoList(photoVideoList)
                }
            }

        }

    }

    /**
     * Editable shows the toolbar: photos get the drawing tools centered, other types only delete
     * aligned to the end, and done appears only outside view mode. Not editable hides the toolbar
     * and shows the progress indicator.
     */
    private fun setEditable(editable: Boolean) {
        if (editable) {
            findViewById<LinearLayout>(R.id.llToolbar)!!.setVisibility(View.VISIBLE)

            if (photoVideo.type === PhotoVideoType.PHOTO) {
                findViewById<LinearLayout>(R.id.photoTolbar)!!.setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.deleteImg)?.setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.llToolbar)!!.gravity = Gravity.CENTER
            } else {
                findViewById<LinearLayout>(R.id.photoTolbar)?.setVisibility(View.GONE)
                findViewById<ImageView>(R.id.deleteImg)?.setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.llToolbar)!!.gravity = Gravity.END

            }

            if (!isPhotoInViewMode) {
                findViewById<TextView>(R.id.doneTxt)?.setVisibility(View.VISIBLE)
            }

            binding.downloadProgress.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llToolbar)!!.setVisibility(View.GONE)
            binding.downloadProgress.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a local path under a fixed photos directory on external storage, creating the
     * directories first.
     */
    private fun createPhotoPath(fileName: String): String {

        val storageDir = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/com.mivavik.facilities/files/CameraPhotoModule/photos" + File.separator
        val dir = File(storageDir)
        dir.mkdirs()
        return File(dir, fileName).path
    }

    private fun createThumbnailPath(fileName: String): String {
        val storageDir = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/com.mivavik.facilities/files/CameraPhotoModule/thumbnail" + File.separator
        val dir = File(storageDir)
        dir.mkdirs()
        return File(dir, fileName).path
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any existing file, and returns the path;
     * failures are printed and rethrown so the caller can report them.
     */
    private fun saveBitMapFile(bitmap: Bitmap, filePath: String): String {

        val file = File(filePath)
        try {
            // An existing file is deleted; otherwise the parent directories are created so
            // createNewFile can succeed.
            if (file.exists()) {
                file.delete()
            } else {
                file.parentFile.mkdirs()
            }
            file.createNewFile()
            FileOutputStream(file).use { ostream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream)
                ostream.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return file.getPath()
    }

    /**
     * Dispatches toolbar taps. Navigation buttons finish with distinct result codes: 456 for add,
     * 135 for back, 130 for retake, and 789 through endActivityWithPhotoList.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.drawTool_rect -> {
                showRectGroup(v)
            }
            R.id.drawTool_text -> {
                showTextGroup(v)
            }
            R.id.deleteImg -> {
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setMessage(if (photoVideo?.type == PhotoVideoType.VIDEO) R.string.video_delete_prompt_msg else R.string.photo_delete_prompt_msg)
                alertDialog.setCancelable(false)
                // Deletion only starts after confirmation; isDelete is set first so the list
                // observer can finish the activity if the list becomes empty.
                alertDialog.setPositiveButton("Yes"
                ) { dialog, id ->
                    ActivityInteractionManager.getActivityInteractions().postEventToFirebase("PhotoViewer_Delete", "PhotoViewer_Delete")
                    isDelete = true
                    deletePhysicalFileFromDisk(photoVideo)
                }
                // The dialog cannot be cancelled by outside touches, so a choice is required.
                alertDialog.setNegativeButton("No", NoOpDialogClickListener)
                val dialog = alertDialog.create()
                dialog.show()

            }
            R.id.rotate -> {
                ActivityInteractionManager.getActivityInteractions().postEventToFirebase("PhotoViewer_Rotate", "PhotoViewer_Rotate")
                // Rotation is refused while a download or save shows progress; clearing the tool
                // first removes any drawing overlay from the image that is flattened.
                if (binding.downloadProgress.getVisibility() != View.VISIBLE) {
                    viewModel.selectedShape.value = null
                    rotateAndLoadImage()
                }
            }
            R.id.settings -> {
                ActivityInteractionManager.getActivityInteractions().postEventToFirebase("PhotoViewer_Settings", "PhotoViewer_Settings")
                showSettingsPopup(v)
            }
            R.id.doneTxt -> {
                onDoneClicked()
            }
            R.id.retakeBackTxt -> {
                if (isPhotoInViewMode) {
                    this.back()
                } else {
                    // With exactly one item in retake mode, that item is removed before returning,
                    // so the caller receives an empty list with the retake result.
                    if (photoVideoList.size == 1 && isRetake) {
                        photoVideoList.remove(photoVideoList[0])
                        this.retake()
                    } else {
                        this.back()
                    }
                }
            }
            // Returns the current list with result 456 and finishes without saving pending
            // annotations.
            R.id.add -> {
                val bundle = Bundle()
                bundle.putSerializable("com.mivavik.photodraw.keyPhotoFiles", photoVideoList)
                val intent = Intent()
                intent!!.putExtra("com.mivavik.photodraw.keyPhotoBundle", bundle)
                setResult(456, intent)
                finish()
            }
        }
    }

    /**
     * Local files are deleted only for items that were never uploaded, meaning attachmentClientId
     * is 0 and id is null or 0; every item is then removed through the view model, which triggers
     * the list observer.
     */
    private fun deletePhysicalFileFromDisk(photoVideo: PhotoVideo?) {
        //while delete, at first check is it created on device or not, if created then
        //delete local path if it store locally
        if (photoVideo!!.attachmentClientId != null && photoVideo.attachmentClientId == 0L && (photoVideo.id ?: 0L) == 0L) {
            //first condition for new creates one.
            if (File(photoVideo.photoPath).exists()) {
                File(photoVideo.photoPath).delete()
            }
            if (File(photoVideo.thumbnailPath).exists()) {
                File(photoVideo.thumbnailPath).delete()
            }
        }
        // The view model keeps removed items so endActivityWithPhotoList can report them.
        viewModel.deletePhotoVideo(photoVideo!!)
    }

    /**
     * With pending shapes, the result is sent after the save, through SavePhotoTask's listener;
     * without them the activity ends at once.
     */
    private fun onDoneClicked() {
        if (viewModel.shapeList.size > 0) {
            this.saveAnnotation(annotatedPhotoVideo!!, true)
        } else {
            endActivityWithPhotoList()
        }
    }

    /**
     * In view mode, back also saves pending annotations through the done flow; otherwise it
     * returns the list with result 135 without saving.
     */
    private fun back() {
        dismissAllPopupWindow()
        if (isPhotoInViewMode) {
            onDoneClicked()
        } else {
            val bundle = Bundle()
            bundle.putSerializable("com.mivavik.photodraw.keyPhotoFiles", photoVideoList)
            val intent = Intent()
            intent!!.putExtra("com.mivavik.photodraw.keyPhotoBundle", bundle)
            setResult(135, intent)
            super@PhotoDrawActivity.onBackPressed()
        }
    }

    /**
     * Returns the list with result 130; onClick has already removed the single photo.
     */
    private fun retake() {
        val bundle = Bundle()
        bundle.putSerializable("com.mivavik.photodraw.keyPhotoFiles", photoVideoList)
        val intent = Intent()
        intent!!.putExtra("com.mivavik.photodraw.keyPhotoBundle", bundle)
        setResult(130, intent)
        super@PhotoDrawActivity.onBackPressed()
    }

    /**
     * Popup with the square, circle and line tools, opened from the first toolbar button.
     */
    private fun showRectGroup(v: View) {
        val inflater = layoutInflater
        val popUp = inflater!!.inflate(R.layout.photo_annot_viewgroup_rect, null)
        val popUpWindow = PopupWindow(popUp, resources.getDimensionPixelOffset(R.dimen.popup_line_group_width),
                resources.getDimensionPixelOffset(R.dimen.popup_rectangle_group_height), false)
        popUpWindow.setBackgroundDrawable(BitmapDrawable(resources))
        popUpWindow.setOutsideTouchable(true)
        val location = IntArray(2)
        v.getLocationOnScreen(location)

        popUpWindow.showAsDropDown(v)
        // Centers the popup horizontally on the button and puts its top at the button's middle; a
        // 60-pixel button at x 100 with a 200-pixel popup gives x = 100 + 30 - 100 = 30.
        popUpWindow.update(location[0] + v.getWidth() / 2 - popUpWindow.getWidth() / 2, location[1] + v.getHeight() / 2, -1, -1)
        val square = popUp.findViewById<ImageView>(R.id.imageView_square)!!
        val circle = popUp.findViewById<ImageView>(R.id.imageView_circle)!!
        val line = popUp.findViewById<ImageView>(R.id.imageView_line)!!
        // The square and circle handlers are separate classes given the other icons so they can
        // update all three highlights.
        square.setOnClickListener(RectAnnotClickListener(this, circle, line, square, popUpWindow))
        circle.setOnClickListener(OvalAnnotClickListener(this, square, line, circle, popUpWindow))
        line.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                square.setBackgroundColor(resources.getColor(R.color.toolbar_un_highlight))
                circle.setBackgroundColor(resources.getColor(R.color.toolbar_un_highlight))
                line.setBackgroundColor(resources.getColor(R.color.toolbar_highlight))
                // Tapping the active tool again sets null, which removes the drawing overlay;
                // otherwise a new LineShape starts line drawing.
                viewModel.selectedShape.value = if (viewModel.selectedShape.value is LineShape) null else LineShape()
                popUpWindow.dismiss()
                ActivityInteractionManager.getActivityInteractions().postEventToFirebase("PhotoViewer_LineAnnotation", "PhotoViewer_LineAnnotation")
            }
        })
    }

    /**
     * Popup with the pencil and text tools, placed the same way as showRectGroup.
     */
    private fun showTextGroup(v: View) {
        val inflater = layoutInflater
        val popUp = inflater!!.inflate(R.layout.photo_annot_viewgroup_text, null)
        val popUpWindow = PopupWindow(popUp,
                resources.getDimensionPixelOffset(R.dimen.popup_line_group_width),
                resources.getDimensionPixelOffset(R.dimen.popup_rectangle_group_height), false)
        popUpWindow.setBackgroundDrawable(BitmapDrawable(resources))
        popUpWindow.setOutsideTouchable(true)
        val location = IntArray(2)
        v.getLocationOnScreen(location)

        popUpWindow.showAsDropDown(v)
        popUpWindow.update(location[0] + v.getWidth() / 2 - popUpWindow.getWidth() / 2, location[1] + v.getHeight() / 2, -1, -1)
        val pencil = popUp.findViewById<ImageView>(R.id.imageView_pencil)!!
        val text = popUp.findViewById<ImageView>(R.id.imageView_text)!!
        pencil.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                text.setBackgroundColor(resources.getColor(R.color.toolbar_un_highlight))
                pencil.setBackgroundColor(resources.getColor(R.color.toolbar_highlight))
                // The same toggle as the line tool: a second tap on the active tool turns drawing
                // off.
                viewModel.selectedShape.value = if (viewModel.selectedShape.value is FreehandShape) null else FreehandShape()
                popUpWindow.dismiss()

                ActivityInteractionManager.getActivityInteractions().postEventToFirebase("PhotoViewer_FreeHandPencilAnnotation", "PhotoViewer_FreeHandPencilAnnotation")
            }
        })
        text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                pencil.setBackgroundColor(resources.getColor(R.color.toolbar_un_highlight))
                text.setBackgroundColor(resources.getColor(R.color.toolbar_highlight))
                // A text tool ends after one shape, since onDrawCompleted sets null for text.
                viewModel.selectedShape.value = if (viewModel.selectedShape.value is TextShape) null else TextShape()
                popUpWindow.dismiss()
                ActivityInteractionManager.getActivityInteractions().postEventToFirebase("PhotoViewer_TextAnnotation", "PhotoViewer_TextAnnotation")
            }
        })
    }

    /**
     * Drawing is turned off before the picker opens; the picker's choices come back through
     * colorSelected and the opacity and thickness callbacks.
     */
    private fun showSettingsPopup(anchorView: View) {
        viewModel.selectedShape.value = null
        resetToolbar()
        val isTablet=getResources().getBoolean(R.bool.isTablet);
        val colorPickerARCCustom= ARCColorPicker(this, anchorView, isTablet, opacityProgress, selectedColor, strokeWidth)
        // Tablets anchor the picker under the settings button, shifted left by a third of the
        // button's x position and its horizontal padding; phones center it over the toolbar.
        if (isTablet) {
            colorPickerARCCustom.popupWindow.showAsDropDown(anchorView)
            colorPickerARCCustom.popupWindow.update(anchorView, -(anchorView.left / 3) - anchorView.paddingLeft - anchorView.paddingEnd, 0, -1, -1)
        } else {
           colorPickerARCCustom.popupWindow.showAtLocation(findViewById<View>(R.id.llToolbar), Gravity.CENTER, 0, 0)
        }
    }

    /**
     * A fresh instance keeps the same tool armed after a cancelled stroke.
     */
    override fun onDrawCancelled(shape: Shape) {
        viewModel.selectedShape.value = shape.newInstance()
    }

    /**
     * Shows an item that exists locally: items with isSync 0 or 1 first raise the busy flag with
     * an "Uploading..." label, then the item is played as video or loaded as an image.
     */
    private fun displayImageVideo(photoVideo: PhotoVideo) {
        //Upload or DownLoad Progress
        if (photoVideo.isSync == 0 || photoVideo.isSync == 1) {
            // The label and flag are set only when no other transfer already owns the indicator.
            if (!viewModel.isUploadingOrDownloading().get()) {
                viewModel.uploadingDownloading.set("Uploading...")
                viewModel.isUploadingOrDownloading().set(true)
            }
        }
        when (photoVideo.type) {
            PhotoVideoType.VIDEO -> playVideo(photoVideo)
            else -> {
                // stop a running video before showing the image
                if(findViewById<VideoView>(R.id.videoView)!!.isPlaying)
                findViewById<VideoView>(R.id.videoView)!!.stopPlayback()

                displayImage(photoVideo)
            }

        }

    }

    /**
     * Clearing a set busy flag runs setEditable(true) through its callback, so both branches end
     * with an editable toolbar.
     */
    private fun playVideo(photoVideo: PhotoVideo) {
        if (viewModel.isUploadingOrDownloading().get()) {
            viewModel.isUploadingOrDownloading().set(false)
        } else {
            setEditable(true)
        }
        // mp4 and 3gp files play inline, compared case-insensitively by extension; any other
        // format is handed to an external viewer.
        if (File(photoVideo.photoPath).extension.equals("mp4", true)
                || File(photoVideo.photoPath).extension.equals("3gp", true)) {
            findViewById<VideoView>(R.id.videoView)!!.setVideoPath(photoVideo.photoPath)

            mediaController = MediaController(this)
            mediaController.setAnchorView(findViewById<VideoView>(R.id.videoView)!!)
           findViewById<VideoView>(R.id.videoView)!!.setMediaController(mediaController)
            // Playback is moved to 100 ms before the user presses play.
            findViewById<VideoView>(R.id.videoView)!!.seekTo(100)
            adapter?.selectItem(photoVideo)
        } else {

            val file = File(photoVideo.photoPath)
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app; the read grant lets the viewer open the file.
            val photoURI = FileProvider.getUriForFile(this,
                    applicationContext.packageName + ".provider",
                    file)

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(photoURI, "video/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }

    }

    /**
     * Sets the add, done and retake or back buttons for the launch mode; retake appears only for a
     * single item in retake mode.
     */
    fun handlePlusButtonForImageTake() {

        if (isPhotoInViewMode) {
            findViewById<ImageView>(R.id.add)!!.visibility = View.GONE
            findViewById<TextView>(R.id.doneTxt)!!.visibility = View.GONE
            updateRetakeBackUI(false)
        } else {
            isPhotoInViewMode = false
            findViewById<TextView>(R.id.doneTxt)!!.visibility = View.VISIBLE
            if (photoVideoList.size == 1 && isRetake) {
                updateRetakeBackUI(true)
            } else {
                updateRetakeBackUI(false)
            }
        }

    }

    /**
     * Loads a local image into the shared target with caching off, after making the toolbar
     * editable as in playVideo.
     */
    private fun displayImage(photoVideo: PhotoVideo) {
        if (viewModel.isUploadingOrDownloading().get()) {
            viewModel.isUploadingOrDownloading().set(false)
        } else {
            setEditable(true)
        }

        try {
            // Glide loads asynchronously, so the image appears after this method returns; a later
            // load into the same target replaces it.
            Glide.with(this)
                    .asBitmap()
                    .load(photoVideo.photoPath)
                    .apply(requestOptions)
                    .into(simpleBitmap)
        } catch (e: Exception) {
            Log.e(Companion.TAG, e.message.toString())
            // Clearing Glide's disk cache must run off the main thread, hence the separate thread.
            val thread = Thread(Runnable { Glide.get(this@PhotoDrawActivity).clearDiskCache() })
            thread.start()
        }
        if (adapter != null) adapter!!.selectItem(photoVideo)
    }

    /**
     * Starts a download for an item without a usable local file. Images need a URL; videos go to
     * the download service even without one.
     */
    private fun downloadImageVideoAndDisplay(nextPhoto: PhotoVideo) {
        if (!nextPhoto.photoUrl.isNullOrEmpty()) {

            // The "Downloading..." label replaces the indicator only when nothing is running or
            // the previous transfer has finished.
            if (!viewModel.isUploadingOrDownloading().get() || viewModel.isUploadingDownloadingComplete) {
                viewModel.uploadingDownloading.set("Downloading...")
                viewModel.isUploadingOrDownloading().set(true)
            }
            if (nextPhoto.type === PhotoVideoType.VIDEO) {
                downloadVideo(nextPhoto)
            } else {
                downloadImage(nextPhoto)
            }
        } else {
            // Without a URL, only videos raise the indicator; images are ignored by this branch.
            if (nextPhoto.type === PhotoVideoType.VIDEO && (!viewModel.isUploadingOrDownloading().get() || viewModel.isUploadingDownloadingComplete)) {
                viewModel.uploadingDownloading.set("Downloading...")
                viewModel.isUploadingOrDownloading().set(true)
            }
            if (nextPhoto.type === PhotoVideoType.VIDEO) {
                downloadVideo(nextPhoto)
            }
        }
    }

    /**
     * Hands the video to the module's download service; the result comes back through
     * videoDownloadComplete.
     */
    private fun downloadVideo(nextPhoto: PhotoVideo) {
        if (binding.downloadProgress.visibility == View.VISIBLE) {
            binding.downloadProgress.visibility = View.GONE
        }
        // After the hide and show above, the indicator is always visible when the download starts.
        binding.downloadProgress.visibility = View.VISIBLE
        viewModel.isUploadingDownloadingComplete = false
        ActivityInteractionManager.getActivityInteractions().downloadFile(nextPhoto, this)
    }

    /**
     * Shows the cached thumbnail first, then downloads the full image, writes it to the local path
     * and displays it.
     */
    private fun downloadImage(nextPhoto: PhotoVideo) {
        if (!nextPhoto.photoUrl.isNullOrEmpty()) {
            viewModel.isUploadingDownloadingComplete = false
            // The thumbnail goes into the shared target, so the full image later replaces it in
            // the same view.
            Glide.with(this)
                    .asBitmap()
                    .load(nextPhoto.thumbnailPath)
                    .apply(requestOptions)
                    .into(simpleBitmap)
            // Missing local paths are derived from the original file name, which must then be
            // non-null.
            if (nextPhoto.photoPath.isNullOrEmpty())
                nextPhoto.photoPath = createPhotoPath(nextPhoto.originalFileName!!)
            if (nextPhoto.thumbnailPath.isNullOrEmpty()) nextPhoto.thumbnailPath = createThumbnailPath(nextPhoto.originalFileName!!)
            // Uses a separate target so the download result can be written to disk before it is
            // displayed.
            Glide.with(this)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(nextPhoto.photoUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                            // A failed write is handled like a failed download.
                            try {
                                nextPhoto.photoPath = saveBitMapFile(resource, nextPhoto.photoPath!!)
                            } catch (e: Exception) {
                                binding.downloadProgress.visibility = View.GONE
                                viewModel.uploadingDownloading.set("Downloading Failed")
                                viewModel.isUploadingDownloadingComplete = true
                                return
                            }
                            // The downloaded item replaces its entry in both the activity's list
                            // and the view model, so the result reports it as synced.
                            nextPhoto.downloadStatus = PhotoVideoDownloadStatus.SYNCED
                            photoVideoList[photoVideoList.indexOf(nextPhoto)] = nextPhoto
                            viewModel.updatePhotoVideoInList(nextPhoto)
                            binding.downloadProgress.visibility = View.GONE
                            displayImage(nextPhoto)
                            viewModel.isUploadingDownloadingComplete = true
                        }

                        // A failed download leaves the thumbnail on screen and marks the transfer
                        // finished so a later download can raise the indicator again.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            binding.downloadProgress.visibility = View.GONE
                            viewModel.uploadingDownloading.set("Downloading Failed")
                            viewModel.isUploadingDownloadingComplete = true
                        }
                    })
        } else {
            // Items with a positive skysiteImageID and attachmentClientId 0 get the "no longer
            // exist" message, all others a generic one.
            if (nextPhoto.skysiteImageID != null && nextPhoto.skysiteImageID!! > 0 && nextPhoto.attachmentClientId != null && nextPhoto.attachmentClientId == 0L) {
                Toast.makeText(this, "This photo is no longer exist", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Can't download image", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Photos show the zoom layout and drawing container; every other type shows the video player
     * instead.
     */
    private fun updateVideoPhotoUI(type: PhotoVideoType) {
        when (type) {
            PhotoVideoType.PHOTO -> {
                findViewById<RelativeLayout>(R.id.rlVideoPlayer)!!.visibility = View.GONE
                findViewById<ZoomLayout>(R.id.zoomLayout)!!.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.photo_editor_container)!!.visibility = View.VISIBLE
                findViewById<VideoView>(R.id.videoView)!!.visibility = View.GONE
            }
            else ->{
                findViewById<ZoomLayout>(R.id.zoomLayout)!!.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.photo_editor_container)!!.visibility = View.GONE
                findViewById<VideoView>(R.id.videoView)!!.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlVideoPlayer)!!.visibility = View.VISIBLE}
        }

    }

    /**
     * Called when the save started by the done flow completes; the saved item replaces its entry,
     * matched by file name, and the activity ends with the list. Items with a positive
     * skysiteImageID and attachmentClientId 0 are also marked UPDATED.
     */
    override fun onPhotoDoneComplete(nextPhoto: PhotoVideo?) {
        if (nextPhoto?.skysiteImageID != null && nextPhoto.skysiteImageID!! > 0 && nextPhoto.attachmentClientId != null && nextPhoto.attachmentClientId == 0L) {
            nextPhoto.changeState = PhotoChangeState.UPDATED
            val index = getIndexOf(nextPhoto)
            if (index >= 0) {
                photoVideoList[index] = nextPhoto
            }
            endActivityWithPhotoList()
        } else {
            // A null argument throws here.
            val index = getIndexOf(nextPhoto!!)
            if (index >= 0) {
                photoVideoList[index] = nextPhoto

            }
            endActivityWithPhotoList()

        }
    }

    /**
     * Same entry update as onPhotoDoneComplete, but editing continues and only the thumbnail in
     * the strip is refreshed.
     */
    override fun onPhotoAnnotationSaveComplete(nextPhoto: PhotoVideo?) {
        if (nextPhoto?.skysiteImageID != null && nextPhoto.skysiteImageID!! > 0 && nextPhoto.attachmentClientId != null && nextPhoto.attachmentClientId == 0L) {
            nextPhoto.changeState = PhotoChangeState.UPDATED
            val index = getIndexOf(nextPhoto)
            if (index >= 0) {
                photoVideoList[index] = nextPhoto
            }
            adapter?.updateThumbnail(nextPhoto)
        } else {
            val index = getIndexOf(nextPhoto!!)
            if (index >= 0) {
                photoVideoList[index] = nextPhoto
            }
            adapter?.updateThumbnail(nextPhoto)
        }
    }

    /**
     * After a rotation save, the busy flag is cleared, the new image is displayed and the
     * thumbnail refreshed.
     */
    override fun onPhotoRotationComplete(nextPhoto: PhotoVideo?) {
        if (nextPhoto?.skysiteImageID != null && nextPhoto.skysiteImageID!! > 0 && nextPhoto.attachmentClientId != null && nextPhoto.attachmentClientId == 0L) {
            nextPhoto.changeState = PhotoChangeState.UPDATED

            // In this branch the list slot is found by the current photo's file name, not by
            // nextPhoto's.
            val index = getIndexOf(photoVideo)
            if (index >= 0) {
                photoVideoList[index] = nextPhoto
            }
            viewModel.isUploadingOrDownloading().set(false)
            displayImage(nextPhoto)
            adapter?.updateThumbnail(nextPhoto)
        } else {
            viewModel.isUploadingOrDownloading().set(false)
            displayImage(nextPhoto!!)
            adapter?.updateThumbnail(nextPhoto)
        }
    }

    /**
     * Chooses how to show an item: with no local path it downloads when a URL exists and otherwise
     * shows a message; with a local path it displays the file if present and downloads it
     * otherwise.
     */
    private fun loadImageVideoDrawer(photoVideo: PhotoVideo) {
        if (photoVideo.photoPath.isNullOrEmpty()) {
            if (photoVideo.photoUrl.isNullOrEmpty()) {
                if (photoVideo.skysiteImageID != null && photoVideo.skysiteImageID!! > 0 && photoVideo.attachmentClientId != null && photoVideo.attachmentClientId == 0L) {
                    Toast.makeText(this, "This photo is no longer exist", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "Can't download image", Toast.LENGTH_SHORT).show()
                }
            } else {
                downloadImageVideoAndDisplay(photoVideo)
            }
        } else {
            if (File(photoVideo.photoPath).exists()) {
                displayImageVideo(photoVideo)
            } else {
                downloadImageVideoAndDisplay(photoVideo)
            }
        }
    }

    /**
     * Finishes with result 789, returning the current list and the items deleted through the view
     * model under separate keys.
     */
    private fun endActivityWithPhotoList() {
        val bundle = Bundle()
        bundle.putSerializable("com.mivavik.photodraw.keyPhotoFiles", photoVideoList)
        bundle.putSerializable("com.mivavik.photodraw.keyDeletedPhotoFiles", viewModel.deletedPhotoVideoList)
        val intent = Intent()
        intent!!.putExtra("com.mivavik.photodraw.keyPhotoBundle", bundle)
        setResult(789, intent)
        finish()

    }

    /**
     * The progress indicator is hidden before reselecting, so a download for the previous item no
     * longer shows over the new one.
     */
    override fun onPhotoListItemClick(photoVideo: PhotoVideo) {
        binding.downloadProgress.visibility = View.GONE
        viewModel.setSelectedPhotoVideo(photoVideo)
    }

    /**
     * Combines the picked hue with the stored opacity; red with opacity 128 gives argb(128, 255,
     * 0, 0). A null color throws.
     */
    override fun colorSelected(selectedColor: Int?, tag: Int) {


       val alpha = opacityProgress

       this.selectedColor = Color.argb(alpha, Color.red(selectedColor!!), Color.green(selectedColor), Color.blue(selectedColor))

    }



    /**
     * Completes a video download: the indicator is hidden and the transfer marked finished whether
     * it succeeded or not; on success the downloaded item is marked synced, updated in both lists
     * and played.
     */
    override fun videoDownloadComplete(isSuccess: Boolean,videoFile : String, fileId: Long,errorMessage: String) {
        if (this@PhotoDrawActivity.binding.downloadProgress.visibility == View.VISIBLE) {
            this@PhotoDrawActivity.binding.downloadProgress.visibility = View.GONE
        }
        viewModel.isUploadingDownloadingComplete = true
        if (isSuccess) {
            var nextPhoto: PhotoVideo? = photoVideo
            // When the finished download is not for the current item, it is found in the list by
            // id, which lets a download that completes after a swipe still update its own entry.
            if (nextPhoto!!.id == null || nextPhoto.id != fileId) {
                for (photo in photoVideoList) {

                    if (photo.id != null && photo.id == fileId) {
                        nextPhoto = photo
                        nextPhoto.downloadStatus = PhotoVideoDownloadStatus.SYNCED
                        val index = getIndexOf(nextPhoto)
                        if (index >= 0) {
                            photoVideoList[index] = nextPhoto
                        }
                        viewModel.updatePhotoVideoInList(nextPhoto)
                        playVideo(nextPhoto)
                    }
                }
            } else {
                // The current item is the downloaded one, so it is updated and played directly.
                photoVideo.downloadStatus = PhotoVideoDownloadStatus.SYNCED
                val index = getIndexOf(photoVideo)
                if (index >= 0) {
                    photoVideoList[index] = photoVideo
                }
                viewModel.updatePhotoVideoInList(photoVideo)

                playVideo(photoVideo)
            }

        }else{
            Toast.makeText(this, "Download failed.",
                    Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Finds an item by original file name, returning the first match, or -1 when none matches.
     */
    private fun getIndexOf(photo: PhotoVideo): Int {
        for (i in photoVideoList.indices) {
            if (photoVideoList[i].originalFileName.equals(photo.originalFileName)) {
                return i
            }
        }
        return -1
    }

    /**
     * Logs each trim level; low and critical memory warn the user, and critical also closes the
     * screen.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when (level) {
            TRIM_MEMORY_COMPLETE -> System.err.println("TRIM_MEMORY_COMPLETE$level")
            TRIM_MEMORY_RUNNING_LOW -> {
                System.err.println("TRIM_MEMORY_RUNNING_LOW$level")
                Toast.makeText(this, "Memory running in low  due to current operation", Toast.LENGTH_LONG).show()
            }
            TRIM_MEMORY_RUNNING_MODERATE -> System.err.println("TRIM_MEMORY_RUNNING_MODERATE$level")
            TRIM_MEMORY_UI_HIDDEN -> System.err.println("TRIM_MEMORY_UI_HIDDEN$level")
            TRIM_MEMORY_RUNNING_CRITICAL -> {
                System.err.println("TRIM_MEMORY_RUNNING_CRITICAL$level")
                Toast.makeText(this, "Memory running in critical due to current operation", Toast.LENGTH_LONG).show()
                try
                {
                    finish()
                }catch(e:Exception)
                {}


            }
            TRIM_MEMORY_BACKGROUND -> System.err.println("TRIM_MEMORY_BACKGROUND$level")
        }
    }

    /**
     * Removes the job listener for both module types, whichever was registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        JobManager.deregisterStatusListener(20, this@PhotoDrawActivity)
        JobManager.deregisterStatusListener(691, this@PhotoDrawActivity)
    }

    /**
     * Lifts one shape out of the scale layout into an overlay that matches the zoomed image,
     * converting its position to screen pixels. Zoom and pan stay locked until
     * disableAnnotationEdit converts it back, since both conversions assume the same zoom and pan.
     */
    private fun enableAnnotationEdit(annot: Shape) {

        disableAnnotationEdit()
        // Locking happens after the previous edit is closed, because closing unlocks.
        lockZoomLayout()

        selectedShape = annot
        // The canvas must leave the scale layout before it is added to the edit frame, since a
        // view can have only one parent.
        findViewById<RelativeLayout>(R.id.scaleLayout)!!.removeView(annot.shapeCanvas)
        editAnnotationViewHolder = RelativeLayout(this)
        // The holder is sized and centered like the zoomed image, the same as the drawing overlay.
        val param = RelativeLayout.LayoutParams((findViewById<ImageView>(R.id.ivImage)!!.width * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom).toInt(), (findViewById<ImageView>(R.id.ivImage)!!.height * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom).toInt())
        param.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        findViewById<RelativeLayout>(R.id.photo_editor_container)!!.addView(editAnnotationViewHolder, param)

        // Stored bounds plus pan give the position in layout units; multiplying by zoom converts
        // it to screen pixels.
        val offsetXLeft = annot.rectF!!.left + annot.pan!!.x
        val currentZoomLeft = offsetXLeft * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom
        val offsetYTop = annot.rectF!!.top + annot.pan!!.y
        val currentZoomTop = offsetYTop * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom

        var panXvalue = 0f
        var panYvalue = 0f
        // Only a negative pan shifts the image toward the top-left, so only then is it applied:
        // left 100, pan.x 10, zoom 2 and panX -20 give 220 - 40 = 180.
        if (findViewById<ZoomLayout>(R.id.zoomLayout)!!.panX < 0) {

            panXvalue = findViewById<ZoomLayout>(R.id.zoomLayout)!!.panX * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom
        }
        if (findViewById<ZoomLayout>(R.id.zoomLayout)!!.panY < 0) {
            panYvalue = findViewById<ZoomLayout>(R.id.zoomLayout)!!.panY * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom
        }

        val currentZoomRatioLeft = currentZoomLeft + panXvalue
        val currentZoomRatioTop = currentZoomTop + panYvalue
        annot.scaleUp(currentZoomRatioLeft, currentZoomRatioTop, findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom)

        editAnnotationView = RelativeLayout(this)
        // The edit frame adds 30 pixels on each side of the shape, so a 200-pixel wide shape gets
        // a 260-pixel frame.
        val editLayoutWidth = annot.rectF!!.width().toInt() + 60
        val editLayoutHeight = annot.rectF!!.height().toInt() + 60

        val paramsEdit = RelativeLayout.LayoutParams(editLayoutWidth, editLayoutHeight)
        // The frame starts 30 pixels up and left of the shape so the border surrounds it; a left
        // of 180 gives a margin of 150.
        paramsEdit.setMargins(currentZoomRatioLeft.toInt() - 30, currentZoomRatioTop.toInt() - 30, 0, 0)
        editAnnotationViewHolder!!.addView(editAnnotationView, paramsEdit)

        val shapeCanvasWidth = annot.rectF!!.width().toInt()
        val shapeCanvasHeight = annot.rectF!!.height().toInt()
        val parameter = RelativeLayout.LayoutParams(shapeCanvasWidth, shapeCanvasHeight)
        // Within the frame, the shape sits 30 pixels from its top-left corner, where its screen
        // position was.
        parameter.setMargins(30, 30, 0, 0)
        editAnnotationView!!.addView(annot.shapeCanvas, parameter)
        annot.shapeCanvas!!.invalidate()

        // Tapping anywhere else on the overlay ends the edit and returns the shape to the scale
        // layout.
        editAnnotationViewHolder!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                disableAnnotationEdit()
            }
        })


    }

    /**
     * Stops zoom and pan so the screen offsets computed for the edit overlay stay valid.
     */
    private fun lockZoomLayout() {

        findViewById<ZoomLayout>(R.id.zoomLayout)!!.setZoomEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout)!!.setHorizontalPanEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout)!!.setVerticalPanEnabled(false)

    }

    private fun unlockZoomLayout() {
        findViewById<ZoomLayout>(R.id.zoomLayout)!!.setZoomEnabled(true)
        findViewById<ZoomLayout>(R.id.zoomLayout)!!.setHorizontalPanEnabled(true)
        findViewById<ZoomLayout>(R.id.zoomLayout)!!.setVerticalPanEnabled(true)
    }

    /**
     * Closes the edit overlay and drops the edited shape, so disableAnnotationEdit will not put it
     * back; used before all shapes are cleared.
     */
    internal fun clearAnnotation() {
        removeAnnotationEditView();
        selectedShape = null;
    }

    /**
     * Takes the edit overlay apart and unlocks zoom; the shape itself is not restored here.
     */
    private fun removeAnnotationEditView() {

        unlockZoomLayout()
        if (null != editAnnotationView) {
            // The canvas is detached from the edit frame first so it can be added to the scale
            // layout again.
            editAnnotationView!!.removeView(selectedShape?.shapeCanvas)
        }
        if (null != editAnnotationViewHolder) {
            findViewById<RelativeLayout>(R.id.photo_editor_container)!!.removeView(editAnnotationViewHolder)
            editAnnotationViewHolder!!.removeView(editAnnotationView)
        }
    }

    /**
     * Closes the edit overlay and, when a shape was being edited, converts its position back to
     * layout units and returns it to the scale layout. The fields are cleared afterwards, which
     * ends edit mode for swipes and taps.
     */
    private fun disableAnnotationEdit() {
        removeAnnotationEditView()
        if (null != selectedShape) {
            //calculate zoom level diff
            val leftScaledDownValue = selectedShape!!.rectF!!.left
            val topScaledDownValue = selectedShape!!.rectF!!.top

            var panXvalue = 0f
            var panYvalue = 0f
            if (findViewById<ZoomLayout>(R.id.zoomLayout)!!.panX < 0) {

                panXvalue = findViewById<ZoomLayout>(R.id.zoomLayout)!!.panX * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom
            }
            if (findViewById<ZoomLayout>(R.id.zoomLayout)!!.panY < 0) {
                panYvalue = findViewById<ZoomLayout>(R.id.zoomLayout)!!.panY * findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom
            }


            // Reverses enableAnnotationEdit: a left of 180 with panX -20 at zoom 2 gives 180 -
            // (-40) = 220.
            val currentZoomLeft = leftScaledDownValue - panXvalue
            val currentZoomTop = topScaledDownValue - panYvalue

            // Dividing by zoom and removing the pan gives 220 / 2 - 10 = 100, the starting left
            // from the example in enableAnnotationEdit.
            val currentZoomRatioLeft = (currentZoomLeft / findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom) - selectedShape!!.pan!!.x
            val currentZoomRatioTop = (currentZoomTop / findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom) - selectedShape!!.pan!!.y

            // scale down the rect and put the shape back into the scale layout
            selectedShape!!.scaleDown(currentZoomRatioLeft, currentZoomRatioTop, findViewById<ZoomLayout>(R.id.zoomLayout)!!.realZoom)
            // The canvas returns to the scale layout, where hit-testing and saving can see it
            // again.
            selectedShape!!.addShapeCanvasToLayout(this, findViewById<RelativeLayout>(R.id.scaleLayout)!!)
            selectedShape!!.shapeCanvas!!.invalidate()

        }
        // Cleared even when no shape was edited, so a half-closed overlay never blocks swipes.
        editAnnotationViewHolder = null
        editAnnotationView = null
        selectedShape = null

    }

    /**
     * Log tag shared by the error logs in this class.
     */
    companion object {

        private val TAG = PhotoDrawActivity::class.java!!.getSimpleName()
    }
}
