/*
 * Detects new screenshots by watching the internal and external MediaStore image tables, and
 * reports each one's content URI to one listener. start creates a single instance and registers
 * both observers. Each change notification reads the newest image row and passes it through name,
 * time, size and duplicate filters before calling onShot. stop unregisters the observers and drops
 * the instance and listener, so a later start begins again with a new start time. start, stop and
 * the observing methods assert the main thread, and change callbacks arrive through a main-looper
 * handler, so the shared fields are used from one thread.
 */
package com.ralvonex.issue_feedback

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.util.Size
import android.view.WindowManager
import java.util.Locale

class ScreenShotListenable private constructor(private val context: Context) {
    private var listener: OnScreenShotListener? = null
    private val handler: Handler
    private lateinit var internalObserver: MediaContentObserver
    private lateinit var externalObserver: MediaContentObserver

    /**
     * A zero size means the display size could not be read, which turns off the size filter in
     * isScreenshot.
     */
    private var screenSize = Size(0, 0)
    /**
     * Time in milliseconds when observing began; images taken before it are ignored.
     */
    private var startTime: Long = 0
    /**
     * Display names already reported, capped by isDuplicate, so repeated notifications for the
     * same image report it only once.
     */
    private val recentPaths = mutableListOf<String>()

    interface OnScreenShotListener {
        fun onShot(uri: Uri)
    }

    init {
        handler = Handler(Looper.getMainLooper())
    }

    private inner class MediaContentObserver(private val contentUri: Uri, handler: Handler) :
        ContentObserver(handler) {
        /**
         * Any change to the watched table triggers a lookup of that table's newest image,
         * whichever row actually changed.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            handleContentChange(contentUri)
        }
    }

    private fun startObserving() {
        assertMainThread()
        getScreenSize()?.also {
            screenSize = it
        }
        startTime = System.currentTimeMillis()
        val internalContentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI
        internalObserver = MediaContentObserver(internalContentUri, handler).also {
            // notifyForDescendants is true from API 29 on, so changes on URIs below the table root
            // are delivered too.
            context.contentResolver.registerContentObserver(internalContentUri, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, it)
        }
        val externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        externalObserver = MediaContentObserver(externalContentUri, handler).also {
            context.contentResolver.registerContentObserver(externalContentUri, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, it)
        }
    }

    fun stopObserving() {
        assertMainThread()
        try {
            context.contentResolver.unregisterContentObserver(internalObserver)
            context.contentResolver.unregisterContentObserver(externalObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startTime = 0
        listener = null
    }

    fun setListener(listener: OnScreenShotListener) {
        this.listener = listener
    }

    /**
     * Uses the real display size, including system decoration areas, so full-screen captures fit;
     * on failure null is returned and screenSize stays at zero.
     */
    private fun getScreenSize(): Size? {
        val point = Point()
        try {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return Size(point.x, point.y)
    }

    /**
     * Reads only the single newest row, sorted by DATE_ADDED descending: through query arguments
     * on API 26 and up, or earlier by appending a LIMIT to the sort string.
     */
    private fun handleContentChange(contentUri: Uri) {
        var cursor: Cursor? = null
        try {
            // limit 只支援 26 版本以上
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val queryArgs = Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                    putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.ImageColumns.DATE_ADDED))
                    putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                }
                context.contentResolver.query(contentUri, projection, queryArgs, null)
            } else {
                context.contentResolver.query(
                    contentUri,
                    projection,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1",
                )
            }
            // An empty table or a null cursor becomes an exception, so it takes the same catch
            // path as other read errors and is only logged.
            if (cursor == null || !cursor.moveToFirst()) {
                throw IllegalArgumentException("Can not get a valid cursor from $contentUri")
            }

            val idIndex = cursor.getColumnIndex(Media._ID)
            // The display name, not a file path, is what the keyword and duplicate checks match
            // against.
            val displayRelativePathIndex = cursor.getColumnIndex(Media.DISPLAY_NAME)
            val dateTakenIndex = cursor.getColumnIndex(Media.DATE_TAKEN)
            val widthIndex = cursor.getColumnIndex(Media.WIDTH)
            val heightIndex = cursor.getColumnIndex(Media.HEIGHT)

            val id = cursor.getLong(idIndex)
            val displayName = cursor.getString(displayRelativePathIndex)
            val dateTaken = cursor.getLong(dateTakenIndex)
            val width = cursor.getInt(widthIndex)
            val height = cursor.getInt(heightIndex)
            val uri = ContentUris.withAppendedId(contentUri, id)

            notifyIfScreenshot(displayName, uri, dateTaken, width, height)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The cursor is closed on every path, including after an exception.
            cursor?.takeIf { !it.isClosed }?.close()
        }
    }

    private fun notifyIfScreenshot(displayName: String, uri: Uri, dateTaken: Long, width: Int, height: Int) {
        if (isScreenshot(displayName, dateTaken, width, height)) {
            listener?.onShot(uri)
        }
    }

    private fun isScreenshot(displayName: String, dateTaken: Long, width: Int, height: Int): Boolean {
        if (displayName.isEmpty()) {
            return false
        }

        // Lowercasing makes the keyword match case-insensitive, so a name such as
        // "Screenshot_1.png" matches "screenshot".
        val dispName = displayName.lowercase(Locale.getDefault())
        if (screenshotKeywords.none { dispName.contains(it) }) {
            return false
        }

        // Example: with startTime 1000 and now 20000, an image taken at 12000 passes (age 8000 ≤
        // 10000), while one taken at 9000 fails (age 11000).
        if (dateTaken < startTime || System.currentTimeMillis() - dateTaken > ACCEPT_THRESHOLD_MS) {
            return false
        }

        // Reject images that exceed the screen size in both orientations
        if (!isEmptySize(screenSize) && (width > screenSize.width || height > screenSize.height) &&
            (height > screenSize.width || width > screenSize.height)
        ) {
            // Example: on a 1080x2400 screen a 2400x1080 landscape image passes through the
            // swapped comparison, but a 2000x3000 image exceeds both orientations and is rejected.
            return false
        }

        // The duplicate check runs last because it records the name, so only images that pass
        // every other filter are remembered.
        return !isDuplicate(displayName)
    }

    private fun isDuplicate(imagePath: String): Boolean {
        if (recentPaths.contains(imagePath)) {
            return true
        }

        // When 20 names are stored, the oldest 5 are dropped before adding, so after the first
        // trim the list holds 16 to 20 entries.
        if (recentPaths.size >= 20) {
            recentPaths.subList(0, 5).clear()
        }

        recentPaths.add(imagePath)
        return false
    }

    private fun isEmptySize(size: Size): Boolean = size.width == 0 && size.height == 0

    companion object {
        private val projection = arrayOf(Media._ID, Media.DISPLAY_NAME, Media.DATE_TAKEN, Media.WIDTH, Media.HEIGHT)
        private val screenshotKeywords = arrayOf(
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap",
        )
        /**
         * Maximum age of DATE_TAKEN, in milliseconds before now, for an image to count as a fresh
         * screenshot.
         */
        private const val ACCEPT_THRESHOLD_MS = 10000
        /**
         * The single active instance; it is read and written only in start and stop, which both
         * assert the main thread.
         */
        private var instance: ScreenShotListenable? = null

        fun assertMainThread() {
            check(Looper.myLooper() === Looper.getMainLooper()) { "Not in applications main thread" }
        }

        fun start(context: Context): ScreenShotListenable {
            assertMainThread()
            // A second start returns the existing instance without registering again, and ignores
            // the context passed then; the application context is kept rather than the caller's,
            // so no activity is held.
            return instance ?: ScreenShotListenable(context.applicationContext).also {
                instance = it
                it.startObserving()
            }
        }

        fun stop() {
            assertMainThread()
            instance?.stopObserving()
            instance = null
        }
    }
}
