/*
 * Stateless helpers for the widgets: opening a local file in another app through a FileProvider
 * URI, copying an image to external storage, measuring a view in window coordinates, showing a
 * snackbar, mapping extensions to type codes and icons, formatting byte counts, setting a
 * PhotoVideo's make-DP flag and posting analytics events. openDocumentInThirdParty falls back to
 * the private store helper when no viewer can be started. getImgResourceId depends on getFileType
 * to turn extensions into codes, and postToAnalytics depends on analyticsEventNameCreator. The
 * object holds no state of its own and reads shared values from ActivityInteractionManager and
 * WidgetConfiguration.
 */
package com.mivavik.skysitewidgets.utility

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import com.mivavik.photodraw.model.PhotoVideo
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitewidgets.R
import com.mivavik.skysitewidgets.WidgetConfiguration
import com.mivavik.skysitewidgets.imageDownloader.Utils
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection
import java.text.DecimalFormat

object WidgetUtils {

    /**
     * Starts ACTION_VIEW for file with a content URI and a MIME type. If any step throws, Excel,
     * PowerPoint and Word extensions send the user to the store page of the matching app. Other
     * types log the error and show a toast when enableMessage is true.
     */
    fun openDocumentInThirdParty(
        activity: Activity,
        fileName: String,
        file: File,
        enableMessage: Boolean
    ) {

        // Taken from file rather than fileName, so the fallback MIME lookup and the catch branch
        // both use the real file's extension.
        val ext = file.extension
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Only the name used for the MIME lookup changes; for example "A#1.pdf" becomes
            // "A1.pdf", and the URI still points at file.
            val fileNew = if (fileName.contains("#")) {
                fileName.replace("#", "")
            } else {
                fileName
            }
            // The name map is tried first, and only a null result falls back to the extension
            // lookup, so type can still be null.
            val contentMimeType = URLConnection.getFileNameMap().getContentTypeFor(fileNew)
            val type = contentMimeType ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            // The authority is the package name plus ".provider". A provider with that authority
            // whose paths cover file must be declared, otherwise getUriForFile throws and the
            // catch branch runs.
            val uri = FileProvider.getUriForFile(
                activity,
                "${activity.applicationContext.packageName}.provider",
                file
            )
            intent.setDataAndType(uri, type)
            // Without this flag the receiving app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Throws ActivityNotFoundException when no app handles the URI and type, which leads
            // into the catch branch.
            activity.startActivity(intent)

        } catch (e: Exception) {
            // Comparisons ignore case, so "XLSX" and "xls" both reach the Excel store page.
            if (ext.equals("xls", true) || ext.equals("xlsx", true)) {
                openPlayStoreToInstallApp("com.microsoft.office.excel", activity)
            } else if (ext.equals("ppt", true) || ext.equals("pptx", true)) {
                openPlayStoreToInstallApp("com.microsoft.office.powerpoint", activity)
            } else if (ext.equals("doc", true) || ext.equals("docx", true)) {
                openPlayStoreToInstallApp("com.microsoft.office.word", activity)
            } else {
                if (enableMessage)
                    Toast.makeText(
                        activity,
                        "No Application found to open the selected file.",
                        Toast.LENGTH_SHORT
                    ).show()
                Log.v("error", e.toString())
            }

            // Runs for every failure, including the Office branches, so a non-Office failure is
            // logged twice.
            Log.v("ERROR", e.toString())

        }
    }

    /**
     * Copies the file at path to ARCFacilities/<imagename>.png under the external storage root and
     * replaces any earlier copy. Returns true only when the copy finishes without an IOException.
     */
    fun saveToExternal(path: String, imagename: String): Boolean {

        val externalPath =
            Environment.getExternalStorageDirectory().toString() + "/ARCFacilities"
        val destination = File(
            Environment.getExternalStorageDirectory().toString() + "/ARCFacilities/" + imagename + ".png"
        )

        val file = File(externalPath)
        // mkdir creates only the last directory level and its result is ignored, so a failure
        // shows up later as an IOException from createNewFile.
        if (!file.exists())
            file.mkdir()

        // An existing image of the same name is removed so that the new copy overwrites it.
        if (destination.exists())
            destination.delete()

        // Still true unless the delete failed; in that case the copy is skipped and the method
        // returns false.
        if (!destination.exists()) {
            try {
                destination.createNewFile()
                // use closes both channels even if transferFrom throws. The transfer starts at
                // position 0 and requests the source's full size.
                FileInputStream(path).channel.use { source ->
                    FileOutputStream(destination).channel.use { dest ->
                        dest.transferFrom(source, 0, source.size())
                    }
                }
                return true
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return false
    }


    /**
     * Tries the market: scheme first and falls back to the web store page when no app resolves it.
     * The flags start the store in its own task and keep it out of the history stack.
     */
    private fun openPlayStoreToInstallApp(pkg: String, activity: Activity) {
        val uri = Uri.parse("market://details?id=$pkg")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {

            // Reached only when nothing handles market: URIs, and it opens the same package ID as
            // a web page.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$pkg")
                )
            )

        }
    }

    /**
     * Returns the view's bounds in window coordinates, or null for a null view or when
     * getLocationInWindow throws NullPointerException. For example, a 100x40 view at (20, 300)
     * gives left 20, top 300, right 120, bottom 340.
     */
    fun locateView(v: View?): Rect? {
        val loc = IntArray(2)
        if (v == null) return null
        try {

            v.getLocationInWindow(loc)
        } catch (npe: NullPointerException) {
            return null
        }
        val location = Rect()
        location.left = loc[0]
        location.top = loc[1]
        location.right = location.left + v.width
        location.bottom = location.top + v.height
        return location

    }

    /**
     * LENGTH_INDEFINITE keeps the message up until it is dismissed. The empty DISMISS action still
     * shows a button, and Snackbar hides itself when that button is tapped.
     */
    fun showSnackMessage(message: String, view: View) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("DISMISS") {

        }
        snackbar.setActionTextColor(Color.RED)
        snackbar.show()


    }

    /**
     * Maps an extension to an icon by way of getFileType; for example ".PDF" becomes "PDF" and
     * then ic_pdf_file. Unknown extensions get default_image, and a thrown exception returns 0,
     * which is not a drawable ID.
     */
    fun getImgResourceId(ext: String): Int {
        return try {
            // replace removes every dot, not only a leading one, so "tar.gz" becomes "targz" and
            // falls to default_image.
            val fileType = getFileType(ext.replace(".", ""))

            // The "PST" code from getFileType has no branch here, so it also gets default_image.
            when (fileType) {
                "CAL" -> R.drawable.cal_large
                "AI" -> R.drawable.ai_large
                "PSD" -> R.drawable.psd_large
                "JPG" -> R.drawable.ic_jpg_file
                "PNG" -> R.drawable.ic_png_file
                "PDF" -> R.drawable.ic_pdf_file
                "TXT" -> R.drawable.ic_txt_file
                "SXC" -> R.drawable.ic_sxc_file
                "CSV" -> R.drawable.csv_large
                "RTF" -> R.drawable.ic_rtf_file
                "XLS" -> R.drawable.ic_xls_file
                "PPT" -> R.drawable.ic_ppt_file
                "DOC" -> R.drawable.ic_doc_file
                "GIF" -> R.drawable.ic_gif_file
                "BMP" -> R.drawable.ic_bmp
                "DWF" -> R.drawable.ic_dwf_file
                "DWG" -> R.drawable.ic_dwg_file
                "M4V" -> R.drawable.ic_m4v_file
                "MP4" -> R.drawable.ic_mp4_file
                "MP3" -> R.drawable.ic_mp3_file
                "MPV" -> R.drawable.ic_mpv_file
                "ZIP" -> R.drawable.ic_zip_file
                "GP" -> R.drawable.ic_3gp_file
                "CAF" -> R.drawable.ic_caf_file
                "AMR" -> R.drawable.ic_amr_file
                "AIFF" -> R.drawable.ic_aiff_file
                "WAV" -> R.drawable.ic_wav_file
                "XLSX" -> R.drawable.ic_xlsx_file
                "PPTX" -> R.drawable.ic_pptx_file
                "DOCX" -> R.drawable.ic_docx_file
                "PASSWORD_PROTECTED_PDF" -> R.drawable.ic_password_protected
                "JPEG" -> R.drawable.ic_jpeg_file
                "TIF" -> R.drawable.ic_tif_file
                "TIFF" -> R.drawable.ic_tiff_file
                "MOV" -> R.drawable.ic_mov_file
                "M3U8" -> R.drawable.ic_m3u8_file
                "NO_IMAGE" -> R.drawable.default_image
                else -> R.drawable.default_image

            }


        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }


    /**
     * Matches case-insensitively and returns upper-case codes, and any unmatched input gives
     * "NO_IMAGE". The first matching branch wins, so the second CSV test is never reached.
     */
    fun getFileType(ext: String): String {
        return when {
            ext.equals("ai", ignoreCase = true) -> "AI"
            ext.equals("BMP", ignoreCase = true) -> "BMP"
            ext.equals("CSV", ignoreCase = true) -> "CSV"
            ext.equals("DWG", ignoreCase = true) -> "DWG"
            ext.equals("DWF", ignoreCase = true) -> "DWF"
            ext.equals("GIF", ignoreCase = true) -> "GIF"
            ext.equals("JPEG", ignoreCase = true) -> "JPEG"
            ext.equals("JPG", ignoreCase = true) -> "JPG"
            ext.equals("PNG", ignoreCase = true) -> "PNG"
            ext.equals("PDF", ignoreCase = true) -> "PDF"
            ext.equals("TIF", ignoreCase = true) -> "TIF"
            ext.equals("TIFF", ignoreCase = true) -> "TIFF"
            ext.equals("GP", ignoreCase = true) -> "GP"
            ext.equals("AIFF", ignoreCase = true) -> "AIFF"
            ext.equals("AMR", ignoreCase = true) -> "AMR"
            ext.equals("CAF", ignoreCase = true) -> "CAF"
            ext.equals("CSV", ignoreCase = true) -> "CSV"
            ext.equals("doc", ignoreCase = true) -> "DOC"
            ext.equals("docx", ignoreCase = true) -> "DOCX"
            ext.equals("m3u8", ignoreCase = true) -> "M3U8"
            ext.equals("mp4", ignoreCase = true) -> "MP4"
            ext.equals("mp3", ignoreCase = true) -> "MP3"
            ext.equals("m4v", ignoreCase = true) -> "M4V"
            ext.equals("mpv", ignoreCase = true) -> "MPV"
            ext.equals("mov", ignoreCase = true) -> "MOV"
            ext.equals("ppt", ignoreCase = true) -> "PPT"
            ext.equals("pst", ignoreCase = true) -> "PST"
            ext.equals("pptx", ignoreCase = true) -> "PPTX"
            ext.equals("psd", ignoreCase = true) -> "PSD"
            ext.equals("rtf", ignoreCase = true) -> "RTF"
            ext.equals("sxc", ignoreCase = true) -> "SXC"
            ext.equals("txt", ignoreCase = true) -> "TXT"
            ext.equals("wav", ignoreCase = true) -> "WAV"
            ext.equals("xls", ignoreCase = true) -> "XLS"
            ext.equals("xlsx", ignoreCase = true) -> "XLSX"
            ext.equals("zip", ignoreCase = true) -> "ZIP"
            ext.equals("cal", ignoreCase = true) -> "CAL"
            else -> "NO_IMAGE"
        }

    }

    /**
     * Divides by 1024 at each step and picks the largest unit whose value is strictly greater than
     * 1, printed with two decimals. For example, 1536 gives "1.50 KB", but exactly 1024 gives
     * "1024.00 Bytes" because the test is strict.
     */
    fun formatFileSize(size: Long): String {
        val fileSize: String
        val length: Double = size.toDouble()

        val kiloB =
            ((length / 1024))
        val megaB = kiloB / 1024
        val gigaB = megaB / 1024
        val teraB = gigaB / 1024
        // DecimalFormat uses the default locale's symbols, so the decimal separator can be a
        // comma, and it rounds half-even.
        val decimalFormat = DecimalFormat("0.00")
        val base = 1
        fileSize = when {
            teraB > base -> {
                decimalFormat.format(teraB) + " TB"
            }
            gigaB > base -> {
                decimalFormat.format(gigaB) + " GB"
            }
            megaB > base -> {
                decimalFormat.format(megaB) + " MB"
            }
            kiloB > base -> {
                decimalFormat.format(kiloB) + " KB"
            }
            else -> {
                decimalFormat.format(length) + " Bytes"
            }
        }
        return fileSize
    }

    /**
     * Sets showMakeDPButton on the given object and returns that same instance. The first matching
     * case wins, so the button shows only when equipment editing is on and the item is not the
     * display picture, not a video and not from a doc pin.
     */
    fun changeMakeDpButtonVisibilityState(photoVideo: PhotoVideo): PhotoVideo {
        when {
            // Each !! throws NullPointerException if the value it checks is null. A later value is
            // checked only when every earlier case is false.
            !WidgetConfiguration.modifyEquipment.get()!! -> {
                // hide
                photoVideo.showMakeDPButton = false
            }
            photoVideo.isDisplayPicture!! -> {
                // hide
                photoVideo.showMakeDPButton = false
            }

            Utils.isVideoFile(photoVideo.thumbnailPath!!) -> {
                photoVideo.showMakeDPButton = false
            }

            photoVideo.isFromDocPin!! -> {
                photoVideo.showMakeDPButton = false
            }

            else -> {
                // show
                photoVideo.showMakeDPButton = true
            }
        }
        return photoVideo
    }

    /**
     * Posts the joined name as both the event name and the event value; for example ("Docs",
     * "Open") sends "Docs_Open" twice.
     */
    fun postToAnalytics(
        moduleName: String,
        eventName: String
    ) {
        val pair = analyticsEventNameCreator(moduleName, eventName)
        ActivityInteractionManager.activityInteractions.postEventToFirebase(pair.first, pair.second)
    }

    /**
     * Builds "<moduleName>_<submodule>" and returns it as both members of the pair.
     */
    private fun analyticsEventNameCreator(
        moduleName: String,
        submodule: String
    ): Pair<String, String> {
        val eventName: String
        val eventValue: String
        eventName =
            "${moduleName}_$submodule"
        eventValue =
            "${moduleName}_$submodule"
        return Pair(eventName, eventValue)
    }

}
