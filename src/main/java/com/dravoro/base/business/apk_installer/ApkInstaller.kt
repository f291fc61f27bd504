/*
 * Downloads an APK from a URL into the app's shared folder with the system DownloadManager, then
 * launches the package installer on it through a shared content Uri. A caller gets a Request from
 * with(), sets the titles and callbacks, and then calls request(url). If the local file already
 * exists, the download record for the same URL decides the next step: a finished download installs
 * at once, a running one gets a completion listener, and any other case deletes the file and
 * enqueues a new download. Completion arrives through a broadcast receiver that unregisters itself
 * after seeing its own download id; clean() removes leftover APKs.
 */
package com.dravoro.base.business.apk_installer

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import com.dravoro.base.business.file_provider.SharedFileProvider
import com.dravoro.base.business.file_provider.getSharedFolder
import com.dravoro.base.business.file_provider.toSharedUri
import java.io.File

object ApkInstaller {

    fun with(context: Context): Request {
        return Request(context)
    }

    /**
     * Only plain files ending in .apk are deleted and directories are left alone; a null listFiles
     * result, for example when the folder is missing, does nothing.
     */
    fun clean(context: Context) {
        val shareFolder = context.getSharedFolder()
        shareFolder.listFiles()?.forEach {
            // all leftover apk files should be cleaned
            if (it.isFile && it.name.endsWith(".apk")) {
                it.delete()
            }
        }
    }

    interface Installer {
        /**
         * Perform installation with a local path Uri pointing to the generated file by ApkInstaller.
         */
        fun install(apkFile: Uri)
    }

    class Request(internal val context: Context) : Installer {
        var progressTitle: String? = null
        var progressDescription: String? = null
        /**
         * The default hook installs at once; replace it to insert a step before install, calling
         * installer.install, which is this Request, when ready.
         */
        var onInstall: (Installer, apkFile: Uri) -> Unit = { installer, apkFile ->
            installer.install(apkFile)
        }
        var onDownloadStarted: (() -> Unit)? = null
        var onDownloadFailed: (() -> Unit)? = null

        /**
         * The read-grant flag lets the installer open the content Uri, and NEW_TASK allows
         * starting from a Context that is not an Activity.
         */
        override fun install(apkFile: Uri) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(apkFile, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun request(url: String) {
            // A url that fails to parse ends the request silently, with no callback.
            val uri: Uri = try {
                Uri.parse(url)
            } catch (e: Exception) {
                return
            }

            val segments = uri.pathSegments
            val fileName = segments.lastOrNull() ?: return
            if (fileName.isEmpty()) {
                return
            }

            val localFile = SharedFileProvider.createSharedFile(context, fileName)
            // FAILED with id -1 is the default, so a new download is started unless a matching
            // record is found below.
            var state = DownloadManager.STATUS_FAILED
            var downloadID = -1L
            // The record search runs only when the file already exists; the first row whose
            // COLUMN_URI equals the url exactly supplies the status and id.
            if (localFile.exists()) {
                // look up the download record of this url
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val cursor = downloadManager.query(DownloadManager.Query())
                while (cursor.moveToNext()) {
                    val uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI)
                    if (uriIndex < 0 || url != cursor.getString(uriIndex)) {
                        continue
                    }
                    val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val idIndex = cursor.getColumnIndex(DownloadManager.COLUMN_ID)
                    if (columnIndex < 0 || idIndex < 0) {
                        continue
                    }
                    state = cursor.getInt(columnIndex)
                    downloadID = cursor.getLong(idIndex)
                    break
                }
                cursor.close()
            }

            when (state) {
                DownloadManager.STATUS_PENDING,
                DownloadManager.STATUS_PAUSED,
                DownloadManager.STATUS_FAILED -> {
                    // Pending and paused downloads are not resumed: the partial file is removed
                    // and a fresh download is enqueued.
                    localFile.delete()
                    startNewRequest(uri, localFile)
                }
                DownloadManager.STATUS_RUNNING -> {
                    startRequest(downloadID, localFile)
                }
                DownloadManager.STATUS_SUCCESSFUL -> {
                    onInstall(this, localFile.toSharedUri(context))
                }
            }
        }

        /**
         * The destination is a file Uri built from the raw File, while installation later uses the
         * shared content Uri of the same file.
         */
        private fun startNewRequest(remoteUri: Uri, localFile: File) {
            val request = DownloadManager.Request(remoteUri)
                .setTitle(progressTitle)
                .setDescription(progressDescription)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(Uri.fromFile(localFile))

            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The id returned by enqueue is what the completion receiver matches broadcasts
            // against.
            startRequest(downloadManager.enqueue(request), localFile)
        }

        /**
         * onDownloadStarted fires first, including when an already running download is reattached
         * by its existing id.
         */
        private fun startRequest(downloadID: Long, localFile: File) {
            onDownloadStarted?.invoke()
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(ctxt: Context?, intent: Intent?) {
                    val givenID = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
                    // Every completion broadcast from the download service reaches this receiver,
                    // so any other id is ignored.
                    if (downloadID != givenID) {
                        // listener is not for this download
                        return
                    }

                    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val query = DownloadManager.Query()
                    query.setFilterById(givenID)

                    val cursor = downloadManager.query(query)

                    // The status is re-read by id; an empty cursor counts as a failed download.
                    val state = if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

                        val status = if (index > 0) {
                            cursor.getInt(index)
                        } else {
                            // DownloadManager.STATUS_FAILED = 16
                            DownloadManager.STATUS_FAILED
                        }

                        cursor.close()
                        status
                    } else {
                        cursor.close()
                        // DownloadManager.STATUS_FAILED = 16
                        DownloadManager.STATUS_FAILED
                    }

                    // Only success and failure reach a callback; other states just unregister the
                    // receiver.
                    when (state) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            onInstall(this@Request, localFile.toSharedUri(context))
                        }
                        DownloadManager.STATUS_FAILED -> {
                            onDownloadFailed?.invoke()
                        }
                    }

                    // The receiver unregisters after the first broadcast carrying its id, whatever
                    // the outcome, so each startRequest handles exactly one completion.
                    context.unregisterReceiver(this)
                }
            }

            // The export flag is passed because newer Android versions require context-registered
            // receivers to declare it, and the completion broadcast comes from the system download
            // service.
            context.registerReceiver(
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            )
        }
    }
}
