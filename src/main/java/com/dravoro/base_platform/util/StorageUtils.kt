/*
 * Chooses between the external and internal cache roots and creates named subdirectories in them;
 * getUri maps a path to a FileProvider content Uri using the app context.
 */
package com.dravoro.base_platform.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.dravoro.base_platform.AppContextHolder
import java.io.File

/**
 * 存储目录工具
 */
object StorageUtils {

    /**
     * 外部存储是否可写
     */
    @JvmStatic
    fun isExternalWritable(context: Context): Boolean =
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && context.getExternalFilesDir(null) != null

    /**
     * 缓存子目录（不存在则创建）的绝对路径。
     * @param preferExternal 外部存储可写时用外部缓存目录，否则用内部缓存目录
     * @param clean 为 true 时先清空该目录
     */
    @JvmStatic
    @JvmOverloads
    fun getCacheDir(context: Context, name: String, preferExternal: Boolean = true, clean: Boolean = false): String {
        val root = if (preferExternal && isExternalWritable(context)) {
            // externalCacheDir can still be null, in which case the internal cache directory is
            // used.
            context.externalCacheDir ?: context.cacheDir
        } else {
            context.cacheDir
        }
        val dir = File(root, name)
        if (clean && dir.exists()) {
            // Only the contents are deleted; the directory itself is kept and reused.
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the path is returned either way.
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**
     * 文件路径对应的可分享 content Uri（FileProvider，authority 为 包名.provider）
     */
    @JvmStatic
    fun getUri(path: String): Uri {
        val context = AppContextHolder.getAppContext()
        // FileProvider throws IllegalArgumentException when the file lies outside the provider's
        // configured roots.
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", File(path))
    }
}
