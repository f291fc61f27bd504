/*
 * Gathers work logs whose day falls in a time range, zips them with extra files from a subclass,
 * and hands the zip to the subclass to upload. report flushes logging, normalizes the range,
 * collects files through getLogFiles and getOtherFiles, zips them in generateReportFile and ends
 * in doReport. Each earlier failure goes to listener.onError. Day matching reduces both range ends
 * and file-name dates to local-midnight millis through the two shared formats.
 */
package com.dravoro.base_platform.log

import com.dravoro.base_platform.util.ZipUtils

import java.io.File
import java.io.FilenameFilter
import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * <pre>
 *     desc   : 上报日志
 * </pre>
 */
abstract class LogReporter {

    private val workDateFormat by lazy {
        SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    }

    private val timestampFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }

    /**
     * Returns null when the log directory is unset, missing or unlistable; getOtherFiles is then
     * not consulted. Otherwise it returns work logs whose day lies in the inclusive day range,
     * followed by any other files.
     */
    private fun getLogFiles(startTimestamp: Long, endTimestamp: Long): MutableList<File>? {
        val logDir = LogUtil.getLogDir()
        return if (logDir.isNullOrEmpty()) {
            LogUtil.w(TAG, "getWorkLogFiles -> log dir not exists.")
            null
        } else {
            val logDirFile = File(logDir)
            if (!logDirFile.exists()) {
                LogUtil.w(TAG, "getWorkLogFiles -> log dir not exists.")
                null
            } else {
                val logFiles = logDirFile.listFiles(WorkLogFilter())
                if (logFiles == null) {
                    null
                } else {
                    // Both bounds are cut to local midnight so a partial day still matches its
                    // file: a range ending at 15:30 on 20210201 includes work_20210201.ftlog.
                    val startDayTimestamp = startTimestamp.getDayTimestamp()
                    val endDayTimestamp = endTimestamp.getDayTimestamp()
                    val resultFiles = mutableListOf<File>()
                    for (logFile in logFiles) {
                        val logFileName = logFile.name
                        val logFileDayTimestamp = logFileName.getLogFileDayTimestamp()
                        if (startDayTimestamp <= logFileDayTimestamp && logFileDayTimestamp <= endDayTimestamp) {
                            resultFiles.add(logFile)
                        }
                    }
                    val otherFiles = getOtherFiles(startTimestamp, endTimestamp)
                    if (otherFiles != null) {
                        resultFiles.addAll(otherFiles)
                    }
                    resultFiles
                }
            }
        }
    }

    /**
     * 获取需要上传的其余日志文件
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    abstract fun getOtherFiles(startTime: Long, endTime: Long): MutableList<File>?

    @Synchronized
    fun report(content: String, startTimestamp: Long = 0, endTimestamp: Long = 0, listener: LogReportListener) {
        // Flushes buffered entries synchronously first so the zip holds the latest lines.
        LogUtil.flush(LogUtil.Mode.Sync)
        // Zero means now for either bound; with both at zero the range is just today, giving only
        // today's work log.
        val startTime: Long = if (0L == startTimestamp) {
            System.currentTimeMillis()
        } else {
            startTimestamp
        }
        val endTime: Long = if (0L == endTimestamp) {
            System.currentTimeMillis()
        } else {
            endTimestamp
        }
        // Reversed bounds are swapped, so getLogFiles always gets start <= end.
        val logFiles: MutableList<File>? = getLogFiles(
                if (startTime > endTime) endTime else startTime,
                if (startTime > endTime) startTime else endTime
        )
        if (logFiles.isNullOrEmpty()) {
            LogUtil.w(TAG, "report -> no log file to report.")
            listener.onError()
            return
        }
        val reportFile = generateReportFile(logFiles)
        if (reportFile == null) {
            LogUtil.w(TAG, "report -> generate report file(zip file) failed.")
            listener.onError()
            return
        }
        // On this path the subclass receives the listener and must call it; report itself calls it
        // only on the two failures above.
        doReport(content, reportFile, listener)
    }

    /**
     * 生成上传文件
     * @param logFiles 需要上传的日志文件
     * @return 上传文件
     */
    private fun generateReportFile(logFiles: MutableList<File>): File? {
        val reportDirFile = File(LogUtil.getLogDir() + "/" + REPORT_DIR)
        // An existing report directory, with any earlier zips, is deleted and recreated empty; a
        // missing one is simply created. Failure stops the report.
        val makeReportDirSuccess =
                (reportDirFile.exists() && reportDirFile.deleteRecursively() && reportDirFile.mkdir()) || reportDirFile.mkdir()
        return if (makeReportDirSuccess.not()) {
            LogUtil.w(TAG, "generateReportFile -> report dir is not exists or mike dir failed.")
            null
        } else {
            val zipFileName = "report_${System.currentTimeMillis()}.zip"
            val zipFile = File("${reportDirFile.absolutePath}/$zipFileName")
            val zipSuccess = ZipUtils.zipFiles(logFiles, zipFile)
            if (zipSuccess) {
                zipFile
            } else {
                LogUtil.w(TAG, "generateReportFile -> zip files failed.")
                null
            }
        }
    }

    /**
     * 上传文件
     * @param content 上报内容
     * @param reportFile 待上传文件
     * @param listener 结果CallBack
     */
    abstract fun doReport(content: String, reportFile: File, listener: LogReportListener)

    private fun Long.getDayTimestamp(): Long {
        // Truncates an instant to its local day, so 2021-02-01 15:30 becomes 20210201, then
        // converts that day to midnight millis.
        val day = workDateFormat.format(Timestamp(this))
        return day.getDayTimestamp()
    }

    /**
     * 获取日期对应的时间戳（00:00:00）
     * @param day 日期(20210201)
     * @return utc时间戳
     */
    private fun String.getDayTimestamp(): Long {
        // Unparseable day text falls back to the current time, so the result is now to the second
        // rather than a midnight.
        val date = try {
            workDateFormat.parse(this)
        } catch (e: ParseException) {
            LogUtil.w(TAG, "getDayTimestamp -> parse day timestamp failed.")
            Timestamp(System.currentTimeMillis())
        }
        return if (date != null) {
            // Rendering the Date as yyyy-MM-dd HH:mm:ss and reading it with Timestamp.valueOf
            // gives its epoch millis in the default time zone.
            val timeStamp = timestampFormat.format(date)
            val result = Timestamp.valueOf(timeStamp)
            result.time
        } else {
            0
        }
    }

    private fun String.getLogFileDayTimestamp(): Long {
        return if (this.isNullOrEmpty()) {
            LogUtil.i(TAG, "getLogFileDayTimestamp -> file name is null or empty.")
            0
        } else {
            if (this.startsWith("work") && this.endsWith("ftlog")) {
                // Takes the text between the five-character work_ prefix and the first dot:
                // work_20210201.ftlog gives 20210201.
                val day = this.substring(5, indexOf('.'))
                day.getDayTimestamp()
            } else {
                LogUtil.i(TAG, "getLogFileDay -> not work log file.")
                0
            }
        }
    }

    class WorkLogFilter : FilenameFilter {
        override fun accept(dir: File, name: String): Boolean {
            // Accepted names are the ones getLogFileDayTimestamp parses, so this prefix and suffix
            // must stay in step with it.
            val prefix = String.format("%s_", "work")
            return name.startsWith(prefix) && name.endsWith("ftlog")
        }
    }

    companion object {
        private const val REPORT_DIR = "report"
        private const val TAG = "LogReporter"
    }
}
