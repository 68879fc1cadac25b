// Stand-in for the GoldenEye camera library's GoldenEye. A device stand-in: a back camera "0" and
// a front camera "1", with no hardware behind them. A picture is a bitmap made here (a plain
// colour per camera with the time it was taken); a recording is an empty file. As with the
// library, every callback runs later on the main thread.
package co.infinum.goldeneye

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import co.infinum.goldeneye.config.CameraConfig
import co.infinum.goldeneye.config.CameraInfo
import co.infinum.goldeneye.models.FlashMode
import java.io.File
import java.io.IOException

class GoldenEye private constructor() {

    class Builder(activity: Activity) {
        /**
         * The activity is ignored here, while the library's builder uses it to reach the device
         * cameras.
         */
        fun build(): GoldenEye = GoldenEye()
    }

    private class Camera(override val id: String) : CameraInfo

    private class Config(override val id: String) : CameraConfig {
        override var flashMode: FlashMode = FlashMode.OFF
    }

    private class Recording(val file: File, val onSuccess: (File) -> Unit, val onFailure: (Throwable) -> Unit)

    private val mainHandler = Handler(Looper.getMainLooper())
    private var recording: Recording? = null

    val availableCameras: List<CameraInfo> = listOf(Camera("0"), Camera("1"))

    var config: CameraConfig? = null
        private set

    /**
     * The textureView is ignored here, so nothing is drawn on it, while the library shows the
     * camera preview there; here the callback's onError is never called.
     */
    fun open(textureView: TextureView, cameraInfo: CameraInfo, callback: InitCallback) {
        release()
        val opened = Config(cameraInfo.id)
        config = opened
        mainHandler.post {
            if (config === opened) {
                callback.onReady(opened)
            }
        }
    }

    fun takePicture(onSuccess: (Bitmap) -> Unit, onFailure: (Throwable) -> Unit) {
        val current = config
        if (current == null || recording != null) {
            mainHandler.post { onFailure(IllegalStateException("The camera is not ready to take a picture")) }
            return
        }
        val picture = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        canvas.drawColor(if (current.id == "0") Color.rgb(70, 110, 150) else Color.rgb(150, 110, 70))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textSize = 64f
        canvas.drawText("Camera ${current.id}  ${System.currentTimeMillis()}", 40f, 120f, paint)
        mainHandler.post { onSuccess(picture) }
    }

    fun startRecording(file: File, onSuccess: (File) -> Unit, onFailure: (Throwable) -> Unit) {
        if (config == null || recording != null) {
            mainHandler.post { onFailure(IllegalStateException("The camera is not ready to record")) }
            return
        }
        recording = Recording(file, onSuccess, onFailure)
    }

    fun stopRecording() {
        val done = recording ?: return
        recording = null
        try {
            done.file.parentFile?.mkdirs()
            done.file.createNewFile()
            mainHandler.post { done.onSuccess(done.file) }
        } catch (e: IOException) {
            mainHandler.post { done.onFailure(e) }
        }
    }

    fun release() {
        recording = null
        config = null
    }
}
