/*
 * Writes files into one zip archive, walking directories recursively so entries get paths relative
 * to each top-level file's parent, such as dir/sub/a.txt. Any IOException, including one for a
 * duplicate entry name, makes zipFiles return false.
 */
package com.dravoro.base_platform.util

import com.dravoro.base_platform.log.LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 压缩工具
 */
object ZipUtils {

    /**
     * 把多个文件（目录按其内容）压缩进 [zipFile]，成功返回 true
     */
    @JvmStatic
    fun zipFiles(files: Collection<File>, zipFile: File): Boolean {
        return try {
            ZipOutputStream(FileOutputStream(zipFile).buffered()).use { zos ->
                files.forEach { addEntry(zos, it, "") }
            }
            true
        } catch (e: IOException) {
            LogUtil.e("ZipUtils", "zipFiles -> failed", e)
            false
        }
    }

    private fun addEntry(zos: ZipOutputStream, file: File, parent: String) {
        val name = parent + file.name
        if (file.isDirectory) {
            val children = file.listFiles()
            // Only empty directories get their own entry, named with a trailing slash; an
            // unreadable directory, for which listFiles returns null, is treated the same way.
            if (children.isNullOrEmpty()) {
                zos.putNextEntry(ZipEntry("$name/"))
                zos.closeEntry()
            } else {
                children.forEach { addEntry(zos, it, "$name/") }
            }
        } else if (file.exists()) {
            zos.putNextEntry(ZipEntry(name))
            FileInputStream(file).use { it.copyTo(zos) }
            zos.closeEntry()
        }
    }
}
