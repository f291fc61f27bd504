/*
 * Decodes barcodes from bitmaps or raw NV21 camera frames with the HMS scan analyzer. Raw frames
 * are compressed to JPEG and decoded into a Bitmap, then sent through the same bitmap decode path.
 */
package com.dravoro.barcode_scanning_implementation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzer
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.mlsdk.common.MLFrame
import java.io.ByteArrayOutputStream

object DecodeHelper {

    /**
     * NV21 原数据转为 Bitmap
     */
    @JvmStatic
    fun convertToBitmap(width: Int, height: Int, data: ByteArray): Bitmap {
        val yuvImage = YuvImage(data, ImageFormat.NV21, width, height, null)
        val stream = ByteArrayOutputStream()
        // The whole frame is compressed at quality 100, so the bitmap covers every pixel of the
        // input.
        yuvImage.compressToJpeg(Rect(0, 0, width, height), 100, stream)
        return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().size)
    }

    /**
     * 解码后的数据要过滤调空的值
     */
    @JvmStatic
    fun decodeBitmapSync(bitmap: Bitmap, type: Int): Array<HmsScan>? {
        val mlFrame = MLFrame.fromBitmap(bitmap)

        val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(type).create()

        val scans = HmsScanAnalyzer(options).analyseFrame(mlFrame)

        // No detections yield null, while detections that all lack a value yield an empty array.
        if (scans == null || scans.size() == 0) return null

        val result = mutableListOf<HmsScan>()

        for (i in 0 until scans.size()) {
            val key = scans.keyAt(i)
            val code = scans.valueAt(i)

            // Codes whose originalValue is null or empty are skipped.
            if (code.originalValue.isNullOrEmpty()) {
                continue
            }

            result += code
        }

        return result.toTypedArray()
    }

    /**
     * 对原数据解码
     */
    @JvmStatic
    fun decodeByteDataSync(width: Int, height: Int, data: ByteArray, type: Int): Array<HmsScan>? {
        // width and height must match the layout of the NV21 buffer.
        val bitmap = convertToBitmap(width, height, data)
        return decodeBitmapSync(bitmap, type)
    }
}
