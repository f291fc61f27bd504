/*
 * Wraps java.io.File operations so that I/O errors come back as false or null, with read and write
 * errors logged. Writes first go through createOrExistsFile, which creates missing parent
 * directories and refuses a path that exists but is not a regular file.
 */
package com.dravoro.base_platform.util

import com.dravoro.base_platform.log.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件读写工具
 */
object FileUtils {

    private const val TAG = "FileUtils"

    @JvmStatic
    fun isFileExists(file: File?): Boolean = file != null && file.exists()

    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /**
     * 删除文件（不是目录）；文件不存在也算成功
     */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        // A missing file counts as deleted; a directory is never deleted and gives false.
        return !file.exists() || (file.isFile && file.delete())
    }

    /**
     * 删除目录下的全部文件和子目录（保留目录本身）
     */
    @JvmStatic
    fun deleteFilesInDir(dirPath: String?): Boolean = deleteFilesInDirWithFilter(dirPath) { true }

    /**
     * 删除目录下 [filter] 返回 true 的文件和子目录
     */
    @JvmStatic
    fun deleteFilesInDirWithFilter(dirPath: String?, filter: (File) -> Boolean): Boolean {
        if (dirPath.isNullOrEmpty()) return false
        val dir = File(dirPath)
        // A missing directory counts as already empty, while a path that is a regular file gives
        // false.
        if (!dir.exists()) return true
        if (!dir.isDirectory) return false
        var success = true
        // listFiles returns null on an I/O error; then nothing is deleted and the result stays
        // true. A failed deletion sets the result to false, but the loop goes on with the rest.
        dir.listFiles()?.forEach { file ->
            if (filter(file)) {
                if (!file.deleteRecursively()) success = false
            }
        }
        return success
    }

    /**
     * 读出文件的全部文本（UTF-8）；文件不存在或读取失败时为 null
     */
    @JvmStatic
    fun readFile2String(file: File?): String? {
        // Directories and missing files both give null; the whole file is read into memory.
        if (file == null || !file.isFile) return null
        return try {
            file.readText(Charsets.UTF_8)
        } catch (e: IOException) {
            LogUtil.e(TAG, "readFile2String -> failed: ${file.absolutePath}", e)
            null
        }
    }

    /**
     * 写入文本；[append] 为 false 时覆盖原内容。父目录不存在时创建。
     */
    @JvmStatic
    fun writeFileFromString(file: File?, content: String?, append: Boolean): Boolean {
        if (file == null || content == null) return false
        // An existing directory at this path makes createOrExistsFile false, so nothing is
        // written.
        if (!createOrExistsFile(file)) return false
        return try {
            FileOutputStream(file, append).use { it.write(content.toByteArray(Charsets.UTF_8)) }
            true
        } catch (e: IOException) {
            LogUtil.e(TAG, "writeFileFromString -> failed: ${file.absolutePath}", e)
            false
        }
    }

    /**
     * 把字节写入文件（覆盖）
     */
    @JvmStatic
    fun writeFileFromBytesByStream(filePath: String?, bytes: ByteArray?): Boolean {
        if (filePath.isNullOrEmpty() || bytes == null) return false
        val file = File(filePath)
        if (!createOrExistsFile(file)) return false
        return try {
            FileOutputStream(file, false).buffered().use { it.write(bytes) }
            true
        } catch (e: IOException) {
            LogUtil.e(TAG, "writeFileFromBytesByStream -> failed: $filePath", e)
            false
        }
    }

    private fun createOrExistsFile(file: File): Boolean {
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            LogUtil.e(TAG, "createOrExistsFile -> failed: ${file.absolutePath}", e)
            false
        }
    }
}
