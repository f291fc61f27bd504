/*
 * Helpers for image content URIs: one decodes the image behind a URI and re-encodes it into a byte
 * array, choosing the decoder by API level, and the other checks whether the URI can be opened for
 * reading.
 */
package com.ralvonex.issue_feedback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.WorkerThread
import java.io.ByteArrayOutputStream

/**
 * Decoding a full bitmap blocks, so this must run off the main thread; with the defaults the
 * result is JPEG at quality 85.
 */
@WorkerThread
fun Uri.compress(context: Context, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 85): ByteArray {
    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(context.contentResolver, this)
        ImageDecoder.decodeBitmap(source)
    } else {
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.getBitmap(context.contentResolver, this)
    }

    val buffer = ByteArrayOutputStream(64 * 1024)
    bitmap.compress(format, quality, buffer)
    // The bitmap is recycled once its bytes are in the buffer and must not be touched afterwards;
    // the 64 KiB capacity is only a starting size and the buffer grows as needed.
    bitmap.recycle()
    return buffer.toByteArray()
}

fun Uri.isExist(context: Context): Boolean {
    val descriptor = try {
        context.contentResolver.openFileDescriptor(this, "r")
    } catch (e: Exception) {
        // Any exception from opening the URI counts as the image being absent.
        return false
    }
    descriptor?.close()
    return true
}
