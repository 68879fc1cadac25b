/*
 * Brings tag icon files onto the device in the background and records each icon's progress in its
 * database record. For every icon passed in, the stored record is loaded, and icons that are not
 * yet finished are marked and persisted before a job is queued on a cached thread pool. Each job
 * either draws the icon locally or downloads it from a URL that CreateJob provides, then writes
 * the final status back through the DAO. doInBackground returns true as soon as the jobs are
 * submitted, so it does not wait for any download to finish.
 */
package com.mivavik.tileviewer.Utils.async

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.AsyncTask
import android.os.Environment

import com.mivavik.documenttagging.utils.MyView
import com.mivavik.framework.job.CreateJob
import com.mivavik.skysitebusinessobject.TagIconDao
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitewidgets.imageDownloader.Utils

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class DownloadTagIcon(val any: Any, val activity: Activity): AsyncTask<List<TagIcon>, Int, Boolean>() {

    /**
     * Jobs submitted here run on their own threads, separate from the AsyncTask's background
     * thread.
     */
    private val cachedPool = Executors.newCachedThreadPool()

    /**
     * Only the first vararg list is read; if that list is null, nothing is queued and the method
     * still returns true.
     */
    override fun doInBackground(vararg params: List<TagIcon>?): Boolean {
        params[0]?.forEach { tagIcon ->
            var dbTagIconObj = DataProvider.daoSession.tagIconDao.queryBuilder()
                .where(TagIconDao.Properties.TagIconId.eq(tagIcon.tagIconId))
                .build()
                .unique()

            // An icon is queued when its record is not at status 2 or its local file is missing,
            // so an icon already at status 2 whose file was deleted is fetched again.
            if (dbTagIconObj.isSynced != 2 || !File(dbTagIconObj.iconLocalPath).exists()) {
                // Status 1 is saved before the job is queued, so the stored record shows a pending
                // job even before a pool thread picks it up.
                dbTagIconObj.isSynced = 1
                dbTagIconObj.inProcess = 1
                DataProvider.daoSession.tagIconDao.update(dbTagIconObj)

                cachedPool.submit(DownloadImage(tagIcon,dbTagIconObj))
            }
        }
        return true
    }

    private inner class DownloadImage(
        val tagIcon: TagIcon,
        val dbTagIconObj: TagIcon
    ): Runnable {
        override fun run() {
            val downloadDirectory = File(dbTagIconObj.iconLocalPath)

            // When pwAccountID is positive, the icon is drawn on the device rather than
            // downloaded, and an existing file counts as finished without being redrawn.
            if (dbTagIconObj.pwAccountID > 0) {
                if (downloadDirectory.exists()) {
                    dbTagIconObj.isSynced = 2
                    dbTagIconObj.inProcess = 2
                } else {
                    if (downloadCustomTagIcon(dbTagIconObj)) {
                        dbTagIconObj.isSynced = 2
                        dbTagIconObj.inProcess = 2
                    } else {
                        dbTagIconObj.isSynced = 100
                        dbTagIconObj.inProcess = 100
                    }
                }
                DataProvider.daoSession.tagIconDao.update(dbTagIconObj)

            } else {
                val downloadPath =
                    CreateJob.getPresignedURLTagIcons(tagIcon, "downloadurl")

                // Either branch ends with status 2 on success or 100 on failure, saved through the
                // same DAO update.
                if (downloadImage(downloadPath, downloadDirectory)) {
                    dbTagIconObj.isSynced = 2
                    dbTagIconObj.inProcess = 2
                } else {
                    dbTagIconObj.isSynced = 100
                    dbTagIconObj.inProcess = 100
                }
                DataProvider.daoSession.tagIconDao.update(dbTagIconObj)
            }
        }

        /**
         * Opens an HTTP connection with 30-second connect and read timeouts and follows redirects,
         * then streams the response body into the file. Any Throwable makes the method return
         * false.
         */
        private fun downloadImage(downloadUrl: String, downloadPath: File): Boolean {
            return try {
                if (!downloadPath.exists())
                    downloadPath.createNewFile()

                val url = URL(downloadUrl)

                val connect = url.openConnection() as HttpURLConnection
                connect.apply {
                    connectTimeout = 30000
                    readTimeout = 30000
                    instanceFollowRedirects = true
                }

                try {
                    val inputStream: InputStream = connect.inputStream
                    // The nested use blocks close both streams, and the finally block disconnects
                    // even when the copy throws.
                    inputStream.use {
                        val outputStream = FileOutputStream(downloadPath)

                        outputStream.use {
                            Utils.CopyStream(inputStream, outputStream)
                        }
                    }
                } finally {
                    connect.disconnect()
                }
                true
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                downloadPath.parentFile.mkdirs()
                false
            }
        }

        /**
         * Draws the icon's short name, or an empty string when it is null, in the icon's colour
         * onto a 256x256 ARGB bitmap. It saves the bitmap as a PNG file and returns false if
         * writing throws.
         */
        private fun downloadCustomTagIcon(tagIcon: TagIcon): Boolean {
            val mDrawView = MyView(activity, tagIcon.iconShortName ?: "", tagIcon.iconColor)
            val bitmap = Bitmap.createBitmap(
                256,
                256, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            mDrawView.draw(canvas)

            val root: String =
                File(Environment.getExternalStorageDirectory(), File.separator + "INFOLINK" + File.separator + "TAG_ICONS").absolutePath

            val iconLocalPath =
                File(activity.applicationInfo.dataDir, File.separator + "app_INFOLINK" + File.separator + "TAG_ICONS").absolutePath

            // The file name comes from iconTitle, for example a title Door gives
            // dataDir/app_INFOLINK/TAG_ICONS/Door.png.
            val downloadDirectory = File(iconLocalPath + File.separator + tagIcon.iconTitle + ".png")

            return try {
                if (downloadDirectory.exists())
                    downloadDirectory.delete()
                else
                    downloadDirectory.createNewFile()

                downloadDirectory.createNewFile()
                val out = FileOutputStream(downloadDirectory)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
