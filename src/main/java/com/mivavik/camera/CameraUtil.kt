package com.mivavik.camera

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import com.mivavik.camera.utils.FileSaveTask
import com.mivavik.photodraw.model.PhotoChangeState
import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.photodraw.model.PhotoVideoDownloadStatus
import com.mivavik.photodraw.model.PhotoVideoType
import java.io.File
import java.util.Collections
import java.util.Date

class CameraUtil {
    companion object {
        /**
         * Orientations
         */
        private val ORIENTATIONS = SparseIntArray()
        val DEFAULT_ORIENTATIONS = SparseIntArray()
        val INVERSE_ORIENTATIONS = SparseIntArray()

        init {
            ORIENTATIONS.append(Surface.ROTATION_0, 90)
            ORIENTATIONS.append(Surface.ROTATION_90, 0)
            ORIENTATIONS.append(Surface.ROTATION_180, 270)
            ORIENTATIONS.append(Surface.ROTATION_270, 180)

            DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, 90)
            DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 0)
            DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, 270)
            DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 180)

            INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, 270)
            INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180)
            INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, 90)
            INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0)
        }

        /**
         * Areas are multiplied as Long so large sizes cannot overflow Int; signum reduces the
         * result to -1, 0 or 1. 1920x1080 (2,073,600) against 1280x720 (921,600) gives 1.
         */
        val compareSizeByArea: Comparator<Size> = Comparator { lhs, rhs ->
            java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }

        /**
         * test given orientations and see if the size needs to be swapped or not
         */
        fun areDimensionsSwapped(displayRotation: Int, sensorOrientation: Int): Boolean {
            // True when the sensor's width and height run across the display's axes, e.g.
            // ROTATION_0 with sensor 90 gives true. An unknown rotation is logged and treated as
            // not swapped.
            return when (displayRotation) {
                Surface.ROTATION_0, Surface.ROTATION_180 -> {
                    sensorOrientation == 90 || sensorOrientation == 270
                }

                Surface.ROTATION_90, Surface.ROTATION_270 -> {
                    sensorOrientation == 0 || sensorOrientation == 180
                }

                else -> {
                    Log.e(CameraFragment.TAG, "Display rotation is invalid: $displayRotation")
                    false
                }
            }
        }

        /**
         * Given [choices] of [Size]s supported by a camera, chooses the smallest one whose
         * width and height are at least as large as the respective requested values, and whose aspect
         * ratio matches with the specified value.
         *
         * @param choices           The list of available sizes
         * @param textureViewWidth  The TextureView's width
         * @param textureViewHeight The TextureView's height
         * @param maxWidth          the maximum supported width by the camera2 API.
         * @param maxHeight         the maximum supported height by the camera2 API.
         * @param aspectRatio       The aspect ratio
         * @return The video size
         */
        fun chooseOptimalSize(
            choices: Array<Size>,
            textureViewWidth: Int,
            textureViewHeight: Int,
            maxWidth: Int,
            maxHeight: Int,
            aspectRatio: Size
        ): Size {

            // Collect the supported resolutions that are at least as big as the preview Surface
            val bigEnough = ArrayList<Size>()
            // Collect the supported resolutions that are smaller than the preview Surface
            val notBigEnough = ArrayList<Size>()
            val w = aspectRatio.width
            val h = aspectRatio.height
            for (option in choices) {
                if (option.width <= maxWidth && option.height <= maxHeight &&
                    option.width == option.height * w / h
                ) {
                    if (option.width >= textureViewWidth && option.height >= textureViewHeight) {
                        bigEnough.add(option)
                    } else {
                        notBigEnough.add(option)
                    }
                }
            }

            // Pick the smallest of those big enough. If there is no one big enough, pick the largest of those not big enough.
            val option = when {
                // Smallest area that still covers the view.
                bigEnough.size > 0 -> {
                    Collections.min(bigEnough, CameraUtil.compareSizeByArea)
                }
                notBigEnough.size > 0 -> {
                    // Otherwise the largest area that falls short of the view.
                    Collections.max(notBigEnough, CameraUtil.compareSizeByArea)
                }
                else -> {
                    Log.e(CameraFragment.TAG, "Couldn't find any suitable preview size")
                    choices[0]
                }
            }

            return option
        }

        fun selectPhotoResolution(choices: Array<Size>, displayWidth: Int, displayHeight: Int): Size {

            val suitableSizesList: MutableList<Size> = ArrayList()

            //for photo
            val displayRatio = displayWidth.toFloat() / displayHeight

            var maxRatioThreshold = 0.0
            //got all suitable size that have same ratio or near near (till as now it's not found)
            do {
                for (option in choices) {
                    val ratio = option.width.toFloat() / option.height
                    if (displayRatio > ratio * (1.0 - maxRatioThreshold) && displayRatio < ratio * (1.0 + maxRatioThreshold)) {
                        suitableSizesList.add(option)
                    }
                }
                maxRatioThreshold += 0.05
            } while (suitableSizesList.size == 0)

            // Among the sizes accepted in the last pass, the one with the largest area wins.
            return Collections.max(suitableSizesList, compareSizeByArea)
        }

        fun selectVideoResolution(choices: Array<Size>, displayWidth: Int, displayHeight: Int): Size {

            val suitableSizesList: MutableList<Size> = ArrayList()

            //for video
            val displayRatio = displayWidth.toFloat() / displayHeight

            var maxRatioThreshold = 0.0
            //got all suitable size that have same ratio or near near (till as now it's not found)
            do {
                for (option in choices) {
                    val ratio = option.width.toFloat() / option.height
                    // Same widening search as for photos, but only sizes at most 1080 wide are
                    // accepted.
                    if (displayRatio > ratio * (1.0 - maxRatioThreshold) && displayRatio < ratio * (1.0 + maxRatioThreshold)
                        && option.width <= 1080
                    ) {
                        //only sizes up to 1080 wide are taken
                        suitableSizesList.add(option)
                    }
                }
                maxRatioThreshold += 0.05
            } while (suitableSizesList.size == 0)

            return Collections.max(suitableSizesList, compareSizeByArea)
        }

        fun getJPEGOrientation(rotation: Int, sensorOrientation: Int): Int {
            // Sensor orientation is 90 for most devices, or 270 for some devices (eg. Nexus 5X)
            // We have to take that into account and rotate JPEG properly.
            // For devices with orientation of 90, we simply return our mapping from ORIENTATIONS.
            // For devices with orientation of 270, we need to rotate the JPEG 180 degrees.
            return (ORIENTATIONS.get(rotation) + sensorOrientation + 270) % 360
        }

        fun getExifRotation(currentOrientation: Int, sensorOrientation: Int, rearCamera: Boolean): Int {

            var correctedOrientation = currentOrientation

            // Front camera in a 90 or 270 orientation gets an extra half turn. Front, 90, sensor
            // 270: (270 + 270) % 360 = 180. Rear, 90, sensor 90: 180.
            if (!rearCamera && currentOrientation % 180 == 90) {
                // front camera exif information is fliped
                correctedOrientation = currentOrientation + 180
            }

            return (correctedOrientation + sensorOrientation) % 360
        }

        fun convertFileToPhotoVideoUpdate(file: File, type: PhotoVideoType): PhotoVideo {
            val photoVideo = PhotoVideo()
            photoVideo.createDate = Date()
            photoVideo.downloadStatus = PhotoVideoDownloadStatus.SYNCED
            photoVideo.photoPath = file.absolutePath
            // Photos keep the file's own extension; any other type is always named ".mp4".
            photoVideo.photoName = System.currentTimeMillis().toString() + if (type == PhotoVideoType.PHOTO) "." + file.extension else ".mp4"
            /*Original image file name*/
            photoVideo.originalFileName = file.name
            photoVideo.type = type

            // The thumbnail sits in a "Thumbnail" folder next to the file under the same name:
            // /a/b/1.jpg gives /a/b/Thumbnail/1.jpg.
            photoVideo.thumbnailPath = file.absolutePath.substring(
                0,
                file.absolutePath.lastIndexOf("/")
            ) + File.separator + "Thumbnail" + File.separator + photoVideo.originalFileName
            photoVideo.isSaved = false
            photoVideo.skysiteImageID = null
            photoVideo.changeState = PhotoChangeState.ADDED
            photoVideo.fileSize = file.length()

            photoVideo.fileExtention = file.extension
            photoVideo.attachmentType = 1

            return photoVideo
        }

        private fun getPhotoVideoTypeFromFile(file: File, contentResolver: ContentResolver): PhotoVideoType {
            val uri = Uri.fromFile(file)
            val mime = FileSaveTask.getMime(uri, contentResolver)
            // A null MIME result, or a first element other than "video" (case-insensitive), counts
            // as a photo.
            return if (mime == null) {
                PhotoVideoType.PHOTO
            } else {
                when {
                    mime[0].equals("video", ignoreCase = true) -> PhotoVideoType.VIDEO
                    else -> PhotoVideoType.PHOTO
                }
            }
        }

        fun convertToPhotoVideoList(pathFileNameHashMap: HashMap<String, String>, contentResolver: ContentResolver): ArrayList<PhotoVideo> {
            val photoVideoList = ArrayList<PhotoVideo>()
            // HashMap keys are iterated in no fixed order, so the list order does not follow
            // insertion order.
            for (path in pathFileNameHashMap.keys) {
                val photoVideo =
                    convertFileToPhotoVideoUpdate(File(path), getPhotoVideoTypeFromFile(File(path), contentResolver))
                // The map's value overrides the timestamp name set by
                // convertFileToPhotoVideoUpdate.
                photoVideo.photoName = pathFileNameHashMap[path]
                photoVideo.originalFileName = File(path).name
                photoVideo.changeState = PhotoChangeState.ADDED
                photoVideoList.add(photoVideo)
            }

            return photoVideoList
        }

        fun getOrientationFromAngle(angle: Int): Int {
            // Angles fall into 45° buckets centred on each right angle: 100 gives 2.22, so 90; 200
            // gives 4.44, so 180; 300 gives 6.67, so 270.
            val orientationRange = angle / 45.0
            //calculate orientation as of angle value
            return when {
                orientationRange >= 1 && orientationRange < 3 -> {
                    90
                }
                orientationRange >= 3 && orientationRange < 5 -> {
                    180
                }
                orientationRange >= 5 && orientationRange < 7 -> {
                    270
                }
                else -> {
                    // Below 45, at or above 315, and negative angles all map to 0; e.g. 330 gives
                    // 7.33.
                    0
                }
            }
        }
    }
}
