/*
 * Recovers from a corrupted DataStore file that keeps crashing the app. A global
 * uncaught-exception handler counts matching crashes in shared preferences, and the next init call
 * deletes the DataStore files once the count reaches the limit, then resets it. Because the count
 * is stored on disk, it carries across process restarts. The handler passes every crash on to the
 * earlier default handler, so normal crash handling still runs.
 */
package com.dravoro.shell

import android.content.Context
import android.util.Log

import java.io.File

object DataStoreCrashRecovery {
    private const val TAG = "DataStoreCrashRecovery"
    private const val PREFS_NAME = "datastore_crash_recovery"
    private const val KEY_CRASH_COUNT = "consecutive_crash_count"
    /**
     * With a limit of 1, a single recorded corruption crash is enough to clear the files on the
     * next init.
     */
    private const val MAX_CRASH_COUNT = 1
    /**
     * Bounds the cause-chain walk, so a match nested deeper than five levels is not seen.
     */
    private const val MAX_CAUSE_DEPTH = 5
    private const val TARGET_MESSAGE = "Protocol message contained an invalid tag (zero)"

    fun init(context: Context) {
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val crashCount = prefs.getInt(KEY_CRASH_COUNT, 0)

            if (crashCount >= MAX_CRASH_COUNT) {
                Log.w(TAG, "Detected $crashCount consecutive DataStore crashes, clearing files")
                clearDataStoreFiles(context)
                // commit writes synchronously, so the reset is on disk before startup continues.
                prefs.edit().putInt(KEY_CRASH_COUNT, 0).commit()
            }

            installExceptionHandler(context)
        } catch (e: Exception) {
            Log.e(TAG, "Error in init", e)
        }
    }

    private fun clearDataStoreFiles(context: Context) {
        try {
            val dataStoreDir = File(context.filesDir, "datastore")

            if (!dataStoreDir.exists() || !dataStoreDir.isDirectory) {
                Log.d(TAG, "No DataStore directory found at ${dataStoreDir.absolutePath}")
                return
            }

            val files = dataStoreDir.listFiles()
            if (files.isNullOrEmpty()) {
                Log.d(TAG, "DataStore directory is empty")
                return
            }

            // Deletes only direct children. File.delete returns false for a non-empty
            // subdirectory, which is then logged as success=false.
            files.forEach { file ->
                try {
                    val deleted = file.delete()
                    Log.w(TAG, "Deleted DataStore file: ${file.name}, success=$deleted")
                } catch (e: SecurityException) {
                    Log.e(TAG, "Permission denied deleting file: ${file.name}", e)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing DataStore files", e)
        }
    }

    private fun installExceptionHandler(context: Context) {
        // Captured before the replacement so the new handler can pass each crash on to it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        // Counts DataStore corruption crashes, then hands the exception on to the previous handler
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (isDataStoreCorruptionException(throwable)) {
                try {
                    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    val count = prefs.getInt(KEY_CRASH_COUNT, 0)
                    // commit rather than apply, so the count reaches disk before the process dies
                    // after the handler returns.
                    prefs.edit().putInt(KEY_CRASH_COUNT, count + 1).commit()
                    Log.e(TAG, "DataStore CorruptionException detected, crash count: ${count + 1}")
                } catch (e: Exception) {
                    Log.e(TAG, "Error recording crash count", e)
                }
            }

            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable)
            } else {
                // With no prior default handler, prints the crash as the thread group does; the thread
                // group itself would hand it back to the default handler, this one.
                System.err.print("Exception in thread \"${thread.name}\" ")
                throwable.printStackTrace()
            }
        }
    }

    private fun isDataStoreCorruptionException(throwable: Throwable?): Boolean {
        val visited = mutableSetOf<Throwable>()
        var current = throwable
        var isCorruptionException = false
        var hasMatchingMessage = false
        var depth = 0

        // visited ends the walk if a cause chain loops back on itself.
        while (current != null && depth < MAX_CAUSE_DEPTH && visited.add(current)) {
            val className = current.javaClass.name

            if (className == "androidx.datastore.core.CorruptionException") {
                isCorruptionException = true
            }

            if (current.message?.contains(TARGET_MESSAGE) == true) {
                hasMatchingMessage = true
            }

            current = current.cause
            depth++
        }

        // The two checks may match different throwables in the chain, for example a
        // CorruptionException whose cause carries the message.
        return isCorruptionException && hasMatchingMessage
    }
}
