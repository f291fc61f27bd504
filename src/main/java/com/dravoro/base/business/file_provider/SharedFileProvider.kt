package com.dravoro.base.business.file_provider

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class SharedFileProvider : FileProvider() {

    companion object {
        private const val HUAWEI_MANUFACTURER = "Huawei"

        private fun authority(context: Context): String {
            return "${context.packageName}.ralvonex.shared.provider"
        }

        /**
         * Copies data from an InputStream to an OutputStream.
         *
         * @param inStream A new BufferedInputStream will be created if the passed in InputStream
         * is not already a BufferedInputStream
         * @param out A new BufferedOutputStream will be created if the passed in OutputStream
         * is not already a BufferedOutputStream
         * @throws IOException if an I/O error occurs
         * @see BufferedOutputStream
         */
        @Throws(IOException::class)
        fun copy(inStream: InputStream, out: OutputStream) {
            // Wrapping is skipped when the stream is already buffered, so a caller's buffer is
            // reused rather than double-buffered.
            val inStream2 = if (inStream !is BufferedInputStream) BufferedInputStream(inStream) else inStream
            val out2 = if (out !is BufferedOutputStream) BufferedOutputStream(out) else out
            val buffer = ByteArray(1024)
            var sz: Int
            // read returns -1 only at end of stream; a read of 0 bytes writes nothing and loops
            // again.
            while ((inStream2.read(buffer).also { sz = it }) != -1) {
                out2.write(buffer, 0, sz)
            }
            // Without this flush, bytes can stay in the BufferedOutputStream wrapper, which is
            // never closed here; closing the passed-in streams stays with the caller.
            out2.flush()
        }

        /**
         * Returns the file [fileName] inside the app's external "share_file" folder.
         */
        fun createSharedFile(context: Context, fileName: String): File {
            return File(context.getExternalFilesDir(null), "share_file/$fileName")
        }

        /**
         * 获取没有子文件夹的uri
         */
        fun getNoSubFileUri(context: Context, file: File): Uri? {
            // From Q on, this inserts an empty image row into MediaStore and returns its uri; file
            // is not read or written, and the uri may be null if the insert fails.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.contentResolver.insert(
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else {
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI
                    }, ContentValues()
                )
            } else {
                // Below Q, file must lie under a path this provider exposes, or getUriForFile
                // throws IllegalArgumentException.
                getUriForFile(context, authority(context), file)
            }
        }

        /**
         * If the file is outside the provider's paths, it is copied to
         * cacheDir/Huawei/ and the uri of the copy is returned.
         */
        @JvmStatic
        fun getShareFileUri(context: Context, file: File): Uri {
            val authority = authority(context.applicationContext)
            return try {
                // IllegalArgumentException here means file is outside the provider's configured
                // paths; it is then copied and the copy is shared.
                getUriForFile(context, authority, file)
            } catch (e: IllegalArgumentException) {
                val destinationParentPath = context.cacheDir.path + File.separator + HUAWEI_MANUFACTURER + File.separator
                val destinationParentFile = File(destinationParentPath)
                val destinationFile = File(destinationParentFile, file.name)
                // A directory with the target name would block createNewFile, so it is removed
                // first; delete fails on a non-empty directory.
                if (destinationFile.isDirectory) {
                    destinationFile.delete()
                }
                // An existing copy is reused as is, so a changed source with the same name keeps
                // the stale contents.
                if (!destinationFile.exists()) {
                    destinationParentFile.mkdirs()
                    destinationFile.createNewFile()
                    FileInputStream(file).use { fis ->
                        FileOutputStream(destinationFile).use { fos ->
                            copy(fis, fos)
                        }
                    }
                }
                try {
                    getUriForFile(context, authority, destinationFile)
                } catch (e1: Exception) {
                    // Failing on the copy too is reported as an Exception wrapping the cause, not
                    // an IllegalArgumentException.
                    throw Exception(HUAWEI_MANUFACTURER + " devices are unsupported for Android N", e1)
                }
            }
        }

        /**
         * The app's external "share_file" folder.
         */
        fun getSharedFolder(context: Context): File {
            return File(context.getExternalFilesDir(null), "share_file")
        }

        @JvmStatic
        fun getShareFileUri(
            context: Context,
            path: String?
        ): Uri? {
            // A null path or a file outside the provider's paths gives null instead of throwing.
            return try {
                val sourceFile = File(path!!)
                getUriForFile(context, authority(context), sourceFile)
            } catch (e: Exception) {
                null
            }
        }
    }
}
