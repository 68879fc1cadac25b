package com.mivavik.skysitewidgets.imageDownloader

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.InputStream
import java.io.OutputStream
import java.net.URLConnection

object Utils {
    /**
     * Reads up to 1024 bytes per pass until end of stream. Any exception stops the copy and is
     * rethrown to the caller, since the output may be partial. Neither stream is closed here.
     */
    fun CopyStream(`is`: InputStream, os: OutputStream) {
        val buffer_size = 1024
        try {
            val bytes = ByteArray(buffer_size)
            while (true) {
                val count = `is`.read(bytes, 0, buffer_size)
                if (count == -1) break
                os.write(bytes, 0, count)
            }
        } catch (ex: Exception) {
            throw ex
        }

    }

    fun retrieveVideoFrameFromVideo(videoPath: String): Bitmap? {
        var bitmap: Bitmap? = null

        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(videoPath)
            // Asks for the frame closest to 1 microsecond, which is effectively the first frame.
            // The result is null if the source cannot be read.
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST)

        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release()
            }
        }

        return bitmap
    }

    fun isVideoFile(path: String): Boolean {
        // The type is guessed from the file extension only, so unknown extensions give false.
        val mimeType = URLConnection.guessContentTypeFromName(path)
        return mimeType != null && mimeType.startsWith("video")
    }
}
