package com.dravoro.base_platform.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.dravoro.base_platform.log.LogUtil
import java.io.File
import java.io.FileNotFoundException

/**
 * 描述：保存图片到相册
 */
object GalleryImageUtils {

    private const val TAG = "ImageUtils"

    /**
     * Resolves to "Pictures/Dravoro" on a slash-separated file system.
     */
    private val DEFAULT_ALBUM_DIR = "${Environment.DIRECTORY_PICTURES}${File.separator}Dravoro"

    /**
     * 插入bitmap到公共存储的[fileMimeType]
     *
     * @param context 上下文
     * @param bitmap 原始 bitmap
     * @param fileName 保存的名称
     * @param fileMimeType bitmap saved mime type
     * @param relativePath save relative path
     */
    private fun insertMediaImage(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        fileMimeType: String,
        relativePath: String?,
        quality: Int = 80
    ): Uri? {
        val resolver = context.contentResolver

        val contentUri: Uri
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, fileMimeType)

        // 手动设置添加和修改时间
        val seconds = System.currentTimeMillis() / 1000
        // MediaStore date columns are in seconds, not milliseconds.
        contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, seconds)
        contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, seconds)
        val updateValues = ContentValues()
        var imgFile: File? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Gives "Pictures/Dravoro/<relativePath>", or "Pictures/Dravoro" when relativePath is
            // null.
            val finalRelativePath = relativePath?.let { "$DEFAULT_ALBUM_DIR/$it" } ?: DEFAULT_ALBUM_DIR
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, finalRelativePath)
            // The row stays hidden from other apps while pending; the later update clears this
            // flag once the bytes are written.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
            contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            updateValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        } else {
            // Q 以下保存到应用外部存储的 Pictures 目录
            val folder =
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED && context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null) {
                    // Before Q the file goes to this app's own external Pictures directory, with
                    // "Dravoro" as the default subfolder.
                    File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), relativePath ?: "Dravoro")
                } else {
                    null
                }
            // Fails when storage is unmounted or the folder can neither be found nor created.
            if (folder == null || !folder.exists() && !folder.mkdirs()) {
                LogUtil.e(TAG, "save: error: can't create file in external Pictures directory")
                return null
            }
            val img = File(folder, fileName)
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, img.name)
            contentValues.put(MediaStore.MediaColumns.DATA, img.absolutePath)
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // The size is taken once the bitmap has been written to the file.
            imgFile = img
        }
        val uri = resolver.insert(contentUri, contentValues)
        if (uri != null) {
            // If the stream cannot be opened or compression fails, the row is removed and null
            // returned.
            val written = resolver.outputStream(uri)?.use {
                bitmap.compress(fileMimeType.getBitmapFormatByMimeType(), quality, it)
            } ?: false
            if (!written) {
                resolver.delete(uri, null, null)
                return null
            }
            imgFile?.let { updateValues.put(MediaStore.Images.ImageColumns.SIZE, it.length()) }
            resolver.update(uri, context, updateValues)
        }
        return uri
    }

    /**
     * Only FileNotFoundException becomes null; other exceptions propagate to the caller.
     */
    private fun ContentResolver.outputStream(uri: Uri) = try {
        openOutputStream(uri)
    } catch (e: FileNotFoundException) {
        null
    }

    private fun ContentResolver.update(uri: Uri, context: Context, contentValues: ContentValues) {
        update(uri, contentValues, null, null)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Asks the media scanner to index the new item on older releases.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        }
    }

    /**
     * 根据 mime 类型或文件后缀查询 bitmap 格式，无法识别时为 PNG
     */
    fun String.getBitmapFormatByMimeType(): CompressFormat {
        // Matching by suffix accepts both MIME types and file names, e.g. "image/png" or
        // "photo.PNG".
        val mimeType = lowercase()
        return when {
            mimeType.endsWith("png") -> {
                CompressFormat.PNG
            }

            mimeType.endsWith("jpg") || mimeType.endsWith("jpeg") -> {
                CompressFormat.JPEG
            }

            mimeType.endsWith("webp") -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // From R the non-deprecated lossless WebP format is used; older releases fall
                    // back to the deprecated WEBP.
                    CompressFormat.WEBP_LOSSLESS
                } else {
                    @Suppress("DEPRECATION") CompressFormat.WEBP
                }
            }

            else -> {
                CompressFormat.PNG
            }
        }
    }

    /**
     * 保存 bitmap，以 [fileName] 文件名保存到 [fileMimeType]
     *
     * @param context 上下文
     * @param fileName 文件名
     * @param fileMimeType 文件类型 e.g. [Bitmap.CompressFormat.PNG] 转 [Bitmap.CompressFormat.JPEG].
     * @param relativePath path relative to the [Environment.DIRECTORY_PICTURES] to save your image to
     * @return 图片 [Uri]，如果存储失败则为 null
     */
    fun Bitmap.saveToAlbum(
        context: Context,
        fileName: String,
        fileMimeType: String,
        relativePath: String? = null,
        quality: Int = 80
    ) = insertMediaImage(context, this, fileName, fileMimeType, relativePath, quality)


    /**
     * 保存[View]的截屏到相册
     *
     * @param view 要保存的view
     * @param fileName 文件的名称,请不要包含路径和后缀
     *
     * @return Boolean 保存的结果
     */
    fun saveViewBitmap(view: View, fileName: String): Boolean {
        // The view must be laid out, since a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Always saved as JPEG, so fileName should carry no extension.
        val uri = bitmap.saveToAlbum(view.context, fileName, "image/jpeg")
        //回收bitmap
        bitmap.recycle()
        return uri != null
    }
}
