/*
 * Each log call prints to Logcat and appends a timestamped line to an in-memory buffer. At 64
 * lines the buffer goes to a single daemon writer thread, and flush can also write on the caller's
 * thread. Lines are appended to a file named after the day of writing, not the day of logging,
 * under the app's files directory. They leave the buffer before they are written, so they are lost
 * when no app context exists or the write fails.
 */
package com.dravoro.base_platform.log

import android.util.Log
import com.dravoro.base_platform.AppContextHolder
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * 日志工具：输出到 android.util.Log，同时按天缓存写入日志目录下的 work_yyyyMMdd.ftlog（供 [LogReporter] 上报）。
 */
object LogUtil {

    enum class Mode { Sync, Async }

    private const val LOG_DIR_NAME = "dravoro_log"
    private const val FLUSH_THRESHOLD = 64

    private val buffer = ArrayList<String>()
    private val writer by lazy { Executors.newSingleThreadExecutor { r -> Thread(r, "LogUtil-writer").apply { isDaemon = true } } }
    /**
     * SimpleDateFormat is not thread-safe: timeFormat is used only inside
     * synchronized(timeFormat), and dayFormat only inside writeLines, which is synchronized.
     */
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @JvmStatic
    fun v(tag: String?, msg: String?) = log(Log.VERBOSE, tag, msg, null)

    @JvmStatic
    fun v(tag: String?, msg: String?, e: Throwable?) = log(Log.VERBOSE, tag, msg, e)

    @JvmStatic
    fun d(tag: String?, msg: String?) = log(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun d(tag: String?, msg: String?, e: Throwable?) = log(Log.DEBUG, tag, msg, e)

    @JvmStatic
    fun d(tag: String?, e: Throwable?) = log(Log.DEBUG, tag, null, e)

    @JvmStatic
    fun i(tag: String?, msg: String?) = log(Log.INFO, tag, msg, null)

    @JvmStatic
    fun i(tag: String?, msg: String?, e: Throwable?) = log(Log.INFO, tag, msg, e)

    @JvmStatic
    fun w(tag: String?, msg: String?) = log(Log.WARN, tag, msg, null)

    @JvmStatic
    fun w(tag: String?, msg: String?, e: Throwable?) = log(Log.WARN, tag, msg, e)

    @JvmStatic
    fun w(tag: String?, e: Throwable?) = log(Log.WARN, tag, null, e)

    @JvmStatic
    fun e(tag: String?, msg: String?) = log(Log.ERROR, tag, msg, null)

    @JvmStatic
    fun e(tag: String?, msg: String?, e: Throwable?) = log(Log.ERROR, tag, msg, e)

    @JvmStatic
    fun e(tag: String?, e: Throwable?) = log(Log.ERROR, tag, null, e)

    /**
     * 日志文件目录；应用上下文尚未就绪时为 null。
     */
    @JvmStatic
    fun getLogDir(): String? {
        val context = AppContextHolder.getAppContextOrNull() ?: return null
        return File(context.filesDir, LOG_DIR_NAME).absolutePath
    }

    /**
     * 把缓存的日志写入文件；[Mode.Sync] 在当前线程写完才返回。
     */
    @JvmStatic
    fun flush(mode: Mode) {
        val lines = synchronized(buffer) {
            if (buffer.isEmpty()) return
            // The copy is taken and the buffer cleared under the lock, so file I/O happens outside
            // it and concurrent log calls are not blocked. An empty buffer returns from flush
            // without scheduling anything.
            ArrayList(buffer).also { buffer.clear() }
        }
        if (mode == Mode.Sync) {
            writeLines(lines)
        } else {
            writer.execute { writeLines(lines) }
        }
    }

    private fun log(priority: Int, tag: String?, msg: String?, tr: Throwable?) {
        val safeTag = tag ?: "LogUtil"
        val text = buildString {
            if (msg != null) append(msg)
            if (tr != null) {
                // With neither message nor throwable the text is empty; with both, the stack trace
                // goes on its own line.
                if (isNotEmpty()) append('\n')
                append(Log.getStackTraceString(tr))
            }
        }
        Log.println(priority, safeTag, text)
        // The resulting line looks like "<time> W/Net: timeout".
        val line = "${synchronized(timeFormat) { timeFormat.format(Date()) }} ${levelName(priority)}/$safeTag: $text"
        val full = synchronized(buffer) {
            buffer.add(line)
            buffer.size >= FLUSH_THRESHOLD
        }
        if (full) flush(Mode.Async)
    }

    /**
     * Synchronized on LogUtil, so a Sync flush and the writer thread never append to the file at
     * the same time.
     */
    @Synchronized
    private fun writeLines(lines: List<String>) {
        val dir = getLogDir() ?: return
        val dirFile = File(dir)
        if (!dirFile.exists() && !dirFile.mkdirs()) return
        val file = File(dirFile, "work_${dayFormat.format(Date())}.ftlog")
        try {
            FileWriter(file, true).use { out ->
                lines.forEach { out.write(it); out.write("\n") }
            }
        } catch (e: Exception) {
            // Uses android.util.Log directly, so a write failure is not added back into the buffer
            // being flushed.
            Log.w("LogUtil", "write log file failed", e)
        }
    }

    /**
     * ASSERT and any unknown priority map to E.
     */
    private fun levelName(priority: Int) = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        else -> "E"
    }
}
